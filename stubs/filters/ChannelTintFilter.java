// Stand-in for the photo-filter library's colour overlay filter (not served; pure Java instead of its native code).
package filters;

import android.graphics.Bitmap;

import imaging.BitmapFilter;

/**
 * Lays a colour over the picture: each channel moves 30% of the way towards 255 times its
 * weight (0..1), so (1, 0, 0) gives a red cast. Alpha is kept.
 */
public class ChannelTintFilter implements BitmapFilter {

    private static final float STRENGTH = 0.3f;

    private final float red;
    private final float green;
    private final float blue;

    public ChannelTintFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap apply(Bitmap in) {
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = tint((p >> 16) & 0xFF, red);
            int g = tint((p >> 8) & 0xFF, green);
            int b = tint(p & 0xFF, blue);
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        in.setPixels(pixels, 0, width, 0, 0, width, height);
        return in;
    }

    private static int tint(int c, float weight) {
        return Math.round(c + (255 * weight - c) * STRENGTH);
    }
}
