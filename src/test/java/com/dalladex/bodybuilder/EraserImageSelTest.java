/*
 * Tests EraserImageSel, the eraser reached from Imageselection's erase button, by running that
 * whole flow and judging what a user would see. eraser() opens the selection screen, places an
 * overlay, builds the eraser from the captured intent, waits for the first undo snapshot and
 * renders one frame. Strokes then go to the eraser view, and seen() renders the static root layout
 * to read the photo-and-overlay colour at a point. This EraserView keeps its undo stack and work
 * bitmap static, and the screen's layouts and bars are static fields of EraserImageSel. Helpers
 * such as render, slide, near and twoFingers come from ImageselectionTest.
 */
package com.dalladex.bodybuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.eraser.EraserView;

import static com.dalladex.bodybuilder.ImageselectionTest.near;
import static com.dalladex.bodybuilder.ImageselectionTest.touch;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserImageSelTest {

    /**
     * Four events make a stroke: DOWN at the start, one MOVE at the midpoint, one at the end, then
     * UP there, each given a later value 0, 20, 40, 60. With equal start and end points it acts as
     * a tap, as the auto-erase tests use it.
     */
    static void stroke(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, x1, y1));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, (x1 + x2) / 2, (y1 + y2) / 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, x2, y2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, x2, y2));
    }

    /** Imageselection's erase with the abs overlay body_3 placed on a green photo. */
    static EraserImageSel eraser() throws Exception {
        Imageselection sel = ImageselectionTest.open();
        // Thumbnail index 3 places the body_3 overlay; it must be on the photo before erase
        // launches the eraser.
        ImageselectionTest.thumbnail(sel, 3).performClick();
        sel.eraseButton.performClick();
        // The launch does not happen at once, so the started intent is polled for rather than read
        // immediately.
        ImageselectionTest.waitFor(() -> shadowOf(sel).peekNextStartedActivityForResult() != null);
        // Robolectric only records the started activity; building it from the captured intent
        // gives the screen the system would have launched.
        EraserImageSel eraser = Robolectric.buildActivity(EraserImageSel.class,
                shadowOf(sel).getNextStartedActivityForResult().intent).setup().get();
        // One entry marks the first snapshot of the loaded picture.
        ImageselectionTest.waitFor(() -> EraserView.undoStack.size() == 1);
        seen(0, 0); // the first frame, which the eraser view needs before it takes touches
        return eraser;
    }

    /** The green photo under the overlay shows through. */
    static boolean photo(int colour) {
        // A pixel counts as photo when it is strongly green and nearly free of red, so slightly
        // blended greens still qualify.
        return Color.green(colour) > 200 && Color.red(colour) < 60;
    }

    /** Draws the photo and its overlay, as the screen does, and reads a point of them. */
    static int seen(int x, int y) {
        // Renders the static root layout on every call, so it reflects the latest edits; reading
        // (0,0) serves only to force a draw.
        return ImageselectionTest.render(EraserImageSel.rootLayout).getPixel(x, y);
    }

    /**
     * The stroke runs along y 230 and clears 100 px higher at y 130, while y 200 keeps the overlay
     * colour recorded beforehand. Undo and redo each flash their label in the selected colour,
     * which returns to the normal text colour after 300 ms of looper time.
     */
    @Test
    public void aStrokeErasesAboveTheFingerAndUndoRedoTakeItBackAndForth() throws Exception {
        EraserImageSel eraser = eraser();
        eraser.eraserButton.performClick();
        assertEquals(View.VISIBLE, EraserImageSel.brushOffsetLayout.getVisibility());
        int overlay = seen(108, 130);
        stroke(eraser.eraserView, 60, 230, 160, 230);
        assertTrue(photo(seen(108, 130)));
        assertTrue(near(overlay, seen(108, 200)));
        ImageselectionTest.waitFor(() -> EraserView.undoStack.size() == 2);

        eraser.undoButton.performClick();
        assertTrue(near(overlay, seen(108, 130)));
        assertEquals(eraser.getColor(R.color.selected), eraser.undoText.getCurrentTextColor());
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        assertEquals(eraser.getColor(R.color.ui_text_color), eraser.undoText.getCurrentTextColor());
        eraser.redoButton.performClick();
        assertTrue(photo(seen(108, 130)));
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        assertEquals(eraser.getColor(R.color.ui_text_color), eraser.redoText.getCurrentTextColor());
    }

    /**
     * With the brush bar slid to 1 and the offset bar to 0, the stroke along y 160 is expected to
     * show the photo at y 185, below the finger line, but not at y 230. The point (90,160) is read
     * because the cursor ring drawn at the stroke's end would cover points near (160,160).
     */
    @Test
    public void brushSizeAndOffsetSetHowWideAndWhereAStrokeErases() throws Exception {
        EraserImageSel eraser = eraser();
        eraser.eraserButton.performClick();
        ImageselectionTest.slide(EraserImageSel.brushSeekBar, 1);
        ImageselectionTest.slide(EraserImageSel.offsetSeekBar, 0);
        stroke(eraser.eraserView, 60, 160, 160, 160);
        assertTrue(photo(seen(90, 160))); // clear of the cursor's ring, which stays at (160,160)
        assertTrue(photo(seen(108, 185)));
        assertFalse(photo(seen(108, 230)));
    }

    /**
     * Sliding the threshold to 0 still reads progress 11. With offset 0, a tap at (108,100) clears
     * the overlay colour at (108,160) and at (60,200), away from the tap point. A repair stroke
     * along y 160 brings the recorded overlay colour back at (108,160), and the test expects
     * (108,220) to stay cleared.
     */
    @Test
    public void autoEraseClearsTheTappedColourAndRepairPaintsTheOverlayBack() throws Exception {
        EraserImageSel eraser = eraser();
        int overlay = seen(108, 160);
        eraser.autoEraserButton.performClick();
        assertEquals(View.VISIBLE, EraserImageSel.thresholdLayout.getVisibility());
        ImageselectionTest.slide(EraserImageSel.thresholdSeekBar, 0);
        assertEquals(11, EraserImageSel.thresholdSeekBar.getProgress());
        ImageselectionTest.slide(EraserImageSel.offsetSeekBar, 0);
        stroke(eraser.eraserView, 108, 100, 108, 100);
        assertTrue(photo(seen(108, 160)));
        assertTrue(photo(seen(60, 200)));

        eraser.repairButton.performClick();
        stroke(eraser.eraserView, 60, 160, 160, 160);
        assertTrue(near(overlay, seen(108, 160)));
        assertFalse(near(overlay, seen(108, 220)));
    }

    /**
     * Overwrites the static work bitmap directly: all blue with a red 60 by 60 square at x 80-139,
     * y 70-129. Tapping its middle must clear the red to alpha 0, while blue stays exactly blue 6
     * px past the square at x 145 and at the far right column, so using the eraser first leaves no
     * partial alpha around the cleared colour.
     */
    @Test
    public void theAutoEraserAfterTheEraserLeavesTheRestSharp() throws Exception {
        EraserImageSel eraser = eraser();
        eraser.eraserButton.performClick();
        eraser.autoEraserButton.performClick();
        ImageselectionTest.slide(EraserImageSel.offsetSeekBar, 0);
        Bitmap picture = EraserView.workBitmap;
        picture.eraseColor(Color.BLUE);
        for (int x = 80; x < 140; x++) {
            for (int y = 70; y < 130; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        stroke(eraser.eraserView, 108, 100, 108, 100);
        assertEquals(0, Color.alpha(EraserView.workBitmap.getPixel(108, 100)));
        assertEquals(Color.BLUE, EraserView.workBitmap.getPixel(145, 100));
        assertEquals(Color.BLUE, EraserView.workBitmap.getPixel(picture.getWidth() - 1, 100));
    }

    /**
     * The photo is a blank 50x50 PNG and the suit directory is empty, so no suit picture can be
     * read; the screen finishes during setup and shows the toast.
     */
    @Test
    public void withoutTheSuitPictureTheScreenSaysSoAndCloses() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getDir("MenAbsPhotoEditor", 0), "temp_img1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraserImageSel.class)
                .putExtra("zoom", photo.getParent())
                .putExtra("suit", RuntimeEnvironment.getApplication().getDir("empty", 0).getAbsolutePath());
        EraserImageSel eraser = Robolectric.buildActivity(EraserImageSel.class, intent).setup().get();
        assertTrue(eraser.isFinishing());
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fingers 190 px apart (at 10 and 200) spread to 310 px (at 0 and 310), a ratio of about 1.63,
     * so one pinch passes 1.2 and moves the left edge. Six more pinches at that ratio would go far
     * beyond 5, and the scale stops at exactly 5. A one-finger stroke of (60, 40) then moves the
     * pan by (12, 8), the finger's motion divided by the zoom of 5.
     */
    @Test
    public void zoomPinchesBetweenOneAndFiveTimesAndOneFingerPans() throws Exception {
        EraserImageSel eraser = eraser();
        EraserView view = eraser.eraserView;
        int edge = seen(30, 160);
        ImageselectionTest.twoFingers(view, new float[]{10, 150, 200, 150}, new float[]{0, 150, 310, 150});
        assertTrue(view.zoomScale > 1.2f);
        assertFalse(near(edge, seen(30, 160)));
        for (int i = 0; i < 6; i++) {
            ImageselectionTest.twoFingers(view, new float[]{100, 150, 290, 150}, new float[]{0, 150, 310, 150});
        }
        assertEquals(5, view.zoomScale, 0);
        float x = view.panX, y = view.panY;
        stroke(view, 100, 100, 160, 140);
        assertEquals(x + 12, view.panX, 0.1);
        assertEquals(y + 8, view.panY, 0.1);
    }

    /**
     * The first click shows transparent_2 and trans_icon1 and flashes the label; the second
     * returns to transparent_1.
     */
    @Test
    public void backgroundTogglesTheCheckerboardAndItsLabelFadesBack() throws Exception {
        EraserImageSel eraser = eraser();
        eraser.bgColorButton.performClick();
        assertEquals(R.drawable.transparent_2, shadowOf(EraserImageSel.mainLayout.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.trans_icon1, shadowOf(eraser.bgColorButton.getDrawable()).getCreatedFromResId());
        assertEquals(eraser.getColor(R.color.selected), eraser.bgColorText.getCurrentTextColor());
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        assertEquals(eraser.getColor(R.color.ui_text_color), eraser.bgColorText.getCurrentTextColor());
        eraser.bgColorButton.performClick();
        assertEquals(R.drawable.transparent_1, shadowOf(EraserImageSel.mainLayout.getBackground()).getCreatedFromResId());
    }

    /**
     * Done with no stroke finishes with RESULT_CANCELED, so nothing is handed back for an unedited
     * picture. A second eraser, from a fresh selection screen, checks the exit panel: no hides it
     * and keeps the screen, yes finishes, again cancelled.
     */
    @Test
    public void doneWithoutEditsAndTheExitPanelLeaveWithNoResult() throws Exception {
        EraserImageSel eraser = eraser();
        eraser.doneButton.performClick();
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());

        EraserImageSel other = eraser();
        other.onBackPressed();
        assertEquals(View.VISIBLE, other.exitLayout.getVisibility());
        other.noButton.performClick();
        assertEquals(View.INVISIBLE, other.exitLayout.getVisibility());
        assertFalse(other.isFinishing());
        other.onBackPressed();
        other.yesButton.performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
