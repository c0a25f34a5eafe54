/*
 * Abstract gesture tracker that sends each touch event to onStart while no gesture is in progress
 * and to onProgress otherwise. It keeps copies of the previous and current events and their
 * pressures, and reset recycles both copies and clears the in-progress flag.
 */
package app.bodybuilder.ui;

import android.content.Context;
import android.view.MotionEvent;

public abstract class MotionTracker {
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public float previousPressure;
    public boolean inProgress;
    public float currentPressure;
    public final Context context;

    public MotionTracker(Context context) {
        this.context = context;
    }

    public final void dispatchEvent(MotionEvent event) {
        // The action mask drops the pointer index bits.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (!this.inProgress) {
            this.onStart(event, action);
        } else {
            this.onProgress(event, action);
        }

    }

    public abstract void onProgress(MotionEvent event, int action);

    public abstract void onStart(MotionEvent event, int action);

    public void reset() {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }

        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }

        this.inProgress = false;
    }

    public void updateState(MotionEvent event) {
        // previousEvent must be set before this call, otherwise the reads below fail.
        MotionEvent previous = this.previousEvent;
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }

        // A copy is kept because the framework may recycle the passed event after dispatch, and
        // this copy is recycled on the next update or in reset.
        this.currentEvent = MotionEvent.obtain(event);
        event.getEventTime();
        previous.getEventTime();
        int actionIndex = event.getActionIndex();
        // Pressure is read at the action pointer index, so in a multi-touch event it belongs to
        // the pointer that changed, not always to the first pointer.
        this.currentPressure = event.getPressure(actionIndex);
        actionIndex = previous.getActionIndex();
        this.previousPressure = previous.getPressure(actionIndex);
    }
}
