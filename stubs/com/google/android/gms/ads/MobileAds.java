/* Stand-in for the ads SDK's MobileAds initialisation. There is no ad service to start, so initialisation is complete at once and the listener is told so on the main thread. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Posts completion at once; the SDK calls the listener only after starting its adapters.
        if (listener != null) {
            new Handler(Looper.getMainLooper())
                    .post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    /** The older initialisation with an app id: nothing to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
