// Stand-in for the quotes service that QuotesService calls (not reachable here): a loopback HTTP
// server whose GET /random answers one quote, picked at random from a tab-separated data file
// (id, content, author a line), as JSON {"_id", "content", "author"}; any other path answers 404.
// Run: java stubs/quotes/QuotesServer.java PORT [stubs/quotes/quotes.tsv]
package quotes;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;

public class QuotesServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/quotes/quotes.tsv");
    }

    public static HttpServer start(int port, String quotesFile) throws IOException {
        final List<String> quotes = Files.readAllLines(Paths.get(quotesFile), StandardCharsets.UTF_8);
        final Random random = new Random();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            if ("GET".equals(exchange.getRequestMethod()) && "/random".equals(exchange.getRequestURI().getPath())) {
                String[] quote = quotes.get(random.nextInt(quotes.size())).split("\t");
                body = ("{\"_id\":" + json(quote[0]) + ",\"content\":" + json(quote[1])
                        + ",\"author\":" + json(quote[2]) + "}").getBytes(StandardCharsets.UTF_8);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
