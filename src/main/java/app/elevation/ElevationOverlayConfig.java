/*
 * Reads the elevation overlay settings from the context's theme once, at construction, and keeps
 * them with the display density as final fields, so later theme changes are not reflected.
 */
package app.elevation;

import android.content.Context;

import com.dalladex.bodybuilder.R;
import com.google.android.gms.internal.ads.mr0;

import h6.ThemeUtils;

public final class ElevationOverlayConfig {

    /**
     * Math.round(5.1) gives 5.
     */
    public static final int defaultElevation = (int) Math.round(6 - 0.9);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        boolean enabled = ThemeUtils.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = mr0.b(context, R.attr.elevationOverlayColor, 0);
        int accentColor = mr0.b(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = mr0.b(context, R.attr.colorSurface, 0);
        // Density is the display's scale factor, for example 2.0 on an xhdpi screen.
        final float density = context.getResources().getDisplayMetrics().density;

        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;

    }

}
