/* Stand-in for the consent SDK's consent information. The stand-in has no consent service and shows no ads, so no privacy options are required. */
package consent;

public class ConsentInformation {

    public PrivacyOptionsStatus getPrivacyOptionsStatus() {
        return PrivacyOptionsStatus.NOT_REQUIRED;
    }
}
