/*
 * Two-finger rotation detector built on TwoPointerTouchView. onStart decides whether a gesture may
 * begin and sets inProgress. onProgress then reports each move to the ActionBase listener through
 * onRotate. getRotationAngle turns the change between the previous and current finger spans into
 * degrees. sloppyGesture blocks the start until the fingers are placed well, and reset clears it.
 */
package app.bodybuilder.ui;

import android.content.Context;
import android.view.MotionEvent;

import gestures.ActionBase;

public final class RotationDetector extends TwoPointerTouchView {

    public boolean sloppyGesture;
    public final ActionBase listener;

    public RotationDetector(Context context, RotateAction listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * atan2 gives radians, and 180/π turns them into degrees. A span that moves from (1, 0) to (0,
     * 1) goes from 0 to 90 degrees, so the method returns -90.
     */
    public final float getRotationAngle() {
        // Change in degrees between the previous and the current two-finger span angle
        return (float) (180f * (Math.atan2(prevSpanY, prevSpanX) - Math.atan2(spanY, spanX)) / Math.PI);
    }

    @Override
    public final void reset() {
        super.reset();
        sloppyGesture = false;
    }

    @Override
    public final void onStart(MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                // The framework may reuse the incoming event, so a copy is kept as the baseline
                // for measuring angles.
                previousEvent = MotionEvent.obtain(event);
                updateState(event);
                sloppyGesture = isSloppyGesture(event);
                // A sloppy first placement does not start the gesture. A later move can start it
                // instead.
                if (sloppyGesture) { return; }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move starts the gesture only when it was sloppy before and is no longer
                // sloppy. Every other move, and every other action, falls through to the return.
                if ((sloppyGesture && !(sloppyGesture = isSloppyGesture(event)))) { break; }
            default: return;
        }
        listener.getClass();
        inProgress = true;
    }

    @Override
    public final void onProgress(MotionEvent event, int action) {
        ActionBase mListener = listener;
        switch (action)
        {
            case MotionEvent.ACTION_MOVE:
            {
                updateState(event);
                // The listener is called only when the pressure ratio is above 0.67. Otherwise
                // previousEvent is kept, and the next angle is measured from that older event.
                if (currentPressure / previousPressure > 0.67f) {
                    mListener.onRotate(this);
                    // The old copy is recycled before it is replaced, so each stored MotionEvent
                    // is released.
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
            {
                updateState(event);
                if (!sloppyGesture) { mListener.getClass(); }
                // When a finger is lifted or the gesture is cancelled, reset clears the gesture
                // state so a new one can start.
                reset();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            {
                if (!sloppyGesture) { mListener.getClass(); }
                reset();
                break;
            }

            default:
            {
                break;
            }
        }

    }


}
