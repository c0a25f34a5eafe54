/* Stand-in for the ads SDK's formats.UnifiedNativeAd (older API) and its loaded listener. The stand-in loader serves none, so the listener is never called. */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract void destroy();
}
