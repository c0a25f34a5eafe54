/*
 * Runs an interactive background eraser over a bitmap. The constructor stores the bitmap as both
 * source and original, builds a mutable working copy and sets up the paints. onDraw paints the
 * source under the working copy with the current zoom and pan and records the clip bounds. onTouch
 * uses those bounds to turn each touch into bitmap coordinates and then, by the Eraser flags,
 * records a stroke that is written into the working copy on release, removes a colour range around
 * a sampled pixel, or pans and pinches the image. The bitmaps are static, so other classes see the
 * same images this view edits.
 */
package app.bodybuilder.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dalladex.bodybuilder.Eraser;

import java.util.ArrayList;

/**
 * Shows the source image under an editable working copy. Touches either erase or restore along a
 * stroke, remove a colour range picked with the cursor, or pan the image, depending on the Eraser
 * flags.
 */
public final class EraserView extends View implements View.OnTouchListener {
    /**
     * These bitmaps are static, so every instance and other classes share them; each new view
     * replaces the source and original.
     */
    public static Bitmap sourceBitmap;
    public static final ArrayList undoStack = new ArrayList<>();
    public static final ArrayList redoStack = new ArrayList<>();
    public static Bitmap originalBitmap;
    public static Bitmap workingBitmap;

    /**
     * Not final because initStrokePaint swaps in a new Paint after every finished stroke.
     */
    public Paint strokePaint;
    /**
     * Holds the stroke in progress in bitmap coordinates; it is cleared on each down and after
     * each up.
     */
    public final Path strokePath;
    /**
     * Draws into workingBitmap; createWorkingBitmap points it at every new working copy.
     */
    public final Canvas bitmapCanvas;
    /**
     * Draws the working copy over the source; its alpha goes back to 255 after a colour range is
     * removed.
     */
    public final Paint overlayPaint;
    /**
     * Draws sourceBitmap under the working copy; setMode gives it alpha 0 or 100.
     */
    public final Paint modePaint;
    /**
     * strokeWidth is in bitmap pixels and is derived as strokeWidthSetting divided by scale;
     * strokeWidthSetting is the width as seen on screen.
     */
    public int strokeWidth;
    public int strokeWidthSetting;
    /**
     * Radius of the red finger marker, recomputed as 10 divided by scale on each touch.
     */
    public float circleRadius;
    public final Paint redCursorPaint;
    public final Paint blueCursorPaint;
    public final Paint borderPaint;
    /**
     * Previous pan point in scale-divided units; it is set on down and cleared on up.
     */
    public float prevTouchX;
    public float prevTouchY;
    /**
     * View size cached by onDraw for the pan limits in onTouch.
     */
    public int viewWidth;
    /**
     * Brush point in bitmap coordinates; it shares the finger's x and sits cursorOffset pixels
     * above the finger point circleX, circleY.
     */
    public int cursorX;
    public int cursorY;
    public int viewHeight;
    public int scaledWidth;
    public int scaledHeight;
    public float offsetX;
    public float offsetY;
    public int circleX;
    public int circleY;
    public int cursorOffset;
    /**
     * Null until the first onDraw; until then onTouch ignores every touch.
     */
    public Rect clipBounds;
    /**
     * Blur radius before it is divided by scale.
     */
    public int smoothness;
    /**
     * 0 erases, 1 restores from the source, 2 only hides the background; onTouch reapplies it on
     * every touch.
     */
    public int mode;
    public int cursorOffsetSetting;
    /**
     * bitmapWidth, bitmapHeight and pixels are filled only by getBitmap, and the pixel array stays
     * allocated after the call.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Per-channel tolerance for colour removal: with 20, a sampled red of 120 removes reds from
     * 100 to 140.
     */
    public int thresholdSize;
    public int[] pixels;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Zoom factor, starting at 1; onDraw scales by it, and onTouch divides touch positions, widths
     * and offsets by it.
     */
    public float scale;
    /**
     * Paints the path into the bitmap while the finger is down and moving; the finished stroke is
     * drawn with strokePaint on up.
     */
    public final Paint eraseStrokePaint;
    /**
     * Last point added to strokePath, used as the control point of the next curve.
     */
    public int lastX;
    public int lastY;

