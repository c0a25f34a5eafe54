/*
 * Serves several eraser seek bars, with mode choosing what progress drives: 0 brush width, 1
 * cursor offset, 2 threshold size, and any other mode smoothness. Touch start and stop do nothing.
 */
package app.bodybuilder.ui;

import android.widget.SeekBar;

import com.dalladex.bodybuilder.Eraser;

/** Handles all Eraser tool seek bars. */
public final class EraserSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Eraser eraser;

    public EraserSeekBarListener(Eraser eraser, int mode) {
        this.mode = mode;
        this.eraser = eraser;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            // The offset of 8 keeps the width positive, so progress 0 gives a stroke width of 8.
            case 0 -> eraser.drawingView.setPaintStrokeWidth(progress + 8
            );
            case 1 -> {
                EraserView view = eraser.drawingView;
                view.cursorOffsetSetting = progress;
                // The cursor restarts from the circle position, so the offset does not pile up
                // over repeated changes. Example: progress 40 at scale 2 gives offset 20, which
                // puts the cursor 20 pixels above the circle.
                view.cursorX = view.circleX;
                view.cursorY = view.circleY;
                // The quotient is truncated toward zero by the int cast, then subtracted from
                // cursorY after cursorY takes circleY.
                view.cursorOffset = (int) (progress / view.scale);
                view.cursorY -= view.cursorOffset;
                view.invalidate();

                view.invalidate();
            }
            case 2 -> eraser.drawingView.setThresholdSize(progress);
            // Progress 0 maps to a smoothness of 2.
            default -> eraser.drawingView.setSmoothness(progress + 2
            );
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
