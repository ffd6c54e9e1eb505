package app.core;

/**
 * Saved view states of a grid's children: cache maps a position (as a decimal string) to the
 * SparseArray of the child's hierarchy state, or is null while nothing has been saved.
 */
public class ChildStateStore {
    public TransformedMap cache;
}
