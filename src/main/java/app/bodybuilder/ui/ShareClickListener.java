/*
 * A click listener that passes the clicked view straight to the host ShareImage2's ShareImage
 * method.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.ShareImage2;

/**
 * Forwards clicks to ShareImage2.ShareImage.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final ShareImage2 host;

    public ShareClickListener(ShareImage2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.ShareImage(v);
    }
}
