package app.bodybuilder.ui;

import android.view.ScaleGestureDetector;

import com.dalladex.bodybuilder.CommonCategoryAll;

/**
 * Scale listener for CommonCategoryAll with two behaviors chosen by mode:
 * mode 0 updates the clamped scale value, any other mode applies its own clamped,
 * accumulated scale to the base matrix of the preview image.
 */
public final class CategoryScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final CommonCategoryAll host;
    public int mode;
    /** The scale on the preview matrix, which starts as the identity. */
    public float scale = 1.0f;

    /**
     * Defaults to mode 0, the accumulating scale.
     */
    public CategoryScaleListener(CommonCategoryAll host) {
        this(host, 0);
    }

    public CategoryScaleListener(CommonCategoryAll host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.mode) {
            case 0: {
                System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value scale  " + host.mAlpha2);
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // The scale accumulates across events and is clamped to 0.03..10. For example, 0.4
                // × 1.5 = 0.6, and 8 × 2 = 16 is clamped to 10.
                host.mScale *= scaleFactor;
                host.mScale = Math.max(0.03f, Math.min(host.mScale, 10.0f));
                return true;
            }
            default: {
                System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value onscale  " + host.mAlpha2);
                // The factor accumulates across events and is clamped to 0.1..0.5, and setScale
                // puts the result on the matrix. For example, 0.4 × 1.1 gives 0.44.
                scale = Math.max(0.1f, Math.min(scale * scaleGestureDetector.getScaleFactor(), 0.5f));
                host.originalMatrix.setScale(scale, scale);
                host.binding.stickerImage.setImageMatrix(host.originalMatrix);
                return true;
            }
        }
    }
}
