/*
 * Holds the default SharedPreferences and the consent information in static fields, which the
 * constructor fills from whatever Context it is given.
 */
package uihelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's shared settings, kept in statics so every screen reads the same ones: the default
 * shared preferences (the stored "consent" flag among them), the consent information and the
 * cached ad (none is ever cached). Creating one again only refreshes the statics, so it is safe
 * on any screen and off the main thread.
 */
public class AppPreferences {
    public static SharedPreferences preferences;
    public static ConsentInformation consentInformation;
    public static Object cachedAd;

    public AppPreferences(Context context) {
        // Each construction overwrites both statics; code that reads them before the first
        // construction sees null.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }
}
