/*
 * Abstract Application base that keeps one static NativeAd slot for the whole process.
 */
package app.bodybuilder.ui;

import android.app.Application;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class BodyBuilderApp extends Application {
    public static NativeAd nativeAd;

}
