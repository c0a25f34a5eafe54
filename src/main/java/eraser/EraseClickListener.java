/*
 * Switches the overlay eraser to the brush eraser on a tap. It follows the same order as the other
 * tool listeners: reset the highlights, mark this button, and make eraseMode the only true flag.
 * Then it sets EraserView's mode and paints and the visible panels.
 */
package eraser;

import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects the brush eraser: strokes clear the overlay with a soft edge (eraseMode with mode 0 in
 * EraserView). Offset and smoothness panels shown, threshold hidden.
 */
public final class EraseClickListener implements View.OnClickListener {
    public final EraserImageSel selection;

    public EraseClickListener(EraserImageSel selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        selection.resetToolColors();
        ColorUtil.tint(selection, R.color.selected, selection.eraserButton);
        selection.eraserText.setTextColor(selection.getResources().getColor(R.color.selected));

        EraserImageSel.autoEraseMode = false;
        EraserImageSel.eraseMode = true;
        EraserImageSel.repairMode = false;
        EraserImageSel.zoomMode = false;

        // Set on every selection, because the previous tool may have left EraserView in another
        // mode.
        selection.eraserView.setMode(0);
        selection.eraserView.setPaintColors(true, false);
        EraserImageSel.thresholdLayout.setVisibility(View.INVISIBLE);
        EraserImageSel.brushOffsetLayout.setVisibility(View.VISIBLE);
        EraserImageSel.smoothnessLayout.setVisibility(View.VISIBLE);
    }
}
