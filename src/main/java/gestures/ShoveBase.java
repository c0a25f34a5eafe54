/*
 * Gives TwoFingerRotateDetector one type to call for shove listeners. A subclass supplies onShove,
 * which receives the detector itself.
 */
package gestures;

import app.bodybuilder.ui.TwoFingerRotateDetector;

/**
 * Base of the shove gesture listeners. TwoFingerRotateDetector calls onShove when the midpoint of
 * two side-by-side fingers moves up or down.
 */
public abstract class ShoveBase {

    public ShoveBase() {
    }

    public abstract void onShove(TwoFingerRotateDetector detector);
}
