/* Stand-in for the app's holder of a cached ad; the stand-in ads SDK serves no ad, so it stays null. */
package ui;

public class AdHolder {
    public static Object cachedAd;
}
