/* Stand-in for the ads SDK's loaded native ad (NativeAd): its text assets, star rating and destroy. The stand-in SDK serves no ad, so no instance is ever made. The one-letter names are the SDK's own names for the same members, as some screens call them. */
package nativead;

public abstract class NativeAdData {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    /** Releases the ad. */
    public abstract void a();

    public final String e() { return getHeadline(); }
    public final String c() { return getBody(); }
    public final String d() { return getCallToAction(); }
    public final String f() { return getPrice(); }
    public final String h() { return getStore(); }
    public final String b() { return getAdvertiser(); }
    public final Double g() { return getStarRating(); }
}
