/*
 * Drives the photo-overlay screen Imageselection under Robolectric with native graphics, so real
 * pixel values can be read back from bitmaps and rendered views. Each test starts from open(),
 * which writes a solid green 200x300 PNG into the app's private directory, starts the screen on
 * that directory and waits until the photo shows. Helpers build multi-pointer MotionEvents, tap
 * seek bars at a fraction of their track, render views to bitmaps and compare pixels channel by
 * channel. With these the tests check where an overlay lands after gestures, sliders, saving,
 * flipping, tinting and a round trip through the eraser screen. The eraser's undo and redo stacks
 * are static and shared between tests, which is why open() clears them.
 */
package com.dalladex.bodybuilder;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

import app.eraser.EraserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode is needed because the assertions read pixels back from decoded, compressed
 * and drawn bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageselectionTest {

    /**
     * Polls up to 300 times, sleeping 10 ms and running the main looper's pending tasks between
     * checks, so results posted back from other threads get delivered; that gives about three
     * seconds in all.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop so that a condition that never became true fails the
        // test instead of returning silently.
        assertTrue(condition.getAsBoolean());
    }

    /** Opened as the crop screen's done opens it (app.ui cases 16 and 15), on a green photo. */
    static Imageselection open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getDir with mode 0 creates or returns the private app directory. The screen receives
        // this directory's path in the image_Uri extra, and the photo is written inside it as
        // temp_img.png.
        File dir = app.getDir("MenAbsPhotoEditor", 0);
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // Solid green makes every photo pixel recognisable, so any non-green pixel seen later must
        // come from the overlay.
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            // PNG is lossless and ignores the quality argument, so the decoded photo stays exactly
            // green.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, Imageselection.class)
                .putExtra("image_Uri", dir.getAbsolutePath()).putExtra("category", "SixPackEditor");
        // setup() runs create, start, resume and visible, so the screen's views exist and are laid
        // out before the test touches them.
        Imageselection sel = Robolectric.buildActivity(Imageselection.class, intent).setup().get();
        // A new process starts with the eraser's static undo history empty.
        EraserView.undoStack.clear();
        EraserView.redoStack.clear();
        // The photo may arrive after setup returns. Waiting until the bottom view holds a drawable
        // keeps every test from reading an empty view.
        waitFor(() -> sel.bottomImage.getDrawable() != null);
        return sel;
    }

    /**
     * Lets queued layout run for 20 ms so the grid has bound its view holders.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and the
     * chained call would then throw.
     */
    static ImageButton thumbnail(Imageselection sel, int position) {
        ShadowLooper.idleMainLooper(20, MILLISECONDS);
        RecyclerView grid = sel.findViewById(R.id.scrollView_cat);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageViewshape);
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable type throws ClassCastException.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Draws the view and its children into a bitmap of the view's size, so the result shows the
     * overlay composited on the photo as on screen. The view must already be laid out, because a
     * zero width or height makes createBitmap throw.
     */
    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * decodeStream returns null when the file is not a decodable image, so a caller reading a
     * pixel from it would then fail.
     */
    static Bitmap read(String dir, String name) throws Exception {
        try (FileInputStream in = new FileInputStream(new File(dir, name))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Whether a pixel shows the placeholder body_3 (one solid shape) within a small tolerance. */
    static boolean abs3(int pixel) {
        // Decodes the resource again on every call and takes its centre pixel as the reference
        // colour for the comparison.
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.body_3);
        return near(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), pixel);
    }

    static boolean near(int expected, int actual) {
        // Compares the four 8-bit channels of two ARGB ints one at a time by shifting 0, 8, 16 and
        // 24 bits, and every channel may differ by at most 8. For example, 0xFF00FF00 against
        // 0xFF08F700 passes (differences 0, 8, 8, 0), while a difference of 9 in any channel
        // fails.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) > 8) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one event with a pointer for each (x, y) pair in xy, using pointer ids 0, 1 and so
     * on. An odd trailing value is ignored because n rounds down. The down time is 0, pressure is
     * 1, precision is 1, and meta state and flags are all zero.
     */
    static MotionEvent touch(int action, long time, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(0, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers go down at from (x1, y1, x2, y2) and move in five steps to to. */
    static void twoFingers(View view, float[] from, float[] to) {
        // The first finger goes down alone with ACTION_DOWN, carrying only its own point.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, from[0], from[1]));
        // Shifting 1 by 8 places puts pointer index 1 into the action's pointer-index bits, so the
        // event marks the second finger as the one going down while carrying both start points.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 10, from));
        float[] at = new float[4];
        for (int step = 1; step <= 5; step++) {
            for (int i = 0; i < 4; i++) {
                // Linear interpolation between the start and end points. For example, at step 3 of
                // 5 a coordinate going from 60 to 10 is 60 + (10 - 60) * 3 / 5 = 30.
                at[i] = from[i] + (to[i] - from[i]) * step / 5;
            }
            // Event times advance 20 ms per step, from 30 to 110, and stay between the
            // pointer-down time of 10 and the pointer-up time of 200.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + 20 * step, at));
        }
        // The second finger lifts first, with both end points, and then the first finger ends the
        // gesture alone.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 200, to));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 210, to[0], to[1]));
    }

    /** A finger taps the seek bar at a fraction of its track. */
    static void slide(SeekBar bar, float fraction) {
        // Idles 20 ms so the bar is laid out before its width is read.
        ShadowLooper.idleMainLooper(20, MILLISECONDS);
        // The track runs between the two paddings, so fraction 0 lands on its left end and 1 on
        // its right end. For example, with a width of 300 and paddings of 20, a fraction of 0.1
        // gives x = 20 + 0.1 * 260 = 46.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A down and an up at the same point make the bar jump its progress to that position.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, x, bar.getHeight() / 2f));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 20, x, bar.getHeight() / 2f));
    }

    @Test
    public void thePhotoLoadsWithTheAbsGridWhoseThumbnailPutsItsOverlayOnThePhoto() throws Exception {
        // The abs grid starts open with 43 thumbnails. Picking the fourth one closes the grid,
        // shows the bottom panel and draws that shape over the photo.
        Imageselection sel = open();
        assertTrue(near(Color.GREEN, shown(sel.bottomImage).getPixel(100, 150)));
        assertEquals(View.VISIBLE, sel.relGrid.getVisibility());
        assertEquals(43, ((RecyclerView) sel.findViewById(R.id.scrollView_cat)).getAdapter().getItemCount());
        ImageButton thumb = thumbnail(sel, 3);
        // The thumbnail's image can be set after binding, so the test waits for it before
        // clicking.
        waitFor(() -> thumb.getDrawable() != null);

        thumb.performClick();
        assertEquals(View.INVISIBLE, sel.relGrid.getVisibility());
        assertEquals(View.VISIBLE, sel.bottomLinear.getVisibility());
        Bitmap screen = render(sel.rootRelative);
        // The point (108, 160) falls on the placed overlay, while x = 5 lies outside it and still
        // shows the green photo.
        assertTrue(abs3(screen.getPixel(108, 160)));
        assertTrue(near(Color.GREEN, screen.getPixel(5, 160)));
    }

    @Test
    public void tabsToggleTheirGridAndBackClosesItBeforeTheExitPanel() throws Exception {
        Imageselection sel = open();
        RecyclerView grid = sel.findViewById(R.id.scrollView_cat);
        // Clicking the tab whose grid is already open closes that grid. Another tab then opens its
        // own grid, here holding 40 items.
        sel.bodyBuilderButton.performClick();
        assertEquals(View.INVISIBLE, sel.relGrid.getVisibility());
        sel.bicepsButton.performClick();
        assertEquals(View.VISIBLE, sel.relGrid.getVisibility());
        assertEquals(40, grid.getAdapter().getItemCount());
        thumbnail(sel, 0).performClick();
        Bitmap art = BitmapFactory.decodeResource(sel.getResources(), R.drawable.bicips_0);
        // The shown overlay must be the chosen art: a sample from the resource matches the
        // overlay's centre column at row 160.
        assertTrue(near(art.getPixel(60, 80), shown(sel.topImage).getPixel(shown(sel.topImage).getWidth() / 2, 160)));
        // Cancel drops that overlay. The chest tab then opens a further grid through
        // bodyBuilderButton1, and that grid holds 26 items.
        sel.cancelButton.performClick();
        sel.chestButton.performClick();
        sel.bodyBuilderButton1.performClick();
        assertEquals(View.VISIBLE, sel.relGrid.getVisibility());
        assertEquals(26, grid.getAdapter().getItemCount());

        // Back first closes only an open grid. The exit panel appears on a later back press, once
        // nothing else is open.
        sel.onBackPressed();
        assertEquals(View.INVISIBLE, sel.relGrid.getVisibility());
        assertEquals(View.INVISIBLE, sel.exitLayout.getVisibility());
        sel.onBackPressed();
        assertEquals(View.VISIBLE, sel.exitLayout.getVisibility());
        // No hides the panel and keeps the screen; after another back, yes finishes it.
        sel.noButton.performClick();
        assertEquals(View.INVISIBLE, sel.exitLayout.getVisibility());
        sel.onBackPressed();
        sel.yesButton.performClick();
        assertTrue(sel.isFinishing());
    }

    @Test
    public void twoFingersScaleMoveAndTurnTheOverlay() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        float x = sel.centerX, y = sel.centerY;
        // The fingers spread from 200 px apart to 300 px apart, which enlarges the overlay.
        twoFingers(sel.topImage, new float[]{60, 150, 260, 150}, new float[]{10, 150, 310, 150});
        assertTrue(sel.scale > 0.8f);
        // Both fingers move 60 px right and 60 px down while keeping their distance, so only the
        // centre moves.
        twoFingers(sel.topImage, new float[]{60, 100, 160, 100}, new float[]{120, 160, 220, 160});
        assertTrue(sel.centerX > x + 20 && sel.centerY > y + 20);
        // The line from the first finger to the second turns from pointing right, (60, 0), to
        // pointing down, (0, 60). That is a quarter turn, so the rotation must end at 90 degrees
        // within one degree.
        twoFingers(sel.topImage, new float[]{100, 150, 160, 150}, new float[]{130, 120, 130, 180});
        assertEquals(90, sel.rotation, 1);

        // Maps the overlay bitmap's centre, and a point 10 px to its right, through the image
        // matrix. The centre must land on centerX and centerY. After the 90 degree turn, the
        // offset point must land 10 * scale below the centre, which shows that the matrix applies
        // scale, rotation and translation about the overlay's centre.
        float[] middle = {sel.overlayWidth / 2f, sel.overlayHeight / 2f, sel.overlayWidth / 2f + 10, sel.overlayHeight / 2f};
        sel.topImage.getImageMatrix().mapPoints(middle);
        assertEquals(sel.centerX, middle[0], 0.5);
        assertEquals(sel.centerY, middle[1], 0.5);
        assertEquals(sel.centerY + 10 * sel.scale, middle[3], 0.5);
    }

    @Test
    public void saveWritesThePhotoWithTheOverlayWhereItWasPlacedAndOpensTheStickers() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        // Moves the overlay 90 px right and 90 px down, away from where it started.
        twoFingers(sel.topImage, new float[]{60, 100, 160, 100}, new float[]{150, 190, 250, 190});
        assertTrue(sel.centerX > 170 && sel.centerY > 210);

        sel.saveButton.performClick();
        // Saving finishes asynchronously, so the test waits until the stickers screen has been
        // started.
        waitFor(() -> shadowOf(sel).peekNextStartedActivity() != null);
        Intent next = shadowOf(sel).getNextStartedActivity();
        assertEquals(CommonCategoryAll.class.getName(), next.getComponent().getClassName());
        assertEquals("SixPackEditor", next.getStringExtra("category"));
        // The saved picture is reached through the directory path in the commonCat extra, under
        // the name temp_img.png.
        Bitmap saved = read(next.getStringExtra("commonCat"), "temp_img.png");
        // The saved image is as wide as the root view, and the overlay appears at its on-screen
        // centre coordinates, so the save captures the screen layout and not just the 200 px
        // photo.
        assertEquals(sel.rootRelative.getWidth(), saved.getWidth());
        assertTrue(abs3(saved.getPixel((int) sel.centerX, (int) sel.centerY)));
        assertTrue(near(Color.GREEN, saved.getPixel(50, 160)));
        // The progress dialog shown while saving must be dismissed once the next screen has
        // started.
        assertFalse(sel.progressDialog.isShowing());
    }

    @Test
    public void slidersSetOpacityAtLeast92AndAdjustTheOverlaysColours() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        // At 10 percent of the track the alpha comes out at exactly 92, the lowest value kept. At
        // 80 percent the alpha simply follows the bar's progress.
        slide(sel.opacitySeek, 0.1f);
        assertEquals(92, sel.topImage.getImageAlpha());
        slide(sel.opacitySeek, 0.8f);
        assertEquals(sel.opacitySeek.getProgress(), sel.topImage.getImageAlpha());
        assertTrue(sel.topImage.getImageAlpha() > 180);

        sel.adjustButton.performClick();
        assertEquals(View.VISIBLE, sel.relColors.getVisibility());
        // Saturation 0 turns the overlay grey, with equal red, green and blue.
        slide(sel.saturationSeek, 0);
        int grey = shown(sel.topImage).getPixel(120, 160);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // Full brightness must raise the green channel by at least 20 over the grey value.
        slide(sel.brightSeek, 1);
        assertTrue(Color.green(shown(sel.topImage).getPixel(120, 160)) >= Color.green(grey) + 20);
        // each bar's setting is applied once, on top of the others'
        float saturation = sel.saturationSeek.getProgress() / 256f, brightness = sel.brightSeek.getProgress() / 2f;
        // Progress maps to factors as follows: saturation is progress / 256, so 256 is neutral;
        // brightness is progress / 2; contrast is (progress / 2 + 75) / 100, with the halving done
        // in integers, so a progress of 50 gives (25 + 75) / 100 = 1.0.
        float contrast = (sel.contrastSeek.getProgress() / 2 + 75) / 100f;
        // Rebuilds the expected image from the unadjusted source: contrast first, then saturation,
        // and brightness last because that bar moved last.
        Bitmap others = Imageselection.applySaturation(saturation, Imageselection.applyBrightnessContrast(sel.adjustSource, contrast, 1f));
        assertTrue(near(Imageselection.applyBrightnessContrast(others, 1f, brightness).getPixel(120, 160),
                shown(sel.topImage).getPixel(120, 160)));
        // Contrast is now the bar moved last, so the expected chain applies it on top of
        // saturation and brightness. The earlier saturation and brightness values still hold,
        // since saturation is slid back to the same 0.
        slide(sel.contrastSeek, 0);
        slide(sel.saturationSeek, 0);
        slide(sel.contrastSeek, 1);
        others = Imageselection.applyBrightnessContrast(Imageselection.applySaturation(saturation, sel.adjustSource), 1f, brightness);
        contrast = (sel.contrastSeek.getProgress() / 2 + 75) / 100f;
        assertTrue(near(Imageselection.applyBrightnessContrast(others, contrast, 1f).getPixel(120, 160),
                shown(sel.topImage).getPixel(120, 160)));
        // Reset returns saturation to 256, its neutral value, and the overlay regains its colour,
        // with red far above green.
        sel.findViewById(R.id.reseteffectval).performClick();
        assertEquals(256, sel.saturationSeek.getProgress());
        int reset = shown(sel.topImage).getPixel(120, 160);
        assertTrue(Color.red(reset) > Color.green(reset) + 50);
    }

    @Test
    public void eraseStillHandsOverWhenItsTempFileCannotBeWritten() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        // A directory with the temp file's name makes writing that file fail. The eraser must
        // still be started, and the progress dialog dismissed, anyway.
        assertTrue(new File(sel.getDir("MenAbsPhotoEditor", 0), "temp_img1.png").mkdir());
        sel.eraseButton.performClick();
        waitFor(() -> shadowOf(sel).peekNextStartedActivityForResult() != null);
        assertFalse(sel.progressDialog.isShowing());
    }

    @Test
    public void flipMirrorsTheOverlayAndItsLabelFadesBackAfterHalfASecond() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        Bitmap overlay = sel.originalOverlay; // the placeholder is symmetric: leave one corner dot
        // This edits in place the bitmap the screen flips from, so the flipped result depends on
        // this single pixel alone.
        overlay.eraseColor(Color.TRANSPARENT);
        overlay.setPixel(0, 0, Color.RED);

        sel.flipButton.performClick();
        Bitmap flipped = shown(sel.topImage);
        // A horizontal flip moves the top-left pixel to the top-right corner and leaves the
        // top-left corner empty.
        assertTrue(near(Color.RED, flipped.getPixel(flipped.getWidth() - 1, 0)));
        assertTrue(near(Color.TRANSPARENT, flipped.getPixel(0, 0)));
        // The flip label turns to the highlight colour #03A9F4. A task due 500 ms later sets it
        // back to the theme text colour.
        assertEquals(Color.parseColor("#03A9F4"), sel.flipText.getCurrentTextColor());
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertEquals(sel.getColor(R.color.ui_text_color), sel.flipText.getCurrentTextColor());
        // After the flip, the button shows the flip_1 image.
        assertEquals(R.drawable.flip_1, shadowOf(sel.flipButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void coloursOpenTheSkinSwatchesThatTintTheOverlayAndTheFirstClearsIt() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        sel.colorsButton.performClick();
        assertEquals(View.VISIBLE, sel.skinColorLayout.getVisibility());
        LinearLayout strip = (LinearLayout) sel.skinColorScroll.getChildAt(0);
        // The swatch strip holds 38 entries. Each entry is a LinearLayout whose first child is the
        // clickable swatch.
        assertEquals(38, strip.getChildCount());
        ((LinearLayout) strip.getChildAt(4)).getChildAt(0).performClick();
        // A swatch sets a MULTIPLY colour filter in its colour. PorterDuffColorFilter equality
        // compares both colour and mode.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#E1B899"), PorterDuff.Mode.MULTIPLY), sel.topImage.getColorFilter());
        ((LinearLayout) strip.getChildAt(0)).getChildAt(0).performClick();
        // The first swatch removes the filter instead of tinting.
        assertNull(sel.topImage.getColorFilter());
        sel.colorsButton.performClick();
        assertEquals(View.INVISIBLE, sel.skinColorLayout.getVisibility());
    }

    @Test
    public void cancelDropsTheOverlayDoneMergesItAndResetRestoresThePhoto() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        // Cancel returns to the category bar and removes the overlay, so the point that showed it
        // is green again.
        sel.cancelButton.performClick();
        assertEquals(View.VISIBLE, sel.catLinear.getVisibility());
        assertTrue(near(Color.GREEN, render(sel.rootRelative).getPixel(108, 160)));

        sel.bodyBuilderButton.performClick();
        thumbnail(sel, 3).performClick();
        // Done merges the overlay into the bottom photo bitmap itself, so the shape is found in
        // that bitmap and not only in the drawn screen.
        sel.doneButton.performClick();
        assertEquals(View.VISIBLE, sel.catLinear.getVisibility());
        assertTrue(abs3(shown(sel.bottomImage).getPixel(108, 160)));

        // Back asks for confirmation in an AlertDialog. Its positive button closes the dialog and
        // restores the plain photo.
        sel.backButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(near(Color.GREEN, render(sel.rootRelative).getPixel(108, 160)));
    }

    @Test
    public void eraseHandsPhotoAndOverlayToTheEraserAndShowsTheErasedOverlayInPlace() throws Exception {
        Imageselection sel = open();
        thumbnail(sel, 3).performClick();
        // Opacity is moved away from its default so that its value can be followed out to the
        // eraser and back again.
        slide(sel.opacitySeek, 0.8f);
        int alpha = sel.topImage.getImageAlpha();
        Bitmap before = render(sel.rootRelative);

        sel.eraseButton.performClick();
        waitFor(() -> shadowOf(sel).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult erase = shadowOf(sel).getNextStartedActivityForResult();
        // Request code 10 is what the result is later delivered under.
        assertEquals(10, erase.requestCode);
        assertEquals(EraserImageSel.class.getName(), erase.intent.getComponent().getClassName());
        assertEquals("SixPackEditor", erase.intent.getStringExtra("category"));
        assertEquals(alpha, erase.intent.getIntExtra("alphavalue", 0));
        // The photo goes out as temp_img.png in the suit directory, and the overlay as
        // temp_img1.png in the zoom directory. The overlay file uses screen coordinates, since the
        // shape appears there at the same (108, 160) as on screen.
        assertTrue(near(Color.GREEN, read(erase.intent.getStringExtra("suit"), "temp_img.png").getPixel(5, 160)));
        assertTrue(abs3(read(erase.intent.getStringExtra("zoom"), "temp_img1.png").getPixel(108, 160)));

        // The real eraser screen is built from the very intent the overlay screen sent.
        EraserImageSel eraser = Robolectric.buildActivity(EraserImageSel.class, erase.intent).setup().get();
        EraserImageSelTest.seen(0, 0);
        eraser.eraserButton.performClick();
        EraserImageSelTest.stroke(eraser.eraserView, 60, 230, 160, 230);
        // Because open() emptied the static stacks, this count reflects only this test's erasing.
        waitFor(() -> EraserView.undoStack.size() == 2);
        eraser.doneButton.performClick();
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(eraser).getResultCode());

        // Hands the eraser's result intent back to the overlay screen, as the system would on
        // return.
        shadowOf(sel).receiveResult(erase.intent, -1, shadowOf(eraser).getResultIntent());
        // The opacity chosen before erasing survives the round trip.
        assertEquals(alpha, sel.topImage.getImageAlpha());
        Bitmap after = render(sel.rootRelative);
        // After erasing, the point (108, 130) shows the photo, which it did not before; points
        // away from the stroke still do not show it.
        assertTrue(EraserImageSelTest.photo(after.getPixel(108, 130)));
        assertFalse(EraserImageSelTest.photo(before.getPixel(108, 130)));
        assertFalse(EraserImageSelTest.photo(after.getPixel(50, 160)));
        assertFalse(EraserImageSelTest.photo(after.getPixel(108, 70)));
    }
}
