/*
 * Switches the overlay eraser to auto erase when tapped. It clears every tool highlight and marks
 * this one. It then makes autoEraseMode the only true flag among the four static mode flags.
 * Finally it sets EraserView's mode and paints and shows the matching panels.
 */
package eraser;

import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects the auto eraser: a tap removes the tapped colour and its neighbours within the threshold
 * (autoEraseMode in EraserView). Threshold and offset panels shown, smoothness hidden.
 */
public final class AutoEraseClickListener implements View.OnClickListener {
    public final EraserImageSel selection;

    public AutoEraseClickListener(EraserImageSel selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        // Runs before the tint, so only this tool stays highlighted afterwards.
        selection.resetToolColors();
        ColorUtil.tint(selection, R.color.selected, selection.autoEraserButton);
        selection.autoEraseText.setTextColor(selection.getResources().getColor(R.color.selected));

        // The flags are static on EraserImageSel, so every listener and the view share one state.
        // Each tool listener writes all four, which keeps at most one true.
        EraserImageSel.autoEraseMode = true;
        EraserImageSel.eraseMode = false;
        EraserImageSel.repairMode = false;
        EraserImageSel.zoomMode = false;

        // Mode 2 only hides the original under the work bitmap; the crosshair is drawn instead of
        // the brush circle.
        selection.eraserView.setMode(2);
        selection.eraserView.setPaintColors(false, true);
        EraserImageSel.thresholdLayout.setVisibility(View.VISIBLE);
        EraserImageSel.brushOffsetLayout.setVisibility(View.VISIBLE);
        EraserImageSel.smoothnessLayout.setVisibility(View.INVISIBLE);
    }
}
