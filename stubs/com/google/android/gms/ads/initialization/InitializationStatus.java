/* Stand-in for the ads SDK's initialization status: no ad adapters to report on. */
package com.google.android.gms.ads.initialization;

/**
 * A class with no adapter map here, where the SDK's InitializationStatus is an interface.
 */
public class InitializationStatus {
}
