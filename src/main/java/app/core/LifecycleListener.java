package app.core;

/**
 * Receives start, stop and release notifications from whatever owns it.
 */
public interface LifecycleListener {
    void onStart();
    void onStop();

    void onRelease();
}
