/* Stand-in for the ads SDK's native-ad loader (AdLoader): it takes requests, but the stand-in SDK has no ad to serve, so a request loads nothing and no listener is called. */
package nativeads;

public class NativeLoader {

    /** Sends the request; no ad is served, so nothing comes back. */
    public void loadAd(LoadRequest request) {
    }

    public void load(LoadRequest request) {
        loadAd(request);
    }

    public void b(LoadRequest request) {
        loadAd(request);
    }
}
