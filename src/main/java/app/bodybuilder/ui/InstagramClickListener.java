/*
 * A click listener that passes the clicked view straight to the host ShareImage2's Instagram
 * method and does nothing else.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.ShareImage2;

/**
 * Forwards clicks to ShareImage2.Instagram.
 */
public final class InstagramClickListener implements View.OnClickListener {

    public final ShareImage2 host;

    public InstagramClickListener(ShareImage2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.Instagram(v);
    }
}
