/*
 * Switches the overlay eraser to the repair brush on a tap. It resets the highlights, marks this
 * button and makes repairMode the only true flag among the four statics. Then it sets EraserView's
 * mode and paints and leaves only the offset panel showing.
 */
package eraser;

import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects the repair brush: strokes paint the original overlay back through its shader (mode 1 in
 * EraserView). Offset panel shown, threshold and smoothness hidden.
 */
public final class RepairClickListener implements View.OnClickListener {
    public final EraserImageSel selection;

    public RepairClickListener(EraserImageSel selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        selection.resetToolColors();
        ColorUtil.tint(selection, R.color.selected, selection.repairButton);
        selection.repairText.setTextColor(selection.getResources().getColor(R.color.selected));

        EraserImageSel.autoEraseMode = false;
        EraserImageSel.eraseMode = false;
        EraserImageSel.repairMode = true;
        EraserImageSel.zoomMode = false;

        // Set on every selection, because a previous tool may have left EraserView in mode 0 or 2.
        selection.eraserView.setMode(1);
        selection.eraserView.setPaintColors(true, false);
        EraserImageSel.thresholdLayout.setVisibility(View.INVISIBLE);
        EraserImageSel.brushOffsetLayout.setVisibility(View.VISIBLE);
        EraserImageSel.smoothnessLayout.setVisibility(View.INVISIBLE);
    }
}
