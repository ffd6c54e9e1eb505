package app.core;

/**
 * Chooses the presenter state for an item of a list. getEntry picks the one for an item (null
 * when there is none) and getEntries lists every state it can hand out.
 */
public abstract class EntryProvider {
    public abstract ColorState getEntry(Object item);

    public ColorState[] getEntries() {
        return null;
    }
}
