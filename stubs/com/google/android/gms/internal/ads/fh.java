/* Stand-in for the ads SDK's internal native-ad options parcel (NativeAdOptions). The stand-in loader keeps it but serves no ad, so nothing reads the values. */
package com.google.android.gms.internal.ads;

public class fh {

    public fh(int i1, boolean b1, int i2, boolean b2, int i3, Object video, boolean b3, int i4, int i5,
            boolean b4, int i6) {
    }
}
