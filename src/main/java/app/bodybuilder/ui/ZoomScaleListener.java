/*
 * Handles pinch gestures for three kinds of target, picking one by a mode fixed at construction.
 * Each event multiplies the target's stored scale by the gesture factor and clamps the result: to
 * 1..5 for both eraser views, which are then invalidated so they redraw, and to 0.2..10 for the
 * editing activity. The typed constructors set the matching mode, while the two-argument
 * constructor relies on the caller to pair mode and target correctly.
 */
package app.bodybuilder.ui;

import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import com.dalladex.bodybuilder.BodyBuilderEditing;

/**
 * Scale listener shared by EraserView's zoom, BodyBuilderEditing's sticker
 * scale and app.eraser.EraserView's zoom, selected by mode.
 */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    /**
     * Typed as KeyEvent.Callback so that both views and activities fit; onScale casts it back
     * according to mode.
     */
    public final KeyEvent.Callback target;
    public int mode;

    /** EraserView's zoom. */
    public ZoomScaleListener(EraserView host) {
        super();
        this.mode = 0;
        this.target = host;
    }

    /** BodyBuilderEditing's sticker scale (clamped 0.2..10). */
    public ZoomScaleListener(BodyBuilderEditing host) {
        super();
        this.mode = 1;
        this.target = host;
    }

    /** app.eraser.EraserView's zoom. */
    public ZoomScaleListener(app.eraser.EraserView host) {
        this(host, 2);
    }

    /**
     * The mode must match the target's type. Any unknown mode leaves the target unchanged.
     */
    public ZoomScaleListener(KeyEvent.Callback target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.mode) {
            case 0: {
                EraserView eraserView = (EraserView) target;
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                eraserView.scale *= scaleFactor;
                // Example: a scale of 4.5 times a factor of 1.2 gives 5.4, which is clamped to
                // 5.0; a scale of 1.0 times 0.8 gives 0.8, which is raised to 1.0.
                eraserView.scale = Math.max(1.0f, Math.min(eraserView.scale, 5.0f));
                eraserView.invalidate();
                return true;
            }
            case 1: {
                BodyBuilderEditing bodyBuilderEditing = (BodyBuilderEditing) target;
                float scaleFactor2 = scaleGestureDetector.getScaleFactor();
                bodyBuilderEditing.scale *= scaleFactor2;
                // Unlike the eraser cases, nothing is invalidated here, so the new value is only
                // stored on the activity.
                bodyBuilderEditing.scale = Math.max(0.2f, Math.min(bodyBuilderEditing.scale, 10.0f));
                return true;
            }
            case 2: {
                app.eraser.EraserView eraserView2 = (app.eraser.EraserView) target;
                float scaleFactor3 = scaleGestureDetector.getScaleFactor();
                eraserView2.zoomScale *= scaleFactor3;
                eraserView2.zoomScale = Math.max(1.0f, Math.min(eraserView2.zoomScale, 5.0f));
                eraserView2.invalidate();
                return true;
            }
            default: {
                // Returning true tells the detector the event was handled, so its next factor is
                // measured from this event, even though no target changes.
                return true;
            }
        }
    }
}
