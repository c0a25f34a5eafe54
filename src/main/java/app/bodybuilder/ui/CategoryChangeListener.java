/*
 * A click listener for one item in the category thumbnail list. It puts the host screen into edit
 * mode, finds the item's drawable by name and shows it at full opacity with no colour filter. It
 * then switches the panels so the sticker tools are visible. The transform and pinch state on the
 * host is created only while categoryLoaded is false, so later item changes keep the current
 * scale, angle and matrix. After every click the colour selection moves back to the color0 button.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

/**
 * Applies the chosen category item: shows its drawable, resets opacity and
 * panels, and (the first time only) initializes the image-transform/gesture state.
 */
public final class CategoryChangeListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int index;

    public CategoryChangeListener(ThumbnailAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the adapter's host is a CommonCategoryAll; any other host type throws
        // ClassCastException.
        CommonCategoryAll host = (CommonCategoryAll) adapter.host;
        host.editMode = true;
        // Drawables are named itemPrefix_N with N starting at 1, so index 0 with itemPrefix "boy"
        // loads boy_1.
        int itemNumber = index + 1;
        host.stickerUnflipped = true;
        host.binding.flipButton.setImageResource(R.drawable.flip);
        // If no drawable has this name, getIdentifier returns 0, and the getDrawable call below
        // then throws Resources.NotFoundException.
        int identifier = host.getApplicationContext().getResources().getIdentifier(host.itemPrefix + "_" + itemNumber, "drawable", host.getApplicationContext().getPackageName());
        host.binding.stickerImage.setImageResource(identifier);
        host.binding.stickerImage.setColorFilter(null);
        host.itemDrawable = host.getResources().getDrawable(identifier);
        // The cast requires the item resource to be a bitmap image; any other drawable type throws
        // ClassCastException.
        host.screenshotBitmap = ((BitmapDrawable) host.itemDrawable).getBitmap();
        host.binding.scrollCat.removeAllViews();
        // Progress 255 is full opacity, the same value as the image alpha set next, so the seek
        // bar and the image start out in agreement.
        host.binding.opacitySeekBar.setProgress(255);
        host.binding.stickerImage.setImageAlpha(255);
        host.binding.bottomLinear.setVisibility(View.VISIBLE);
        host.binding.tattooGridLayout.setVisibility(View.INVISIBLE);
        host.binding.proLayout.setVisibility(View.INVISIBLE);
        host.colorMode = true;
        host.binding.relStickers.setVisibility(View.VISIBLE);
        host.resetCategoryIcons();
        System.out.println("####@@@@@@@@@@@@@@@@@@@@@@@@" + host.categoryLoaded);
        if (!host.categoryLoaded) {
            host.mMatrix = new Matrix();
            host.mScale = 0.4f;
            host.mAngle = 0.0f;
            host.mMinimumScale = 0.1f;
            host.mFocusX = 0.0f;
            host.mFocusY = 0.0f;
            host.mAlpha2 = 255;
            host.originalMatrix = new Matrix();
            // Mode 1 makes the scale listener build its own accumulated factor onto originalMatrix
            // instead of changing mScale.
            host.mScaleDetector = new ScaleGestureDetector(host, new CategoryScaleListener(host, 1));
            host.setupImageTransform(host.imgWidth, host.imgHeight);
        }
        // The flag is set after the block, so the block above runs only on the first item chosen.
        host.categoryLoaded = true;
        // The old selection loses its highlight before color0 takes the bg background, so one
        // colour button is highlighted at a time.
        host.selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
        host.selectedColorButton = (ImageButton) host.findViewById(R.id.color0);
        host.selectedColorButton.setBackgroundResource(R.drawable.bg);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }
}
