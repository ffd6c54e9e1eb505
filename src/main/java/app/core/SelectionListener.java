package app.core;

/**
 * Moves focus to an actor screen's top movies list.
 */
public interface SelectionListener {
    void focusTopMovies();
}
