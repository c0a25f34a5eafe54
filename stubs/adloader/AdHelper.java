/* Stand-in for the app's full-screen (interstitial) ad wrapper over the ads SDK. The stand-in SDK serves no ad, so no instance is ever loaded and every static stays null. */
package adloader;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdHelper {

    /** The preloaded full-screen ad; none is ever loaded. */
    public static AdHelper instance;

    private FullScreenContentCallback callback;

    /** Sets the callback told when the ad is shown, dismissed or fails to show. */
    public void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. Without ad content it can only fail, which the callback hears. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
        }
    }
}
