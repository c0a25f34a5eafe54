package app.eraser;

import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

/* Hides the ad layout of the eraser screen.
 */
public final class HidePanelClickListener implements View.OnClickListener {
    /**
     * Acts on the static layout, so no instance reference is needed.
     */
    @Override
    public void onClick(View v) {
        EraserImageSel.adLayout.setVisibility(View.INVISIBLE);
    }
}
