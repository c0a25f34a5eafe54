// Stand-in for the photo-filter library's curve knot (not served).
package geometry;

/** A knot of a tone curve: input level x maps to output level y, both on the 0..255 scale. */
public class CurvePoint {

    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
