/*
 * Robolectric tests drive the effects screen end to end. Each test writes a solid-coloured photo
 * into the app's private directory, launches the activity with that directory and a category
 * extra, then clicks its views and checks the pixels that are drawn. The helpers read the centre
 * pixel of a bitmap and treat a BitmapDrawable background as a button's highlighted state. Native
 * graphics mode is needed so filters and drawing produce real pixels. The save tests poll,
 * sleeping and idling the main looper, until a new activity starts, giving any asynchronous save
 * time to post its result.
 */
package com.dalladex.bodybuilder;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsActivityTest {

    /**
     * Every pixel of the test photo has this colour, so expected filter results can be worked out
     * by hand; inverting it gives (255-100, 255-150, 255-200) = (155, 105, 55).
     */
    private static final int PHOTO = Color.rgb(100, 150, 200);

    /** Opens the screen as the stickers screen's save does: temp_img.png in the private dir. */
    private static EffectsActivity open(String category) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getDir("MenAbsPhotoEditor", 0);
        // The photo is 20x60, taller than wide, which the height-fitting check in the first test
        // relies on.
        Bitmap photo = Bitmap.createBitmap(20, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // PNG is lossless and ignores the quality value, so the decoded file holds exactly PHOTO
        // in every pixel.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectsActivity.class);
        intent.putExtra("image_effects", dir.getAbsolutePath());
        intent.putExtra("category", category);
        // setup() runs create, start, resume and visible, so views are laid out before any click
        // or size check.
        return Robolectric.buildActivity(EffectsActivity.class, intent).setup().get();
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the middle pixel, for example (10, 30) in the 20x60 photo.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static boolean highlighted(View button) {
        return button.getBackground() instanceof BitmapDrawable;
    }

    /**
     * The click must apply the filter synchronously, because the preview is read straight
     * afterwards.
     */
    private static int filter(EffectsActivity activity, int id) {
        activity.findViewById(id).performClick();
        return centre(shown(activity.previewView));
    }

    private static int colorOf(String drawable) {
        // The drawable is looked up by name, and its centre pixel gives the colour a background
        // cell is expected to show.
        return centre(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                RuntimeEnvironment.getApplication().getResources().getIdentifier(drawable, "drawable",
                        RuntimeEnvironment.getApplication().getPackageName())));
    }

    @Test
    public void eachFilterRecoloursTheOriginalAsItsKindSaysAndFilter1RestoresIt() throws Exception {
        EffectsActivity activity = open("SixPackEditor");
        assertEquals(View.VISIBLE, activity.binding.effectsPanel.getVisibility());
        assertEquals(View.GONE, activity.binding.backgroundButtonLayout.getVisibility());
        Bitmap original = shown(activity.binding.photoImage);
        assertEquals(PHOTO, centre(original));
        // The tall photo is fitted into the height the bars leave it, above the filter list.
        assertEquals(activity.findViewById(R.id.scrollView).getTop(), activity.findViewById(R.id.rootLayout).getBottom(), 2);

        // Filter1 is left out of the loop and used at the end to check that the original comes
        // back.
        int[] ids = {R.id.Filter2, R.id.Filter3, R.id.Filter4, R.id.Filter5, R.id.Filter6, R.id.Filter7,
                R.id.Filter8, R.id.Filter9, R.id.Filter10, R.id.Filter11, R.id.Filter12, R.id.Filter14,
                R.id.Filter15, R.id.Filter16, R.id.Filter17, R.id.Filter18, R.id.Filter19, R.id.Filter20};
        for (int id : ids) {
            filter(activity, id);
            assertFalse(shown(activity.previewView).sameAs(original));
            assertTrue(highlighted(activity.findViewById(id)));
        }
        // The last pick starts again from the original: a second invert does not undo the first.
        assertEquals(Color.rgb(155, 105, 55), filter(activity, R.id.Filter20));
        assertEquals(Color.rgb(155, 105, 55), filter(activity, R.id.Filter20));

        int red = filter(activity, R.id.Filter17);
        // These bounds only check the direction of each change against the original (100, 150,
        // 200), not exact values.
        assertTrue(Color.red(red) > 100 && Color.blue(red) < 200);
        int grey = filter(activity, R.id.Filter5);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        int contrast = filter(activity, R.id.Filter4);
        assertTrue(Color.red(contrast) < 100 && Color.blue(contrast) > 200);
        int lift = filter(activity, R.id.Filter16);
        int strongLift = filter(activity, R.id.Filter19);
        assertTrue(Color.red(lift) > 100 && Color.red(strongLift) > Color.red(lift));
        filter(activity, R.id.Filter15);
        Bitmap vignette = shown(activity.previewView);
        // The corner at (0, 0) must come out darker than the centre, which is what marks the
        // vignette.
        assertTrue(Color.red(vignette.getPixel(0, 0)) < Color.red(centre(vignette)));

        filter(activity, R.id.Filter1);
        assertTrue(shown(activity.previewView).sameAs(original));
        assertTrue(highlighted(activity.findViewById(R.id.Filter1)));
        // Picking Filter1 moves the highlight, so the previously picked filter loses its
        // highlight.
        assertFalse(highlighted(activity.findViewById(R.id.Filter15)));
    }

    @Test
    public void aPickedBackgroundShowsBehindThePhotoAndTheFirstCellClearsIt() throws Exception {
        EffectsActivity activity = open("BodyBuilderSuit");
        assertEquals(View.VISIBLE, activity.binding.backgroundsPanel.getVisibility());
        // With this category the background panel opens first and bg_1 is already shown.
        assertEquals(colorOf("bg_1"), centre(shown(activity.binding.backgroundImage)));
        RecyclerView list = activity.binding.backgroundsRecycler;
        assertEquals(20, list.getAdapter().getItemCount());

        // Child index matches adapter position only because the list has not been scrolled; cell n
        // shows bg_n and cell 0 clears the background.
        View cell = list.getChildAt(3).findViewById(R.id.backgroundimage);
        cell.performClick();
        View frame = activity.binding.imageFrame;
        // Drawing the whole frame checks the layering: the corner (1, 1) shows the background and
        // the centre shows the photo on top of it.
        Bitmap picture = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(picture));
        assertEquals(colorOf("bg_3"), picture.getPixel(1, 1));
        assertEquals(PHOTO, centre(picture));
        assertTrue(highlighted(cell));
        // A cell that is not picked has no background at all.
        assertNull(list.getChildAt(1).findViewById(R.id.backgroundimage).getBackground());

        list.getChildAt(0).findViewById(R.id.backgroundimage).performClick();
        assertNull(activity.binding.backgroundImage.getDrawable());
        assertFalse(highlighted(cell));
    }

    @Test
    public void theTabsToggleTheirPanelAndTheTitle() throws Exception {
        EffectsActivity activity = open("SixPackEditor");
        // The effects tab toggles its own panel between VISIBLE and INVISIBLE, never GONE.
        activity.findViewById(R.id.effects).performClick();
        assertEquals(View.INVISIBLE, activity.binding.effectsPanel.getVisibility());
        activity.findViewById(R.id.effects).performClick();
        assertEquals(View.VISIBLE, activity.binding.effectsPanel.getVisibility());

        activity.findViewById(R.id.bg).performClick();
        assertEquals("Background", activity.binding.titleText.getText().toString());
        assertEquals(View.INVISIBLE, activity.binding.effectsPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.backgroundsPanel.getVisibility());
        activity.findViewById(R.id.effects).performClick();
        assertEquals("Effects", activity.binding.titleText.getText().toString());
        assertEquals(View.INVISIBLE, activity.binding.backgroundsPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.effectsPanel.getVisibility());
    }

    @Test
    public void saveWritesThePictureToTheGalleryAndOpensTheShareScreenWithItsUri() throws Exception {
        EffectsActivity activity = open("SixPackEditor");
        filter(activity, R.id.Filter20);
        // The host has no media provider: the test holds the stream it would write to.
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(expected, gallery);

        activity.findViewById(R.id.save).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // While the save runs, the progress dialog shows and the save button cannot be clicked
        // again.
        assertFalse(activity.binding.saveButton.isClickable());
        // At most 200 rounds of 10 ms, about two seconds, before the share intent is read.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImage2.class.getName(), share.getComponent().getClassName());
        assertEquals(expected.toString(), share.getStringExtra("imageToShare-uri"));
        assertFalse(progress.isShowing());
        assertTrue(activity.binding.saveButton.isClickable());

        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The display name takes a number of one to four digits, and the file goes under
        // Pictures/SixPackPhotoEditor.
        assertTrue(values.getAsString("_display_name").matches("SixPackPhotoEditor\\d{1,4}\\.png"));
        assertEquals("Pictures/SixPackPhotoEditor", values.getAsString("relative_path"));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // The bytes written are the filtered picture, which still has the inverted colour.
        assertEquals(Color.rgb(155, 105, 55), centre(saved));
    }

    @Test
    public void beforeAndroid10APictureThatCannotBeWrittenIsNotPutInTheGallery() throws Exception {
        EffectsActivity activity = open("SixPackEditor");
        // a file where the gallery folder belongs, so the picture cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SixPackPhotoEditor").createNewFile());
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK 28 sends the save down its pre-Android 10 path; the finally block restores
        // the real value so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            activity.findViewById(R.id.save).performClick();
            // The loop waits up to about five seconds whether or not a screen starts; only the
            // lack of a gallery insert is asserted.
            for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        EffectsActivity activity = open("SixPackEditor");
        // Back does not leave straight away; it shows the exit prompt, where "no" hides the prompt
        // and "yes" finishes the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.binding.exitLayout.getVisibility());
        activity.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, activity.binding.exitLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
