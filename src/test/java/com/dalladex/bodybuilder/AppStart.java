/*
 * Walks the app's screens in order under Robolectric. It starts the launcher activity, lets the
 * main looper run and draws the decor view into a bitmap. It saves that bitmap as a numbered PNG,
 * then follows whatever activity the screen started next. The loop ends when a screen starts
 * nothing. Output goes to the screens.dir system property, or target/screens by default.
 */
package com.dalladex.bodybuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and writes a picture of each screen it opens to
 * target/screens. Run it with the README's start command; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        // mkdirs returns false when the directory already exists; the result is not needed.
        dir.mkdirs();
        // The counter numbers the files in visit order, named like 1-<activity class>.png.
        for (int screen = 1; intent != null; screen++) {
            // The class is loaded by name from the intent's component, so any activity the chain
            // reaches can be built; setup() drives it from creation until it is visible.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // One second of main-looper time lets posted work and layout settle before the picture
            // is taken.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View view = activity.getWindow().getDecorView();
            // Uses the laid-out decor size; a width or height of 0 would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + screen + ": " + file);
            // the splash screen moves on after five seconds
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // Returns null when this screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
