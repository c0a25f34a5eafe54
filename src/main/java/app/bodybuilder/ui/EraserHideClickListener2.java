/*
 * Hides the eraser screen's exit layout, then runs the activity's normal back-press handling
 * through callSuperBackPressed.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;

public final class EraserHideClickListener2 implements View.OnClickListener {
    public final Eraser eraser;

    public EraserHideClickListener2(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        eraser.exitLayout.setVisibility(View.INVISIBLE);

        Eraser.callSuperBackPressed(eraser);
    }
}
