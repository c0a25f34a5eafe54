/*
 * Hides the eraser's ad layout when clicked; adLayout is static, so no Eraser instance is needed.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;

public final class EraserOverlayCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Eraser.adLayout.setVisibility(View.INVISIBLE);
    }
}
