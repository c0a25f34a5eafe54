// Stand-in for the photo-filter library's filter built with a Context (not served; pure Java instead of its native code).
package filters;

import android.content.Context;
import android.graphics.Bitmap;

import imaging.BitmapFilter;

/**
 * A vignette: each pixel is darkened by its distance from the centre, from none at the centre to
 * 60% at the corners. Alpha is kept. The Context is only where the library took its resources.
 */
public class ContextFilter implements BitmapFilter {

    private static final float DEPTH = 0.6f;

    private final Context context;

    public ContextFilter(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap apply(Bitmap in) {
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        float cx = (width - 1) / 2f;
        float cy = (height - 1) / 2f;
        float maxDistance2 = Math.max(cx * cx + cy * cy, 1f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = pixels[i];
                float dx = x - cx;
                float dy = y - cy;
                float keep = 1f - DEPTH * (dx * dx + dy * dy) / maxDistance2;
                int r = Math.round(((p >> 16) & 0xFF) * keep);
                int g = Math.round(((p >> 8) & 0xFF) * keep);
                int b = Math.round((p & 0xFF) * keep);
                pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        in.setPixels(pixels, 0, width, 0, 0, width, height);
        return in;
    }
}
