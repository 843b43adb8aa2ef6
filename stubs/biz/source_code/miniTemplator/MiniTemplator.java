// Stand-in for MiniTemplator (the served repackage lacks TemplateSpecification and this
// constructor): fills the ${name} variables of a template text.
package biz.source_code.miniTemplator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This stub fills only ${name} variables; unlike MiniTemplator, it does not process $BeginBlock or
 * $if template commands, so that text passes unchanged into the output.
 */
public class MiniTemplator {
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

    public static class TemplateSpecification {
        public String templateText;
    }

    public static class TemplateSyntaxException extends RuntimeException {
        public TemplateSyntaxException(String message) {
            super(message);
        }
    }

    public static class VariableNotDefinedException extends RuntimeException {
        public VariableNotDefinedException(String variableName) {
            super("Variable \"" + variableName + "\" not defined in template.");
        }
    }

    private final String templateText;
    private final Map<String, String> values = new HashMap<>();

    public MiniTemplator(TemplateSpecification specification) {
        templateText = specification.templateText;
        if (templateText == null) {
            throw new TemplateSyntaxException("No template text.");
        }
        Matcher matcher = VARIABLE.matcher(templateText);
        while (matcher.find()) {
            values.put(matcher.group(1).trim(), "");
        }
        if (VARIABLE.matcher(templateText).replaceAll("").contains("${")) {
            throw new TemplateSyntaxException("Unclosed variable in template.");
        }
    }

    public void setVariable(String variableName, String variableValue) {
        if (!values.containsKey(variableName)) {
            throw new VariableNotDefinedException(variableName);
        }
        values.put(variableName, variableValue);
    }

    public void setVariable(String variableName, int variableValue) {
        setVariable(variableName, Integer.toString(variableValue));
    }

    public String generateOutput() {
        Matcher matcher = VARIABLE.matcher(templateText);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement(values.get(matcher.group(1).trim())));
        }
        return matcher.appendTail(out).toString();
    }
}
