/*
 * Click handler that passes the clicked view to the share screen's Facebook method, where all of
 * the sharing work happens.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.ShareImage2;

public final class FacebookShareClickListener implements View.OnClickListener {
    public final ShareImage2 shareImage;

    public FacebookShareClickListener(ShareImage2 shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View view) {
        this.shareImage.Facebook(view);
    }
}
