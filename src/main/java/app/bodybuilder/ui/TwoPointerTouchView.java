package app.bodybuilder.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base for views that follow a two-finger gesture. Each span pair is the vector from pointer 0 to
 * pointer 1.
 */
public abstract class TwoPointerTouchView extends MotionTracker {

    public final float edgeSlop;
    public float spanX, spanY, prevSpanX, prevSpanY;

    public TwoPointerTouchView(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    public void updateState(MotionEvent event) {
        super.updateState(event);

        // previousEvent and the incoming event must both carry at least two pointers, because
        // pointer index 1 is read without a count check.
        final MotionEvent prev = previousEvent;
        final float last0x = prev.getX(0);
        final float last0y = prev.getY(0);
        final float last1x = prev.getX(1);
        final float last1y = prev.getY(1);
        // For example, pointer 0 at (100,50) and pointer 1 at (300,200) give a span of 200 by 150.
        prevSpanX = last1x - last0x;
        prevSpanY = last1y - last0y; // X and Y components of vector between point 1 and 0 of the previous event

        final float curr0x = event.getX(0);
        final float curr0y = event.getY(0);
        final float curr1x = event.getX(1);
        final float curr1y = event.getY(1); // Incoming event
        spanX = curr1x - curr0x;
        spanY = curr1y - curr0y; // X and Y of the current event
    }

    public boolean isSloppyGesture(MotionEvent event) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A point counts as edge when it lies within edgeSlop of any side of the screen.
        final float width = metrics.widthPixels - edgeSlop;
        final float height = metrics.heightPixels - edgeSlop;

        float px0, py0, px1, py1;
        final float pxOffset = event.getRawX() - event.getX();
        px0 = event.getRawX();
        px1 = event.getPointerCount() > 1 ? event.getX(1) + pxOffset : 0;
        final float pyOffset = event.getRawY() - event.getY();
        py0 = event.getRawY();
        py1 = event.getPointerCount() > 1 ? event.getY(1) + pyOffset : 0;

        return isEdgePosition(px0, py0, width, height) || isEdgePosition(px1, py1, width, height);
    }

    private boolean isEdgePosition(float x, float y, float width, float height) {
        return x < edgeSlop || y < edgeSlop || x > width || y > height;
    }
}
