/*
 * Finishes setting up the image selection screen once the chosen photo loads. It stores a
 * screen-scaled copy, sizes the root and top views to it, and places the default body overlay
 * around a focus point. It then builds the gesture detectors, sets up the saturation, contrast and
 * brightness bars, wires the buttons and opens the abs category. On failure it runs finalization
 * and garbage collection and deletes the cache directory, ignoring any error from the delete.
 */
package app.bodybuilder.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;
import imaging.ImageTarget;

/** Finishes initial image setup after the selected photo finishes loading. */
public final class ImageSelectionLoadCallback extends ImageTarget {
    /**
     * onResourceReady reads screenWidth, screenHeight, scale and overlayMatrix from this screen,
     * so they must be set before the load completes.
     */
    public final Imageselection activity;

    public ImageSelectionLoadCallback(Imageselection activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(final Drawable errorDrawable) {
        Imageselection activity = this.activity;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // An exception from the cache delete is swallowed so the collection calls after it still
        // run.
        try {
            activity.deleteRecursive(activity.getCacheDir());
        } catch (Exception ignored) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        // sourceBitmap is a mutable copy scaled to the screen, while the bottom view shows the
        // unscaled loaded bitmap.
        activity.sourceBitmap = bitmap.copy(bitmap.getConfig(), true);
        activity.sourceBitmap = activity.scaleToFit(activity.sourceBitmap, activity.screenWidth, activity.screenHeight);
        activity.bottomImage.setImageBitmap(bitmap);
        // The root and top views take the scaled bitmap's size, so the top view covers the same
        // area as the scaled photo.
        activity.rootRelative.getLayoutParams().width = activity.sourceBitmap.getWidth();
        activity.rootRelative.getLayoutParams().height = activity.sourceBitmap.getHeight();
        activity.topImage.getLayoutParams().width = activity.sourceBitmap.getWidth();
        activity.topImage.getLayoutParams().height = activity.sourceBitmap.getHeight();
        // The overlay starts as body_0 scaled to the screen. Its size sets overlayWidth and
        // overlayHeight and puts the first focus point at its centre.
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.body_0);
        activity.overlayBitmap = activity.scaleToFit(activity.overlayBitmap, activity.screenWidth,
                activity.screenHeight);
        activity.overlayWidth = activity.overlayBitmap.getWidth();
        activity.overlayHeight = activity.overlayBitmap.getHeight();
        activity.savedMatrix = new Matrix();
        activity.scaleDetector = new ScaleGestureDetector(activity, new ImageScaleListener(activity, 1));
        activity.centerX = activity.overlayWidth / 2f;
        activity.centerY = activity.overlayHeight / 2f;
        // From here on, touches on the overlay go to the screen's editorCallback.
        activity.topImage.setOnTouchListener(activity.editorCallback);

        float view_width = activity.overlayWidth;
        float view_height = activity.overlayHeight;

        // Example: a 400x600 overlay with scale 0.5 becomes 200x300. With focus at (200,300)
        // it is placed at (100,150).
        float new_width = activity.scale * view_width;
        float new_height = activity.scale * view_height;

        // postScale is applied after whatever overlayMatrix already holds. The translation below
        // comes after the scale, so its offset is in unscaled view pixels.
        activity.overlayMatrix.postScale(activity.scale, activity.scale);

        // Center the scaled overlay on the focus point
        float newX = activity.centerX - new_width / 2;
        float newY = activity.centerY - new_height / 2;

        System.out.println(" newX " + newX +
                " newY " + newY);

        // Only the x position is checked. When the centred overlay would start left of the screen
        // or past its right edge, its top-left corner moves to the screen centre, and that point
        // becomes the new focus. Example: a 1080x1920 screen gives (540, 960).
        if (newX < 0 || newX > activity.screenWidth) {
            newX = activity.screenWidth / 2f;
            newY = activity.screenHeight / 2f;

            activity.centerX = newX;
            activity.centerY = newY;
        }

        activity.overlayMatrix.postTranslate(newX, newY);

        activity.topImage.setImageMatrix(activity.overlayMatrix);

        // Separate detectors are built for scaling, two-finger movement and rotation, each with a
        // listener bound to this screen.
        activity.zoomDetector = new ScaleGestureDetector(activity.getApplicationContext(),
                new ImageScaleListener(activity));
        activity.twoFingerDetector = new TwoFingerGestureDetector(activity.getApplicationContext(), new ScrollAction(activity));
        activity.rotationDetector = new RotationDetector(activity.getApplicationContext(), new RotateAction(activity));

        activity.savedMatrix = new Matrix();
        activity.scaleDetector = new ScaleGestureDetector(activity, new ImageScaleListener(activity, 1));
        // Saturation runs from 0 to 512 and starts at 256, which gives a factor of 1.0 when
        // divided by 256, as the reset listener does.
        activity.saturationSeek.setMax(512);
        activity.saturationSeek.setProgress(256);
        activity.saturationSeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 1));

        Button reset = activity.findViewById(R.id.reseteffectval);

        reset.setOnClickListener(new ResetEffectsClickListener(activity));

        // Contrast starts at 50 of 100 and brightness at 25 of 50. These are the same midpoints
        // ResetEffectsClickListener restores.
        activity.contrastSeek.setMax(100);
        activity.contrastSeek.setProgress(50);
        activity.contrastSeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 2));
        activity.brightSeek.setMax(50);
        activity.brightSeek.setProgress(25);
        activity.brightSeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 3));
        activity.adjustButton.setOnClickListener(new ToggleAdjustClickListener(activity));
        ColorUtil.tint(activity, R.color.ui_text_color, activity.flipButton);
        activity.flipButton.setOnClickListener(new ImageSelectionFlipListener(activity));
        activity.cancelButton.setOnClickListener(new ResetClick(activity));
        activity.doneButton.setOnClickListener(new ResetImageClick(activity));
        activity.colorsButton.setOnClickListener(new CategoryClickListener(activity));
        // The opacity bar uses mode 0 of FilterSeekListener, next to modes 1 to 3 for saturation,
        // contrast and brightness.
        activity.opacitySeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 0));

        activity.eraseButton.setOnClickListener(new ProcessImageClickListener(activity));
        activity.backButton.setOnClickListener(new ResetImageClickListener(activity));

        activity.yesButton.setOnClickListener(new FinishClickListener(activity));
        activity.noButton.setOnClickListener(new ImageHideClickListener(activity));

        // Starts in the abs category: 43 items with the body_ prefix, and every other body-part
        // flag cleared. absSelected is set only after the grid loads.
        activity.selectedCategory = "abs";
        activity.itemCount = 43;
        activity.itemPrefix = "body_";
        activity.bicepsSelected = false;
        activity.abs1Selected = false;
        activity.chestSelected = false;

        activity.categoryRecycler = (RecyclerView) activity.findViewById(R.id.scrollView_cat);
        // Old category views are cleared before the grid is filled.
        activity.categoryRecycler.removeAllViews();

        activity.relGrid.setVisibility(View.VISIBLE);

        // The body builder button and label are highlighted in #03A9F4 to mark the open category.
        activity.bodyBuilderButton.setColorFilter(Color.parseColor("#03A9F4"));
        activity.bodyBuilderText.setTextColor(Color.parseColor("#03A9F4"));

        // loadCategoryGrid gets the count and prefix set above, so it loads 43 body_ items.
        activity.loadCategoryGrid(activity.itemCount, activity.itemPrefix);
        activity.absSelected = true;
    }
}
