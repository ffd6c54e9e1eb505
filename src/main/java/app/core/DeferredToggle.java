package app.core;

/** A setting that DeferredAction 9 switches on after a delay. */
public interface DeferredToggle {
    void apply(boolean enabled);
}
