package app.bodybuilder.ui;

import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.MainActivity;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Click listener that shows the consent SDK's privacy options form.
 */
public final class ConsentClick implements View.OnClickListener {
    public final MainActivity activity;

    public ConsentClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The consent request needs the network; when offline, only a toast is shown.
        if (activity.isNetworkConnected()) {
            // Show the privacy options form; the AdCallback hears when it closes.
            UserMessagingPlatform.showPrivacyOptionsForm(activity, new AdCallback());
        }
        else
        {
            Toast.makeText(activity, "Please connect to the Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
