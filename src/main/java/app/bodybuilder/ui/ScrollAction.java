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
     * kind picks the cast onDrag applies to host: 0 BodyBuilderEditing, 1 CommonCategoryAll, any
     * other value Imageselection. If kind and the real host type disagree, the cast throws
     * ClassCastException.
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
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onDrag(TwoFingerGestureDetector detector) {
        // Adds the detector's last incremental delta to the host's focus point, then pulls it back
        // inside host-specific bounds.
        switch (kind) {
            case 0: {
                BodyBuilderEditing editing = (BodyBuilderEditing) host;
                PointF delta = detector.lastDelta;
                editing.focusX += delta.x;
                editing.focusY += delta.y;
                // For screenWidth 1080, x is held between -1080 and 1280, and y has a floor of
                // -(1130 / 2) = -565 and a ceiling of screenHeight.
                float scrollAreaX = -1 * editing.screenWidth;
                float scrollAreaY = -((editing.screenWidth + 50) / 2);
                // The bounds form an else-if chain, so one call corrects at most one of them.
                if (editing.focusX <= scrollAreaX) {
                    editing.focusX = scrollAreaX;
                }
                else if (editing.focusY <= scrollAreaY) {
                    editing.focusY = scrollAreaY;
                }
                else if (editing.focusX > (editing.screenWidth + 200)) {
                    editing.focusX = (editing.screenWidth + 200);
                }
                else if (editing.focusY > editing.screenHeight) {
                    editing.focusY = editing.screenHeight;
                }
                break;
            }
            case 1: {
                CommonCategoryAll all = (CommonCategoryAll) host;
                System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value move  " + all.alphaValue);
                PointF delta = detector.lastDelta;
                all.focusX += delta.x;
                all.focusY += delta.y;
                // The focus stays inside the image: 0 to imageWidth across, 0 to imageHeight down.
                if (all.focusX <= 0f) {
                    all.focusX = 0f;
                }
                else if (all.focusY <= 0f) {
                    all.focusY = 0f;
                }
                else if (all.focusX > all.imageWidth) {
                    all.focusX = all.imageWidth;
                }
                else if (all.focusY > all.imageHeight) {
                    all.focusY = all.imageHeight;
                }
                break;
            }
            default: {
                Imageselection selection = (Imageselection) host;
                PointF delta = detector.lastDelta;
                selection.focusX += delta.x;
                selection.focusY += delta.y;
                System.out.println("################# mFocusX " + selection.focusX);
                System.out.println("################# mFocusY " + selection.focusY);
                // Up to 100 px of overshoot is allowed on the left, top and right; the bottom
                // stops at screenHeight.
                if (selection.focusX <= -100f) {
                    selection.focusX = -100f;
                }
                else if (selection.focusY <= -100f) {
                    selection.focusY = -100f;
                }
                else if (selection.focusX >= (selection.screenWidth + 100)) {
                    selection.focusX = (selection.screenWidth + 100);
                }
                else if (selection.focusY > selection.screenHeight) {
                    selection.focusY = selection.screenHeight;
                }
                break;
            }
        }
    }

}
