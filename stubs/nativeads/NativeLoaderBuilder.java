/* Stand-in for the ads SDK's native-ad loader builder (AdLoader.Builder): it keeps the ad unit, the listeners and the options, and builds a loader from them. */
package nativeads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fh;

public class NativeLoaderBuilder {

    /** The builder's side that takes the native-ad options. */
    public static class Delegate {
        public fh options;

        public void setNativeOptions(fh options) throws RemoteException {
            this.options = options;
        }

        public void a2(fh options) throws RemoteException {
            setNativeOptions(options);
        }
    }

    public final Context context;
    public final String adUnitId;
    public final Delegate loaderDelegate = new Delegate();
    public Object nativeAdListener;
    public Object adListener;

    public NativeLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Sets the listener told when a native ad is loaded. */
    public NativeLoaderBuilder setNativeAdListener(Object listener) {
        nativeAdListener = listener;
        return this;
    }

    public NativeLoaderBuilder setNativeListener(Object listener) {
        return setNativeAdListener(listener);
    }

    public NativeLoaderBuilder b(Object listener) {
        return setNativeAdListener(listener);
    }

    /** Sets the listener told of ad events (failed, opened, clicked, closed). */
    public NativeLoaderBuilder setAdListener(Object listener) {
        adListener = listener;
        return this;
    }

    public NativeLoaderBuilder c(Object listener) {
        return setAdListener(listener);
    }

    public NativeLoader build() {
        return new NativeLoader(this);
    }

    public NativeLoader a() {
        return build();
    }
}