    /**
     * mode starts at 0, but its paints are configured only by setMode, which the first touch
     * calls, so no stroke paint is set up until then.
     */
    public EraserView(Context context, Bitmap bitmap) {
        super(context);
        this.strokePaint = new Paint();
        this.strokePath = new Path();
        this.overlayPaint = new Paint();
        this.modePaint = new Paint();
        // Width and offset start equal to their settings, as they would be at scale 1.
        this.strokeWidth = 30;
        this.strokeWidthSetting = 30;
        // Stays 5 until the first touch replaces it with 10 divided by scale.
        this.circleRadius = 5.0F;
        this.cursorX = 100;
        this.cursorY = 100;
        this.circleX = 100;
        this.circleY = 200;
        this.cursorOffset = 100;
        this.cursorOffsetSetting = 100;
        this.smoothness = 15;
        this.thresholdSize = 20;
        this.scale = 1.0F;
        this.eraseStrokePaint = new Paint();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        sourceBitmap = bitmap;
        originalBitmap = bitmap;
        this.bitmapCanvas = new Canvas();
        // The stroke paint's BlurMaskFilter is drawn only without hardware acceleration.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.initStrokePaint();
        // The working copy must exist before anything draws into bitmapCanvas.
        this.createWorkingBitmap();
        this.eraseStrokePaint.setStyle(Paint.Style.STROKE);
        this.eraseStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraseStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraseStrokePaint.setXfermode(null);
        this.eraseStrokePaint.setAntiAlias(true);
        // The scale detector is fed events only in zoom mode, inside onTouch.
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        (new EncodeAndLoadTask(this, 0)).execute();
        // Red fills the small finger marker, blue outlines the brush circle at the cursor, and the
        // border paint draws the auto-erase crosshair.
        this.redCursorPaint = new Paint();
        this.redCursorPaint.setAntiAlias(true);
        this.redCursorPaint.setColor(Color.RED);
        this.redCursorPaint.setStrokeWidth(5.0F);
        this.redCursorPaint.setStyle(Paint.Style.FILL);
        this.redCursorPaint.setStrokeJoin(Paint.Join.ROUND);
        this.redCursorPaint.setStrokeCap(Paint.Cap.ROUND);
        this.blueCursorPaint = new Paint();
        this.blueCursorPaint.setColor(Color.BLUE);
        this.blueCursorPaint.setAntiAlias(true);
        this.blueCursorPaint.setStrokeWidth(5.0F);
        this.blueCursorPaint.setStyle(Paint.Style.STROKE);
        this.blueCursorPaint.setStrokeJoin(Paint.Join.ROUND);
        this.blueCursorPaint.setStrokeCap(Paint.Cap.ROUND);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.RED);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(2.0F);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
        this.borderPaint.setStrokeCap(Paint.Cap.ROUND);
        this.invalidate();
    }

    /**
     * With visible false, the threshold, brush offset and smoothness panels are all hidden. With
     * true, auto-erase shows threshold and offset, erase shows offset and smoothness, and repair
     * shows only offset.
     */
    public static void updatePanelVisibility(boolean visible) {
        // Auto-erase does not return early; it falls through to show the offset panel and hide
        // smoothness, the same ending as repair.
        if (visible) {
            if (Eraser.isAutoEraseMode) {
                Eraser.thresholdLayout.setVisibility(View.VISIBLE);
            } else if (Eraser.isEraseMode) {
                Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
                Eraser.brushOffsetLayout.setVisibility(View.VISIBLE);
                Eraser.smoothnessLayout.setVisibility(View.VISIBLE);
                return;
            } else if (!Eraser.isRepairMode) {
                // When none of auto-erase, erase or repair is set, no panel changes.
                return;
            } else {
                Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
            }

            Eraser.brushOffsetLayout.setVisibility(View.VISIBLE);
        } else {
            Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
            Eraser.brushOffsetLayout.setVisibility(View.INVISIBLE);
        }

        Eraser.smoothnessLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Brush shown: blue and red cursors are visible and the border is hidden. Otherwise the blue
     * cursor is hidden and red plus border appear only when borderVisible is true.
     */
    public final void updateCursorColors(boolean brushVisible, boolean borderVisible) {
        // Only colours change; the paints stay the same objects that onDraw uses.
        Paint border = this.borderPaint;
        Paint redCursor = this.redCursorPaint;
        Paint blueCursor = this.blueCursorPaint;
        if (brushVisible) {
            blueCursor.setColor(Color.BLUE);
            redCursor.setColor(Color.RED);
            border.setColor(Color.TRANSPARENT);
        } else {
            blueCursor.setColor(Color.TRANSPARENT);
            if (borderVisible) {
                redCursor.setColor(Color.RED);
                border.setColor(Color.RED);
            } else {
                redCursor.setColor(Color.TRANSPARENT);
                border.setColor(Color.TRANSPARENT);
            }
        }

        this.invalidate();
    }

    /**
     * Replaces the working bitmap with a fresh mutable ARGB copy of originalBitmap and retargets
     * bitmapCanvas to it. Strokes drawn on the previous copy are lost unless they are already in
     * originalBitmap.
     */
    public final void createWorkingBitmap() {
        // Same size as originalBitmap; ARGB_8888 keeps an alpha channel, so cleared pixels can
        // become transparent.
        workingBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.bitmapCanvas.setBitmap(workingBitmap);
        // Drawn with no paint, so the stroke's xfermode, blur and shader never reach the copy.
        this.bitmapCanvas.drawBitmap(originalBitmap, 0.0F, 0.0F, null);
        this.invalidate();
    }

    /**
     * Builds a plain white anti-aliased stroke with round joins and caps at the current
     * strokeWidth, with no xfermode, mask filter or shader.
     */
    public final void initStrokePaint() {
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setAlpha(0);
        // setColor(Color.WHITE) also sets alpha, so the alpha 0 above ends up as opaque white.
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setAntiAlias(true);
    }

    /**
     * Returns a new bitmap rather than workingBitmap itself. The pixel buffer holds width*height
     * ints, e.g. 1000x1000 is 4 MB.
     */
    public Bitmap getBitmap() {
        this.bitmapWidth = workingBitmap.getWidth();
        this.bitmapHeight = workingBitmap.getHeight();
        // The array is sized width times height, so it must be created after both sizes are read.
        this.pixels = new int[this.bitmapWidth * this.bitmapHeight];
        workingBitmap.getPixels(this.pixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        return Bitmap.createBitmap(this.pixels, this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
    }

    // Makes every pixel whose red, green and blue lie inside the given ranges transparent.
    public final Bitmap removeColorRange(Bitmap bitmap, int minRed, int maxRed, int minGreen, int maxGreen, int minBlue, int maxBlue) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Bounds are inclusive and may fall below 0 or above 255, in which case that side never
        // limits. Red 10 with threshold 20 gives -10..30, so any red from 0 to 30 matches.
        int[] colors = new int[width * height];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);

        // Pixels are indexed row by row: at width 100, row 2 column 5 is index 205.
        for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
                int index = row * width + column;
                // Alpha is not compared, so a pixel that is already transparent but matches in
                // colour is also set to 0.
                if (Color.red(colors[index]) >= minRed && Color.red(colors[index]) <= maxRed && Color.green(colors[index]) >= minGreen && Color.green(colors[index]) <= maxGreen && Color.blue(colors[index]) >= minBlue && Color.blue(colors[index]) <= maxBlue) {
                    // 0 is fully transparent black, so both colour and alpha are cleared.
                    colors[index] = 0;
                }
            }
        }

        // The input bitmap is left untouched; callers must use the returned one.
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // getScaledWidth converts by the canvas density; when the densities are equal it is the
        // plain bitmap width.
        this.scaledWidth = workingBitmap.getScaledWidth(canvas);
        this.scaledHeight = workingBitmap.getScaledHeight(canvas);
        // Scales about the centre of the bitmap's scaled size, not the view's. The translate that
        // follows works in scaled units, so an offset moves offset*scale screen pixels.
        canvas.scale(this.scale, this.scale, this.scaledWidth / 2, this.scaledHeight / 2);
        canvas.translate(this.offsetX, this.offsetY);
        // The source goes first, so modePaint's alpha decides how much of it shows through erased
        // areas of the working copy.
        canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, this.modePaint);
        canvas.drawBitmap(workingBitmap, 0.0F, 0.0F, this.overlayPaint);
        // Recorded after the transform, so the bounds are in bitmap coordinates; onTouch needs
        // them to map touches.
        this.clipBounds = canvas.getClipBounds();
        // This only previews the stroke; it is written into the bitmap on ACTION_UP.
        canvas.drawPath(this.strokePath, this.strokePaint);
        if (Eraser.isAutoEraseMode) {
            this.blueCursorPaint.setColor(Color.TRANSPARENT);
            // crosshair around the cursor
            canvas.drawLine(this.cursorX - this.strokeWidth / 2, this.cursorY, this.cursorX - 2, this.cursorY, this.borderPaint);
            canvas.drawLine(this.cursorX + 2, this.cursorY, this.strokeWidth / 2 + this.cursorX, this.cursorY, this.borderPaint);
            canvas.drawLine(this.cursorX, this.cursorY - this.strokeWidth / 2, this.cursorX, this.cursorY - 2, this.borderPaint);
            canvas.drawLine(this.cursorX, this.cursorY + 2, this.cursorX, this.strokeWidth / 2 + this.cursorY, this.borderPaint);
            canvas.drawCircle(this.cursorX, this.cursorY, this.strokeWidth / 2, this.borderPaint);
        }

        // Both markers are drawn after the transform, so they are in bitmap coordinates like the
        // stroke.
        canvas.drawCircle(this.circleX, this.circleY, this.circleRadius, this.redCursorPaint);
        canvas.drawCircle(this.cursorX, this.cursorY, this.strokeWidth / 2, this.blueCursorPaint);
        // Cached for the pan limits in onTouch.
        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Reapplies the mode on every touch, so the blur follows the current scale and the paint
        // setup lost in initStrokePaint comes back.
        this.setMode(this.mode);
        // Until the first onDraw there are no clip bounds, so the touch is not consumed.
        if (this.clipBounds == null) {
            return false;
        } else {
            // Screen to bitmap coordinates. At scale 2 with clip left 50, x 300 becomes 300/2+50 =
            // 200.
            this.circleX = (int)(event.getX() / this.scale + this.clipBounds.left);
            this.circleY = (int)(event.getY() / this.scale + this.clipBounds.top);
            this.cursorX = this.circleX;
            // cursorY is set here with the previous offset and is set again below once
            // cursorOffset has been rescaled.
            this.cursorY = this.circleY - this.cursorOffset;
            // Radius and width are divided by scale so they keep the same on-screen size; setting
            // 30 at scale 1.5 gives 20.
            this.circleRadius = 10.0F / this.scale;
            this.strokeWidth = (int)(this.strokeWidthSetting / this.scale);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            this.invalidate();
            // The cursor sits above the finger so it is not hidden. cursorOffsetSetting 100 at scale 2
            // puts it 50 bitmap pixels up.
            this.cursorOffset = (int)(this.cursorOffsetSetting / this.scale);
            this.cursorY = this.circleY - this.cursorOffset;
            this.invalidate();
            // Strokes are drawn only in the else branch, that is, while isEraseMode or isRepairMode
            // is set.
            if (!Eraser.isEraseMode && !Eraser.isRepairMode) {
                // In auto-erase the brush circle is hidden and the marker and crosshair are shown
                // in red.
                if (Eraser.isAutoEraseMode) {
                    this.blueCursorPaint.setColor(Color.TRANSPARENT);
                    this.redCursorPaint.setColor(Color.RED);
                    this.borderPaint.setColor(Color.RED);
                    int action = event.getAction();
                    // Down and move only hide the panels; the colour is sampled on up.
                    if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (this.cursorY > workingBitmap.getHeight()) {
                                System.out.println("     ");
                            }

                            try {
                                // getPixel throws when the cursor lies outside the bitmap. The
                                // catch below then drops the touch.
                                int pixel = workingBitmap.getPixel(this.cursorX, this.cursorY);
                                System.out.println("############# pixel " + pixel);
                                int red = Color.red(pixel);
                                int green = Color.green(pixel);
                                int blue = Color.blue(pixel);
                                System.out.println("### r g b " + red + " " + green + " " + blue);
                                // Each channel range is the sampled value plus or minus the
                                // threshold.
                                int threshold = this.thresholdSize;
                                // black pixels are left as they are
                                if (red != 0 || green != 0 || blue != 0) {
                                    // The cleared result becomes the new original, and the working
                                    // copy is rebuilt from it.
                                    originalBitmap = this.removeColorRange(workingBitmap, red - threshold, red + threshold, green - threshold, green + threshold, blue - threshold, blue + threshold);
                                    this.strokePaint.setXfermode(null);
                                    this.createWorkingBitmap();
                                    // Full opacity, so the rebuilt copy completely covers the
                                    // source.
                                    this.overlayPaint.setAlpha(255);
                                    // The undo snapshot is taken once the cleared copy is in place.
                                    (new EncodeAndLoadTask(this, 0)).execute();
                                    this.invalidate();
                                }

                                // Brings back the panels that were hidden on down and move.
                                updatePanelVisibility(true);
                            } catch (Exception ignored) {
                                // the touch is dropped when the pixel cannot be read or processed,
                                // and the controls come back
                                updatePanelVisibility(true);
                            }
                        }
                    } else {
                        updatePanelVisibility(false);
                        this.invalidate();
                    }
                } else if (Eraser.isZoomMode) {
                    // The detector sees every event first, so a pinch is measured even while the
                    // pan code below runs.
                    this.scaleDetector.onTouchEvent(event);
                    // The action mask drops the pointer index bits, so they do not change the case.
                    switch(event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Kept in the same scale-divided units as the move deltas, so the image
                        // follows the finger one to one.
                        this.prevTouchX = event.getX() / this.scale;
                        this.prevTouchY = event.getY() / this.scale;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Clearing is safe because every down sets the previous point again before
                        // any move uses it.
                        this.prevTouchX = 0.0F;
                        this.prevTouchY = 0.0F;
                        this.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float touchX = event.getX() / this.scale;
                        float touchY = event.getY() / this.scale;
                        // Panning pauses during a pinch, but the previous point is still updated
                        // below so the image does not jump afterwards.
                        if (!this.scaleDetector.isInProgress()) {
                            float deltaX = touchX - this.prevTouchX;
                            float deltaY = touchY - this.prevTouchY;
                            this.offsetX += deltaX;
                            this.offsetY += deltaY;
                            // keep the panned image partly on screen
                            if (this.offsetX <= -this.scaledWidth * 0.5) {
                                this.offsetX = -(float)(this.scaledWidth * 0.5);
                            }

                            if (this.offsetY <= -this.scaledHeight * 0.5) {
                                this.offsetY = -(float)(this.scaledHeight * 0.5);
                            }

                            if (this.offsetX >= this.viewWidth * 0.5) {
                                this.offsetX = (float)(this.viewWidth * 0.5);
                            }

                            // Zoomed in past 2.2 the downward pan stops earlier: with a view
                            // height of 1000 the limit is 350 instead of 550.
                            if (this.scale > 2.2) {
                                if (this.offsetY >= this.viewHeight * 0.35) {
                                    this.offsetY = (float)(this.viewHeight * 0.35);
                                }
                            } else if (this.offsetY >= this.viewHeight * 0.55) {
                                this.offsetY = (float)(this.viewHeight * 0.55);
                            }

                            this.invalidate();
                        }

                        this.prevTouchX = touchX;
                        this.prevTouchY = touchY;
                        break;
                    }
                }
            } else {
                // In erase and repair the blue brush circle and red marker are shown and the
                // crosshair is hidden.
                this.strokePaint.setStrokeWidth(this.strokeWidth);
                this.blueCursorPaint.setColor(Color.BLUE);
                this.redCursorPaint.setColor(Color.RED);
                this.borderPaint.setColor(Color.TRANSPARENT);
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    // On up the whole path is written into the bitmap with the mode's paint: CLEAR
                    // in mode 0, the source shader in mode 1.
                    if (action == MotionEvent.ACTION_UP) {
                        updatePanelVisibility(true);
                        // Closes the gap between the last curve end, which is a midpoint, and the
                        // cursor itself.
                        this.strokePath.lineTo(this.cursorX, this.cursorY);
                        // Drawn into the bitmap, not the view canvas, so the edit stays in
                        // workingBitmap after the preview path is cleared.
                        this.bitmapCanvas.drawPath(this.strokePath, this.strokePaint);
                        // Resetting the paint drops its xfermode and shader; setMode restores them
                        // on the next touch.
                        this.initStrokePaint();
                        // Clearing the path also removes the preview that onDraw draws.
                        this.strokePath.reset();
                        (new EncodeAndLoadTask(this, 0)).execute();
                    } else {
                        if (action != MotionEvent.ACTION_MOVE) {
                            // Actions other than down, up and move are not consumed.
                            return false;
                        }

                        // Distances are measured in bitmap pixels, so at higher zoom a smaller
                        // finger move passes the 4 px test.
                        float distanceX = Math.abs(this.cursorX - this.lastX);
                        float distanceY = Math.abs(this.cursorY - this.lastY);
                        // Moves under 4 px on both axes are ignored, so jitter adds no segments.
                        if (distanceX >= 4.0F || distanceY >= 4.0F) {
                            // The last point is the control and the midpoint is the end. Last
                            // (100,100) and cursor (110,104) give end (105,102), which smooths the
                            // curve.
                            this.strokePath.quadTo(this.lastX, this.lastY, (this.cursorX + this.lastX) / 2, (this.cursorY + this.lastY) / 2);
                            this.lastX = this.cursorX;
                            this.lastY = this.cursorY;
                            this.bitmapCanvas.drawPath(this.strokePath, this.eraseStrokePaint);
                        }
                    }
                } else {
                    // A new stroke starts at the cursor, not at the finger, and the panels stay
                    // hidden while drawing.
                    updatePanelVisibility(false);
                    this.strokePath.reset();
                    this.strokePath.moveTo(this.cursorX, this.cursorY);
                    this.lastX = this.cursorX;
                    this.lastY = this.cursorY;
                    this.bitmapCanvas.drawPath(this.strokePath, this.eraseStrokePaint);
                }

                this.invalidate();
            }

            // Every consumed touch ends with a redraw, including auto-erase and zoom.
            this.invalidate();
            return true;
        }
    }

    /**
     * Mode 0 erases with a blurred CLEAR stroke and mode 1 repaints from sourceBitmap. Mode 2 only
     * hides the background. Modes 2 and above return before invalidate.
     */
    public void setMode(int mode) {
        // Stored first, so onTouch can reapply it on each touch.
        this.mode = mode;
        Paint erasePaint = this.eraseStrokePaint;
        Paint backgroundPaint = this.modePaint;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    return;
                }

                // Only the background alpha changes; strokePaint keeps whatever a previous mode
                // set.
                backgroundPaint.setAlpha(0);
                return;
            }

            // The background shows faintly at 100 of 255 so the areas that can be restored are
            // visible.
            backgroundPaint.setAlpha(100);
            // Removes the CLEAR xfermode and blur a previous mode 0 set, so the shader-filled
            // stroke draws over the copy normally.
            this.strokePaint.setXfermode(null);
            this.strokePaint.setMaskFilter(null);
            erasePaint.setAlpha(0);
            // Opaque white keeps full alpha; the shader supplies the colours.
            this.strokePaint.setColor(Color.WHITE);
            // The shader is anchored at the bitmap origin, so restored pixels come from the same
            // place in sourceBitmap.
            this.strokePaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            backgroundPaint.setAlpha(0);
            this.strokePaint.setColor(Color.WHITE);
            // CLEAR makes every pixel under the stroke transparent, whatever the paint colour.
            this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Blur radius shrinks with zoom: smoothness 15 at scale 2 gives 7.5.
            this.strokePaint.setMaskFilter(new BlurMaskFilter(this.smoothness / this.scale, BlurMaskFilter.Blur.NORMAL));
            erasePaint.setAlpha(0);
            erasePaint.setColor(Color.TRANSPARENT);
        }

        this.invalidate();
    }

    /**
     * Uses the same scale formulas as onTouch, so the new width shows before the next touch.
     */
    public void setPaintStrokeWidth(int width) {
        // The on-screen value is kept, and the bitmap width is derived from it as in onTouch: 30
        // at scale 2 gives 15.
        this.strokeWidthSetting = width;
        this.circleRadius = 10.0F / this.scale;
        this.strokeWidth = (int)(this.strokeWidthSetting / this.scale);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.invalidate();
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.invalidate();
    }

    /**
     * The blur is set on strokePaint at once, but the next touch calls setMode, which rebuilds it
     * from the same value in mode 0 and removes it in mode 1.
     */
    public void setSmoothness(int smoothness) {
        this.smoothness = smoothness;
        this.strokePaint.setMaskFilter(new BlurMaskFilter(this.smoothness / this.scale, BlurMaskFilter.Blur.NORMAL));
        this.invalidate();
    }

    /**
     * Takes effect on the next repair tap as plus or minus this value per colour channel.
     */
    public void setThresholdSize(int size) {
        // Read only when an auto-erase tap is lifted, so a new value affects the next colour
        // removal.
        this.thresholdSize = size;
        this.invalidate();
    }
}
