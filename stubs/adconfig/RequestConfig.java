/* Stand-in for the app's small ads-SDK helper built with a kind and an owner (7: a native-ad listener). The stand-in SDK loads no ad, so it is only handed on. */
package adconfig;

import com.google.android.gms.ads.nativead.NativeAd;

public class RequestConfig implements NativeAd.OnNativeAdLoadedListener {

    public RequestConfig(int kind, Object owner) {
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
    }
}
