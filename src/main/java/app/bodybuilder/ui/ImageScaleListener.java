package app.bodybuilder.ui;

import android.view.ScaleGestureDetector;

import com.dalladex.bodybuilder.Imageselection;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Imageselection imageSelection;

    public ImageScaleListener(Imageselection imageSelection) {
        this.imageSelection = imageSelection;
    }

    /**
     * In mode 0 the scale builds up in scale. Any other value writes the display matrix
     * directly. The one-argument constructor leaves mode at 0.
     */
    public int mode;

    public ImageScaleListener(Imageselection activity, int mode) {
        this.mode = mode;
        this.imageSelection = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                float scaleFactor = detector.getScaleFactor();
                // Factors multiply across events. For example, 2.0 then 1.5 gives 3.0, and the
                // result is kept within 0.1..10.
                imageSelection.scale *= scaleFactor; // Multiply scaleFactor properly
                imageSelection.scale = Math.max(0.1f, Math.min(imageSelection.scale, 10.0f)); // Limit scaling
                return true;
            default:
                float scaleFactor2 = detector.getScaleFactor();
                // Only this event's factor is used, kept within 0.1..0.5, so the image is never
                // shown above half scale.
                float newScale2 = Math.max(0.1f, Math.min(scaleFactor2, 0.5f)); // Limit the scaling range
                imageSelection.savedMatrix.setScale(newScale2, newScale2);
                imageSelection.topImage.setImageMatrix(imageSelection.savedMatrix);
                return true;
        }
    }


}
