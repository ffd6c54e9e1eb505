package app.core;

/**
 * Told which movie of an actor's list is selected.
 */
public interface MovieSelectListener {
    void selectMovie(int index);
}
