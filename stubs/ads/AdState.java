/* Stand-in for the app's ad-state flags, kept beside the ads SDK stand-in: plain static switches that the screens set; the stand-in SDK serves no ad, so nothing acts on them. */
package ads;

public class AdState {
    public static boolean enabled;
    public static boolean initialized;
    public static boolean isAdShowing;
    public static boolean adShowing;
    public static boolean shown;
    public static boolean active;
    public static boolean adFreeMode;
    public static boolean adFlag;
    public static boolean noInternet;
    public static boolean offline;
    public static boolean externalActivityOpened;
}
