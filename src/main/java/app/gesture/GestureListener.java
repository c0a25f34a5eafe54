/*
 * Declares the single drag callback that listeners implement; subclasses read the drag amount from
 * the detector passed in.
 */
package app.gesture;

import app.bodybuilder.ui.TwoFingerGestureDetector;

/**
 * Base of the drag gesture listeners. TwoFingerGestureDetector calls onDrag on each accepted move,
 * with the move's delta in its lastDelta.
 */
public abstract class GestureListener {

    public GestureListener() {
    }

    public abstract void onDrag(TwoFingerGestureDetector detector);
}
