/*
 * Tests the Eraser screen as the suit editor's process button opens it, working from that real
 * intent and checking the static EraserView working bitmap, the undo stacks and the screen's
 * results. processed() runs BodyBuilderEditing to capture the intent; opened() clears the static
 * stacks, starts the screen, draws one frame so the view knows its bounds and waits for the first
 * snapshot. Tests then stroke with the editor test's drag and twoFingers and read Eraser's static
 * layouts and bars. Done either starts the sticker screen or returns to a six-pack caller,
 * depending on the category extra.
 */
package com.dalladex.bodybuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.bodybuilder.ui.EraserView;

import static com.dalladex.bodybuilder.BodyBuilderEditingTest.drag;
import static com.dalladex.bodybuilder.BodyBuilderEditingTest.png;
import static com.dalladex.bodybuilder.BodyBuilderEditingTest.twoFingers;
import static com.dalladex.bodybuilder.BodyBuilderEditingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    /**
     * The intent the suit editor's process button builds. Its photo layer (temp_img1.png) is
     * transparent but for the photo from (32,32): red up to x 192, green beyond.
     */
    private static Intent processed() throws Exception {
        // A second of looper time lets the process button's work finish and start the next screen,
        // whose recorded intent is returned without launching it.
        BodyBuilderEditing editor = BodyBuilderEditingTest.editor();
        editor.binding.processButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(editor).getNextStartedActivity();
    }

    private static Eraser eraser(Intent intent) throws Exception {
        return opened(intent).get();
    }

    /** Opens the eraser and shows it once, as the screen does, so its view knows its bounds. */
    private static ActivityController<Eraser> opened(Intent intent) throws Exception {
        // The stacks are static and outlive earlier tests' screens, so they are emptied before the
        // new screen pushes its first snapshot.
        EraserView.undoStack.clear();
        EraserView.redoStack.clear();
        // The controller is kept so a test can later drive pause, stop and destroy.
        ActivityController<Eraser> controller = Robolectric.buildActivity(Eraser.class, intent).setup();
        Eraser eraser = controller.get();
        View window = eraser.getWindow().getDecorView();
        // Robolectric lays the window out but draws no frame; one draw into a throwaway bitmap
        // gives the view its first frame.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        waitFor(() -> EraserView.undoStack.size() == 1);
        return controller;
    }

    private static int alpha(int x, int y) {
        return Color.alpha(EraserView.workingBitmap.getPixel(x, y));
    }

    /** The finger runs along y 200; a 100 px brush 50 px higher clears y 100 to 200. */
    private static void eraseBand(Eraser eraser) throws InterruptedException {
        eraser.eraserButton.performClick();
        assertEquals(View.VISIBLE, Eraser.brushOffsetLayout.getVisibility());
        // Progress 92 gives the 100 px brush and 50 the 50 px upward offset, as the doc comment
        // states; smoothness is zeroed so only size and offset shape the band.
        Eraser.brushSeekBar.setProgress(92);
        Eraser.offsetSeekBar.setProgress(50);
        Eraser.smoothnessSeekBar.setProgress(0);
        // Three points along y 200 from x 60 to 260 cross the red part of the photo layer; the new
        // undo entry is pushed off the main thread, so it is awaited.
        drag(eraser.drawingView, 60, 200, 160, 200, 260, 200);
        waitFor(() -> EraserView.undoStack.size() == 2);
    }

    private static boolean shows(Eraser eraser, Drawable drawable, int id) {
        // sameAs compares size, config and pixels, so the check holds for a freshly decoded copy;
        // the cast throws ClassCastException for any drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) drawable).getBitmap().sameAs(BitmapFactory.decodeResource(eraser.getResources(), id));
    }

    /**
     * Band y 100-200 at x 150: y 110 and 190 are cleared, while 230 below and 60 above keep red.
     * Undo restores red, and a second undo keeps the first snapshot. Redo after picking the eraser
     * again shows the erased band once more, and a second redo changes nothing, leaving two
     * entries.
     */
    @Test
    public void aStrokeErasesABrushWideBandAboveTheFingerThenUndoAndRedoStepThroughIt() throws Exception {
        Eraser eraser = eraser(processed());
        eraseBand(eraser);
        assertEquals(0, alpha(150, 110));
        assertEquals(0, alpha(150, 190));
        assertEquals(Color.RED, EraserView.workingBitmap.getPixel(150, 230));
        assertEquals(Color.RED, EraserView.workingBitmap.getPixel(150, 60));

        eraser.undoButton.performClick();
        assertEquals(Color.RED, EraserView.workingBitmap.getPixel(150, 150));
        assertEquals(eraser.getColor(R.color.selected), eraser.undoText.getCurrentTextColor());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(eraser.getColor(R.color.ui_text_color), eraser.undoText.getCurrentTextColor());
        // the first state stays: a second undo changes nothing
        eraser.undoButton.performClick();
        assertEquals(1, EraserView.undoStack.size());

        // picking the eraser again leaves its clearing paint set; redo must still show the picture
        eraser.eraserButton.performClick();
        eraser.redoButton.performClick();
        assertEquals(0, alpha(150, 150));
        assertEquals(Color.RED, EraserView.workingBitmap.getPixel(150, 230));
        assertEquals(eraser.getColor(R.color.selected), eraser.redoText.getCurrentTextColor());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(eraser.getColor(R.color.ui_text_color), eraser.redoText.getCurrentTextColor());
        eraser.redoButton.performClick();
        assertEquals(0, alpha(150, 150));
        assertEquals(2, EraserView.undoStack.size());
    }

    /**
     * Fingers 100 px apart spread through 200 to 400 px, and the test expects scale 2. A drag of
     * (40, 20) then moves the offset by (20, 10), half the finger motion at scale 2. A far wider
     * spread stops at 5, and back in the zoom tool a 50 px drag adds 50 / 5 = 10, taking offsetX
     * from 20 to 30. One stack entry shows no drag erased anything.
     */
    @Test
    public void pinchZoomsAndOneFingerPansWithoutErasingInTheZoomTool() throws Exception {
        Eraser eraser = eraser(processed());
        EraserView view = eraser.drawingView;
        twoFingers(view, new float[]{110, 170, 210, 170}, new float[]{60, 170, 260, 170},
                new float[]{-40, 170, 360, 170});
        assertEquals(2f, view.scale, 0.01f);
        drag(view, 100, 100, 140, 120);
        assertEquals(20f, view.offsetX, 0.01f);
        assertEquals(10f, view.offsetY, 0.01f);
        assertEquals(255, alpha(150, 150));
        twoFingers(view, new float[]{110, 170, 210, 170}, new float[]{60, 170, 260, 170},
                new float[]{-2000, 170, 2320, 170});
        assertEquals(5f, view.scale, 0.01f);

        // back to the zoom tool after the eraser: a drag pans again
        eraser.eraserButton.performClick();
        eraser.zoomButton.performClick();
        assertEquals(View.INVISIBLE, Eraser.brushOffsetLayout.getVisibility());
        drag(view, 100, 100, 150, 100);
        assertEquals(30f, view.offsetX, 0.01f);
        assertEquals(1, EraserView.undoStack.size());
    }

    /**
     * Before the screen opens, the photo layer on disk gains a half-transparent green square at x
     * 240-279, y 60-99. The tap at (100,250) aims 100 px higher, on red; red clears at (100,300)
     * and (180,40), green at (250,300) stays, and the square keeps alpha 128 within 2. A repair
     * drag along y 250 then restores red 100 px higher at (100,150), while (100,300) stays clear.
     */
    @Test
    public void autoEraseClearsTheTappedColourAndRepairPaintsItBack() throws Exception {
        Intent intent = processed();
        // a half-transparent green square, which the tap on red must leave as it is
        File layer = new File(intent.getStringExtra("zoom"), "temp_img1.png");
        // decodeFile returns an immutable bitmap by default, so a mutable ARGB_8888 copy is made
        // before setPixel.
        Bitmap photo = BitmapFactory.decodeFile(layer.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        for (int x = 240; x < 280; x++) {
            for (int y = 60; y < 100; y++) {
                photo.setPixel(x, y, Color.argb(128, 0, 255, 0));
            }
        }
        try (FileOutputStream out = new FileOutputStream(layer)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Eraser eraser = eraser(intent);
        eraser.autoEraserButton.performClick();
        assertEquals(View.VISIBLE, Eraser.thresholdLayout.getVisibility());
        // the cursor sits 100 px above the finger, on red
        drag(eraser.drawingView, 100, 250, 100, 250);
        waitFor(() -> EraserView.undoStack.size() == 2);
        assertEquals(0, alpha(100, 300));
        assertEquals(0, alpha(180, 40));
        assertEquals(Color.GREEN, EraserView.workingBitmap.getPixel(250, 300));
        assertEquals(128, alpha(260, 80), 2);

        eraser.repairButton.performClick();
        drag(eraser.drawingView, 60, 250, 160, 250, 260, 250);
        waitFor(() -> EraserView.undoStack.size() == 3);
        assertEquals(Color.RED, EraserView.workingBitmap.getPixel(100, 150));
        assertEquals(0, alpha(100, 300));
    }

    /**
     * The default checker is transparent_1; one click shows transparent_2 and trans_icon1 with a
     * label flash, and the next returns to transparent_1 and trans_icon2.
     */
    @Test
    public void theBackgroundButtonSwitchesTheChecker() throws Exception {
        Eraser eraser = eraser(processed());
        assertTrue(shows(eraser, Eraser.mainLayout.getBackground(), R.drawable.transparent_1));
        eraser.bgColorButton.performClick();
        assertTrue(shows(eraser, Eraser.mainLayout.getBackground(), R.drawable.transparent_2));
        assertTrue(shows(eraser, eraser.bgColorButton.getDrawable(), R.drawable.trans_icon1));
        assertEquals(eraser.getColor(R.color.selected), eraser.bgColorText.getCurrentTextColor());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(eraser.getColor(R.color.ui_text_color), eraser.bgColorText.getCurrentTextColor());
        eraser.bgColorButton.performClick();
        assertTrue(shows(eraser, Eraser.mainLayout.getBackground(), R.drawable.transparent_1));
        assertTrue(shows(eraser, eraser.bgColorButton.getDrawable(), R.drawable.trans_icon2));
    }

    /**
     * After the band is erased, done shows the progress dialog and, within 500 ms, opens
     * CommonCategoryAll with category BodyBuilderSuit and finishes. In the saved picture the
     * suit's colour shows at (150,150) in the erased band and the photo's red at (150,250). With
     * category SixPackEditor the same button instead returns RESULT_OK, with newuri set to the
     * zoom directory; new Intent(intent) copies the extras, so the first intent stays unchanged.
     */
    @Test
    public void doneSavesTheErasedPictureAndOpensTheStickerScreen() throws Exception {
        Intent intent = processed();
        Eraser eraser = eraser(intent);
        eraseBand(eraser);
        eraser.doneEraserButton.performClick();
        assertTrue(eraser.progressDialog.isShowing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(CommonCategoryAll.class.getName(), next.getComponent().getClassName());
        assertEquals("BodyBuilderSuit", next.getStringExtra("category"));
        assertTrue(eraser.isFinishing());
        assertFalse(eraser.progressDialog.isShowing());
        // the suit shows through the erased band
        Bitmap picture = png(next, "commonCat", "temp_img.png");
        assertEquals(BodyBuilderEditingTest.suitColour(eraser, 0), picture.getPixel(150, 150));
        assertEquals(Color.RED, picture.getPixel(150, 250));

        // a six-pack overlay goes back to the screen that asked for it
        Eraser sixPack = eraser(new Intent(intent).putExtra("category", "SixPackEditor"));
        sixPack.doneEraserButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(sixPack).getResultCode());
        assertEquals(intent.getStringExtra("zoom"), shadowOf(sixPack).getResultIntent().getStringExtra("newuri"));
        assertTrue(sixPack.isFinishing());
    }

    /**
     * With anotherAppOnTop applied, done starts nothing, keeps the screen and hides its dialog,
     * but still switches the checker and resets the done label. No tool is selected afterwards, so
     * a drag leaves offsetX at 0.
     */
    @Test
    public void doneWithAnotherAppOnTopStaysAndOnlySwitchesTheChecker() throws Exception {
        Eraser eraser = eraser(processed());
        BodyBuilderEditingTest.anotherAppOnTop(eraser);
        eraser.doneEraserButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(eraser).getNextStartedActivity());
        assertFalse(eraser.isFinishing());
        assertFalse(eraser.progressDialog.isShowing());
        assertTrue(shows(eraser, Eraser.mainLayout.getBackground(), R.drawable.transparent_2));
        assertEquals(eraser.getColor(R.color.ui_text_color), eraser.doneEraserText.getCurrentTextColor());
        // every tool is off: a drag no longer pans the picture
        drag(eraser.drawingView, 100, 100, 140, 120);
        assertEquals(0f, eraser.drawingView.offsetX, 0f);
    }

    /**
     * No keeps the screen open; yes finishes it. Once the controller has run pause, stop and
     * destroy, the static undo stack is empty, so the history that eraseBand pushed does not reach
     * the next screen.
     */
    @Test
    public void backAsksBeforeLeavingAndLeavingDropsTheUndoHistory() throws Exception {
        ActivityController<Eraser> controller = opened(processed());
        Eraser eraser = controller.get();
        eraseBand(eraser);
        eraser.onBackPressed();
        assertEquals(View.VISIBLE, eraser.exitLayout.getVisibility());
        eraser.noButton.performClick();
        assertEquals(View.INVISIBLE, eraser.exitLayout.getVisibility());
        assertFalse(eraser.isFinishing());
        eraser.onBackPressed();
        eraser.yesButton.performClick();
        assertTrue(eraser.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(EraserView.undoStack.isEmpty());
    }
}
