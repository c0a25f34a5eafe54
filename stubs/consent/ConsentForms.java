/* Stand-in for the consent SDK's entry point (the consent information and the privacy options form). It has no form to show: the listener is told, on the main thread, that the form closed without error. */
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import listeners.AdListener;

public class ConsentForms {

    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void showPrivacyOptionsForm(Activity activity, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(null));
    }
}
