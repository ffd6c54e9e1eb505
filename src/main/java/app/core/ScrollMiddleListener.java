package app.core;

/**
 * Scrolls the actor screen's details to their middle position.
 */
public interface ScrollMiddleListener {
    void scrollToMiddle();
}
