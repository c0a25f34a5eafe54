package app.bodybuilder.ui;

import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import crop.CropBounds;
import eraser.EraserCanvasView;

/**
 * Scale listener shared by EraserView's zoom, BodyBuilderEditing's sticker
 * scale, EraserCanvasView's zoom and CropOverlayView's crop-rect resize,
 * selected by mode.
 */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    /**
     * Typed as KeyEvent.Callback so the views and BodyBuilderEditing fit one field. The mode picks
     * the cast in onScale.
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

    /** CropOverlayView's resize of the cropper rectangle. */
    public ZoomScaleListener(CropOverlayView host) {
        super();
        this.mode = 3;
        this.target = host;
    }

    /** EraserCanvasView's zoom. */
    public ZoomScaleListener(EraserCanvasView host) {
        this(host, 2);
    }

    /**
     * The mode must match the target's type. Mode 3 and any unknown value cast to CropOverlayView.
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
                // Zoom accumulates and is held in 1..5. For example, 4 × 1.5 = 6 is clamped to 5,
                // and it never drops below 1.
                eraserView.zoom *= scaleFactor;
                eraserView.zoom = Math.max(1.0f, Math.min(eraserView.zoom, 5.0f));
                eraserView.invalidate();
                return true;
            }
            case 1: {
                BodyBuilderEditing bodyBuilderEditing = (BodyBuilderEditing) target;
                float scaleFactor2 = scaleGestureDetector.getScaleFactor();
                bodyBuilderEditing.scale *= scaleFactor2;
                BodyBuilderEditing commonCategoryAll = bodyBuilderEditing;
                // The accumulated scale is held in 0.2..10.
                commonCategoryAll.scale = Math.max(0.2f, Math.min(commonCategoryAll.scale, 10.0f));
                return true;
            }
            case 2: {
                EraserCanvasView eraserView2 = (EraserCanvasView) target;
                float scaleFactor3 = scaleGestureDetector.getScaleFactor();
                eraserView2.zoom *= scaleFactor3;
                eraserView2.zoom = Math.max(1.0f, Math.min(eraserView2.zoom, 5.0f));
                eraserView2.invalidate();
                return true;
            }
            default: {
                RectF rect = ((CropOverlayView) target).k.getRect();
                float focusX = scaleGestureDetector.getFocusX();
                float focusY = scaleGestureDetector.getFocusY();
                // Half spans around the focus form the rectangle. Focus (200,300) with spans
                // 100×80 gives left 150, top 260, right 250, bottom 340.
                float scaleSpanY = scaleGestureDetector.getCurrentSpanY() / 2.0f;
                float scaleSpanX = scaleGestureDetector.getCurrentSpanX() / 2.0f;
                float top = focusY - scaleSpanY;
                float left = focusX - scaleSpanX;
                float right = focusX + scaleSpanX;
                float bottom = focusY + scaleSpanY;
                // A rectangle that is inverted, off the left or top edge, or past the limit (the
                // smaller of max size and limit ÷ scale) is dropped. The old rectangle stays, and
                // true is still returned.
                if (left < right && top <= bottom && left >= 0.0f) {
                    CropBounds bounds = ((CropOverlayView) target).k;
                    if (right <= Math.min(bounds.maxWidth, bounds.limitWidth / bounds.scaleX) && top >= 0.0f && bottom <= Math.min(bounds.maxHeight, bounds.limitHeight / bounds.scaleY)) {
                        rect.set(left, top, right, bottom);
                        CropBounds currentBounds = ((CropOverlayView) target).k;
                        // The result is stored back into the bounds' rect before redrawing.
                        currentBounds.rect.set(rect);
                        ((CropOverlayView) target).invalidate();
                    }
                }
                return true;
            }
        }
    }
}
