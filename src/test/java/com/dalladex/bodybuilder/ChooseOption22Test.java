/*
 * Checks the newer crop screen from gallery or camera input through to the file it writes and the
 * editor it opens, and that cancelled or broken input changes nothing. cropScreen starts the
 * screen with the intent a home-screen button builds, so the category extra matches what that
 * button sets. Loading and saving finish off the main thread, so waitFor polls while running the
 * main looper. drag converts picture pixels to view pixels, and written reads back the PNG that
 * done produced. writeStripes is package-visible so ChooseOptionTest can reuse the same striped
 * test picture.
 */
package com.dalladex.bodybuilder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseOption22Test {

    /**
     * Indexed by x / 20 in writeStripes, so each colour fills one 20-pixel-wide band of the
     * 80-pixel picture.
     */
    static final int[] STRIPES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /**
     * The text colour the screen gives a selected or just-pressed option button.
     */
    private static final int HIGHLIGHT = Color.parseColor("#03A9F4");

    /** Opens the crop screen with the intent the home screen's button builds. */
    private ChooseOption22 cropScreen(int homeButton) {
        // setup() runs the home screen through create, start and resume, so its buttons are laid
        // out and clickable.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        // getNextStartedActivity removes the intent it returns, so each intent can be read only
        // once.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ChooseOption22.class, intent).setup().get();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each, about 5 s in all. It idles the main looper
     * each round so results posted from background threads get delivered. The final assert fails
     * the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** An 80x40 PNG of four vertical stripes, red, green, blue, yellow from left to right. */
    static File writeStripes(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        // Example: x = 45 gives STRIPES[2], blue; every row of a column gets the same colour, so
        // the stripes are vertical.
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, STRIPES[x / 20]);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the colours read back
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Adds a camera app; FileProvider's static root cache would keep an earlier test's dirs. */
    private static void installCamera(ChooseOption22 screen) {
        // Without this, FileProvider keeps the path roots it cached for an earlier test's
        // directories and cannot build a uri for this test's files.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter adds a DEFAULT-category activity for ACTION_IMAGE_CAPTURE so the package
        // manager can resolve the capture intent; with no camera app installed the camera button
        // starts nothing, as the cancel test checks.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    private static void pickFromGallery(ChooseOption22 screen) throws Exception {
        screen.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file in the app's cache; its file uri is returned as the picked item's data, just as a
        // gallery result would return it.
        File picked = new File(screen.getCacheDir(), "gallery/stripes.png");
        writeStripes(picked);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picture is decoded asynchronously, so the crop layout appears only after some looper
        // turns.
        waitFor(() -> screen.cropLayout.getVisibility() == View.VISIBLE);
    }

    /** Drags a finger on the crop view between two points of the shown picture, in its pixels. */
    private static void drag(View crop, int width, int height, float fromX, float fromY, float toX, float toY) {
        // Moves the main looper clock 100 ms forward so pending layout and posted work run before
        // the touches are sent.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Assumes the picture is fitted and centred. Example: in a 400x400 view a 40x80 picture
        // gets scale min(10, 5) = 5, left = (400 - 200) / 2 = 100 and top = 0, so picture point
        // (20, 40) becomes view point (200, 200).
        float scale = Math.min((float) crop.getWidth() / width, (float) crop.getHeight() / height);
        float left = (crop.getWidth() - width * scale) / 2;
        float top = (crop.getHeight() - height * scale) / 2;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The UP event repeats the MOVE position so the release does not move the window any
        // further.
        float[][] at = {{fromX, fromY}, {toX, toY}, {toX, toY}};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each event must be consumed; a false return means the crop view ignored the touch
            // and the asserts that follow would test an unmoved window.
            assertTrue(crop.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i],
                    left + at[i][0] * scale, top + at[i][1] * scale, 0)));
        }
    }

    /** Clicks done and waits for the next screen; returns its intent. */
    private static Intent done(ChooseOption22 screen) throws InterruptedException {
        screen.doneButton.performClick();
        // Saving runs in the background, so the code peeks without removing until an activity has
        // been started, then takes it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Bitmap written(Intent next) throws Exception {
        // The image_Uri extra holds a directory path, not a uri. getDir adds the "app_" prefix to
        // the name the screen passes.
        File dir = new File(next.getStringExtra("image_Uri"));
        assertEquals("app_MenAbsPhotoEditor", dir.getName());
        byte[] png = Files.readAllBytes(new File(dir, "temp_img.png").toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** The colours down the middle column at the given fractions of the height. */
    private static void assertColumn(Bitmap bitmap, float[] at, int[] colours) {
        for (int i = 0; i < at.length; i++) {
            // Colours are compared as hex strings so a failure shows readable ARGB values instead
            // of signed integers.
            assertEquals(Integer.toHexString(colours[i]), Integer.toHexString(
                    bitmap.getPixel(bitmap.getWidth() / 2, (int) (bitmap.getHeight() * at[i]))));
        }
    }

    @Test
    public void sixPackPickSquareRotateMoveDoneWritesTheChosenSquareAndOpensTheOverlayEditor() throws Exception {
        ChooseOption22 screen = cropScreen(R.id.six_pack);
        pickFromGallery(screen);

        // Square mode keeps the crop window's sides equal during the drags below.
        screen.squareButton.performClick();
        assertEquals(HIGHLIGHT, screen.squareButton.getCurrentTextColor());
        screen.rotateButton.performClick();
        assertEquals(HIGHLIGHT, screen.rotateButton.getCurrentTextColor());
        // Only the rotate label falls back to the normal text colour after 100 ms; the square
        // button stays highlighted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(screen.getColor(R.color.ui_text_color), screen.rotateButton.getCurrentTextColor());
        // Turned clockwise the 40x80 picture's stripes run red to yellow downwards; the centred
        // square is dragged up as far as it goes, then its bottom right corner in: it stays square.
        drag(screen.cropImageView, 40, 80, 20, 40, 20, 0);
        // The result is red at 0.55 of its height and green at 0.95. So for a side h, 0.55h < 20
        // and 0.95h ≥ 20, which gives h between about 21 and 36 picture pixels: the dragged-in
        // square reaches just past the red rows 0 to 19.
        drag(screen.cropImageView, 40, 80, 40, 40, 30, 10);

        Intent next = done(screen);
        assertEquals(Imageselection.class.getName(), next.getComponent().getClassName());
        assertEquals("SixPackEditor", next.getStringExtra("category"));
        Bitmap cropped = written(next);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertColumn(cropped, new float[]{0.05f, 0.45f, 0.55f, 0.95f},
                new int[]{Color.RED, Color.RED, Color.RED, Color.GREEN});

        // The crop view stays open right after done and closes only after 1500 ms of looper time.
        assertEquals(View.VISIBLE, screen.cropLayout.getVisibility());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
    }

    @Test
    public void bodyBuilderFreeSizeCornerDraggedInWritesThatPartAndOpensTheSuitEditor() throws Exception {
        ChooseOption22 screen = cropScreen(R.id.body_builder);
        pickFromGallery(screen);
        // Square is chosen first so the check below shows that free size both takes over the mode
        // and gets the highlight.
        screen.squareButton.performClick();
        screen.freeSizeButton.performClick();
        assertEquals(HIGHLIGHT, screen.freeSizeButton.getCurrentTextColor());
        // The free window covers the whole 80x40 picture; its top left corner is dragged in.
        drag(screen.cropImageView, 80, 40, 0, 0, 40, 10);

        Intent next = done(screen);
        assertEquals(BodyBuilderEditing.class.getName(), next.getComponent().getClassName());
        assertEquals("BodyBuilderSuit", next.getStringExtra("category"));
        // The picture is scaled to the screen: the part keeps the chosen 40x30 window's shape.
        Bitmap part = written(next);
        // 40 / 30 = 4/3; the 0.02 tolerance absorbs rounding from scaling.
        assertEquals(4f / 3, (float) part.getWidth() / part.getHeight(), 0.02f);
        // A quarter of the way across the 40-wide window is picture x = 50, in blue; three
        // quarters is x = 70, in yellow.
        assertEquals(Integer.toHexString(Color.BLUE), Integer.toHexString(part.getPixel(part.getWidth() / 4, part.getHeight() / 2)));
        assertEquals(Integer.toHexString(Color.YELLOW), Integer.toHexString(part.getPixel(part.getWidth() * 3 / 4, part.getHeight() / 2)));
    }

    @Test
    public void theCameraWritesToAFileProviderUriAndItsPictureIsShownForCropping() throws Exception {
        ChooseOption22 screen = cropScreen(R.id.six_pack);
        installCamera(screen);

        screen.cameraButton.performClick();
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalladex.bodybuilder.fileprovider", output.getAuthority());
        // The screen must create the output file before launching the camera, and it must sit
        // under the external "Pictures" directory that the provider uri maps to.
        File photo = new File(screen.getExternalFilesDir("Pictures"), output.getLastPathSegment());
        assertTrue(photo.exists());
        writeStripes(photo);
        // The result carries no data, so the screen must read the picture from the file it handed
        // to the camera.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(View.VISIBLE, screen.cropLayout.getVisibility());
        Bitmap cropped = screen.cropImageView.getCroppedImage();
        // The 80x40 picture is shown uncropped at first, so the crop is twice as wide as it is
        // high and starts with the red band.
        assertEquals(2 * cropped.getHeight(), cropped.getWidth());
        assertEquals(Color.RED, cropped.getPixel(1, cropped.getHeight() / 2));
    }

    @Test
    public void aCancelledPickOrCaptureAMissingCameraOrABadFileLeaveTheScreenAsItWas() throws Exception {
        ChooseOption22 screen = cropScreen(R.id.six_pack);
        screen.cameraButton.performClick();
        // No camera app is installed yet, so the capture intent cannot resolve and nothing is
        // started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.galleryButton.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
        // A cancelled pick must never show the wait dialog, and it leaves the crop view empty.
        assertNull(screen.progressDialog);
        assertNull(screen.cropImageView.getCroppedImage());

        installCamera(screen);
        screen.cameraButton.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
        // A cancelled capture leaves no decoded bitmap behind.
        assertNull(screen.bitmap);

        // A picked file that is no picture: the wait dialog goes, the crop view stays shut.
        File notAPicture = new File(screen.getCacheDir(), "gallery/notes.png");
        notAPicture.getParentFile().mkdirs();
        Files.write(notAPicture.toPath(), new byte[]{1, 2, 3});
        screen.galleryButton.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notAPicture)));
        // The wait dialog appears as soon as the result arrives, before decoding fails in the
        // background.
        assertTrue(screen.progressDialog.isShowing());
        waitFor(() -> !screen.progressDialog.isShowing());
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
    }

    @Test
    public void backClosesTheCropViewFirstThenLeaves() throws Exception {
        ChooseOption22 screen = cropScreen(R.id.body_builder);
        pickFromGallery(screen);
        // The first back press only hides the crop view, and the second one finishes the activity.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
