/*
 * Builds whichever activity the manifest marks as the launcher under Robolectric, at a fixed
 * 360x800dp size, then walks its decor view twice: once to print visible text and once to render
 * it into a PNG.
 */
package com.obbetix.kegel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start, not a test (Surefire's default name patterns skip it): mvn -q test -Dtest=LaunchApp
 * starts the launcher activity from the manifest, prints its title and the labels on screen, and draws it
 * to target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class LaunchApp {
    @Test public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity, so its component class name is
        // loaded by reflection rather than written into the code.
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        // setup() drives create, start and resume and makes the window visible, so the decor view
        // has been measured and laid out; its width and height below come from that layout.
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        View root = a.getWindow().getDecorView();
        System.out.println("launched " + a + " title=" + a.getTitle() + " size=" + root.getWidth() + "x" + root.getHeight());
        printLabels(root);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Try-with-resources closes the stream; opening it fails if the target directory does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot: target/launch.png");
    }

    private static void printLabels(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("label: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
