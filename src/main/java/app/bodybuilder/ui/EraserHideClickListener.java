/*
 * Hides the eraser screen's exit popup by making it invisible, which keeps its space in the
 * layout.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;

/** Hides the eraser's popup layout. */
public final class EraserHideClickListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserHideClickListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        eraser.exitLayout.setVisibility(View.INVISIBLE);
    }
}
