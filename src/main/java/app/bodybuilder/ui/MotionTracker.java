package app.bodybuilder.ui;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Keeps the current and previous events of a gesture and routes each event to onStart or
 * onProgress depending on inProgress.
 */
public abstract class MotionTracker {
    public MotionEvent currentEvent;
    public MotionEvent previousEvent;
    public float previousPressure;
    public boolean inProgress;
    public float currentPressure;
    public final Context context;

    public MotionTracker(Context context) {
        this.context = context;
    }

    public final void dispatchEvent(MotionEvent event) {
        // 255 is the action mask, so pointer index bits are dropped.
        int action = event.getAction() & 255;
        if (!this.inProgress) {
            this.onStart(event, action);
        } else {
            this.onProgress(event, action);
        }

    }

    public abstract void onProgress(MotionEvent event, int action);

    public abstract void onStart(MotionEvent event, int action);

    /**
     * The stored events are copies and are recycled here before being cleared.
     */
    public void reset() {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }

        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }

        this.inProgress = false;
    }

    public void updatePrevious(MotionEvent event) {
        // currentEvent must be set before this call, otherwise the reads below fail.
        MotionEvent current = this.currentEvent;
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }

        // The old copy is recycled first so replacing it does not leak an event.
        this.previousEvent = MotionEvent.obtain(event);
        event.getEventTime();
        current.getEventTime();
        int actionIndex = event.getActionIndex();
        this.currentPressure = event.getPressure(actionIndex);
        actionIndex = current.getActionIndex();
        this.previousPressure = current.getPressure(actionIndex);
    }
}
