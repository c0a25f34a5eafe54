/*
 * Custom view that shows an editable work bitmap over the original image and changes the work
 * bitmap from touch, following static mode flags held by EraserImageSel. The image is zoomed
 * around the bitmap's centre and panned. In erase or repair mode a finger draws a smoothed path at
 * a cursor set above the finger; onDraw previews the path, and on ACTION_UP it is committed to the
 * work bitmap through the shared canvas, with setMode deciding whether the paint clears pixels or
 * paints the original back. In auto-erase mode a tap samples the pixel under the cursor and clears
 * every pixel of similar colour, then rebuilds the work bitmap from sourceBitmap. In zoom mode
 * touches feed a scale detector and pan the image within clamped limits. The bitmaps and the
 * undo/redo stacks are static, so other classes and any other instance share them.
 */
package app.eraser;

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

import app.bodybuilder.ui.EncodeAndLoadTask;
import app.bodybuilder.ui.ZoomScaleListener;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

import java.util.ArrayList;

//==============================================================================
final public class EraserView extends View implements View.OnTouchListener
{
    /**
     * With true, shows the controls for the first mode flag found set, checked in the order
     * auto-erase, eraser, repair. If none of these is set, nothing changes. With false, hides the
     * threshold and offset controls. Smoothness stays visible only in eraser mode.
     */
    public static void setButtonsVisible(boolean visible) {
        if (visible) {
            if (EraserImageSel.autoEraseMode) {
                EraserImageSel.thresholdLayout.setVisibility(View.VISIBLE);
            } else if (EraserImageSel.eraseMode) {
                EraserImageSel.thresholdLayout.setVisibility(View.INVISIBLE);
                EraserImageSel.brushOffsetLayout.setVisibility(View.VISIBLE);
                EraserImageSel.smoothnessLayout.setVisibility(View.VISIBLE);
                // Returning here skips the last line of the method, so smoothness stays visible
                // only in eraser mode.
                return;
            } else if (EraserImageSel.repairMode) {
                EraserImageSel.thresholdLayout.setVisibility(View.INVISIBLE);
            } else {
                return;
            }
            // Auto-erase and repair both fall through to here, show the offset control, and then
            // lose the smoothness control below.
            EraserImageSel.brushOffsetLayout.setVisibility(View.VISIBLE);

        } else {
            EraserImageSel.thresholdLayout.setVisibility(View.INVISIBLE);
            EraserImageSel.brushOffsetLayout.setVisibility(View.INVISIBLE);
        }
        EraserImageSel.smoothnessLayout.setVisibility(View.INVISIBLE);

    }

    //------------------------------------------------------------------------------
    public final void setPaintColors(boolean showBrush, boolean showCrosshair) {
        // Brush takes priority: with both flags true the eraser look wins, a blue ring and a red
        // finger dot with no crosshair. Crosshair alone gives a red dot and a red crosshair, and
        // neither flag hides all three cursor paints. Only paint colours change, and the next
        // onDraw shows them.
        Paint cursorCircle = this.cursorPaint;
        Paint touchCircle = this.touchPointPaint;
        Paint crossCircle = this.crosshairPaint;
        if (showBrush){
            cursorCircle.setColor(Color.BLUE);
            touchCircle.setColor(Color.RED);
            crossCircle.setColor(Color.TRANSPARENT);
        } else if (showCrosshair){
            cursorCircle.setColor(Color.TRANSPARENT);
            touchCircle.setColor(Color.RED);
            crossCircle.setColor(Color.RED);
        }else {
            cursorCircle.setColor(Color.TRANSPARENT);
            touchCircle.setColor(Color.TRANSPARENT);
            crossCircle.setColor(Color.TRANSPARENT);
        }
        invalidate();
    }
    //------------------------------------------------------------------------------
    public final void resetWorkBitmap ()
    {
        // Rebuilds the work bitmap as a mutable ARGB_8888 copy of sourceBitmap and rebinds the
        // shared canvas to it. The copy is drawn with no paint, so the eraser's xfermode, blur and
        // shader never reach it.
        workBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // This is the canvas onTouch commits strokes through, so rebinding it sends later strokes
        // into the new work bitmap instead of the old one.
        Canvas canvas = this.canvas;
        canvas.setBitmap(workBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        invalidate();

    }
    //------------------------------------------------------------------------------
    public final void initErasePaint (){

        // A fresh Paint drops any xfermode, mask filter or shader set earlier, so clearing or
        // repairing comes back only when setMode runs again, which onTouch does at the start of
        // every event. setColor after setAlpha(0) replaces the alpha too, so the paint ends up
        // opaque white.
        erasePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        erasePaint.setAlpha(0);
        erasePaint.setColor(Color.WHITE);
        // The width is in bitmap pixels, already divided by zoomScale.
        erasePaint.setStrokeWidth(scaledStrokeWidth);
        erasePaint.setStyle(Paint.Style.STROKE);


        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);

        erasePaint.setAntiAlias( true );
    }


