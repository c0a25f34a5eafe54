/*
 * Shove gesture handler that turns vertical two-finger movement into opacity for two editor
 * screens. Kind 0 changes BodyBuilderEditing alpha, and any other kind changes CommonCategoryAll
 * mAlpha. Each value is clamped to 0 through 255.
 */
package app.bodybuilder.ui;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.CommonCategoryAll;

import gestures.ShoveBase;

/**
 * Shove gesture listener.
 */
public final class ShoveAction extends ShoveBase {

    /**
     * kind must match this host's real type, since onShove casts on kind alone.
     */
    public final base.EditorHost host;
    public int kind;

    // Constructor for BodyBuilderEditing
    public ShoveAction(BodyBuilderEditing editing) {
        this.kind = 0;
        this.host = editing;
    }

    // Constructor for CommonCategoryAll
    public ShoveAction(CommonCategoryAll all) {
        this.kind = 1;
        this.host = all;
    }

    // Generic constructor for all hosts
    public ShoveAction(base.EditorHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onShove(TwoFingerRotateDetector detector) {
        switch (kind) {
            case 0: {
            	BodyBuilderEditing editing = (BodyBuilderEditing) host;
            	// Screen y grows downward, so moving the fingers' midpoint down raises alpha:
            	// alpha 200 with a 70 pixel downward move gives 270, which is clamped to 255.
            	editing.alpha += detector.curMidY - detector.prevMidY;
            	if (editing.alpha > 255) {
            	    editing.alpha = 255;
            	} else if (editing.alpha < 0) {
            	    editing.alpha = 0;
            	}
                break;
            }
            default: {
                CommonCategoryAll all = (CommonCategoryAll) host;
                System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value shove  " + all.mAlpha);
                // The sum is cast to int, so fractions are truncated on each event: mAlpha 100
                // plus a 2.7 move gives 102.
                all.mAlpha = (int) (detector.curMidY - detector.prevMidY + all.mAlpha);
                if (all.mAlpha > 255) {
                    all.mAlpha = 255;
                } else if (all.mAlpha < 0) {
                    all.mAlpha = 0;
                }
                break;
            }
        }
    }

}
