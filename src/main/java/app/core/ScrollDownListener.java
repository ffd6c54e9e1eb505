package app.core;

/**
 * Scrolls the actor screen's details down: a page at a time, or to the end where the top movies
 * list takes focus.
 */
public interface ScrollDownListener {
    void scrollDown();

    void scrollToBottom();
}
