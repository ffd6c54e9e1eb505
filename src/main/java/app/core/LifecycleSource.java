package app.core;

/**
 * Tells LifecycleListeners when the screen they belong to starts and stops.
 */
public interface LifecycleSource {
}
