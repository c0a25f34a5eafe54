/* Stand-in for the ads SDK's nativead.NativeAdOptions: the native-ad options that a loader builder takes; no served ad reads them. */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
