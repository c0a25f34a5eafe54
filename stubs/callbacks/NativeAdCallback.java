/* Stand-in for the app's native-ad-loaded listener (the ads SDK's OnNativeAdLoadedListener) that each screen gives its native-ad loader; the stand-in SDK loads no ad, so it is never called. */
package callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {

    public NativeAdCallback(int kind, Object owner) {
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
    }
}
