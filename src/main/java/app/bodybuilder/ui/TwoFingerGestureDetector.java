package app.bodybuilder.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.gesture.GestureListener;

/**
 * Detector for two-finger translate gestures.
 */
public final class TwoFingerGestureDetector extends MotionTracker {

    /**
     * A shared zero point that is assigned to lastDelta by reference, so listeners must not write
     * into lastDelta.
     */
    public static final PointF ZERO_POINT = new PointF();

    public PointF currentFocus;
    public PointF previousFocus;

    /**
     * The sum of every reported lastDelta since construction; this class never resets it.
     */
    public final PointF totalTranslation = new PointF();
    public final GestureListener listener;

    public PointF lastDelta = new PointF(); // last incremental delta

    public TwoFingerGestureDetector(Context context, ScrollAction scrollAction) {
        super(context);
        listener = scrollAction;
    }

    @Override
    public final void onStart(MotionEvent event, int action) {
        switch (action) {
        // A new gesture starts from a copy of the down event; reset() first drops any earlier
        // state.
        case MotionEvent.ACTION_DOWN:
            reset();    // Cancel any current action.
            this.previousEvent = MotionEvent.obtain(event);
            updateState(event);
            break;
        case MotionEvent.ACTION_MOVE:
            inProgress = true;
            break;
        default:
            break;
        }
    }

    @Override
    public final void onProgress(MotionEvent event, int action) {
        switch (action) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            reset();
            break;
        case MotionEvent.ACTION_MOVE:
            updateState(event);
            // A drag is reported only while the pressure stays above 67% of its previous value.
            // For example, 1.0 dropping to 0.6 is skipped. A skipped move keeps the old stored
            // event, so the next delta covers both moves.
            if (currentPressure / previousPressure > 0.67f) {
                listener.onDrag(this);
                // The old copy is recycled before it is replaced, because it came from
                // MotionEvent.obtain.
                this.previousEvent.recycle();
                this.previousEvent = MotionEvent.obtain(event);
            } else {
                // The next delta covers this move again, so it leaves the total.
                totalTranslation.x -= lastDelta.x;
                totalTranslation.y -= lastDelta.y;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void updateState(MotionEvent event) {
        super.updateState(event);
        final MotionEvent previousEvent = this.previousEvent;
        currentFocus = centroid(event);
        previousFocus = centroid(previousEvent);

        // translation delta, none while the pointer count changes
        if (previousEvent.getPointerCount() != event.getPointerCount()) {
            lastDelta = ZERO_POINT;
        } else {
            lastDelta = new PointF(currentFocus.x - previousFocus.x, currentFocus.y - previousFocus.y);
        }
        PointF translation = totalTranslation;
        translation.x += lastDelta.x;
        translation.y += lastDelta.y;
    }

    /**
     * Returns the average of all pointer positions. For example, (0,0) and (100,40) give (50,20).
     */
    public static PointF centroid(MotionEvent event) {
        final int n = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < n; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        return new PointF(x / n, y / n);
    }
}
