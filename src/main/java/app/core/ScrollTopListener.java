package app.core;

/**
 * Scrolls the actor screen's details back to the top.
 */
public interface ScrollTopListener {
    void scrollToTop();
}