    //------------------------------------------------------------------------------

    public Bitmap getBitmap()
    {
        // Return a deep copy of our work bitmap
        bitmapWidth=workBitmap.getWidth();
        // The size and the pixel array are kept in public fields, which only this method assigns
        // and which each call overwrites.
        bitmapHeight=workBitmap.getHeight();

        pixels = new int[bitmapWidth * bitmapHeight];
        workBitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        return Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    }

    //------------------------------------------------------------------------------
    public int[] pixels;
    public int bitmapWidth, bitmapHeight;
    /**
     * Returns a new bitmap in which each pixel whose red, green and blue all fall inside their
     * inclusive ranges becomes fully transparent (0). Alpha is not tested and the input's pixels
     * are only read. Bounds outside 0..255 just widen the match. Example: with ranges 100..140,
     * 60..100 and 180..220, a pixel (120, 90, 210) is cleared and (120, 90, 230) is kept.
     */
    public final Bitmap removeColorRange(Bitmap bitmap, int redMin, int redMax, int greenMin, int greenMax, int blueMin, int blueMax) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] colors = new int[width * height];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int index = y * width + x;
                if( ((Color.red(colors[index]) >= redMin && Color.red(colors[index]) <= redMax) ) &&
                 ((Color.green(colors[index]) >= greenMin && Color.green(colors[index]) <= greenMax) &&
                  (Color.blue(colors[index]) >= blueMin && Color.blue(colors[index]) <= blueMax) )) {

                    colors[index] = Color.TRANSPARENT;
                }
            }
        }

        Bitmap transparentBitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        // The task is started before the caller stores the result in sourceBitmap and rebuilds the
        // work bitmap.
        new EncodeAndLoadTask(this,1).execute();
        return transparentBitmap;
    }



    //------------------------------------------------------------------------------
    @Override
    public final void onDraw( Canvas canvas )
    {
        // getScaledWidth converts the bitmap size to the canvas density, and half of it is the
        // zoom pivot, so zoom centres on the bitmap rather than the view.
        scaledWidth = workBitmap.getScaledWidth(canvas);
        scaledHeight = workBitmap.getScaledHeight(canvas);
        float scaleFactor = zoomScale;
        canvas.scale(scaleFactor, scaleFactor, scaledWidth / 2, scaledHeight / 2);
        // The translate comes after the scale, so panX and panY are in bitmap units and move the
        // image by pan times zoomScale on screen.
        canvas.translate(panX, panY);
        // The original lies underneath, and overlayPaint's alpha (0 or 100 from setMode) decides
        // whether it shows through erased areas of the work bitmap.
        canvas.drawBitmap( originalBitmap, 0, 0, overlayPaint );
        canvas.drawBitmap( workBitmap, 0, 0, bitmapPaint );
        // Read after the scale and translate, so the clip rectangle is the visible area in bitmap
        // coordinates; onTouch uses its top-left corner to map touches into the bitmap.
        canvasbound = canvas.getClipBounds();
        // The stroke in progress is previewed here with the live erase paint and reaches the work
        // bitmap only on ACTION_UP.
        canvas.drawPath(path, erasePaint );
        // The crosshair has four arms running from 2 pixels off the centre out to the brush
        // radius, plus a circle of that radius.
        if (EraserImageSel.autoEraseMode) {
            cursorPaint.setColor(Color.TRANSPARENT);
            canvas.drawLine(mCursorX-(scaledStrokeWidth /2), mCursorY, mCursorX - 2, mCursorY, crosshairPaint);
            canvas.drawLine(mCursorX + 2, mCursorY, mCursorX+(scaledStrokeWidth /2), mCursorY, crosshairPaint);
            canvas.drawLine(mCursorX, mCursorY-(scaledStrokeWidth /2), mCursorX, mCursorY - 2, crosshairPaint);
            canvas.drawLine(mCursorX, mCursorY + 2, mCursorX, mCursorY+(scaledStrokeWidth /2) , crosshairPaint);
            canvas.drawCircle(mCursorX, mCursorY, scaledStrokeWidth /2, crosshairPaint);
        }

        canvas.drawCircle(touchX, touchY, cursorRadius, touchPointPaint );
        canvas.drawCircle( mCursorX, mCursorY, scaledStrokeWidth / 2, cursorPaint);
        // The view size is cached here for the pan limits in onTouch.
        width = getWidth();
        height = getHeight();
    }
    /**
     * offsetSetting is the slider value in screen pixels. offsetY is that value divided by
     * zoomScale, the gap in bitmap pixels between finger and cursor.
     */
    public int offsetY = 100;
    public int offsetSetting = 100;
    public int scaledWidth, scaledHeight;
    public Rect canvasbound;
    public final ScaleGestureDetector scaleDetector;
    public int width, height;
    /**
     * Pan offsets are in bitmap units. lastPanX and lastPanY hold the previous touch point,
     * divided by zoomScale, during a zoom-mode drag.
     */
    public float panX, panY, lastPanX, lastPanY;

    @Override
    public final boolean onTouch( View v, MotionEvent event )
    {
        System.out.println("!~~~~~~~~~~~~~~~~~~!~!!~!~!~!~~~~~~~~~~~!!!  value "  );
        // Reapplied on every event because ACTION_UP replaces erasePaint with a plain paint
        // through initErasePaint.
        setMode(mMode);
        // Null until the first onDraw, so touches before then are not consumed.
        if (canvasbound==null) return false;

        // Maps the screen point into the bitmap by dividing by the zoom and adding the visible
        // area's left and top. Example: zoomScale 2, clip left 50 and event x 300 give touchX 150
        // + 50 = 200.
        touchX =(int) (event.getX()/zoomScale+canvasbound.left);
        touchY = (int)(event.getY()/zoomScale+canvasbound.top);

        // Set the position of the cursor circle (drawn always since we always touch a pixel)

        mCursorX = touchX;
        mCursorY = touchY-offsetY;

        // Sizes are divided by zoomScale so they stay the same size on screen: strokeWidth 30 at
        // zoom 2 gives a 15-pixel stroke in the bitmap.
        cursorRadius = 10/zoomScale;

        scaledStrokeWidth =(int)(strokeWidth /zoomScale);

        erasePaint.setStrokeWidth(scaledStrokeWidth);
        invalidate ();
        // offsetY is refreshed for the current zoom and the cursor is recomputed from it,
        // replacing the value set above with the previous offsetY. Example: offsetSetting 100 at
        // zoom 2 puts the cursor 50 bitmap pixels above the finger.
        offsetY = (int)(offsetSetting /zoomScale);
        mCursorY = touchY-offsetY;
        invalidate();

            // Erase and repair are checked before auto-erase and zoom, so this branch wins if more
            // than one flag is set. Both modes share the same stroke handling, and setMode decides
            // whether the stroke clears or repaints.
            if(EraserImageSel.eraseMode || EraserImageSel.repairMode) {
                System.out.println("!~~~~~~~~~~~~~~~~~~!~!!~!~!~!~~~~~~~~~~~!!!  value 2");
                erasePaint.setStrokeWidth(scaledStrokeWidth);
                cursorPaint.setColor(Color.BLUE);
                touchPointPaint.setColor(Color.RED);
                crosshairPaint.setColor(Color.TRANSPARENT);
                switch( event.getAction() )
                {
                    case MotionEvent.ACTION_DOWN:
                        setButtonsVisible(false);

                        path.reset();

                        path.moveTo(mCursorX, mCursorY );

                        lastX = mCursorX;

                        lastY = mCursorY;
                        // strokePaint is fully transparent after setMode 0 or 1, so this draw
                        // leaves the work bitmap's pixels as they were.
                        canvas.drawPath(path, strokePaint);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Movement is measured in bitmap pixels, so at higher zoom a smaller
                        // finger move passes the 4-pixel gate.
                        float dx = Math.abs(mCursorX - lastX);

                        float dy = Math.abs(mCursorY - lastY);

                        // Only generate a path if there was a minimum amount of movement
                        if( dx >= 4 || dy >= 4 ) {

                            // Use quadratic bezier for a smoother line

                            // Uses last position as controlPoint, last pos + current / 2 as endPoint
                            path.quadTo(lastX, lastY, (mCursorX + lastX) / 2, (mCursorY + lastY) / 2);
                            // The release point becomes the next control point. Example: last
                            // (10,10) and cursor (18,10) gave a curve ending at the midpoint
                            // (14,10), and (18,10) is stored for the next segment.
                            lastX = mCursorX;
                            lastY = mCursorY;
                            canvas.drawPath(path, strokePaint);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        setButtonsVisible(true);
                        // The last segment runs straight to the release point and closes the gap
                        // the midpoint curves left.
                        path.lineTo(mCursorX, mCursorY );
                        // This commits the stroke: the path is drawn into the work bitmap with
                        // erasePaint, which clears pixels in mode 0 or paints the original back
                        // through its shader in mode 1.
                        canvas.drawPath(path, erasePaint);
                        // Resets the paint to the current scaledStrokeWidth and drops its mode
                        // settings until the next setMode.
                        initErasePaint();

                        path.reset();

                        new EncodeAndLoadTask(this,1).execute();

                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled stroke is dropped and the controls come back.
                        setButtonsVisible(true);
                        path.reset();
                        break;

                    default:
                        // Actions are compared without masking, so multi-pointer events land here
                        // and return false.
                        return false;
                }

                // Update UI
                invalidate();
            } else if(EraserImageSel.autoEraseMode) {
            System.out.println("!~~~~~~~~~~~~~~~~~~!~!!~!~!~!~~~~~~~~~~~!!!  value 3");
            cursorPaint.setColor(Color.TRANSPARENT);
            touchPointPaint.setColor(Color.RED);
            crosshairPaint.setColor(Color.RED);
            switch( event.getAction() )
            {
                // Down and move only hide the controls and redraw the crosshair; the colour
                // removal runs on release.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    setButtonsVisible(false);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (mCursorY > workBitmap.getHeight()){
                        System.out.println("     ");
                    }
                    try {
                        // getPixel throws outside the bitmap. The catch then skips the removal and
                        // shows the controls again.
                        int pixel = workBitmap.getPixel(mCursorX, mCursorY);

                        // Extract the red, green, and blue components from the pixel color
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);

                        System.out.println("### r g b " + red + " " + green + " " + blue);
                        // Example: a pixel (120, 80, 200) with threshold 20 gives the ranges
                        // 100..140, 60..100 and 180..220.
                        int limit = threshold;

                        // Define the new range of colors to be removed
                        int redMin = red - limit;  // Minimum red value
                        int redMax = red + limit;  // Maximum red value
                        int greenMin = green - limit;  // Minimum green value
                        int greenMax = green + limit;  // Maximum green value
                        int blueMin = blue - limit;  // Minimum blue value
                        int blueMax = blue + limit;  // Maximum blue value

                        // Remove the specified range of colors from the bitmap, unless the pixel is black
                        if (red != 0 || green != 0 || blue != 0) {
                            // Cleared pixels read as 0,0,0, so a tap on an erased area or on pure
                            // black removes nothing. Otherwise the result becomes the new
                            // sourceBitmap and is copied into the work bitmap.
                            sourceBitmap = removeColorRange(workBitmap, redMin, redMax, greenMin, greenMax, blueMin, blueMax);
                            // setMode puts the mode's xfermode back on the next event.
                            erasePaint.setXfermode(null);

                            resetWorkBitmap();
                            // The work bitmap is drawn at full opacity again.
                            bitmapPaint.setAlpha(255);
                            invalidate ();

                        }

                        setButtonsVisible(true);
                    }catch (Exception e){
                        setButtonsVisible(true);
                    }
                    break;
            }


        } else if(EraserImageSel.zoomMode) {
                System.out.println("!~~~~~~~~~~~~~~~~~~!~!!~!~!~!~~~~~~~~~~~!!!  value 4");
                // Every zoom-mode event goes to the scale detector first, and isInProgress below
                // stops panning while a pinch is active.
                scaleDetector.onTouchEvent(event);
                switch(event.getAction()&MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:
                        // The touch point is in bitmap units, the same units as panX and panY.
                        final float x1= (event.getX()-0)/zoomScale;
                        final float y1=(event.getY()-0)/zoomScale;
                            lastPanX = x1;
                            lastPanY = y1;
                            break;
                    case MotionEvent.ACTION_MOVE:
                        final float x= (event.getX()-0)/zoomScale;
                        final float y=(event.getY()-0)/zoomScale;
                        if (!scaleDetector.isInProgress()){
                            // The deltas are in bitmap units and translate runs after scale, so
                            // the image follows the finger one to one on screen.
                            float dx = (x - lastPanX);
                            float dy = (y - lastPanY);
                                panX += dx;
                                panY += dy;
                                // Pan limits: left and up by half the scaled bitmap size, right by
                                // half the view width, and down by 35% of the view height above
                                // zoom 2.2, 55% otherwise. Example: a view 1080 wide caps panX at
                                // 540.
                                if (panX <= -scaledWidth * (0.5)) {
                                    panX = (float)(scaledWidth * (-0.5));
                                }
                                if (panY <= -scaledHeight * (0.5)) {
                                    panY = (float)(scaledHeight * (-0.5));
                                }
                                if (panX >= width * (0.5)) {
                                    panX = (float)(width * (0.5));
                                }
                                if (zoomScale > 2.2){
                                    if (panY >= height * (0.35)) {
                                        panY = (float)(height * (0.35));
                                    }
                                }else{
                                    if (panY >= height * (0.55)) {
                                        panY = (float)(height * (0.55));
                                    }
                                }
                                invalidate();
                            }
                        // Updated even while a pinch is active, so panning resumes from the
                        // current finger position without a jump.
                        lastPanX = x;
                        lastPanY = y;

                        break;
                    case MotionEvent.ACTION_UP:

                        lastPanX = 0;
                        lastPanY = 0;
                        invalidate();
                        break;
                }
            }
            // Every branch redraws, and the event is consumed even when no mode flag is set.
            invalidate();

        return true;

    }


    //==========================================================================
    public final Paint touchPointPaint;
    public final Paint cursorPaint;
    public final Paint crosshairPaint;

    //--------------------------------------------------------------------------
    // undo_Stack/redo_Stack Stores Base64 Strings of images for save and retrieve purpose
    public static final ArrayList<String> undoStack = new ArrayList<>();
    public static final ArrayList<String> redoStack = new ArrayList<>();

    //--------------------------------------------------------------------------
    public Paint erasePaint = new Paint();
    public final Canvas canvas; // Give Canvas a Bitmap to draw on
    public final Path path = new Path(); // encapsulates compound curve, or single Path contour
    public final Paint bitmapPaint = new Paint();

    public final Paint overlayPaint = new Paint();

    /**
     * scaledStrokeWidth is strokeWidth divided by zoomScale, recomputed in onTouch and
     * setPaintStrokeWidth.
     */
    public int scaledStrokeWidth = 30;
    public int strokeWidth = 30; // Erase brush/circle size/radius
    public float cursorRadius = 5.0f;
    /**
     * The brush point in bitmap coordinates is touchX/touchY shifted up by offsetY. Strokes and
     * auto-erase use this point, not the finger point.
     */
    public int mCursorX = 100;
    public int mCursorY = 100;
    public int touchX = 100;
    public int touchY = 200;
    public int lastX; // previous mCursorX location
    public int lastY; // previous mCursorY location
    /**
     * smoothness is the blur radius before the division by zoomScale, and threshold is the
     * per-channel tolerance for auto-erase.
     */
    public int smoothness = 15;
    public int threshold = 20;

    /**
     * These are static and written from outside as well. The constructor sets originalBitmap and
     * sourceBitmap, undo replaces sourceBitmap, and resetWorkBitmap rebuilds workBitmap from
     * sourceBitmap. originalBitmap stays behind the work bitmap and is the source for repair.
     */
    public static Bitmap workBitmap;
    public static Bitmap originalBitmap;

    public static Bitmap sourceBitmap;


    public final Paint strokePaint = new Paint();//Paint used for drawing the current path being traced by the erasePaint


    //--------------------------------------------------------------------------
    public float zoomScale = 1.0f;
    /**
     * The last value given to setMode, reapplied on each touch.
     */
    public int mMode;
    //==========================================================================
    public EraserView (
            Context context,
            Bitmap bitmap)
    {
        super (context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        originalBitmap = bitmap;
        sourceBitmap = bitmap;
        // Created before resetWorkBitmap, which binds it to the new work bitmap.
        canvas = new Canvas();
        // On some platform versions hardware acceleration does not draw the blur mask filter that
        // erasePaint uses; a software layer does.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // initErasePaint reads scaledStrokeWidth, which its initializer has already set to 30.
        initErasePaint();
        resetWorkBitmap();

        strokePaint.setStyle( Paint.Style.STROKE );

        strokePaint.setStrokeJoin( Paint.Join.ROUND );

        strokePaint.setStrokeCap( Paint.Cap.ROUND );

        strokePaint.setXfermode( null );

        strokePaint.setAntiAlias(true);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        new EncodeAndLoadTask(this, 1).execute();

        touchPointPaint = new Paint();
        touchPointPaint.setAntiAlias( true );

        touchPointPaint.setColor(Color.RED);
        touchPointPaint.setStrokeWidth(5);

        touchPointPaint.setStyle( Paint.Style.FILL  );

        touchPointPaint.setStrokeJoin( Paint.Join.ROUND );

        touchPointPaint.setStrokeCap( Paint.Cap.ROUND );

        cursorPaint = new Paint();
        cursorPaint.setColor(Color.BLUE);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStrokeWidth(5);
        cursorPaint.setStyle(Paint.Style.STROKE);

        cursorPaint.setStrokeJoin(Paint.Join.ROUND);

        cursorPaint.setStrokeCap(Paint.Cap.ROUND);

        crosshairPaint = new Paint();
        crosshairPaint.setColor(Color.RED);
        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setStrokeWidth(2);
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeJoin(Paint.Join.ROUND);

        crosshairPaint.setStrokeCap(Paint.Cap.ROUND);

        // Starts with the clearing eraser paint, with the original hidden and strokePaint
        // transparent.
        setMode( 0 );

        invalidate ();
    }
    /**
     * Example: width 38 at zoom 2 gives a 19-pixel stroke in the bitmap, and cursorRadius is
     * refreshed along with it.
     */
    public void setPaintStrokeWidth( int width ) {
        strokeWidth = width;
        cursorRadius = 10/zoomScale;
        scaledStrokeWidth =(int)(strokeWidth /zoomScale);

        erasePaint.setStrokeWidth(scaledStrokeWidth);
        invalidate ();

        erasePaint.setStrokeWidth(scaledStrokeWidth);

        invalidate ();

    }
    public void setSmoothness(int value) {

        smoothness = value;
        // The blur radius shrinks with zoom to keep the soft edge the same on screen: smoothness
        // 17 at zoom 2 gives 8.5 bitmap pixels.
        erasePaint.setMaskFilter( new BlurMaskFilter(smoothness/zoomScale, BlurMaskFilter.Blur.NORMAL ));
        invalidate();

    }
    public void setThresholdSize(int value)
    {
        // Only stores the value, which the next auto-erase release reads.
        threshold = value;
        invalidate();
    }
    public void setMode( int mode)
    {


        mMode = mode;

        System.out.println("!!!!!!!!!! ! ! !  !mMode "+  mMode);
        // Mode 0 clears pixels under the stroke with a blurred edge and hides the original. Mode 1
        // repairs: the stroke paints originalBitmap back through a clamped shader that lines up
        // because stroke and bitmap share coordinates, and the original shows at alpha 100 behind.
        // Mode 2 only hides the original and returns without invalidating. Any other value changes
        // nothing but mMode.
        switch( mMode )
        {
            case 0:
                overlayPaint.setAlpha(0);
                erasePaint.setColor(Color.WHITE);
                erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                erasePaint.setMaskFilter( new BlurMaskFilter(smoothness/zoomScale, BlurMaskFilter.Blur.NORMAL ));

                strokePaint.setAlpha( 0 );

                strokePaint.setColor( Color.TRANSPARENT );

                break;

            case 1:

                overlayPaint.setAlpha( 100 );

                erasePaint.setXfermode( null );

                erasePaint.setMaskFilter( null );


                strokePaint.setAlpha( 0 );

                erasePaint.setColor( Color.WHITE );

                erasePaint.setShader( new BitmapShader( originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP ) );

                break;

            case 2:
                overlayPaint.setAlpha( 0 );

                return;

            default:
                return;

        }
        invalidate();
    }
    //------------------------------------------------------------------------------
}

//==============================================================================
