package app.core;

/** Told when a piece of work it waits for has completed. */
public interface ActionRunnable0 {
    void onComplete();
}
