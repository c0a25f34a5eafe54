/* Stand-in for the consent SDK's privacy-options requirement status. */
package consent;

public enum PrivacyOptionsStatus {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED
}
