package app.core;

/**
 * Provides {@link ItemPresenter}s.
 */
public abstract class SourceProvider {

    /**
     * Returns all available {@link ItemPresenter}s.
     */
    public abstract ItemPresenter[] getEntries();

    /**
     * Returns the {@link ItemPresenter} for the given item.
     *
     * @param identifier The item.
     */
    public abstract ItemPresenter getEntry(Object identifier);
}
