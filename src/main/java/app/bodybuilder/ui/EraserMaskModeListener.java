/*
 * Switches the Eraser screen to the automatic erase tool on click. After applyTextColors, the
 * auto-erase button and label take the selected colour. The static mode flags are set so that only
 * isAutoEraseMode is true, and the drawing view gets mode 2 with only its second cursor flag set.
 * The static panels are then shown or hidden to fit this tool.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects the auto-erase tool: isAutoEraseMode set, drawing mode 2, threshold and brush-offset panels
 * shown, smoothness hidden.
 */
public final class EraserMaskModeListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserMaskModeListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        eraser.applyTextColors();

        ColorUtil.tint(eraser, R.color.selected, eraser.autoEraserButton);
        eraser.autoEraseText.setTextColor(eraser.getResources().getColor(R.color.selected));

        Eraser.isAutoEraseMode = true;
        Eraser.isEraseMode = false;
        Eraser.isRepairMode = false;
        Eraser.isZoomMode = false;

        eraser.drawingView.setMode(2);
        eraser.drawingView.updateCursorColors(false, true);
        Eraser.thresholdLayout.setVisibility(View.VISIBLE);
        Eraser.brushOffsetLayout.setVisibility(View.VISIBLE);
        Eraser.smoothnessLayout.setVisibility(View.INVISIBLE);
    }
}
