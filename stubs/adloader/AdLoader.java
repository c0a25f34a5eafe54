/* Stand-in for the app's ad preloader over the ads SDK. With (Context) it preloads a native ad, with (Context, slot) a full-screen ad (slot 1 primary, slot 0 secondary). The stand-in SDK serves no ad, so nothing is preloaded and the statics stay null. */
package adloader;

import android.content.Context;

public class AdLoader {

    public static AdHelper instance;
    public static AdHelper interstitialAd;
    public static AdHelper loadedAd;
    public static AdHelper primaryAd;
    public static AdHelper secondaryAd;

    /** Preloads a native ad: none is served. */
    public AdLoader(Context context) {
    }

    /** Preloads a full-screen ad into the given slot: none is served. */
    public AdLoader(Context context, int slot) {
    }
}
