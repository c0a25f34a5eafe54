/*
 * Runnable whose mode picks one of two jobs for the image selection screen. Mode 0 turns ads on,
 * hides the ad animation layout and shows an ad, while any other mode saves the bitmap and passes
 * the path on.
 */
package app.bodybuilder.ui;

import android.view.View;

import ads.AdState;
import adloader.AdLoader;
import app.ui.TaskRunner;
import com.dalladex.bodybuilder.Imageselection;

public final class ImageSelectionRunnable implements Runnable {
    public final int mode;
    public final Imageselection imageSelection;

    public ImageSelectionRunnable(Imageselection imageSelection, int mode) {
        this.mode = mode;
        this.imageSelection = imageSelection;
    }

    @Override
    public final void run() {
        Imageselection selection = this.imageSelection;
        switch(mode) {
            case 0:
                AdState.enabled = true;
                selection.lottieAdLayout.setVisibility(View.INVISIBLE);
                AdLoader.instance.show(selection);
                break;
            default:
                String path = Imageselection.saveToInternalStorage(selection, selection.savedBitmap);
                // Only this follow-up TaskRunner is forced onto the UI thread; the save above runs
                // on whatever thread called run.
                selection.runOnUiThread(new TaskRunner(this, 20, path));
        }

    }
}
