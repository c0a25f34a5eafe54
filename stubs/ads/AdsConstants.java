/* Stand-in for the app's ad constants: the flag that tells the ad code the gallery was opened from the app. */
package ads;

public class AdsConstants {
    public static boolean galleryOpened;
}
