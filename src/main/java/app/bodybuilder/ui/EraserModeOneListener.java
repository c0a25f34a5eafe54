package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects the repair button's tool: only isZoomMode set, drawing mode 1, first cursor flag true,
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

        Eraser.isRepairMode = false;
        Eraser.isProcessing = false;
        Eraser.isZoomMode = true;
        Eraser.isEraserMode = false;

        eraser.drawingView.setMode(1);
        eraser.drawingView.updateCursorColors(true, false);
        Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
        Eraser.brushOffsetLayout.setVisibility(View.VISIBLE);
        Eraser.smoothnessLayout.setVisibility(View.INVISIBLE);
    }
}
