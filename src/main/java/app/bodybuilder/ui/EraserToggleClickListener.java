package app.bodybuilder.ui;

import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.Eraser;

public final class EraserToggleClickListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserToggleClickListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        // With no connection the ad layout is left as it is and a toast is shown.
        if (eraser.isNetworkConnected()) {
            // The layout is shown only when canShowAdLayout is set and it is currently INVISIBLE.
            // Every other case hides it.
            if (eraser.canShowAdLayout && Eraser.adLayout.getVisibility() == View.INVISIBLE) {
                Eraser.adLayout.setVisibility(View.VISIBLE);
            } else {
                Eraser.adLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            Toast.makeText(eraser, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }
}
