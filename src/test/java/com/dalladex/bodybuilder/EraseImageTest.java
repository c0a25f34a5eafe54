/*
 * Drives the EraseImage screen under Robolectric with real native graphics and judges it by
 * pixels. open writes a banded zoom picture and a solid blue suit picture as PNGs, starts the
 * screen with both directory paths, draws one frame and waits for the first undo snapshot. Each
 * test then sends touches and clicks and reads colour or alpha from EraserView's static working
 * bitmap. Because undoStack, redoStack and workingBitmap are static, one test's leftovers reach
 * the next, so setup drains the background queue before clearing the stacks. Results are read back
 * from the shadow activity: result code, result intent and the saved PNG.
 */
package com.dalladex.bodybuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.bodybuilder.ui.EraserView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older eraser, started by an explicit intent with the "zoom" and "suit" directories the suit
 * editor writes (temp_img1.png, temp_img.png). The 100x100 zoom picture has three bands, shown
 * 3.2 times larger: dark red x 0-95, red x 96-191 and green x 192-319.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseImageTest {

    /**
     * Only the red channel separates the two reds (160 against 200); the auto-eraser test expects
     * a tap on RED to clear DARK_RED as well, while green is left.
     */
    private static final int DARK_RED = Color.rgb(160, 0, 0);
    private static final int RED = Color.rgb(200, 0, 0);

    /**
     * Both are set by open and replaced in every test; view is the screen's drawing view that
     * receives the synthetic touches.
     */
    private EraseImage screen;
    private EraserView view;

    /** The undo stacks are static; an earlier test's snapshots still being encoded must land first. */
    @Before
    public void clearTheSharedUndoStacks() throws Exception {
        // AsyncTask.SERIAL_EXECUTOR runs its tasks one after another, so once this empty task has
        // run, every snapshot task queued before it has finished and cannot push onto the stacks
        // after they are cleared. get gives up after 10 seconds and fails setup instead of
        // hanging.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(10, TimeUnit.SECONDS);
        EraserView.undoStack.clear();
        EraserView.redoStack.clear();
    }

    /**
     * Paints a width-by-width square in vertical bands: column x takes colours[x * colours.length
     * / width]. With ten colours and width 100, columns 0-29 get the first three entries, 30-59
     * the next three and 60-99 the last four. PNG is lossless, so exact colour asserts hold after
     * decoding, and the quality argument has no effect for PNG.
     */
    private static void write(File file, int[] colours, int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                bitmap.setPixel(x, y, colours[x * colours.length / width]);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Without an argument the zoom picture goes into the same directory as the suit picture.
     */
    private void open() throws Exception {
        open(RuntimeEnvironment.getApplication().getDir("MenAbsPhotoEditor", 0));
    }

    /**
     * Must run before any step that reads screen or view. The zoom picture is always the banded
     * one and the suit picture a solid blue square, both 100x100.
     */
    private void open(File zoom) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = app.getDir("MenAbsPhotoEditor", 0);
        write(new File(zoom, "temp_img1.png"), new int[]{DARK_RED, DARK_RED, DARK_RED, RED, RED, RED,
                Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN}, 100);
        write(new File(dir, "temp_img.png"), new int[]{Color.BLUE}, 100);
        Intent intent = new Intent(app, EraseImage.class)
                .putExtra("zoom", zoom.getAbsolutePath()).putExtra("suit", dir.getAbsolutePath());
        // setup takes the activity through create, start and resume with this intent, so the
        // picture loading in those callbacks has already run.
        screen = Robolectric.buildActivity(EraseImage.class, intent).setup().get();
        view = screen.drawingView;
        // Robolectric lays the screen out but draws no frame; the drawing view maps touches only
        // after its first draw.
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // The first snapshot is pushed off the main thread; waiting for exactly one entry gives
        // undo a known bottom state before any stroke.
        waitFor(() -> EraserView.undoStack.size() == 1);
    }

    /**
     * Polls up to 1000 times, sleeping 10 ms and running pending main-looper work each round, so
     * results posted back from background tasks are delivered; about ten seconds in all. The last
     * check fails the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; recycle returns the event to
        // the pool once the view has handled it synchronously.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger stroke from (x0, y) to (x1, y); each step moves 10 px. */
    private void stroke(float x0, float x1, float y) {
        // Example: stroke(220, 300, 250) sends DOWN at 220, MOVEs at 230, 240 and so on up to 300,
        // then UP at 300. When x1 - x0 is not a multiple of 10 the last MOVE stops short of x1 and
        // UP jumps there.
        touch(MotionEvent.ACTION_DOWN, x0, y);
        for (float x = x0 + 10; x <= x1; x += 10) {
            touch(MotionEvent.ACTION_MOVE, x, y);
        }
        touch(MotionEvent.ACTION_UP, x1, y);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Reads the static working bitmap, so it sees whatever the screen last drew into it.
     */
    private static int alphaAt(int x, int y) {
        return Color.alpha(EraserView.workingBitmap.getPixel(x, y));
    }

    /**
     * The finger runs along y 250 over the green band; the asserts expect clearing 100 px higher
     * at y 150 while the finger's own row stays opaque. After done, the progress dialog closes
     * within 500 ms of looper time. The saved file now holds the erased green picture where the
     * blue suit picture was, and it is at least 261 px wide, so it is saved at the shown size, not
     * the 100x100 source.
     */
    @Test
    public void theEraserClearsAStrokeAboveTheFingerAndDoneReturnsTheErasedPicture() throws Exception {
        open();
        click(R.id.eraser);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.brush_offset_layout).getVisibility());
        stroke(220, 300, 250);
        assertTrue(alphaAt(260, 150) < 50);
        assertEquals(255, alphaAt(260, 250));

        click(R.id.done_eraser);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertFalse(progress.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        File dir = new File(shadowOf(screen).getResultIntent().getStringExtra("image_Uri_erase"));
        assertEquals(screen.getDir("MenAbsPhotoEditor", 0), dir);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(new File(dir, "temp_img.png")));
        assertTrue(Color.alpha(saved.getPixel(260, 150)) < 50);
        assertEquals(Color.GREEN, saved.getPixel(260, 250));
    }

    /**
     * Replacing the target file with a directory of the same name makes writing temp_img.png fail,
     * and the test expects the result to point at the zoom directory instead. A separate zoom
     * directory is needed here; otherwise both paths would be equal and the assert would prove
     * nothing.
     */
    @Test
    public void aPictureThatCannotBeWrittenIsNotReturned() throws Exception {
        File zoom = RuntimeEnvironment.getApplication().getDir("zoom", 0);
        open(zoom);
        File target = new File(screen.getDir("MenAbsPhotoEditor", 0), "temp_img.png");
        assertTrue(target.delete() && target.mkdir());
        click(R.id.done_eraser);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(zoom.getAbsolutePath(), shadowOf(screen).getResultIntent().getStringExtra("image_Uri_erase"));
    }

    /**
     * Brush 100, offset 0 and smoothness 0, with the finger along y 150: the asserts expect
     * near-full clearing at y 195 and an exact 255 at y 215, so the band's lower edge lies between
     * them and no soft edge reaches 215.
     */
    @Test
    public void theBrushOffsetAndSmoothnessBarsSetTheStrokesWidthPlaceAndEdge() throws Exception {
        open();
        click(R.id.eraser);
        ((SeekBar) screen.findViewById(R.id.seek_brush)).setProgress(100);
        ((SeekBar) screen.findViewById(R.id.seek_offset)).setProgress(0);
        ((SeekBar) screen.findViewById(R.id.seek_smoothness)).setProgress(0);
        stroke(200, 300, 150);
        assertTrue(alphaAt(250, 195) < 50);
        assertEquals(255, alphaAt(250, 215));
    }

    /**
     * Snapshots are pushed asynchronously, so the stroke's entry is awaited before undo. The
     * second undo and second redo change nothing: the first snapshot is never popped, and the
     * sizes stay at 1 and 2.
     */
    @Test
    public void undoAndRedoStepThroughTheStrokes() throws Exception {
        open();
        click(R.id.eraser);
        stroke(220, 300, 250);
        waitFor(() -> EraserView.undoStack.size() == 2);

        click(R.id.undo);
        assertEquals(Color.GREEN, EraserView.workingBitmap.getPixel(260, 150));
        click(R.id.undo);
        assertEquals(1, EraserView.undoStack.size());
        click(R.id.redo);
        assertTrue(alphaAt(260, 150) < 50);
        click(R.id.redo);
        assertEquals(2, EraserView.undoStack.size());
    }

    /**
     * With the threshold bar at 50, a tap at x 144 lands on RED and clears it 100 px higher at y
     * 150. DARK_RED at x 48, 40 apart in red, is cleared too, while green at x 256 is untouched.
     */
    @Test
    public void theAutoEraserClearsTheTappedColourWithinTheThreshold() throws Exception {
        open();
        click(R.id.auto_eraser);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.threshold_layout).getVisibility());
        ((SeekBar) screen.findViewById(R.id.seek_threshold)).setProgress(50);
        touch(MotionEvent.ACTION_DOWN, 144, 250);
        touch(MotionEvent.ACTION_UP, 144, 250);
        assertEquals(0, alphaAt(144, 150));
        assertEquals(0, alphaAt(48, 150));
        assertEquals(Color.GREEN, EraserView.workingBitmap.getPixel(256, 150));
    }

    /**
     * The same stroke over the just-erased band brings back the original green, and switching to
     * repair hides the smoothness bar.
     */
    @Test
    public void repairPaintsBackWhatWasErased() throws Exception {
        open();
        click(R.id.eraser);
        stroke(220, 300, 250);
        click(R.id.repair);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.smoothness_layout).getVisibility());
        stroke(220, 300, 250);
        assertEquals(Color.GREEN, EraserView.workingBitmap.getPixel(260, 150));
    }

    /**
     * In zoom mode a one-finger drag of 60 px moves offsetX by 60 and leaves alpha untouched where
     * an eraser stroke would have cleared it.
     */
    @Test
    public void zoomModeOnlyMovesThePicture() throws Exception {
        open();
        click(R.id.eraser);
        click(R.id.zoom);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.brush_offset_layout).getVisibility());
        stroke(100, 160, 250);
        assertEquals(60, view.offsetX, 0.5);
        assertEquals(255, alphaAt(130, 150));
    }

    /**
     * The shadow reports which resource each drawable was inflated from; two clicks return to the
     * first checker, so the button toggles between two states.
     */
    @Test
    public void theBackgroundButtonSwitchesTheChecker() throws Exception {
        open();
        ImageButton button = screen.findViewById(R.id.bg_color);
        View picture = screen.findViewById(R.id.main_layout);
        button.performClick();
        assertEquals(R.drawable.transparent_2, shadowOf(picture.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.trans_icon1, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.transparent, shadowOf(picture.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.trans_icon2, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /**
     * No hides the exit panel and keeps the screen; yes finishes without setting a result, so the
     * caller sees RESULT_CANCELED and a null intent.
     */
    @Test
    public void backAsksFirstThenLeavesWithoutAResult() throws Exception {
        open();
        View exit = screen.findViewById(R.id.exit_layout);
        screen.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(R.id.no);
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        click(R.id.yes);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
    }

    /**
     * With Robolectric's default network state the ad button leaves the ad panel hidden. Marking
     * both mobile and wifi as disconnected makes the same click show the connection toast instead.
     */
    @Test
    public void theAdButtonShowsNoEmptyPanelAndAsksForTheInternetOffline() throws Exception {
        open();
        View panel = screen.findViewById(R.id.ad_layout);
        click(R.id.ad);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        click(R.id.ad);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }
}
