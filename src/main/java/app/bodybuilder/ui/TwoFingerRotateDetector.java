/*
 * Reports vertical movement of the midpoint between two roughly horizontal fingers. A second
 * pointer going down resets and starts tracking. Moves re-check the finger angle until the pair is
 * acceptable. Once in progress, a move with steady pressure and more than half a pixel of midpoint
 * change calls onShove and becomes the new baseline. Pointer-up or cancel resets the state.
 */
package app.bodybuilder.ui;

import android.content.Context;
import android.view.MotionEvent;

import gestures.ShoveBase;

/** Detects an up/down gesture with two touch points. */
public final class TwoFingerRotateDetector extends TwoPointerTouchView {

    /**
     * onShove receives this detector, from which it can read curMidY and prevMidY.
     */
    public final ShoveBase listener;
    public float curMidY;
    public float prevMidY;
    public boolean sloppyGesture;

    public TwoFingerRotateDetector(Context context, ShoveAction listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final boolean isSloppyGesture(MotionEvent event) {
        if (super.isSloppyGesture(event)) {
            return true;
        }
        // spanX and spanY come from the base class. abs folds the atan2 angle into 0 to π.
        // Example: 0.2 radians is accepted and 1.0 radian is rejected.
        double angle = Math.abs(Math.atan2(spanY, spanX));
        // Finger pairs that are not close to horizontal are rejected
        return !(0.0 < angle && angle < 0.35f || 2.79f < angle && angle < Math.PI);
    }

    @Override
    public final void onStart(MotionEvent event, int actionCode) {
        // sloppyGesture stays true while the pair is rejected, and moves keep re-checking it. The
        // gesture starts once the pair becomes acceptable. Other actions never start it.
        switch (actionCode) {
            case MotionEvent.ACTION_MOVE:
                if (sloppyGesture) {
                    boolean sloppy = isSloppyGesture(event);
                    sloppyGesture = sloppy;
                    if (sloppy) {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                // previousEvent must be set before updateState, which reads pointers 0 and 1
                // from it.
                previousEvent = MotionEvent.obtain(event);
                updateState(event);
                boolean sloppy = isSloppyGesture(event);
                sloppyGesture = sloppy;
                if (sloppy) {
                    return;
                }
                break;
            default:
                return;
        }
        inProgress = true;
    }

    @Override
    public final void onProgress(MotionEvent event, int actionCode) {
        switch (actionCode) {
            // The final positions are read before reset clears the gesture.
            case MotionEvent.ACTION_POINTER_UP:
                updateState(event);
                // falls through
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                updateState(event);
                // Events whose pressure fell below 67% of the previous one are skipped, and
                // changes of 0.5 pixels or less are ignored. The baseline only moves when onShove
                // fires, so slow drift builds up until it passes the threshold.
                if (currentPressure / previousPressure > 0.67f &&
                        Math.abs(curMidY - prevMidY) > 0.5f) {
                    listener.onShove(this);
                    // The old baseline event is recycled before it is replaced, which returns it
                    // to the MotionEvent pool.
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
            default:
        }
    }

    @Override
    public final void reset() {
        super.reset();
        sloppyGesture = false;
        // The midpoints are zeroed along with the sloppy flag, so a new gesture does not start
        // from old positions.
        curMidY = prevMidY = 0.0f;
    }

    @Override
    public final void updateState(MotionEvent event) {
        super.updateState(event);
        // Indices 0 and 1 are the first two pointers, so both events must hold at least two.
        float prev0Y = previousEvent.getY(0);
        float prev1Y = previousEvent.getY(1);
        prevMidY = (prev0Y + prev1Y) / 2.0f;
        float curr0Y = event.getY(0);
        float curr1Y = event.getY(1);
        curMidY = (curr0Y + curr1Y) / 2.0f;
    }

}
