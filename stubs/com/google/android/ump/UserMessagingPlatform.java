/* Stand-in for the consent SDK's entry point (the consent information and the privacy options form). The form is a plain dialog with nothing to choose, as no ads are served; closing it tells the listener that the form closed without error. */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // Shows a plain dialog and always reports no error; the SDK shows its privacy form or
        // passes a FormError.
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("No ads are served, so there is nothing to consent to.")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
