/* Stand-in for the ads SDK's internal native-ad class, which the screens cast a native ad to for its icon. */
package com.google.android.gms.internal.ads;

import nativead.NativeAdData;

public abstract class wn extends NativeAdData {
    /** The icon; null when the ad has none. */
    public vn c;
}
