/*
 * Provider backed by one ItemPresenter: getEntry ignores its key and returns it, and getEntries
 * wraps it in a new one-element array.
 */
package app.core;

public final class SingleSourceProvider extends SourceProvider {
    public final ItemPresenter source;

    public SingleSourceProvider(ItemPresenter source) {
        this.source = source;
    }

    @Override
    public final ItemPresenter getEntry(Object obj) {
        return this.source;
    }

    @Override
    public final ItemPresenter[] getEntries() {
        return new ItemPresenter[]{this.source};
    }
}
