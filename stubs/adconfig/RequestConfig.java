/* Stand-in for the app's small ads-SDK helper built with a kind (13: the ad request's configuration; 7: a native-ad listener) and, for some kinds, an owner. The stand-in SDK loads no ad, so it is only handed on. */
package adconfig;

public class RequestConfig {

    public RequestConfig(int kind) {
    }

    public RequestConfig(int kind, Object owner) {
    }
}
