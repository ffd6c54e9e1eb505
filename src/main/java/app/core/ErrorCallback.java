package app.core;

/**
 * Marker type for the item-selected listeners of browse fragments: adds no members of its own
 * to ResultCallback3.
 */
public interface ErrorCallback extends ResultCallback3 {
}
