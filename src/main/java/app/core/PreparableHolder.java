package app.core;

/**
 * A list item holder (or a hook registered for its view type) that is readied each time the grid
 * fetches its view for a position, before the view is attached.
 */
public interface PreparableHolder {
    void prepare();
}
