package app.core;

/**
 * Moves the premium M3U actor screen's details to the top or to the middle.
 */
public interface ScrollController {
    void scrollToTop();

    void scrollToMiddle();
}
