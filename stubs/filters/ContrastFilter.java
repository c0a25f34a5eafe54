// Stand-in for the photo-filter library's contrast filter (not served; pure Java instead of its native code).
package filters;

import android.graphics.Bitmap;

import imaging.BitmapFilter;

/** Raises the contrast: each colour channel is stretched by 1.3 around mid grey (128) and clamped. */
public class ContrastFilter implements BitmapFilter {

    private static final float FACTOR = 1.3f;

    public ContrastFilter() {
    }

    @Override
    public Bitmap apply(Bitmap in) {
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = stretch((p >> 16) & 0xFF);
            int g = stretch((p >> 8) & 0xFF);
            int b = stretch(p & 0xFF);
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        in.setPixels(pixels, 0, width, 0, 0, width, height);
        return in;
    }

    private static int stretch(int c) {
        return Math.max(0, Math.min(255, Math.round((c - 128) * FACTOR + 128)));
    }
}
