/*
 * Robolectric tests of the BodyBuilderEditing screen, driven through real touch events and clicks.
 * Helpers write a known red and green photo into the app's private directory and open the editor
 * on it. Other helpers build one- and two-finger gestures and read back image matrices, colour
 * filters, written PNGs and started intents. The checks are pixel and matrix values, so they
 * depend on the 320x340 picture area and the 60-pixel test photo.
 */
package com.dalladex.bodybuilder;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode renders real pixels, which the getPixel and sameAs checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyBuilderEditingTest {

    /**
     * Opens the editor as the crop screen's done does: its private dir holds temp_img.png, a
     * square photo, red on the left half and green on the right. On the 320x340 picture area it
     * is fitted to 320x320 and drawn from (32,32).
     */
    static BodyBuilderEditing editor() throws Exception {
        // Returns the activity after setup; the back test uses opened() instead because it needs
        // the controller to destroy the activity.
        return opened().get();
    }

    static ActivityController<BodyBuilderEditing> opened() throws Exception {
        // Mode 0 makes a private directory; the editor is given its path, not a file.
        File dir = RuntimeEnvironment.getApplication().getDir("MenAbsPhotoEditor", 0);
        // Columns 0-29 are red and 30-59 green. Fitted to 320x320 from x = 32, the split lands at
        // 32 + 30 * 320/60 = 192 on screen.
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                photo.setPixel(x, y, Color.GREEN);
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyBuilderEditing.class)
                .putExtra("image_Uri", dir.getAbsolutePath()).putExtra("category", "BodyBuilderSuit");
        // setup() runs the lifecycle through resume, so layout and the thumbnail list exist when a
        // test starts.
        return Robolectric.buildActivity(BodyBuilderEditing.class, intent).setup();
    }

    /** A touch event; two coordinates per finger. */
    static MotionEvent touch(int action, float... xy) {
        // An odd count drops the last coordinate. For example, touch(action, 1, 2, 3, 4) makes two
        // pointers with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids stay fixed from event to event, so the detectors can follow each finger by id.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Pointer index 1 goes into the action's index bits: ACTION_POINTER_DOWN 5 | 1 << 8 = 261, and
     * SECOND_UP is 6 | 256 = 262.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /** One finger down at the first point, through the others, up at the last. */
    static void drag(View view, float... xy) {
        // Sent through dispatchTouchEvent, so whatever touch listener the editor set on the view
        // receives the events.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        // The up event repeats the last point, so no extra movement is seen.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
    }

    /** Two fingers down at the first pair, moved through the next pairs, then lifted. */
    static void twoFingers(View view, float[]... pairs) {
        float[] first = pairs[0];
        // The first finger goes down alone, as on a device, before the second joins with both
        // coordinates in its event.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, first[0], first[1]));
        view.dispatchTouchEvent(touch(SECOND_DOWN, first));
        for (int i = 1; i < pairs.length; i++) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, pairs[i]));
        }
        float[] last = pairs[pairs.length - 1];
        // Fingers lift in reverse order: index 1 leaves first, then the remaining single finger.
        view.dispatchTouchEvent(touch(SECOND_UP, last));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, last[0], last[1]));
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), running queued main-looper work each round,
     * for results that arrive off the main thread.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        fail("timed out");
    }

    /** Puts another app's screen on top. */
    static void anotherAppOnTop(Context context) {
        // Robolectric's ActivityManager shadow will then report a foreign top activity, which the
        // editor sees when process or save asks for the running tasks.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(other));
    }

    static int suitColour(Context context, int index) {
        // Looks up img_<index> by name. The tests tell suits apart by this one centre pixel.
        int id = context.getResources().getIdentifier("img_" + index, "drawable", context.getPackageName());
        Bitmap suit = BitmapFactory.decodeResource(context.getResources(), id);
        return suit.getPixel(suit.getWidth() / 2, suit.getHeight() / 2);
    }

    private static Bitmap shown(ImageView view) {
        // Expects a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int shownSuitColour(BodyBuilderEditing editor) {
        Bitmap suit = shown(editor.binding.bodyImage);
        return suit.getPixel(suit.getWidth() / 2, suit.getHeight() / 2);
    }

    static Bitmap png(Intent next, String extra, String name) throws IOException {
        // The extra holds a directory, and the file name is joined onto it.
        try (FileInputStream in = new FileInputStream(new File(next.getStringExtra(extra), name))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static float[] mapped(ImageView view, float x, float y) {
        float[] point = {x, y};
        // Maps an image coordinate through the view's matrix to its screen position, so image (0,
        // 0) gives the photo's top-left corner.
        view.getImageMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void dragPinchAndTwistMoveScaleAndTurnThePhotoWithinTheirLimits() throws Exception {
        BodyBuilderEditing editor = editor();
        ImageView photo = editor.binding.faceImage;
        // The fitted photo's left edge is at x = 32.
        assertEquals(32f, mapped(photo, 0, 0)[0], 0.01f);

        // The drag moves by +40, +30 in total, so the corner goes from (32, 32) to (72, 62).
        drag(photo, 100, 100, 110, 100, 140, 130);
        assertEquals(72f, mapped(photo, 0, 0)[0], 0.01f);
        assertEquals(62f, mapped(photo, 0, 0)[1], 0.01f);

        // pinch from 100 px apart: the scale starts at 200 px and doubles at 400 px
        twoFingers(photo, new float[]{110, 170, 210, 170}, new float[]{60, 170, 260, 170},
                new float[]{-40, 170, 360, 170});
        // mapVectors leaves out translation, so the mapped length of the x unit vector is the
        // scale factor alone.
        float[] axis = {1, 0};
        photo.getImageMatrix().mapVectors(axis);
        assertEquals(2f, axis[0], 0.01f);

        // a quarter turn clockwise about the fingers' middle
        twoFingers(photo, new float[]{110, 170, 210, 170}, new float[]{160, 120, 160, 220});
        // At scale 2, a clockwise quarter turn maps (1, 0) to (0, 2), because screen y grows
        // downward.
        axis = new float[]{1, 0};
        photo.getImageMatrix().mapVectors(axis);
        assertEquals(0f, axis[0], 0.01f);
        assertEquals(2f, axis[1], 0.01f);

        // the scale stops at 10 and a drag far to the left stops at one screen width
        twoFingers(photo, new float[]{110, 170, 210, 170}, new float[]{60, 170, 260, 170},
                new float[]{-2000, 170, 2320, 170});
        assertEquals(10f, editor.scale, 0.01f);
        // The finger travels 3300 px left, far past the limit, so focusX is cut off at -320.
        drag(photo, 300, 300, 290, 300, 20, 300, -3000, 300);
        assertEquals(-320f, editor.focusX, 0.01f);
    }

    @Test
    public void processCapturesTheMovedPhotoAndThePickedSuitAndOpensTheEraser() throws Exception {
        BodyBuilderEditing editor = editor();
        // Thumbnail position 1 selects suit img_1 and closes the suit panel, as the next check
        // shows.
        editor.binding.thumbnailList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.imageViewshape).performClick();
        assertEquals(View.INVISIBLE, editor.binding.suitLayout.getVisibility());
        // Moves the photo 150 px down, so its top edge goes from y = 32 to 182.
        drag(editor.binding.faceImage, 100, 100, 100, 110, 100, 250);

        editor.binding.processButton.performClick();
        assertTrue(editor.progressDialog.isShowing());
        // The Eraser screen starts exactly 1000 ms after the click: there is nothing at 999 ms and
        // the intent appears at 1000.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(editor).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Eraser.class.getName(), next.getComponent().getClassName());
        assertEquals("BodyBuilderSuit", next.getStringExtra("category"));
        // By then the dialog has been dismissed and the process label is back to its normal
        // colour.
        assertFalse(editor.progressDialog.isShowing());
        assertEquals(editor.getColor(R.color.ui_text_color), editor.binding.processText.getCurrentTextColor());

        // the photo layer: moved 150 px down, so its top now shows nothing
        Bitmap photo = png(next, "zoom", "temp_img1.png");
        // Each written layer covers the full 320x340 picture area, not just the 60x60 photo.
        assertEquals(320, photo.getWidth());
        assertEquals(340, photo.getHeight());
        // (100, 100) lies above the moved photo's top edge at y = 182, so the pixel is
        // transparent.
        assertEquals(0, photo.getPixel(100, 100));
        // x = 100 falls in the red half (below 192), and y = 250 lies inside the moved photo; x =
        // 250 falls in the green half.
        assertEquals(Color.RED, photo.getPixel(100, 250));
        assertEquals(Color.GREEN, photo.getPixel(250, 250));
        // the suit layer: suit img_1, fitted to the middle of the same area
        Bitmap suit = png(next, "suit", "temp_img.png");
        // (160, 170) is the middle of the area and shows the suit; (5, 170) lies left of the
        // fitted suit and is empty.
        assertEquals(suitColour(editor, 1), suit.getPixel(160, 170));
        assertEquals(0, suit.getPixel(5, 170));
    }

    @Test
    public void withAnotherAppOnTopProcessAndSaveOpenNothingButFreeTheirButtons() throws Exception {
        BodyBuilderEditing editor = editor();
        // Set before the clicks, so both handlers find the foreign app on top.
        anotherAppOnTop(editor);
        editor.binding.processButton.performClick();
        // One second covers the 1000 ms process delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(editor.progressDialog.isShowing());
        assertEquals(editor.getColor(R.color.ui_text_color), editor.binding.processText.getCurrentTextColor());

        editor.binding.saveButton.performClick();
        // Save makes its button clickable again when it finishes, even though nothing was started.
        waitFor(() -> editor.binding.saveButton.isClickable());
        assertFalse(editor.progressDialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void theSuitButtonsStepThroughTheSuitsAndStopAtTheEnds() throws Exception {
        BodyBuilderEditing editor = editor();
        ImageView thumbnail = editor.binding.thumbnailList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.imageViewshape);
        // The thumbnail image is set later than the list, so the test waits for it.
        waitFor(() -> thumbnail.getDrawable() != null);
        Bitmap thumb = shown(thumbnail);
        assertEquals(suitColour(editor, 1), thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2));
        // The editor starts on suit img_0.
        assertEquals(suitColour(editor, 0), shownSuitColour(editor));
        editor.binding.prevButton.performClick();
        // Going back from the first suit shows a toast and keeps img_0.
        assertEquals("No more images", ShadowToast.getTextOfLatestToast());
        assertEquals(suitColour(editor, 0), shownSuitColour(editor));

        editor.binding.nextButton.performClick();
        assertEquals(suitColour(editor, 1), shownSuitColour(editor));
        // Twenty more taps reach img_21, the last suit.
        for (int i = 2; i <= 21; i++) {
            editor.binding.nextButton.performClick();
        }
        assertEquals(suitColour(editor, 21), shownSuitColour(editor));
        // Clears the toast record, so the next check can pass only on a new toast.
        ShadowToast.reset();
        editor.binding.nextButton.performClick();
        assertEquals("No more images", ShadowToast.getTextOfLatestToast());
        editor.binding.prevButton.performClick();
        assertEquals(suitColour(editor, 20), shownSuitColour(editor));

        // the suit tab closes and opens the suit panel
        editor.findViewById(R.id.suit).performClick();
        assertEquals(View.INVISIBLE, editor.binding.suitLayout.getVisibility());
        editor.findViewById(R.id.suit).performClick();
        assertEquals(View.VISIBLE, editor.binding.suitLayout.getVisibility());
    }

    @Test
    public void flipsMirrorThePhotoAndTheSuitAndFlipBack() throws Exception {
        BodyBuilderEditing editor = editor();
        editor.binding.faceFlipButton.performClick();
        // Mirrored horizontally, the top-left pixel now comes from the green right half.
        assertEquals(Color.GREEN, shown(editor.binding.faceImage).getPixel(0, 0));
        assertEquals(Color.parseColor("#03A9F4"), editor.binding.faceFlipText.getCurrentTextColor());
        // The pressed label colour is gone again by 250 ms.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals(editor.getColor(R.color.ui_text_color), editor.binding.faceFlipText.getCurrentTextColor());
        editor.binding.faceFlipButton.performClick();
        assertEquals(Color.RED, shown(editor.binding.faceImage).getPixel(0, 0));

        // A fresh decode from the resource serves as the unflipped reference.
        Bitmap suit = BitmapFactory.decodeResource(editor.getResources(), R.drawable.img_0);
        editor.binding.bodyFlipButton.performClick();
        Bitmap flipped = shown(editor.binding.bodyImage);
        // the placeholder suits are symmetric: a mirrored copy is shown instead of the suit
        assertNotSame(editor.templateBitmap, flipped);
        // Row 10 of the shown bitmap is the reference row reversed: pixel x comes from width - 1 -
        // x.
        for (int x = 0; x < suit.getWidth(); x++) {
            assertEquals(suit.getPixel(suit.getWidth() - 1 - x, 10), flipped.getPixel(x, 10));
        }
        editor.binding.bodyFlipButton.performClick();
        // Flipping back shows the same templateBitmap object again, and it still matches the
        // resource, so the flip never changed it in place.
        assertSame(editor.templateBitmap, shown(editor.binding.bodyImage));
        assertTrue(suit.sameAs(editor.templateBitmap));
    }

    @Test
    public void colourSwatchesTintThePhotoOrTheSuitAndTheFirstClearsIt() throws Exception {
        BodyBuilderEditing editor = editor();
        // Opening the colour panel hides the suit panel.
        editor.binding.faceColorButton.performClick();
        assertEquals(View.VISIBLE, editor.binding.colorLayout.getVisibility());
        assertEquals(View.INVISIBLE, editor.binding.suitLayout.getVisibility());
        // Swatches are found by view ids 1, 2, 3 and so on. Id 3 multiplies by its colour, and id
        // 1 removes the filter.
        editor.binding.colorScrollView.findViewById(3).performClick();
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FEB6B7"), PorterDuff.Mode.MULTIPLY),
                editor.binding.faceImage.getColorFilter());
        editor.binding.colorScrollView.findViewById(1).performClick();
        assertNull(editor.binding.faceImage.getColorFilter());

        editor.binding.bodyColorButton.performClick();
        assertEquals(View.VISIBLE, editor.binding.colorLayout.getVisibility());
        editor.binding.colorScrollView.findViewById(2).performClick();
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FCCABF"), PorterDuff.Mode.MULTIPLY),
                editor.binding.bodyImage.getColorFilter());
        // A body swatch tints only the body; the face filter cleared by swatch 1 stays null.
        assertNull(editor.binding.faceImage.getColorFilter());
        // A second tap on the same colour button closes the panel.
        editor.binding.bodyColorButton.performClick();
        assertEquals(View.INVISIBLE, editor.binding.colorLayout.getVisibility());
    }

    @Test
    public void saveCapturesThePictureAndOpensTheStickerScreen() throws Exception {
        BodyBuilderEditing editor = editor();
        drag(editor.binding.faceImage, 100, 100, 100, 110, 100, 250);
        editor.binding.saveButton.performClick();
        // Save makes its button unclickable at once and clickable again when it is done.
        assertFalse(editor.binding.saveButton.isClickable());
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found.
        waitFor(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(CommonCategoryAll.class.getName(), next[0].getComponent().getClassName());
        assertEquals("BodyBuilderSuit", next[0].getStringExtra("category"));
        assertTrue(editor.binding.saveButton.isClickable());
        assertFalse(editor.progressDialog.isShowing());

        // This time there is one combined picture, holding the moved photo at (100, 250) and suit
        // img_0 at (160, 100).
        Bitmap picture = png(next[0], "commonCat", "temp_img.png");
        assertEquals(Color.RED, picture.getPixel(100, 250));
        assertEquals(suitColour(editor, 0), picture.getPixel(160, 100));
    }

    @Test
    public void backClosesTheSuitPanelThenAsksBeforeLeaving() throws Exception {
        ActivityController<BodyBuilderEditing> controller = opened();
        BodyBuilderEditing editor = controller.get();
        // The first back press only closes the suit panel; the exit panel stays hidden.
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.binding.suitLayout.getVisibility());
        assertEquals(View.INVISIBLE, editor.binding.exitLayout.getVisibility());
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.binding.exitLayout.getVisibility());
        // backButton hides the exit panel without finishing the activity.
        editor.binding.backButton.performClick();
        assertEquals(View.INVISIBLE, editor.binding.exitLayout.getVisibility());
        assertFalse(editor.isFinishing());

        editor.binding.showButton.performClick();
        assertEquals(View.VISIBLE, editor.binding.exitLayout.getVisibility());
        editor.binding.finishButton.performClick();
        assertTrue(editor.isFinishing());
        // The file is created only after finishing, so the check below shows that destroying the
        // activity removes it.
        File cached = new File(editor.getCacheDir(), "picture.png");
        assertTrue(cached.createNewFile());
        // The cached picture must be gone once the activity has been paused, stopped and
        // destroyed.
        controller.pause().stop().destroy();
        assertFalse(cached.exists());
    }
}
