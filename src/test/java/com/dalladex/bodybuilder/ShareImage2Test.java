/*
 * Tests the share screen ShareImage2, started with the picture's uri passed as a string in
 * imageToShare-uri. open() creates the preferences helper, makes the content resolver serve an 8x8
 * PNG for the saved uri, and builds the activity. click() returns the next started intent, or
 * null. Apps are made to look installed by registering launcher resolve infos, and the network is
 * faked offline. With these, the tests cover the share chooser, direct shares to three apps, the
 * rate dialog's three buttons and its once-only showing, and a uri that cannot be opened.
 */
package com.dalladex.bodybuilder;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import uihelpers.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareImage2Test {

    /** The uri the effects screen's save hands on (MediaStore insert). */
    private static final Uri SAVED = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");

    /**
     * The same application instance backs the resolver, the package manager and the preferences in
     * every helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen as the effects screen's save does; the test serves the saved PNG as the media provider would. */
    private ShareImage2 open(Uri uri) {
        // Constructed before the screen starts; the instance itself is not kept.
        new AppPreferences(app);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each open of the uri gets a fresh stream over the same bytes, so the screen can read it
        // more than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(SAVED,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // The uri is passed as a string extra, not as the intent's data.
        Intent intent = new Intent(app, ShareImage2.class).putExtra("imageToShare-uri", uri.toString());
        return Robolectric.buildActivity(ShareImage2.class, intent).setup().get();
    }

    private static Intent click(ShareImage2 activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void install(String pkg) {
        // Registers a launcher activity for pkg, which is how the test makes that package look
        // installed. Without it, the package counts as missing.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
    }

    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void shareOffersThePictureThroughAChooser() {
        // Share-all wraps, inside a chooser, an ACTION_SEND of image/png carrying the saved uri
        // and a store link in its text.
        Intent chooser = click(open(SAVED), R.id.multiple);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(SAVED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details"));
    }

    @Test
    public void instagramAndWhatsappGetThePictureOrSayTheyAreMissing() {
        ShareImage2 activity = open(SAVED);
        String[][] apps = {{"com.instagram.android", "Instagram"}, {"com.whatsapp", "Whatsapp"}};
        int[] buttons = {R.id.instagram, R.id.whatsapp};
        // Each app first reports itself missing with a toast naming it. Once registered, it
        // receives an ACTION_SEND limited to its package and carrying the picture.
        for (int i = 0; i < 2; i++) {
            assertNull(click(activity, buttons[i]));
            assertEquals(apps[i][1] + " not installed, please try later", ShadowToast.getTextOfLatestToast());
            install(apps[i][0]);
            Intent sent = click(activity, buttons[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i][0], sent.getPackage());
            assertTrue(sent.getType().startsWith("image/"));
            assertEquals(SAVED, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void facebookGetsThePictureInItsOwnShareScreenOrSaysItIsMissing() {
        ShareImage2 activity = open(SAVED);
        assertNull(click(activity, R.id.facebook));
        assertEquals("Facebook not installed, please try later", ShadowToast.getTextOfLatestToast());

        install("com.facebook.katana");
        // Two image/png SEND handlers are offered. The screen must pick the one in the composer
        // package and start it directly.
        for (String handler : new String[]{"com.whatsapp.ContactPicker", "com.facebook.composer.ShareHandler"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.applicationInfo = new ApplicationInfo();
            // The package is the handler name up to its last dot. For example,
            // com.facebook.composer.ShareHandler gives com.facebook.composer.
            info.activityInfo.applicationInfo.packageName = handler.substring(0, handler.lastIndexOf('.'));
            info.activityInfo.name = handler;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("image/png"), info);
        }
        Intent sent = click(activity, R.id.facebook);
        assertEquals(new ComponentName("com.facebook.composer", "com.facebook.composer.ShareHandler"), sent.getComponent());
        assertEquals(SAVED, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // Only that one intent is started, with no chooser alongside it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRateDialogOpensTheStorePageOnceAndSuggestionsOpenAMail() {
        ShareImage2 activity = open(SAVED);
        // A freshly opened screen shows the rate dialog at once.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.suggestions).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertFalse(rate.isShowing());

        // ShadowDialog.reset forgets earlier dialogs, so getLatestDialog sees only the next
        // screen's dialog.
        ShadowDialog.reset();
        activity = open(SAVED);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.close_view).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowDialog.reset();
        activity = open(SAVED);
        rate = ShadowDialog.getLatestDialog();
        // Rate now opens the store page through a market: uri and closes the dialog.
        rate.findViewById(R.id.rate_now).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertFalse(rate.isShowing());

        ShadowDialog.reset();
        // After rate now has been chosen, a new screen shows no dialog, so that choice is
        // remembered beyond one screen. Suggestions and close did not stop the dialog from
        // returning.
        open(SAVED);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAStoreAppRateNowOpensTheWebPage() {
        // checkActivities makes startActivity fail for intents nothing resolves. The market: uri
        // then fails, and the screen falls back to the https page, which the registered browser
        // resolves.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        ShareImage2 activity = open(SAVED);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void offlineThereIsNoRateDialogAndMoreAppsAsksToConnect() {
        // Online, more apps opens the developer page.
        assertTrue(click(open(SAVED), R.id.more_apps).getDataString().contains("/store/apps/developer"));

        ShadowDialog.reset();
        offline();
        ShareImage2 activity = open(SAVED);
        // Offline, no rate dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(click(activity, R.id.more_apps));
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatCannotBeOpenedLeavesTheShareButtonsIdle() {
        // A file uri for a file that does not exist: every share button then starts nothing and
        // shows no toast.
        ShareImage2 activity = open(Uri.fromFile(new java.io.File(app.getCacheDir(), "gone.png")));
        for (int id : new int[]{R.id.multiple, R.id.instagram, R.id.whatsapp, R.id.facebook}) {
            assertNull(click(activity, id));
        }
        assertNull(ShadowToast.getLatestToast());
    }
}
