// Stand-in for the photo-filter library's argument-free filter (not served; pure Java instead of its native code).
package filters;

import android.graphics.Bitmap;

import imaging.BitmapFilter;

/** Turns the picture grey: each pixel takes its luminance (0.299 R + 0.587 G + 0.114 B). Alpha is kept. */
public class PlainFilter implements BitmapFilter {

    public PlainFilter() {
    }

    @Override
    public Bitmap apply(Bitmap in) {
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int grey = Math.round(0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF));
            pixels[i] = (p & 0xFF000000) | (grey << 16) | (grey << 8) | grey;
        }
        in.setPixels(pixels, 0, width, 0, 0, width, height);
        return in;
    }
}
