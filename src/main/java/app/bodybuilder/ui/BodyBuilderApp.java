package app.bodybuilder.ui;

import android.app.Application;

import nativead.NativeAdData;

public abstract class BodyBuilderApp extends Application {
    /**
     * Static, so one instance lives for the whole process and is shared by every screen.
     */
    public static NativeAdData component;

}
