package app.bodybuilder.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.dalladex.bodybuilder.ChooseOption22;
import com.dalladex.bodybuilder.R;

import imaging.ImageTarget;

/** Shows a loaded photo in the crop view. */
public final class ImageLoadCallback extends ImageTarget {
    public final ChooseOption22 option;
    public final Uri uri;

    public ImageLoadCallback(ChooseOption22 option, Uri uri) {
        this.option = option;
        this.uri = uri;
    }

    /**
     * On failure the cache directory is emptied between garbage-collection requests. Any exception
     * from the delete is swallowed, so the progress dialog is still dismissed.
     */
    @Override
    public final void onLoadFailed(final Drawable errorDrawable) {
        ChooseOption22 option = this.option;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            option.deleteRecursive(option.getCacheDir());
        } catch (Exception ignored) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        option.progressDialog.dismiss();
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        System.out.println("###@@##@@@#######@@@#  ffr233" + uri.getPath());
        ChooseOption22 option = this.option;
        option.cropLayout.setVisibility(View.VISIBLE);
        // A mutable copy of the loaded bitmap is what the crop view receives and what bitmap
        // holds.
        option.bitmap = bitmap.copy(bitmap.getConfig(), true);
        // The crop view takes the bitmap's pixel size, so a 1200x900 bitmap gives a 1200x900 view.
        option.cropImageView.getLayoutParams().width = option.bitmap.getWidth();
        option.cropImageView.getLayoutParams().height = option.bitmap.getHeight();
        System.out.println("###################" + option.bitmap.getWidth() + " ### " + option.bitmap.getHeight());
        option.cropImageView.setImageBitmap(option.bitmap);
        // The ratio is set to 5:5 before the mode is switched. The view ends in free-crop
        // mode, which matches the highlighted free-crop label.
        option.cropImageView.setAspectRatio(5, 5);
        option.cropImageView.setFixedAspectRatio(false);
        option.squareButton.setTextColor(option.getResources().getColor(R.color.ui_text_color));
        option.freeSizeButton.setTextColor(Color.parseColor("#03A9F4"));
        option.progressDialog.dismiss();
    }
}
