package app.core;

/** Where a screen is in its life, from gone to in front; later constants are further along. */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
