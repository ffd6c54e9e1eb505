package app.core;

/**
 * Scrolls an actor screen so that its details are in view.
 */
public interface DetailsScrollListener {
    void scrollToDetails();
}
