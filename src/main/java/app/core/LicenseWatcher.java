package app.core;

/**
 * Told when a screen's licence check fails while it plays; it stops what the licence guards.
 */
public interface LicenseWatcher {
    void onCheckFailed();
}
