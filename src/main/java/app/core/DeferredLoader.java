package app.core;

/** Something whose load is postponed until DeferredAction 10 runs it. */
public interface DeferredLoader {
    void loadPending();
}
