// Stand-in for the unserved crop view com.theartofdev.edmodo.cropper.CropImageView (Android Image Cropper).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window is kept in bitmap
 * pixels: in free mode it covers the whole image, in fixed mode it is the largest centred
 * rectangle of the stored aspect ratio. Rotation turns the shown bitmap clockwise, cumulatively.
 * A finger dragged inside the window moves it; one dragged from near a corner resizes it from that
 * corner, keeping the ratio in fixed mode. The window stays inside the image.
 */
public class CropImageView extends View {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix drawMatrix = new Matrix();
    private final Rect window = new Rect();
    private final Rect startWindow = new Rect();

    private Bitmap original;
    private Bitmap shown;
    private int degrees;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    /** What the finger drags: a corner 0-3 (top left, top right, bottom left, bottom right), MOVE or NONE. */
    private int dragging = NONE;
    private float downX;
    private float downY;

    private static final int MOVE = 4;
    private static final int NONE = -1;

    /**
     * This view extends View and has no child views, where the library's view is a FrameLayout
     * holding an image view and an overlay. The attribute set goes only to View, so crop settings
     * given in a layout are ignored; the library reads its own crop attributes from it.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setColor(Color.WHITE);
        windowPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    /** Shows the bitmap unrotated, with the crop window reset. */
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        shown = bitmap;
        degrees = 0;
        resetWindow();
        requestLayout();
        invalidate();
    }

    /** Stores the x:y ratio and makes the window keep it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    /** Fixed snaps the window to the stored ratio; free lets it cover the whole image. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
        invalidate();
    }

    /** Rotates the shown bitmap clockwise by the given degrees, adding to earlier rotations. */
    public void rotateImage(int degrees) {
        if (original == null) {
            return;
        }
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360;
        if (this.degrees == 0) {
            shown = original;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(this.degrees);
            shown = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(),
                    matrix, true);
        }
        resetWindow();
        invalidate();
    }

    /** The window's area of the rotated bitmap, in bitmap pixels; null with no image. */
    public Bitmap getCroppedImage() {
        if (shown == null || window.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(shown, window.left, window.top, window.width(), window.height());
    }

    /**
     * In free mode the window starts over the whole image, where the library by default leaves a
     * margin inside the image.
     */
    private void resetWindow() {
        if (shown == null) {
            window.setEmpty();
            return;
        }
        int width = shown.getWidth();
        int height = shown.getHeight();
        if (!fixedAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) {
            window.set(0, 0, width, height);
            return;
        }
        int windowWidth = width;
        int windowHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (windowHeight > height) {
            windowHeight = height;
            windowWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        windowWidth = Math.max(1, windowWidth);
        windowHeight = Math.max(1, windowHeight);
        int left = (width - windowWidth) / 2;
        int top = (height - windowHeight) / 2;
        window.set(left, top, left + windowWidth, top + windowHeight);
    }

    /** Fits the bitmap into the view, centred; the same fit maps touches into bitmap pixels. */
    private void fit() {
        RectF source = new RectF(0, 0, shown.getWidth(), shown.getHeight());
        RectF target = new RectF(0, 0, getWidth(), getHeight());
        drawMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null) {
            return false;
        }
        fit();
        Matrix toBitmap = new Matrix();
        drawMatrix.invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / drawMatrix.mapRadius(1);
                dragging = window.contains((int) point[0], (int) point[1]) ? MOVE : NONE;
                for (int corner = 0; corner < 4; corner++) {
                    int x = (corner & 1) == 0 ? window.left : window.right;
                    int y = corner < 2 ? window.top : window.bottom;
                    if (Math.abs(point[0] - x) <= reach && Math.abs(point[1] - y) <= reach) {
                        dragging = corner;
                        break;
                    }
                }
                startWindow.set(window);
                downX = point[0];
                downY = point[1];
                return dragging != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    int dx = Math.round(point[0] - downX);
                    int dy = Math.round(point[1] - downY);
                    window.set(startWindow);
                    window.offset(Math.max(-startWindow.left, Math.min(dx, shown.getWidth() - startWindow.right)),
                            Math.max(-startWindow.top, Math.min(dy, shown.getHeight() - startWindow.bottom)));
                } else if (dragging != NONE) {
                    resize(point[0], point[1]);
                }
                invalidate();
                return true;
            default:
                dragging = NONE;
                return true;
        }
    }

    /** Moves the dragged corner to the point; the opposite corner stays where it was. */
    private void resize(float x, float y) {
        int directionX = (dragging & 1) == 0 ? -1 : 1;
        int directionY = dragging < 2 ? -1 : 1;
        int anchorX = directionX < 0 ? startWindow.right : startWindow.left;
        int anchorY = directionY < 0 ? startWindow.bottom : startWindow.top;
        int maxWidth = directionX < 0 ? anchorX : shown.getWidth() - anchorX;
        int maxHeight = directionY < 0 ? anchorY : shown.getHeight() - anchorY;
        int minSize = Math.max(1, Math.min(shown.getWidth(), shown.getHeight()) / 10);
        int width = Math.min(maxWidth, Math.max(minSize, Math.round(directionX * (x - anchorX))));
        int height = Math.min(maxHeight, Math.max(minSize, Math.round(directionY * (y - anchorY))));
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            height = (int) ((long) width * aspectRatioY / aspectRatioX);
            if (height > maxHeight) {
                height = maxHeight;
                width = (int) ((long) height * aspectRatioX / aspectRatioY);
            }
        }
        int left = directionX < 0 ? anchorX - width : anchorX;
        int top = directionY < 0 ? anchorY - height : anchorY;
        window.set(left, top, left + Math.max(1, width), top + Math.max(1, height));
    }

    /**
     * Draws no guidelines inside the window, unlike the library, which by default shows them while
     * the window is touched.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null) {
            return;
        }
        fit();
        canvas.drawBitmap(shown, drawMatrix, bitmapPaint);
        RectF source = new RectF(0, 0, shown.getWidth(), shown.getHeight());

        RectF image = new RectF(source);
        drawMatrix.mapRect(image);
        RectF frame = new RectF(window);
        drawMatrix.mapRect(frame);
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, windowPaint);
    }
}
