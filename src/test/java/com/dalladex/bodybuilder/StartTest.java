/*
 * Runs the app's launcher screen under Robolectric and checks its timed hand-off. launch() looks
 * up the package's launch intent, checks that it names SplashActivity2, and builds that activity
 * with it through setup, which takes it to resumed and visible. The first test checks that the
 * title view was styled, then steps main-looper time to place the start of MainActivity between
 * 4.9 and 5.1 seconds. The second test checks that pausing the splash screen before that point
 * means no activity is started at all.
 */
package com.dalladex.bodybuilder;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ActivityController<SplashActivity2> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails at once if the manifest's launcher entry names another activity, so both tests run
        // the screen a user would actually open.
        assertEquals(SplashActivity2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity2.class, intent).setup();
    }

    @Test
    public void launcherShowsTheTitleThenOpensHomeAfterFiveSeconds() {
        SplashActivity2 splash = launch().get();
        TextView title = splash.findViewById(R.id.t11);
        // A non-null typeface and a shader on the paint show that setup styled the title beyond
        // the defaults.
        assertNotNull(title.getTypeface());
        assertNotNull(title.getPaint().getShader());

        // 4900 ms and then 200 ms more bracket the delay: nothing has started at 4.9 s, and
        // MainActivity has started and the splash is finishing by 5.1 s.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPausedSplashOpensNothing() {
        ActivityController<SplashActivity2> controller = launch();
        controller.pause();
        // Six seconds runs well past the five-second mark, so a start that survived the pause
        // would be caught here.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
