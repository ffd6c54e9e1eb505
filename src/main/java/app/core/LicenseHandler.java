package app.core;

/**
 * Told when the movies section's licence check fails; it stops what the licence guards.
 */
public interface LicenseHandler {
    void onLicenseInvalid();
}
