/*
 * Pan gesture handler shared by three editor screens. The constructor fixes a kind, and onDrag
 * casts the host by that kind alone, adds the detector's lastDelta to that screen's focus or
 * center point and clamps the result to bounds that differ per screen. Kind 0 moves
 * BodyBuilderEditing focusX and focusY, kind 1 moves CommonCategoryAll mFocusX and mFocusY, and
 * any other kind moves Imageselection centerX and centerY.
 */
package app.bodybuilder.ui;

import android.graphics.PointF;

import app.gesture.GestureListener;
import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.Imageselection;

/**
 * Pan gesture listener.
 */
public final class ScrollAction extends GestureListener {

    /**
     * kind must match this host's real type, or the cast in onDrag throws ClassCastException.
     */
    public final base.EditorHost host;
    public int kind;

    // Constructor for BodyBuilderEditing
    public ScrollAction(BodyBuilderEditing activity) {
        this.kind = 0;
        this.host = activity;
    }

    // Constructor for CommonCategoryAll
    public ScrollAction(CommonCategoryAll activity) {
        this.kind = 1;
        this.host = activity;
    }

    // Constructor for Imageselection
    public ScrollAction(Imageselection activity) {
        this.kind = 2;
        this.host = activity;
    }

    // Generic constructor for all hosts
    public ScrollAction(base.EditorHost host, int kind) {
        // Used when the host is only known as an EditorHost, so the caller supplies the kind
        // itself.
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onDrag(TwoFingerGestureDetector detector) {
        switch (kind) {
            case 0: {
                BodyBuilderEditing editing = (BodyBuilderEditing) host;
                // lastDelta is the focus movement since the last reported drag, and it is zero
                // when the finger count changed, so adding a finger does not make the position
                // jump.
                PointF delta = detector.lastDelta;
                editing.focusX += delta.x;
                editing.focusY += delta.y;
                // With screenWidth 1080, focusX stays between -1080 and 1280, and focusY stays
                // between -565, which is -(1130/2), and screenHeight.
                float scrollAreaX = -1 * editing.screenWidth;
                float scrollAreaY = -((editing.screenWidth + 50) / 2);
                // Each bound is checked on its own, so a diagonal drag past a corner is held on
                // both axes.
                if (editing.focusX <= scrollAreaX) {
                    editing.focusX = scrollAreaX;
                }
                if (editing.focusY <= scrollAreaY) {
                    editing.focusY = scrollAreaY;
                }
                if (editing.focusX > (editing.screenWidth + 200)) {
                    editing.focusX = (editing.screenWidth + 200);
                }
                if (editing.focusY > editing.screenHeight) {
                    editing.focusY = editing.screenHeight;
                }
                break;
            }
            case 1: {
                CommonCategoryAll all = (CommonCategoryAll) host;
                System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value move  " + all.mAlpha);
                PointF delta = detector.lastDelta;
                // Unlike the other screens, this one is bounded by the image size rather than the
                // screen size.
                all.mFocusX += delta.x;
                all.mFocusY += delta.y;
                // The focus stays inside the image: 0 to imgWidth across, 0 to imgHeight down.
                if (all.mFocusX <= 0f) {
                    all.mFocusX = 0f;
                }
                if (all.mFocusY <= 0f) {
                    all.mFocusY = 0f;
                }
                if (all.mFocusX > all.imgWidth) {
                    all.mFocusX = all.imgWidth;
                }
                if (all.mFocusY > all.imgHeight) {
                    all.mFocusY = all.imgHeight;
                }
                break;
            }
            default: {
                Imageselection selection = (Imageselection) host;
                PointF delta = detector.lastDelta;
                selection.centerX += delta.x;
                selection.centerY += delta.y;
                System.out.println("################# mFocusX " + selection.centerX);
                System.out.println("################# mFocusY " + selection.centerY);
                // With screenWidth 1080, centerX stays between -100 and 1180, and centerY stays
                // between -100 and screenHeight.
                if (selection.centerX <= -100f) {
                    selection.centerX = -100f;
                }
                if (selection.centerY <= -100f) {
                    selection.centerY = -100f;
                }
                // Using >= here rather than > gives the same result, since at the bound the value
                // is set to itself.
                if (selection.centerX >= (selection.screenWidth + 100)) {
                    selection.centerX = (selection.screenWidth + 100);
                }
                if (selection.centerY > selection.screenHeight) {
                    selection.centerY = selection.screenHeight;
                }
                break;
            }
        }
    }

}
