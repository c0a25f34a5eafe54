/* Stand-in for the ads SDK's ad request (AdRequest), built from the app's request configuration. */
package nativeads;

import adconfig.RequestConfig;

public class LoadRequest {

    public LoadRequest(RequestConfig config) {
    }
}
