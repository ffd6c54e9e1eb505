package app.core;

/**
 * Handles the back key on a screen that closes its own panels before leaving.
 */
public interface BackHandler {
    void handleBack();
}
