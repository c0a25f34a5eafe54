/*
 * Gives RotationDetector one type to call for any rotate listener. A subclass supplies onRotate
 * and passes an int to the constructor.
 */
package gestures;

import app.bodybuilder.ui.RotationDetector;

/**
 * Base of the rotate gesture listeners. RotationDetector calls onRotate on each accepted move of a
 * two-finger twist.
 */
public abstract class ActionBase {

    public ActionBase(int flags) {
    }

    public abstract void onRotate(RotationDetector detector);
}
