package app.core;

/**
 * Hands one event to a listener: the error report of a DRM session (see ClickDispatcher).
 */
public interface ListenerCall {
    void reportError(Object listener);
}
