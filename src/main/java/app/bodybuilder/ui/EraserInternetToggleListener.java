package app.bodybuilder.ui;

import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.Eraser;

public final class EraserInternetToggleListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserInternetToggleListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        if (eraser.isNetworkConnected()) {
            // The ad layout is shown only when canShowAdLayout is set and the layout is INVISIBLE.
            // Every other online click hides it.
            if (eraser.canShowAdLayout && Eraser.adLayout.getVisibility() == View.INVISIBLE) {
                Eraser.adLayout.setVisibility(View.VISIBLE);
            } else {
                Eraser.adLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // Offline clicks leave the ad layout unchanged.
            Toast.makeText(eraser, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }
}
