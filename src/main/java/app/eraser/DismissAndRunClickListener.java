/*
 * Keeps the eraser screen it was built with and acts on that same instance on each click. The exit
 * layout becomes INVISIBLE, so it keeps its space, before the static callSuperBackPressed receives
 * the instance.
 */
package app.eraser;

import android.view.View;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

/**
 * Hides the exit layout first, then hands over to callSuperBackPressed.
 */
public final class DismissAndRunClickListener implements View.OnClickListener{
    public final EraserImageSel selection;
    public DismissAndRunClickListener(EraserImageSel selection) {
    this.selection = selection;
    }
    @Override
    public  void onClick( View view )
    {
       EraserImageSel selection = this.selection;
       selection.exitLayout.setVisibility( View.INVISIBLE );
        EraserImageSel.callSuperBackPressed(selection);
    }
}
