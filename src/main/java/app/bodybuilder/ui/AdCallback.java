/*
 * Supplies a consent-form dismissal listener that ignores the dismissal and any FormError it
 * carries.
 */
package app.bodybuilder.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * No-op {@link ConsentForm.OnConsentFormDismissedListener}.
 */
public final class AdCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError result) {
    }
}
