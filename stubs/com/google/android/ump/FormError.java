/* Stand-in for the consent SDK's form error, handed to the form-dismissed listener; null means no error. */
package com.google.android.ump;

/**
 * Carries no error code or message, unlike the SDK's FormError.
 */
public class FormError {
}
