// Stand-in for the photo-filter library's filter interface (not served; its native code cannot load on the JVM).
package imaging;

import android.graphics.Bitmap;

/** One image filter: works on the given mutable ARGB_8888 bitmap and returns the filtered bitmap. */
public interface BitmapFilter {

    Bitmap apply(Bitmap in);
}
