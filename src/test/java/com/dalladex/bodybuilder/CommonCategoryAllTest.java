/*
 * Checks the sticker editor: it loads a saved photo, lists stickers by category, lets touch move,
 * scale and turn the chosen sticker, applies opacity, flip and colour to it, merges or resets, and
 * saves the result before opening the effects screen. open writes a solid blue photo where the
 * crop screens write theirs and starts the editor on that directory. pick waits until Glide has
 * filled a thumbnail before tapping it. save waits for the progress dialog to close and returns
 * whatever activity was started, possibly none. The expected colours come from the sticker art's
 * centre pixel, optionally mixed with the photo's blue.
 */
package com.dalladex.bodybuilder;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonCategoryAllTest {

    /**
     * Every pixel of the test photo has this colour, so any point outside the sticker must read
     * back exactly blue.
     */
    private static final int PHOTO = Color.BLUE;

    /** A 200x300 photo saved as the editors save it, fitted by the screen into 226x340. */
    private CommonCategoryAll open(String category) throws Exception {
        // The directory the crop screens write into; its absolute path is the editor's commonCat
        // extra.
        File dir = RuntimeEnvironment.getApplication().getDir("MenAbsPhotoEditor", 0);
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryAll.class)
                .putExtra("commonCat", dir.getAbsolutePath()).putExtra("category", category);
        return Robolectric.buildActivity(CommonCategoryAll.class, intent).setup().get();
    }

    /** Taps the thumbnail at position in the sticker list once Glide has loaded it. */
    private static void pick(CommonCategoryAll screen, int position) throws Exception {
        // Scrolling first makes the adapter bind a holder for the position. Up to 200 rounds of 10
        // ms then wait for that holder and for Glide to set its drawable, since a tap before that
        // selects nothing.
        RecyclerView list = screen.binding.stickersRecycler;
        list.scrollToPosition(position);
        ImageButton thumbnail = null;
        for (int i = 0; i < 200 && (thumbnail == null || thumbnail.getDrawable() == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            thumbnail = holder == null ? null : holder.itemView.findViewById(R.id.imageViewshape);
        }
        assertNotNull(thumbnail.getDrawable());
        thumbnail.performClick();
    }

    private static CommonCategoryAll withHairSticker(CommonCategoryAll screen) throws Exception {
        screen.binding.hairStyleButton.performClick();
        pick(screen, 0);
        return screen;
    }

    private static Intent save(CommonCategoryAll screen) throws Exception {
        screen.findViewById(R.id.save).performClick();
        Intent next = null;
        // Stops as soon as an activity is started or the latest dialog has closed; it gives up
        // after about 2 s.
        for (int i = 0; i < 200 && next == null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Save must be clickable again even when no activity was started, as the last test relies
        // on.
        assertTrue(screen.binding.saveButton.isClickable());
        return next;
    }

    private static Bitmap saved(Intent next) throws Exception {
        try (FileInputStream in = new FileInputStream(new File(next.getStringExtra("image_effects"), "temp_img.png"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Looks up the app's own drawable by resource name, so expected pixels come from the same art
     * the editor shows.
     */
    private static Bitmap art(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return ((BitmapDrawable) app.getResources().getDrawable(
                app.getResources().getIdentifier(name, "drawable", app.getPackageName()))).getBitmap();
    }

    private static Bitmap shown(CommonCategoryAll screen) {
        return ((BitmapDrawable) screen.binding.stickerImage.getDrawable()).getBitmap();
    }

    /**
     * Compares red, green and blue each within the tolerance and ignores alpha.
     */
    private static void assertColour(int expected, int actual, int tolerance) {
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    private static MotionEvent touch(long time, int action, float... xy) {
        // xy holds x,y pairs, one per finger. Pointer ids run 0 to n-1 in that order, which is why
        // ACTION_POINTER_DOWN | (1 << 8) below names the second finger.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
            at[i].pressure = 1;
            at[i].size = 1;
        }
        // Down time is always 0; only the event time changes from one call to the next.
        return MotionEvent.obtain(0, time, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aChosenStickerIsSavedWhereItWasPutAndSaveOpensTheEffectsScreen() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("BodyBuilderSuit"));
        Intent next = save(screen);
        assertEquals(EffectsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.getDir("MenAbsPhotoEditor", 0).getAbsolutePath(), next.getStringExtra("image_effects"));
        assertEquals("BodyBuilderSuit", next.getStringExtra("category"));
        Bitmap picture = saved(next);
        assertEquals(226, picture.getWidth());
        assertEquals(340, picture.getHeight());
        // 40 % of 80 px, put where 40 % of the photo centred in it would start: 68..99 x 102..133
        assertColour(art("hair_1").getPixel(40, 40), picture.getPixel(83, 117), 0);
        for (int[] outside : new int[][]{{5, 5}, {62, 117}, {105, 117}, {83, 96}, {83, 139}}) {
            assertEquals(PHOTO, picture.getPixel(outside[0], outside[1]));
        }
    }

    @Test
    public void everyCategoryListsItsStickersByNameAndPutsTheChosenOne() throws Exception {
        CommonCategoryAll screen = open("SixPackEditor");
        int[] buttons = {R.id.hair_style, R.id.glasses, R.id.mustach, R.id.ear_rings,
                R.id.boy_tatoo, R.id.color_tatoo, R.id.text_tatoo, R.id.others_tatoo, R.id.men_tatoo};
        String[] names = {"hair", "glasses", "mustache", "earring", "boy", "colour", "text", "other", "men"};
        // The last position of each list must show art named with that count, so list positions
        // map to art numbers starting at 1.
        int[] counts = {69, 37, 42, 31, 50, 50, 21, 35, 58};
        String[] titles = {"Hair Style", "Glasses", "Mustache", "Ear Rings"};
        for (int i = 0; i < buttons.length; i++) {
            if (i >= titles.length) { // the tattoo kinds sit in the tattoo panel
                // Cancel first closes the open sticker list so the tattoo button is reachable.
                screen.findViewById(R.id.cancel).performClick();
                screen.findViewById(R.id.tatoos).performClick();
                assertEquals(View.VISIBLE, screen.findViewById(R.id.l1).getVisibility());
                assertEquals("Tattoos", screen.binding.headerText.getText().toString());
            }
            screen.findViewById(buttons[i]).performClick();
            if (i < titles.length) {
                assertEquals(titles[i], screen.binding.headerText.getText().toString());
                assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, // colours for hair and mustache
                        screen.findViewById(R.id.Colors).getVisibility());
            } else {
                assertEquals(View.INVISIBLE, screen.findViewById(R.id.l1).getVisibility());
                assertEquals(View.GONE, screen.findViewById(R.id.cat_linear).getVisibility());
            }
            assertEquals(View.VISIBLE, screen.binding.relStickers.getVisibility());
            assertEquals(counts[i], screen.binding.stickersRecycler.getAdapter().getItemCount());
            // Each kind's last sticker is picked, so a list that is too short or in the wrong
            // order fails here.
            pick(screen, counts[i] - 1);
            assertTrue(names[i], art(names[i] + "_" + counts[i]).sameAs(shown(screen)));
        }
        screen.findViewById(R.id.cancel).performClick();
        screen.findViewById(R.id.tatoos).performClick();
        // A second tap on the tattoo button closes its panel and brings back the default header.
        screen.findViewById(R.id.tatoos).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.l1).getVisibility());
        assertEquals("Edit Image", screen.binding.headerText.getText().toString());
    }

    @Test
    public void touchMovesScalesAndRotatesTheStickerInsideThePhoto() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        View sticker = screen.findViewById(R.id.topImageView);
        sticker.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 100, 100));
        // The sticker list hides while a finger is down and returns when the finger lifts.
        assertEquals(View.INVISIBLE, screen.binding.relStickers.getVisibility());
        sticker.dispatchTouchEvent(touch(10, MotionEvent.ACTION_MOVE, 110, 105));
        sticker.dispatchTouchEvent(touch(20, MotionEvent.ACTION_MOVE, 130, 120));
        sticker.dispatchTouchEvent(touch(30, MotionEvent.ACTION_UP, 130, 120));
        assertEquals(View.VISIBLE, screen.binding.relStickers.getVisibility());
        Bitmap picture = saved(save(screen)); // moved 30 right and 20 down
        assertColour(art("hair_1").getPixel(40, 40), picture.getPixel(113, 137), 0);
        // After a 30 px right and 20 px down move the box spans about 98 to 129 by 122 to 153, so
        // (83, 110) is photo again.
        assertEquals(PHOTO, picture.getPixel(83, 110));

        // two fingers spread apart and turn
        sticker.dispatchTouchEvent(touch(100, MotionEvent.ACTION_DOWN, 110, 80));
        // The fingers start 180 px apart on a vertical line. After four steps they are at (150,
        // 20) and (70, 320), about 310 px apart and tilted, so the sticker both grows and turns.
        sticker.dispatchTouchEvent(touch(110, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 110, 80, 110, 260));
        for (int step = 1; step <= 4; step++) {
            sticker.dispatchTouchEvent(touch(110 + 10 * step, MotionEvent.ACTION_MOVE,
                    110 + 10 * step, 80 - 15 * step, 110 - 10 * step, 260 + 15 * step));
        }
        sticker.dispatchTouchEvent(touch(160, MotionEvent.ACTION_POINTER_UP | (1 << 8), 150, 20, 70, 320));
        sticker.dispatchTouchEvent(touch(170, MotionEvent.ACTION_UP, 150, 20));
        float[] matrix = new float[9];
        screen.binding.stickerImage.getImageMatrix().getValues(matrix);
        // Matrix value 0 is scale·cos and value 3 is scale·sin of the turn, so their hypot is the
        // scale and a positive value 3 shows a turn.
        assertTrue(Math.hypot(matrix[0], matrix[3]) > 0.41);
        assertTrue(matrix[3] > 0.1);

        // the sticker's centre stays on the photo
        sticker.dispatchTouchEvent(touch(200, MotionEvent.ACTION_DOWN, 200, 200));
        sticker.dispatchTouchEvent(touch(210, MotionEvent.ACTION_MOVE, 190, 200));
        sticker.dispatchTouchEvent(touch(220, MotionEvent.ACTION_MOVE, -400, 200));
        // A drag far left of the photo holds the sticker's focus at x 0 instead of letting it
        // leave.
        assertEquals(0f, screen.mFocusX, 0f);
        // past the corner: held on both axes
        sticker.dispatchTouchEvent(touch(230, MotionEvent.ACTION_MOVE, -400, -400));
        sticker.dispatchTouchEvent(touch(240, MotionEvent.ACTION_UP, -400, -400));
        assertEquals(0f, screen.mFocusX, 0f);
        assertEquals(0f, screen.mFocusY, 0f);

        // a twist through the window whose second finger is near the sticker's top still turns it
        int[] at = new int[2];
        sticker.getLocationInWindow(at);
        // The first finger is at the sticker's middle and the second 4 px below its top edge, both
        // in window coordinates, because the events go through the activity rather than the view.
        float x = at[0] + sticker.getWidth() / 2f, low = at[1] + sticker.getHeight() * 0.5f, top = at[1] + 4;
        float angle = screen.mAngle;
        screen.dispatchTouchEvent(touch(300, MotionEvent.ACTION_DOWN, x, low));
        screen.dispatchTouchEvent(touch(310, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), x, low, x, top));
        for (int step = 1; step <= 4; step++) {
            screen.dispatchTouchEvent(touch(310 + 10 * step, MotionEvent.ACTION_MOVE, x, low, x + 15 * step, top));
        }
        screen.dispatchTouchEvent(touch(360, MotionEvent.ACTION_POINTER_UP | (1 << 8), x, low, x + 60, top));
        screen.dispatchTouchEvent(touch(370, MotionEvent.ACTION_UP, x, low));
        // The angle must change by more than 1 even though the second finger starts at the
        // sticker's edge.
        assertNotEquals(angle, screen.mAngle, 1f);

        // a pinch beside the photo shrinks the sticker step by step
        screen.onTouchEvent(touch(400, MotionEvent.ACTION_DOWN, 10, 10));
        // The fingers start 440 px apart and close to 190 px in five steps, all beside the photo.
        screen.onTouchEvent(touch(410, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 10, 10, 10, 450));
        for (int step = 1; step <= 5; step++) {
            screen.onTouchEvent(touch(410 + 10 * step, MotionEvent.ACTION_MOVE, 10, 10, 10, 450 - 50 * step));
        }
        screen.binding.stickerImage.getImageMatrix().getValues(matrix);
        // The scale shrinks but stays above 0.1 and below 0.45.
        assertTrue(matrix[0] > 0.1f && matrix[0] < 0.45f);
    }

    @Test
    public void withoutItsPhotoTheEditorSaysSoAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryAll.class)
                .putExtra("commonCat", RuntimeEnvironment.getApplication().getDir("empty", 0).getAbsolutePath())
                .putExtra("category", "SixPackEditor");
        CommonCategoryAll screen = Robolectric.buildActivity(CommonCategoryAll.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opacityFadesTheSavedStickerDownToAQuarter() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        int sticker = art("hair_1").getPixel(40, 40);
        screen.binding.opacitySeekBar.setProgress(128);
        // The seek bar's progress is used directly as the sticker's alpha.
        assertEquals(128, screen.binding.stickerImage.getImageAlpha());
        Bitmap picture = saved(save(screen));
        // The expected pixel is alpha 128 out of 255 of the sticker over the blue photo, per
        // channel. The tolerance of 2 covers rounding in the blend.
        int half = Color.rgb((Color.red(sticker) * 128 + Color.red(PHOTO) * 127) / 255,
                (Color.green(sticker) * 128 + Color.green(PHOTO) * 127) / 255,
                (Color.blue(sticker) * 128 + Color.blue(PHOTO) * 127) / 255);
        assertColour(half, picture.getPixel(83, 117), 2);

        screen.binding.opacitySeekBar.setProgress(10);
        // A low setting is held at alpha 64, about a quarter of full, rather than going near
        // transparent.
        assertEquals(64, screen.binding.stickerImage.getImageAlpha());
    }

    @Test
    public void withoutAStickerOpacityFlipAndColoursOnlyAskForOne() throws Exception {
        CommonCategoryAll screen = open("SixPackEditor");
        screen.binding.hairStyleButton.performClick();
        screen.binding.opacitySeekBar.setProgress(100);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        // With no sticker chosen the bar jumps back to full and nothing fades.
        assertEquals(255, screen.binding.opacitySeekBar.getProgress());
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        // The hint toast is cancelled after exactly 1000 ms of looper time, not 900.
        assertFalse(shadowOf(toast).isCancelled());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(toast).isCancelled());

        screen.findViewById(R.id.flipview).performClick();
        assertEquals("Please select the image", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.Colors).performClick();
        screen.findViewById(R.id.color5).performClick();
        assertEquals("Please Select image", ShadowToast.getTextOfLatestToast());
        // Each of flip, opacity and colour has its own hint text, and a colour tap without a
        // sticker leaves no filter.
        assertNull(screen.binding.stickerImage.getColorFilter());
    }

    @Test
    public void flipMirrorsTheStickerAndItsLabelLightsForHalfASecond() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        Bitmap original = shown(screen);
        ImageButton flip = screen.findViewById(R.id.flipview);
        TextView label = screen.findViewById(R.id.flip_text);
        flip.performClick();
        // the placeholder art is mirror-symmetric, so the copy's pixels match the sticker's mirror
        Bitmap mirrored = shown(screen);
        // Flipping must produce a new bitmap rather than change the shown one, so the second flip
        // below can return the very same object.
        assertNotSame(original, mirrored);
        for (int y = 0; y < original.getHeight(); y++) {
            for (int x = 0; x < original.getWidth(); x++) {
                assertEquals(original.getPixel(original.getWidth() - 1 - x, y), mirrored.getPixel(x, y));
            }
        }
        assertEquals(Color.parseColor("#03A9F4"), label.getCurrentTextColor());
        // The label stays highlighted for exactly 500 ms; at 499 ms it is still highlighted.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(Color.parseColor("#03A9F4"), label.getCurrentTextColor());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Color.BLACK, label.getCurrentTextColor());
        // The flip icon changes to show the flipped state and changes back on the second flip.
        assertTrue(art("flip_1").sameAs(((BitmapDrawable) flip.getDrawable()).getBitmap()));

        flip.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertSame(original, shown(screen));
        assertTrue(art("flip").sameAs(((BitmapDrawable) flip.getDrawable()).getBitmap()));
    }

    @Test
    public void coloursTintTheSavedSticker() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        View palette = screen.findViewById(R.id.Color_Scroll);
        screen.findViewById(R.id.Colors).performClick();
        assertEquals(View.VISIBLE, palette.getVisibility());
        screen.findViewById(R.id.color13).performClick();
        int sticker = art("hair_1").getPixel(40, 40);
        int tint = Color.parseColor("#FF4040");
        // The tint multiplies each channel. Example: a channel of 200 under tint red 255 stays
        // 200, and under 0x40 = 64 it becomes 200·64/255 = 50.
        int multiplied = Color.rgb(Color.red(sticker) * Color.red(tint) / 255,
                Color.green(sticker) * Color.green(tint) / 255, Color.blue(sticker) * Color.blue(tint) / 255);
        assertColour(multiplied, saved(save(screen)).getPixel(83, 117), 2);

        // color0 removes the tint, so the saved centre pixel matches the untinted art exactly.
        screen.findViewById(R.id.color0).performClick();
        assertColour(sticker, saved(save(screen)).getPixel(83, 117), 0);
        // Tapping the colours button again closes the palette.
        screen.findViewById(R.id.Colors).performClick();
        assertEquals(View.GONE, palette.getVisibility());
    }

    @Test
    public void doneMergesTheStickerIntoThePhotoAndResetBringsTheOriginalBack() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        int sticker = art("hair_1").getPixel(40, 40);
        screen.findViewById(R.id.done).performClick();
        Bitmap photo = ((BitmapDrawable) screen.binding.photoImage.getDrawable()).getBitmap();
        // Done draws the sticker into the photo itself and closes the sticker list.
        assertColour(sticker, photo.getPixel(83, 117), 0);
        assertEquals(View.GONE, screen.binding.relStickers.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cat_linear).getVisibility());

        View dialog = screen.findViewById(R.id.reset_layout);
        screen.findViewById(R.id.reset).performClick();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        screen.findViewById(R.id.reset_yes).performClick(); // labelled "No"
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        // reset_yes only closes the dialog and keeps the merged photo.
        assertEquals(photo, ((BitmapDrawable) screen.binding.photoImage.getDrawable()).getBitmap());

        screen.findViewById(R.id.reset).performClick();
        screen.findViewById(R.id.reset_no).performClick(); // labelled "Yes"
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        // reset_no reloads the saved blue photo, so the merged sticker is gone.
        assertEquals(PHOTO, ((BitmapDrawable) screen.binding.photoImage.getDrawable()).getBitmap().getPixel(83, 117));
    }

    @Test
    public void cancelDropsTheStickerAndReturnsToTheCategories() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        screen.findViewById(R.id.cancel).performClick();
        // Cancel swaps the sticker for the transparent art instead of clearing the image.
        assertTrue(art("transparent").sameAs(shown(screen)));
        assertEquals(View.GONE, screen.binding.relStickers.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cat_linear).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.top_linear).getVisibility());
        assertEquals("Edit Image", screen.binding.headerText.getText().toString());
        assertFalse(screen.colorMode);
    }

    @Test
    public void backClosesWhatIsOpenThenAsksBeforeLeaving() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        // Back first closes the sticker list, then the reset dialog, and only then asks before
        // leaving.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.binding.relStickers.getVisibility());
        assertEquals("Edit Image", screen.binding.headerText.getText().toString());
        screen.findViewById(R.id.reset).performClick();
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.reset_layout).getVisibility());

        View exit = screen.findViewById(R.id.exit_layout);
        screen.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        screen.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        screen.findViewById(R.id.yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveWithAnotherAppOnTopOpensNothingButFreesTheButton() throws Exception {
        CommonCategoryAll screen = withHairSticker(open("SixPackEditor"));
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        // The only running task is shown with another app's activity on top, and the assert below
        // checks that save then starts no activity.
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        assertNull(save(screen));
    }
}
