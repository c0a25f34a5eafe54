/*
 * Handles a click on one thumbnail from ThumbnailAdapter. It loads the drawable built from the
 * adapter's prefix and this index, scales it to the screen and sets it as the overlay on the image
 * selection screen. The screen then switches from the category grid to the editing controls, with
 * tab colours, image matrix and adjustment bars reset so each new overlay starts from the same
 * values.
 */
package app.bodybuilder.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.dalladex.bodybuilder.Imageselection;

public final class ImageLoadClickListener implements View.OnClickListener {
    /**
     * Supplies both the host screen and the name prefix. host is cast to Imageselection on every
     * access, so a host of any other type makes each click throw ClassCastException.
     */
    public final ThumbnailAdapter adapter;
    /**
     * Fixed at construction; it is appended to adapter.prefix to form the drawable resource name
     * looked up in the app's package.
     */
    public final int index;

    public ImageLoadClickListener(ThumbnailAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    /**
     * After scaling to the screen size, overlayBitmap, adjustSource and originalOverlay all point to
     * the same bitmap. flipState becomes true, and the seek bars are set to opacity 255, brightness
     * 25, contrast 50 and saturation 256.
     */
    @Override
    public void onClick(View view) {
        // The drawable name is adapter.prefix followed by index, so index 3 gives prefix + "3".
        int imageId = ((Imageselection) adapter.host).getApplicationContext().getResources().getIdentifier(adapter.prefix + index, "drawable", ((Imageselection) adapter.host).getApplicationContext().getPackageName());
        ((Imageselection) adapter.host).overlayBitmap = BitmapFactory.decodeResource(((Imageselection) adapter.host).getResources(), imageId);
        ((Imageselection) adapter.host).overlayBitmap = ((Imageselection) adapter.host).scaleToFit(((Imageselection) adapter.host).overlayBitmap, ((Imageselection) adapter.host).screenWidth, ((Imageselection) adapter.host).screenHeight);
        ((Imageselection) adapter.host).adjustSource = ((Imageselection) adapter.host).overlayBitmap;
        ((Imageselection) adapter.host).topImage.setImageBitmap(((Imageselection) adapter.host).overlayBitmap);
        ((Imageselection) adapter.host).topImage.setColorFilter(null);
        ((Imageselection) adapter.host).originalOverlay = ((Imageselection) adapter.host).overlayBitmap;
        ((Imageselection) adapter.host).categoryRecycler.removeAllViews();
        ((Imageselection) adapter.host).opacitySeek.setProgress(255);
        ((Imageselection) adapter.host).l1Layout.setVisibility(View.VISIBLE);
        ((Imageselection) adapter.host).relGrid.setVisibility(View.INVISIBLE);
        ((Imageselection) adapter.host).topLinear.setVisibility(View.INVISIBLE);
        ((Imageselection) adapter.host).colorsLinear.setVisibility(View.VISIBLE);
        ((Imageselection) adapter.host).bottomLinear.setVisibility(View.VISIBLE);
        ((Imageselection) adapter.host).catLinear.setVisibility(View.INVISIBLE);
        ((Imageselection) adapter.host).resetTabColors();
        ((Imageselection) adapter.host).flipState = true;
        ((Imageselection) adapter.host).initImageMatrix();
        ((Imageselection) adapter.host).brightSeek.setProgress(25);
        ((Imageselection) adapter.host).contrastSeek.setProgress(50);
        ((Imageselection) adapter.host).saturationSeek.setProgress(256);
    }
}
