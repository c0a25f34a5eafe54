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
    public final Imageselection activity;

    public ImageSelectionLoadCallback(Imageselection activity) {
        this.activity = activity;
    }

    /**
     * On failure the cache directory is emptied and any exception from the delete is swallowed. No
     * view state is changed.
     */
    @Override
    public final void onLoadFailed(final Drawable errorDrawable) {
        Imageselection activity = this.activity;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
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
        // tempBitmap is a mutable copy scaled to the screen, while the bottom view shows the
        // unscaled loaded bitmap.
        activity.tempBitmap = bitmap.copy(bitmap.getConfig(), true);
        activity.tempBitmap = activity.scaleToFit(activity.tempBitmap, activity.screenWidth, activity.screenHeight);
        activity.bottomImage.setImageBitmap(bitmap);
        // The root and top views take the scaled photo's size so the overlay lines up with it.
        activity.rootLayout.getLayoutParams().width = activity.tempBitmap.getWidth();
        activity.rootLayout.getLayoutParams().height = activity.tempBitmap.getHeight();
        activity.topImage.getLayoutParams().width = activity.tempBitmap.getWidth();
        activity.topImage.getLayoutParams().height = activity.tempBitmap.getHeight();
        // The overlay starts as body_0 scaled to the screen. Its size sets imageWidth and
        // imageHeight and puts the first focus point at its centre.
        activity.currentBitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.body_0);
        activity.currentBitmap = activity.scaleToFit(activity.currentBitmap, activity.screenWidth,
                activity.screenHeight);
        activity.imageWidth = activity.currentBitmap.getWidth();
        activity.imageHeight = activity.currentBitmap.getHeight();
        activity.displayMatrix = new Matrix();
        activity.scaleDetector = new ScaleGestureDetector(activity, new ImageScaleListener(activity, 1));
        activity.focusX = activity.imageWidth / 2f;
        activity.focusY = activity.imageHeight / 2f;
        activity.topImage.setOnTouchListener(activity.changeListener);

        float view_width = activity.imageWidth;
        float view_height = activity.imageHeight;

        // Example: a 400x600 overlay with imageScale 0.5 becomes 200x300. With focus at (200,300)
        // it is placed at (100,150).
        float new_width = activity.imageScale * view_width;
        float new_height = activity.imageScale * view_height;

        // The scale is applied before the translation, so the offset is in screen pixels and is
        // not itself scaled.
        activity.transformMatrix.postScale(activity.imageScale, activity.imageScale);

        // Center the scaled overlay on the focus point
        float newX = activity.focusX - new_width / 2;
        float newY = activity.focusY - new_height / 2;

        System.out.println(" newX " + newX +
                " newY " + newY);

        // If the left edge falls below 0 or past the screen width, the overlay and focus move to
        // the screen centre. Only newX is checked.
        if (newX < 0 || newX > activity.screenWidth) {
            newX = activity.screenWidth / 2f;
            newY = activity.screenHeight / 2f;

            activity.focusX = newX;
            activity.focusY = newY;
        }

        activity.transformMatrix.postTranslate(newX, newY);

        activity.topImage.setImageMatrix(activity.transformMatrix);

        activity.pinchDetector = new ScaleGestureDetector(activity.getApplicationContext(),
                new ImageScaleListener(activity));
        activity.twoFingerDetector = new TwoFingerGestureDetector(activity.getApplicationContext(), new ScrollAction(activity));
        activity.rotationDetector = new RotationDetector(activity.getApplicationContext(), new RotateAction(activity));

        activity.displayMatrix = new Matrix();
        activity.scaleDetector = new ScaleGestureDetector(activity, new ImageScaleListener(activity, 1));
        // Saturation runs from 0 to 512 and starts at 256, the neutral point (256/256 = 1).
        // Contrast starts at 50 and brightness at 25. These are the values
        // ResetEffectsClickListener restores.
        activity.saturationSeek.setMax(512);
        activity.saturationSeek.setProgress(256);
        activity.saturationSeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 1));

        Button reset = activity.findViewById(R.id.reseteffectval);

        reset.setOnClickListener(new ResetEffectsClickListener(activity));

        activity.contrastSeek.setMax(100);
        activity.contrastSeek.setProgress(50);
        activity.contrastSeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 2));
        activity.brightSeek.setMax(50);
        activity.brightSeek.setProgress(25);
        activity.brightSeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 3));
        activity.adjustButton.setOnClickListener(new ToggleAdjustClickListener(activity));
        ColorUtil.tintIcon(activity, R.color.ui_text_color, activity.flipButton);
        activity.flipButton.setOnClickListener(new ImageSelectionFlipListener(activity));
        activity.cancelButton.setOnClickListener(new ResetClick(activity));
        activity.doneButton.setOnClickListener(new ResetImageClick(activity));
        activity.colorsButton.setOnClickListener(new CategoryClickListener(activity));
        // FilterSeekListener modes: 0 is opacity, 1 saturation, 2 contrast and 3 brightness.
        activity.opacitySeek.setOnSeekBarChangeListener(new FilterSeekListener(activity, 0));

        activity.eraseButton.setOnClickListener(new ProcessImageClickListener(activity));
        activity.backButton.setOnClickListener(new ResetImageClickListener(activity));

        activity.yesButton.setOnClickListener(new FinishClickListener(activity));
        activity.noButton.setOnClickListener(new ImageHideClickListener(activity));

        // Starts in the abs category: 43 items with the body_ prefix, and every other body-part
        // flag cleared. bodySelected is set only after the grid loads.
        activity.categoryName = "abs";
        activity.itemCount = 43;
        activity.imagePrefix = "body_";
        activity.bicepsSelected = false;
        activity.body1Selected = false;
        activity.chestSelected = false;

        activity.categoryRecycler = (RecyclerView) activity.findViewById(R.id.scrollView_cat);
        activity.categoryRecycler.removeAllViews();

        activity.gridLayout.setVisibility(View.VISIBLE);

        activity.bodyBuilderButton.setColorFilter(Color.parseColor("#03A9F4"));
        activity.bodyBuilderText.setTextColor(Color.parseColor("#03A9F4"));

        activity.loadCategoryGrid(activity.itemCount, activity.imagePrefix);
        activity.bodySelected = true;
    }
}
