/* Stand-in for the consent SDK's consent form: its form-dismissed listener; the error is null when the form closed normally. */
package com.google.android.ump;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
