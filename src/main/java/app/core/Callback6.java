package app.core;

/**
 * Transition played when a loaded image replaces the current one. Returns true when it has set
 * the image itself.
 */
public interface Callback6 {
    boolean applyTransition(Object current, TransitionTarget target);
}
