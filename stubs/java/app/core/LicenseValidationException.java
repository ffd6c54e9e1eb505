// Stand-in: the refusal that LicenseValidator (a stand-in, see there) always gives.
package app.core;

public class LicenseValidationException extends Exception {
    public LicenseValidationException(String message) {
        super(message);
    }
}
