/* Stand-in for the app's native-ad-loaded listener (the ads SDK's OnNativeAdLoadedListener) that each screen gives its native-ad loader; the stand-in SDK loads no ad, so it is never called. */
package callbacks;

public class NativeAdCallback {

    public NativeAdCallback(int kind, Object owner) {
    }
}
