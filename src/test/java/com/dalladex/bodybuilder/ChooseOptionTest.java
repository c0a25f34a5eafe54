/*
 * Checks the older crop screen, started with an explicit intent and no extras: picking or
 * capturing a picture, cropping it whole, square or turned, writing the crop on done, rejecting
 * unreadable input with a toast, and filling its more-apps grid. A local HTTP server on a free
 * loopback port serves a two-app XML list, and its address is put in the moreapps.url system
 * property before any screen is built. Picture tests reuse ChooseOption22Test.writeStripes, so the
 * same red, green, blue and yellow bands give the expected colours.
 */
package com.dalladex.bodybuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older crop screen, started by an explicit intent; its more-apps list comes from a local server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseOptionTest {

    /**
     * Shared by every test in the class; started once before them and stopped once after them.
     */
    private static HttpServer server;

    @BeforeClass
    public static void serveMoreApps() throws Exception {
        // Port 0 lets the OS choose a free port; the real port is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both entries point at /one.png. No context serves that path, so the server answers it
        // with 404, while the names and package ids still come through.
        String xml = "<applications>"
                + "<application><apkid>org.example.one</apkid><appname>App One</appname><imageurl>" + base + "/one.png</imageurl></application>"
                + "<application><apkid>org.example.two</apkid><appname>App Two</appname><imageurl>" + base + "/one.png</imageurl></application>"
                + "</applications>";
        server.createContext("/ads/startad_version1_new.xml", exchange -> reply(exchange, xml.getBytes(StandardCharsets.UTF_8)));
        server.start();
        // Set only after the server has started, so any screen built in a test can already reach
        // the list.
        System.setProperty("moreapps.url", base + "/ads/startad_version1_new.xml");
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops so no later test class sees an address that no longer
        // answers.
        System.clearProperty("moreapps.url");
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        // The exact body length is sent, so the client knows where the response ends. Closing the
        // body stream completes the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static ChooseOption screen() {
        return Robolectric.buildActivity(ChooseOption.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseOption.class)).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms real sleep, and each round also advances the looper clock by
        // 20 ms so delayed posts run while the network thread works.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Intent pick(ChooseOption screen) {
        screen.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick intent must ask for any image type.
        assertEquals("image/*", pick.getType());
        return pick;
    }

    private static void pickStripes(ChooseOption screen) throws Exception {
        File picked = ChooseOption22Test.writeStripes(new File(screen.getCacheDir(), "gallery/stripes.png"));
        shadowOf(screen).receiveResult(pick(screen), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private static Bitmap cropped(ChooseOption screen) {
        return ((CropImageView) screen.findViewById(R.id.CropImageView)).getCroppedImage();
    }

    private static int middleRowColour(Bitmap bitmap, float at) {
        // Samples the middle row at a fraction of the width. Example: 0.05 of an 80-wide crop is x
        // = 4, in the red band.
        return bitmap.getPixel((int) (bitmap.getWidth() * at), bitmap.getHeight() / 2);
    }

    @Test
    public void aPickedPictureIsCroppedWholeSquareOrTurned() throws Exception {
        ChooseOption screen = screen();
        pickStripes(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Crop_Activity).getVisibility());
        Bitmap whole = cropped(screen);
        // The whole 80x40 picture is offered first, so the crop is 2:1 and starts red.
        assertEquals(2 * whole.getHeight(), whole.getWidth());
        assertEquals(Color.RED, middleRowColour(whole, 0.05f));

        screen.findViewById(R.id.square).performClick();
        Bitmap square = cropped(screen);
        assertEquals(square.getWidth(), square.getHeight());
        // Square centres a 40x40 window at x 20 to 60, so 0.05 of it is picture x = 22, which is
        // green.
        assertEquals(Color.GREEN, middleRowColour(square, 0.05f));

        screen.findViewById(R.id.free_size).performClick();
        // Free size is chosen before rotating so the turned crop covers the whole picture again.
        screen.findViewById(R.id.rotate).performClick();
        Bitmap turned = cropped(screen);
        assertEquals(2 * turned.getWidth(), turned.getHeight());
        // After the turn the crop is 40x80 and the red band lies along the top, so row 2 in the
        // middle is red.
        assertEquals(Color.RED, turned.getPixel(turned.getWidth() / 2, 2));
    }

    @Test
    public void doneWritesTheCropAndOpensTheSuitEditor() throws Exception {
        ChooseOption screen = screen();
        pickStripes(screen);
        screen.findViewById(R.id.square).performClick();
        // Done writes the crop at once, so the next activity is already there without waiting.
        screen.findViewById(R.id.done).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BodyBuilderEditing.class.getName(), next.getComponent().getClassName());
        assertEquals("BodyBuilderSuit", next.getStringExtra("category"));
        File dir = new File(next.getStringExtra("image_Uri"));
        assertEquals(screen.getDir("MenAbsPhotoEditor", 0), dir);
        Bitmap written = BitmapFactory.decodeStream(new FileInputStream(new File(dir, "temp_img.png")));
        assertEquals(written.getWidth(), written.getHeight());
        // The square spans picture x 20 to 60: 0.05 of it is x = 22 (green) and 0.95 of it is x =
        // 58 (blue).
        assertEquals(Color.GREEN, middleRowColour(written, 0.05f));
        assertEquals(Color.BLUE, middleRowColour(written, 0.95f));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.Crop_Activity).getVisibility());
    }

    @Test
    public void theCameraPictureIsShownForCropping() throws Exception {
        ChooseOption screen = screen();
        screen.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalladex.bodybuilder.fileprovider", output.getAuthority());
        // No camera app is installed here, yet the older screen still starts the capture intent.
        // The test writes the picture to the file behind the provider uri itself.
        ChooseOption22Test.writeStripes(new File(screen.getExternalFilesDir("Pictures"), output.getLastPathSegment()));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.Crop_Activity).getVisibility());
        assertEquals(Color.RED, middleRowColour(cropped(screen), 0.05f));
    }

    @Test
    public void aCancelledOrUnreadablePickShowsNoCrop() throws Exception {
        ChooseOption screen = screen();
        shadowOf(screen).receiveResult(pick(screen), Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.Crop_Activity).getVisibility());

        File text = new File(screen.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(screen).receiveResult(pick(screen), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // The toast text must match the screen's string exactly, spelling included.
        assertEquals("Incompatable Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.Crop_Activity).getVisibility());
        assertNull(cropped(screen));

        // an older device's camera that hands back no picture
        ShadowToast.reset();
        // The public field is set directly to take the screen's branch for API level 19. The
        // result is then given straight to onActivityResult with request code 1888 and an intent
        // with no data.
        screen.currentapiVersion = 19;
        screen.onActivityResult(1888, Activity.RESULT_OK, new Intent());
        assertEquals("Incompatable Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.Crop_Activity).getVisibility());
    }

    @Test
    public void moreAppsListsTheServedAppsOnlineAndOpensTheirStorePage() throws Exception {
        ChooseOption screen = screen();
        GridView grid = screen.findViewById(R.id.gridView1);
        // The list is fetched off the main thread, so the grid has its two children only after a
        // wait.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("App Two", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        // While online, the logo is hidden in favour of the grid.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.logo).getVisibility());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // A click opens the market page built from the clicked app's apkid.
        assertEquals("market://details?id=org.example.one", shadowOf(screen).getNextStartedActivity().getDataString());

        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and wifi are marked disconnected, so a screen built afterwards sees no
        // network.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        ChooseOption offline = screen();
        // Offline, the screen never sets an adapter and shows its logo instead.
        assertNull(((GridView) offline.findViewById(R.id.gridView1)).getAdapter());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.logo).getVisibility());
    }
}
