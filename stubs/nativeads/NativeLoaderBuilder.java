/* Stand-in for the ads SDK's native-ad loader builder (AdLoader.Builder): it takes the ad unit, the listeners and the options, and builds a loader; no ad is served, so it keeps none of them. */
package nativeads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fh;

public class NativeLoaderBuilder {

    /** The builder's side that takes the native-ad options. */
    public static class Delegate {
        public void setNativeOptions(fh options) throws RemoteException {
        }

        public void a2(fh options) throws RemoteException {
            setNativeOptions(options);
        }
    }

    public final Delegate loaderDelegate = new Delegate();

    public NativeLoaderBuilder(Context context, String adUnitId) {
    }

    /** Sets the listener told when a native ad is loaded. */
    public NativeLoaderBuilder setNativeAdListener(Object listener) {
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
        return this;
    }

    public NativeLoaderBuilder c(Object listener) {
        return setAdListener(listener);
    }

    public NativeLoader build() {
        return new NativeLoader();
    }

    public NativeLoader a() {
        return build();
    }
}
