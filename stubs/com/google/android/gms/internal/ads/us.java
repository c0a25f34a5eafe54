/* Stand-in for the ads SDK's internal logging helper: an error with its cause goes to the log under the tag "Ads". */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class us {

    public static void h(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
