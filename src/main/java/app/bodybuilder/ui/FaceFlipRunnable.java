/*
 * Runs 250 ms after a face flip click. It puts back the flip icon that matches the new state and
 * tints the button and label with the normal text colour. It reaches the editing screen through
 * the listener that posted it.
 */
package app.bodybuilder.ui;

import com.dalladex.bodybuilder.R;
import util.ColorUtil;

/**
 * Restores the face flip button's normal colours after the click highlight.
 */
public final class FaceFlipRunnable implements Runnable {
    public final FaceFlipClickListener listener;

    /**
     * Mode 0 is posted after the face is mirrored and selects face_flip_1. Any other value selects
     * face_flip, and the listener passes 1 after restoring the unmirrored face.
     */
    public final int mode;

    public FaceFlipRunnable(FaceFlipClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                listener.editing.binding.faceFlipButton.setImageResource(R.drawable.face_flip_1);
                ColorUtil.tint(listener.editing, R.color.ui_text_color, listener.editing.binding.faceFlipButton);
                ColorUtil.tint(listener.editing, R.color.ui_text_color, listener.editing.binding.faceFlipText);
                break;
            default:
                listener.editing.binding.faceFlipButton.setImageResource(R.drawable.face_flip);
                ColorUtil.tint(listener.editing, R.color.ui_text_color, listener.editing.binding.faceFlipButton);
                ColorUtil.tint(listener.editing, R.color.ui_text_color, listener.editing.binding.faceFlipText);
        }
    }
}
