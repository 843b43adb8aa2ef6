/*
 * Checks every generated view binding class under Robolectric. It calls each class's static
 * inflate with a real activity's LayoutInflater and collects each failure with its cause. The test
 * then requires an empty failure list and a fixed number of successful bindings.
 */
package com.obbetix.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each class in databinding/ inflates its layout and finds every view it binds, with its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        // The compiled binding classes are read from the build output directory, whose path is
        // relative to the working directory; if the directory is absent, list returns null and the
        // loop throws.
        String[] names = new File("target/classes/com/obbetix/kegel/databinding").list();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : names) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName("com.obbetix.kegel.databinding." + name.replace(".class", ""));
            try {
                ViewBinding result = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(result.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(new ArrayList<String>(), failures);
        // The count catches bindings missing from the directory, which an empty failure list alone
        // would not.
        assertEquals(35, bound);
    }
}
