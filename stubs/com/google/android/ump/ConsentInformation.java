/* Stand-in for the consent SDK's consent information. The stand-in has no consent service; it answers that privacy options are required, so the app keeps its privacy options icon (no ad is loaded either way). */
package com.google.android.ump;

public class ConsentInformation {

    /** The privacy-options requirement status. */
    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        // Always REQUIRED here; the SDK answers UNKNOWN until a consent info update has run.
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
