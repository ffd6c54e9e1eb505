package app.core;

/**
 * Told when its host starts, stops and is released.
 */
public interface LifecycleAware {
    void onStart();

    void onStop();

    void onRelease();
}
