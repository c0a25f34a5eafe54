// Stand-in for the photo-filter library's tone curve filter (not served; pure Java instead of its native code).
package filters;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Comparator;

import geometry.CurvePoint;
import imaging.BitmapFilter;

/**
 * A tone curve on R, G and B: the knots are joined by straight lines into a 256-entry table, so
 * knots (0,0) (100,159) (255,255) lift the mid tones. Levels outside the knots keep the nearest
 * knot's value. Alpha is kept.
 */
public class CurveFilter implements BitmapFilter {

    private final int[] table = new int[256];

    public CurveFilter(CurvePoint[] knots) {
        CurvePoint[] sorted = knots.clone();
        Arrays.sort(sorted, new Comparator<CurvePoint>() {
            @Override
            public int compare(CurvePoint a, CurvePoint b) {
                return Float.compare(a.x, b.x);
            }
        });
        for (int level = 0; level < 256; level++) {
            table[level] = Math.max(0, Math.min(255, Math.round(valueAt(sorted, level))));
        }
    }

    private static float valueAt(CurvePoint[] knots, int level) {
        if (knots.length == 0) {
            return level;
        }
        if (level <= knots[0].x) {
            return knots[0].y;
        }
        for (int k = 1; k < knots.length; k++) {
            CurvePoint a = knots[k - 1];
            CurvePoint b = knots[k];
            if (level <= b.x) {
                float span = b.x - a.x;
                return span == 0 ? b.y : a.y + (b.y - a.y) * (level - a.x) / span;
            }
        }
        return knots[knots.length - 1].y;
    }

    @Override
    public Bitmap apply(Bitmap in) {
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = table[(p >> 16) & 0xFF];
            int g = table[(p >> 8) & 0xFF];
            int b = table[p & 0xFF];
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        in.setPixels(pixels, 0, width, 0, 0, width, height);
        return in;
    }
}
