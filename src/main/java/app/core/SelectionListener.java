package app.core;

/**
 * Asked to move focus to a screen's top movies list (the actor screens do); does nothing unless
 * overridden.
 */
public interface SelectionListener {
    default void focusTopMovies() {
    }
}
