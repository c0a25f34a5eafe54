/*
 * Switches the Eraser screen to the repair tool on click, in the same order as the other mode
 * listeners. It calls applyTextColors, highlights the repair button and label, sets the flags so
 * only isRepairMode is true, gives the drawing view mode 1 and sets the panels' visibility. Each
 * mode listener writes all four static flags, so the last one clicked decides the state.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects the repair button's tool: only isRepairMode set, drawing mode 1, first cursor flag true,
 * brush-offset shown, threshold and smoothness hidden.
 */
public final class EraserModeOneListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserModeOneListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        eraser.applyTextColors();

        ColorUtil.tint(eraser, R.color.selected, eraser.repairButton);
        eraser.repairText.setTextColor(eraser.getResources().getColor(R.color.selected));

        Eraser.isAutoEraseMode = false;
        Eraser.isEraseMode = false;
        Eraser.isRepairMode = true;
        Eraser.isZoomMode = false;

        eraser.drawingView.setMode(1);
        eraser.drawingView.updateCursorColors(true, false);
        Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
        Eraser.brushOffsetLayout.setVisibility(View.VISIBLE);
        Eraser.smoothnessLayout.setVisibility(View.INVISIBLE);
    }
}
