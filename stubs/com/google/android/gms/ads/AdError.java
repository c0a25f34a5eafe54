/* Stand-in for the ads SDK's AdError: handed to a full-screen callback when an ad fails to show. */
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}
