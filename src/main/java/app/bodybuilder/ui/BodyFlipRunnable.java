/*
 * Runs 250 ms after a flip, queued by BodyFlipToggleListener. It puts one of two resting drawables
 * back on the flip button and tints the button and its label with the default text colour. Mode 0
 * picks body_flip_1 and any other mode picks body_flip; both paths are otherwise the same.
 */
package app.bodybuilder.ui;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Restores the flip button's default look after a flip.
 */
public final class BodyFlipRunnable implements Runnable {
    public final int mode;
    public final BodyFlipToggleListener owner;

    public BodyFlipRunnable(BodyFlipToggleListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        // The toggle passes 0 after switching to the mirrored image and 1 after going back to the
        // unflipped template.
        switch (mode) {
            case 0: {
                owner.editing.binding.bodyFlipButton.setImageResource(R.drawable.body_flip_1);
                BodyBuilderEditing editing = owner.editing;
                ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyFlipButton);
                ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyFlipText);
                break;
            }
            default: {
                owner.editing.binding.bodyFlipButton.setImageResource(R.drawable.body_flip);
                BodyBuilderEditing editing = owner.editing;
                ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyFlipButton);
                ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyFlipText);
                break;
            }
        }
    }
}
