package app.eraser;

import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

public final class ToggleVisibilityClickListener implements  View.OnClickListener {
    public final EraserImageSel selection;

    public ToggleVisibilityClickListener(EraserImageSel selection) {
        this.selection = selection;
    }
    @Override
    public  void onClick( View view )
    {
        // Without a network only a toast is shown. The ad layout is shown only when canShowAdLayout is
        // true and it is invisible; every other case hides it.
        boolean networkAvailable =  selection.isNetworkAvailable();
        if(networkAvailable){
            boolean shouldShow = selection.canShowAdLayout && (EraserImageSel.adLayout.getVisibility()==View.INVISIBLE);
            if(shouldShow){
                EraserImageSel.adLayout.setVisibility( View.VISIBLE );
            }
            else{
                EraserImageSel.adLayout.setVisibility( View.INVISIBLE );
            }

        }else {
            Toast.makeText(selection,"Please connect to internet", Toast.LENGTH_SHORT).show();
        }

    }
}
