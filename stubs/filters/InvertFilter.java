// Stand-in for the photo-filter library's invert filter (not served; pure Java instead of its native code).
package filters;

import android.graphics.Bitmap;

import imaging.BitmapFilter;

/** A negative: each colour channel c becomes 255 - c. Alpha is kept. */
public class InvertFilter implements BitmapFilter {

    public InvertFilter() {
    }

    @Override
    public Bitmap apply(Bitmap in) {
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] ^ 0x00FFFFFF;
        }
        in.setPixels(pixels, 0, width, 0, 0, width, height);
        return in;
    }
}
