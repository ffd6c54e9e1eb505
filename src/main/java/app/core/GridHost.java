package app.core;

/**
 * A row view that holds a grid of cards; CategoryCallback moves that grid's selection and window
 * alignment on the first focus after a load.
 */
public interface GridHost {
    GridViewBase getGridView();
}
