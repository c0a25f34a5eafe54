/*
 * Switches the Eraser screen to the manual erase tool on click. Text colours are first reset
 * through applyTextColors, and then the erase button and label take the selected colour. The four
 * static mode flags are set so that only isEraseMode is true, and the drawing view gets mode 0.
 * The static option panels are then shown or hidden to match.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects the manual eraser: isEraseMode set, drawing mode 0, first cursor flag true,
 * brush-offset and smoothness panels shown, threshold hidden.
 */
public final class EraserEraseModeListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserEraseModeListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        eraser.applyTextColors();

        ColorUtil.tint(eraser, R.color.selected, eraser.eraserButton);
        eraser.eraserText.setTextColor(eraser.getResources().getColor(R.color.selected));

        Eraser.isAutoEraseMode = false;
        Eraser.isEraseMode = true;
        Eraser.isRepairMode = false;
        Eraser.isZoomMode = false;

        eraser.drawingView.setMode(0);
        eraser.drawingView.updateCursorColors(true, false);
        Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
        Eraser.brushOffsetLayout.setVisibility(View.VISIBLE);
        Eraser.smoothnessLayout.setVisibility(View.VISIBLE);
    }
}
