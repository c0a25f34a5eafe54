package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.ChooseOption22;

import ads.AdsConstants;

/**
 * Handles the gallery button in ChooseOption22: raises the shared
 * AdsConstants.galleryOpened flag, then delegates to the host's openGallery.
 */
public final class ChooseOptionGalleryListener implements View.OnClickListener {

    public final ChooseOption22 host;

    public ChooseOptionGalleryListener(ChooseOption22 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        System.out.println("%%%%%%%%%%%% ");
        // The flag is raised before openGallery runs, so it is already set while the host opens
        // the gallery.
        AdsConstants.galleryOpened = true;
        host.openGallery(v);
    }
}
