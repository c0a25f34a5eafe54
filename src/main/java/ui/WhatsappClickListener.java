/*
 * Shares the finished picture with one messaging app, addressed by package name. The image URI
 * comes from the "imageToShare-uri" extra of the intent that opened ShareImage2.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.ShareImage2;

/**
 * Shares the picture straight to WhatsApp, written like ShareImage2.Instagram: the intent is
 * pinned to the package, so no chooser appears. Without WhatsApp a toast says so.
 */
public final class WhatsappClickListener implements View.OnClickListener {

    public final ShareImage2 host;

    public WhatsappClickListener(ShareImage2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Having a launch intent is taken as proof the package is installed.
        if (host.getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The string extra is parsed as it is and passed on unchanged as the stream to share.
            Uri uri = Uri.parse(host.getIntent().getStringExtra("imageToShare-uri"));

            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            host.startActivity(shareIntent);
        } else {
            Toast.makeText(host.activityContext, "Whatsapp not installed, please try later", Toast.LENGTH_SHORT).show();
        }
    }
}
