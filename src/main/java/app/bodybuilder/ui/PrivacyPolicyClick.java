/*
 * Click handler that opens the privacy policy page through a VIEW intent when the network is
 * connected, and otherwise shows a short toast asking the user to connect.
 */
package app.bodybuilder.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.MainActivity;

public final class PrivacyPolicyClick implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkConnected()) {

            String privacy = "http://203.0.113.7/privacypolicynew.php";
            try {
                // If no app can handle the VIEW intent, the ActivityNotFoundException is caught
                // and the click does nothing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacy)));
            }
            catch (ActivityNotFoundException ignored) {
            }
        }
        else {
            Toast.makeText(activity, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
