/* Stand-in for the app's ad-event listener (the ads SDK's AdListener subclass) that each screen gives its native-ad loader; the stand-in SDK loads no ad, so it is never called. */
package adloader;

import com.google.android.gms.ads.AdListener;

public class NativeAdEvents extends AdListener {

    public NativeAdEvents(Object owner, int kind) {
    }
}
