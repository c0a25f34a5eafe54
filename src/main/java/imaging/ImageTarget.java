/*
 * Lets callers handle a Glide bitmap load through one untyped method. The typed callback forwards
 * the bitmap and drops the transition, and clearing the load does nothing.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide bitmap target that hands the loaded bitmap on as a plain object. */
public abstract class ImageTarget extends CustomTarget<Bitmap> {

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The cast selects the abstract Object overload, so this call does not recurse into
        // itself.
        onResourceReady((Object) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
