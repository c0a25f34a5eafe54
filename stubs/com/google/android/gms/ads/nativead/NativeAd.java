/* Stand-in for the ads SDK's loaded native ad (NativeAd): its text assets, icon, star rating and destroy. The stand-in SDK serves no ad, so no instance is ever made. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** A native ad's image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /** The icon; null when the ad has none. */
    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    /** Releases the ad. */
    public abstract void destroy();
}
