/*
 * Exercises the home screen MainActivity under Robolectric: its editor buttons, its store and
 * policy links, the ad-consent icon and form, the exit panel, the storage permission snackbar, and
 * cache clearing on destroy. Network loss is faked by marking mobile and Wi-Fi disconnected on the
 * shadow ConnectivityManager, and each click's started activity is read back from the shadow
 * activity. The ad state lives in the static AdState flags and the consent answer in default
 * shared preferences. Both outlive a single screen, so a test resets them before the case that
 * depends on them.
 */
package com.dalladex.bodybuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ads.AdState;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity home() {
        // setup() drives the activity through create, start and resume so that its views are ready
        // to click.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void offline() {
        // Both mobile and Wi-Fi are set to DISCONNECTED, so code that checks either network sees
        // no connection.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** The home screen sets the consent view from a worker thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 10 ms, draining the main looper each time, for about two
        // seconds in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent click(MainActivity activity, int id) {
        // Clicks the view and runs any posted work. It then pops the next started intent, which is
        // null if the click started nothing.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theEditorButtonsOpenTheCropScreenWithTheirCategory() {
        MainActivity activity = home();
        Intent sixPack = click(activity, R.id.six_pack);
        assertEquals(ChooseOption22.class.getName(), sixPack.getComponent().getClassName());
        // The category travels in the cat_name extra. REORDER_TO_FRONT brings an existing crop
        // screen forward rather than stacking a new one.
        assertEquals("SixPackEditor", sixPack.getStringExtra("cat_name"));
        assertTrue((sixPack.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        Intent bodyBuilder = click(activity, R.id.body_builder);
        assertEquals(ChooseOption22.class.getName(), bodyBuilder.getComponent().getClassName());
        assertEquals("BodyBuilderSuit", bodyBuilder.getStringExtra("cat_name"));
    }

    @Test
    public void storePagesOpenOnlineAndTellToConnectOffline() {
        MainActivity activity = home();
        // Online, the app tiles and links open store or policy pages with ACTION_VIEW.
        Intent tile = click(activity, R.id.bird_text);
        assertEquals(Intent.ACTION_VIEW, tile.getAction());
        assertTrue(tile.getDataString().contains("id=com.example.birdphotoeditor"));
        assertTrue(click(activity, R.id.more_apps).getDataString().contains("/store/apps/developer"));
        Intent policy = click(activity, R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().endsWith("/privacypolicynew.php"));

        offline();
        // Offline, the same links start nothing and show a toast. The two toast texts differ only
        // in capitalisation, so the exact strings are checked.
        assertEquals(null, click(activity, R.id.more_apps));
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, click(activity, R.id.privacy_policy));
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentIsAskedOnlyWhileNoneIsStoredAndItsFormNeedsTheNetwork() throws Exception {
        MainActivity activity = home();
        // The consent icon becomes visible only after work off the main thread decides that
        // consent is needed.
        waitFor(() -> activity.privacyConsentView.getVisibility() == View.VISIBLE);
        // Five seconds after the window gets focus the options are asked for again and the icon
        // stays; the test hides it first to see that answer arrive.
        activity.privacyConsentView.setVisibility(View.INVISIBLE);
        activity.onWindowFocusChanged(true);
        // Advances the clock past the five second delay so that the second request runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> activity.privacyConsentView.getVisibility() != View.INVISIBLE);
        assertEquals(View.VISIBLE, activity.privacyConsentView.getVisibility());
        activity.privacyConsentView.performClick();
        ShadowLooper.idleMainLooper();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ((AlertDialog) form).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(form.isShowing());

        // coming back online without consent requests no ad
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Cleared first, so the return path below can be seen to leave the flag off.
        AdState.enabled = false;
        // Going through pause, stop, restart, start and resume runs the screen's return path.
        // Without stored consent, that path must neither enable ads nor create an adLoader.
        controller.pause().stop().restart().start().resume();
        assertFalse(AdState.enabled);
        assertNull(controller.get().adLoader);

        offline();
        activity.privacyConsentView.performClick();
        // Offline, the icon shows a toast instead of the form.
        assertEquals("Please connect to the Internet", ShadowToast.getTextOfLatestToast());

        // commit writes synchronously, so the next screen created reads consent as true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("consent", true).commit();
        // Reset so that waitFor can observe ads being initialised again for the new screen.
        AdState.initialized = false;
        MainActivity withConsent = home();
        waitFor(() -> AdState.initialized);
        // With consent stored, the icon is hidden as GONE, so it takes no space.
        assertEquals(View.GONE, withConsent.privacyConsentView.getVisibility());
    }

    @Test
    public void backShowsTheExitPanelWhoseButtonsCloseTheAppOrThePanel() {
        MainActivity activity = home();
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.exitLayout.getVisibility());
        // The panel's buttons are pressed with a real touch through the activity instead of
        // performClick, so they must actually be hit on screen.
        tap(activity, activity.noButton);
        assertEquals(View.INVISIBLE, activity.exitLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        tap(activity, activity.yesButton);
        assertTrue(activity.isFinishing());
        // Yes closes the screen without starting anything else.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A finger put down and lifted at the middle of the view's place in the window. */
    private static void tap(MainActivity activity, View view) {
        // Runs pending layout first so that location and size are current.
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        // getLocationInWindow gives window coordinates, the frame Activity.dispatchTouchEvent
        // hands to the window's views.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, form a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDeniedStoragePermissionOffersTheAppSettingsUntilGranted() {
        MainActivity activity = home();
        // Request code 51 with a denied storage permission shows the snackbar with its ENABLE
        // action.
        activity.onRequestPermissionsResult(51, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        View bar = activity.permissionSnackbar.getView();
        assertEquals("App Requires Storage Permissions Please Enable it",
                ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString());
        TextView enable = bar.findViewById(R.id.snackbar_action);
        assertEquals("ENABLE", enable.getText().toString());
        enable.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is package: followed by the app id, which opens this app's details page in the
        // settings.
        assertEquals("package:com.dalladex.bodybuilder", settings.getDataString());

        // A second denial shows the snackbar again, and a later grant dismisses it.
        activity.onRequestPermissionsResult(51, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(activity.permissionSnackbar.isShownOrQueued());
        activity.onRequestPermissionsResult(51, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertFalse(activity.permissionSnackbar.isShownOrQueued());
    }

    @Test
    public void leavingTheHomeScreenClearsTheCache() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Putting the file in a subdirectory checks that the clearing also reaches nested folders.
        File cached = new File(controller.get().getCacheDir(), "crop/picture.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // Destroying the screen must delete the cached file.
        controller.pause().stop().destroy();
        assertFalse(cached.exists());
    }
}
