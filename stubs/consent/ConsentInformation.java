/* Stand-in for the consent SDK's consent information. The stand-in has no consent service; it answers that privacy options are required, so the app keeps its privacy options icon (no ad is loaded either way). */
package consent;

public class ConsentInformation {

    public PrivacyOptionsStatus getPrivacyOptionsStatus() {
        return PrivacyOptionsStatus.REQUIRED;
    }
}
