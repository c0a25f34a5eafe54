/* Stand-in for the ads SDK's internal native-ad image: the icon's drawable. */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class vn {
    public Drawable b;
}
