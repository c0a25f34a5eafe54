package app.bodybuilder.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.dalladex.bodybuilder.Imageselection;

/**
 * Loads the template drawable for index as the new working image and resets the selection screen's
 * edit controls.
 */
public final class ImageLoadClickListener implements View.OnClickListener {
    public final ThumbnailAdapter holder;
    public final int index;

    public ImageLoadClickListener(ThumbnailAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    /**
     * After scaling to the screen size, overlayBitmap, adjustSource and originalOverlay all point to
     * the same bitmap. flipState becomes true, and the seek bars are set to opacity 255, brightness
     * 25, contrast 50 and saturation 256.
     */
    @Override
    public void onClick(View view) {
        // The drawable name is holder.prefix followed by index, so index 3 gives prefix + "3".
        int imageId = ((Imageselection) holder.host).getApplicationContext().getResources().getIdentifier(holder.prefix + index, "drawable", ((Imageselection) holder.host).getApplicationContext().getPackageName());
        ((Imageselection) holder.host).overlayBitmap = BitmapFactory.decodeResource(((Imageselection) holder.host).getResources(), imageId);
        ((Imageselection) holder.host).overlayBitmap = ((Imageselection) holder.host).scaleToFit(((Imageselection) holder.host).overlayBitmap, ((Imageselection) holder.host).screenWidth, ((Imageselection) holder.host).screenHeight);
        ((Imageselection) holder.host).adjustSource = ((Imageselection) holder.host).overlayBitmap;
        ((Imageselection) holder.host).topImage.setImageBitmap(((Imageselection) holder.host).overlayBitmap);
        ((Imageselection) holder.host).topImage.setColorFilter(null);
        ((Imageselection) holder.host).originalOverlay = ((Imageselection) holder.host).overlayBitmap;
        ((Imageselection) holder.host).categoryRecycler.removeAllViews();
        ((Imageselection) holder.host).opacitySeek.setProgress(255);
        ((Imageselection) holder.host).l1Layout.setVisibility(View.VISIBLE);
        ((Imageselection) holder.host).relGrid.setVisibility(View.INVISIBLE);
        ((Imageselection) holder.host).topLinear.setVisibility(View.INVISIBLE);
        ((Imageselection) holder.host).colorsLinear.setVisibility(View.VISIBLE);
        ((Imageselection) holder.host).bottomLinear.setVisibility(View.VISIBLE);
        ((Imageselection) holder.host).catLinear.setVisibility(View.INVISIBLE);
        ((Imageselection) holder.host).resetTabColors();
        ((Imageselection) holder.host).flipState = true;
        ((Imageselection) holder.host).initImageMatrix();
        ((Imageselection) holder.host).brightSeek.setProgress(25);
        ((Imageselection) holder.host).contrastSeek.setProgress(50);
        ((Imageselection) holder.host).saturationSeek.setProgress(256);
    }
}
