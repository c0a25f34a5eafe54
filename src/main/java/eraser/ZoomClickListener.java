/*
 * Switches the overlay eraser to zoom on a tap. It resets the highlights, marks this button and
 * makes zoomMode the only true flag. It turns both paint switches off and hides all three tool
 * panels.
 */
package eraser;

import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects zoom: pinch zooms and one finger pans the overlay (zoomMode in EraserView), the state
 * the screen starts in. All tool panels hidden.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final EraserImageSel selection;

    public ZoomClickListener(EraserImageSel selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        selection.resetToolColors();
        ColorUtil.tint(selection, R.color.selected, selection.zoomButton);
        selection.zoomText.setTextColor(selection.getResources().getColor(R.color.selected));

        EraserImageSel.autoEraseMode = false;
        EraserImageSel.eraseMode = false;
        EraserImageSel.repairMode = false;
        EraserImageSel.zoomMode = true;

        // Unlike the other tools, setMode is not called, so EraserView keeps whatever mode the
        // previous tool set.
        selection.eraserView.setPaintColors(false, false);
        EraserImageSel.thresholdLayout.setVisibility(View.INVISIBLE);
        EraserImageSel.brushOffsetLayout.setVisibility(View.INVISIBLE);
        EraserImageSel.smoothnessLayout.setVisibility(View.INVISIBLE);
    }
}
