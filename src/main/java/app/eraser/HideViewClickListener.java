/*
 * Click handler that makes the given eraser screen's exit layout INVISIBLE, so it keeps its space,
 * and does nothing else.
 */
package app.eraser;

import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

public final class HideViewClickListener implements  View.OnClickListener {
    public final EraserImageSel selection;

    public HideViewClickListener(EraserImageSel selection) {
      this.selection = selection;
    }
    @Override
    public void onClick(View view) {
        selection.exitLayout.setVisibility(View.INVISIBLE);

    }
}
