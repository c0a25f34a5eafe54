package app.bodybuilder.ui;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.Imageselection;

import gestures.ActionBase;

/**
 * Rotate gesture listener.
 */
public final class RotateAction extends ActionBase {

    /**
     * kind picks the cast onRotate applies: 0 BodyBuilderEditing, 1 CommonCategoryAll, any other
     * value Imageselection. A mismatch with host's real type throws ClassCastException.
     */
    public final base.EditorHost host;
    public int kind;

    // Constructor for BodyBuilderEditing
    public RotateAction(BodyBuilderEditing editing) {
        this(editing, 0);
    }

    // Constructor for CommonCategoryAll
    public RotateAction(CommonCategoryAll all) {
        this(all, 1);
    }

    // Constructor for Imageselection
    public RotateAction(Imageselection selection) {
        this(selection, 2);
    }

    // Generic constructor for all hosts
    public RotateAction(base.EditorHost host, int kind) {
        super(0);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onRotate(RotationDetector detector) {
        // The angle is subtracted, so the stored rotation moves opposite to the sign from
        // getRotationAngle. CommonCategoryAll keeps it in mAngle.
        switch (kind) {
            case 0: {
                BodyBuilderEditing editing = (BodyBuilderEditing) host;
                editing.rotation -= detector.getRotationAngle();
                break;
            }
            case 1: {
                CommonCategoryAll all = (CommonCategoryAll) host;
                System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value rotate  " + all.mAlpha);
                all.mAngle -= detector.getRotationAngle();
                break;
            }
            default: {
                Imageselection selection = (Imageselection) host;
                selection.rotation -= detector.getRotationAngle();
                break;
            }
        }
    }

}
