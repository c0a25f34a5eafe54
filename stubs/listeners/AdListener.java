/* Stand-in for the consent SDK's form-dismissed listener; the error is null when the form closed normally. */
package listeners;

import com.google.android.gms.internal.ads.co0;

public interface AdListener {
    void onResult(co0 error);
}
