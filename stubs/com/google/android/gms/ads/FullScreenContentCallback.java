/* Stand-in for the ads SDK's full-screen content callback, as the app's ad wrapper extends it: the full-screen ad calls these when it is shown, dismissed or fails to show. */
package com.google.android.gms.ads;

/**
 * Every method is abstract here, where the SDK gives each one an empty default.
 */
public abstract class FullScreenContentCallback {

    /** The ad records an impression. */
    public abstract void onAdImpression();

    /** The ad was dismissed. */
    public abstract void onAdDismissedFullScreenContent();

    /** The ad failed to show. */
    public abstract void onAdFailedToShowFullScreenContent(AdError error);

    /** The ad was shown. */
    public abstract void onAdShowedFullScreenContent();
}
