/*
 * Places the editor's overlay picture from touch input. Each event goes to the owner's three
 * detectors. Their listeners write scale, rotation and centre back into fields on Imageselection.
 * onTouch then reads those fields to build one matrix and hands it to topImage, so the last event
 * always sets the final placement.
 */
package callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.dalladex.bodybuilder.Imageselection;

/**
 * Touch handler of the six-pack editor's overlay (kind 1). Every event goes to the pinch, two-finger
 * drag and twist detectors, whose listeners update scale, centre and rotation. The matrix is then
 * rebuilt from scratch: scale, rotate about the centre of the scaled image, move that centre onto
 * (centerX, centerY).
 */
public final class EditorCallback implements View.OnTouchListener {
    public final int kind;
    /**
     * Shared with the gesture listeners: they write the scale, rotation and centre fields that
     * onTouch reads after dispatching.
     */
    public final Imageselection owner;

    public EditorCallback(int kind, Imageselection owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Imageselection selection = this.owner;
        // All three detectors see every event, so one two-finger move can change scale, centre and
        // rotation together.
        selection.zoomDetector.onTouchEvent(event);
        selection.twoFingerDetector.dispatchEvent(event);
        selection.rotationDetector.dispatchEvent(event);

        // Half size of the scaled overlay. For example, overlayWidth 200 at scale 1.5 gives
        // halfWidth 150; with centerX 400 the translate is 250, which puts the image's middle at x
        // = 400.
        float halfWidth = selection.overlayWidth * selection.scale / 2.0f;
        float halfHeight = selection.overlayHeight * selection.scale / 2.0f;
        // Reset first, so each event sets an absolute transform rather than stacking onto the one
        // from the previous event.
        selection.overlayMatrix.reset();
        selection.overlayMatrix.postScale(selection.scale, selection.scale);
        selection.overlayMatrix.postRotate(selection.rotation, halfWidth, halfHeight);
        selection.overlayMatrix.postTranslate(selection.centerX - halfWidth, selection.centerY - halfHeight);
        selection.topImage.setImageMatrix(selection.overlayMatrix);
        // Returning true keeps the following move and up events coming to this listener.
        return true;
    }
}
