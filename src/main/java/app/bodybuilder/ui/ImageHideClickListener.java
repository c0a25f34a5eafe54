/*
 * Click handler for the image selection screen. It changes only the visibility of the screen's
 * exit layout and leaves all other state alone.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Imageselection;

/**
 * Hides the exit layout; INVISIBLE keeps its space.
 */
public final class ImageHideClickListener implements View.OnClickListener {
    public final Imageselection imageSelection;

    public ImageHideClickListener(Imageselection imageSelection) {
        this.imageSelection = imageSelection;
    }

    @Override
    public void onClick(View view) {
        this.imageSelection.exitLayout.setVisibility(View.INVISIBLE);
    }
}
