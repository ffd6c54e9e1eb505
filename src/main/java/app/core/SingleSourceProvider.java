package app.core;

/**
 * Holds one source and returns it for any key.
 */
public final class SingleSourceProvider extends SourceProvider {
    public final MediaSource source;

    public SingleSourceProvider(MediaSource source) {
        this.source = source;
    }

    @Override
    public final MediaSource getEntry(Object obj) {
        return this.source;
    }

    @Override
    public final MediaSource[] getEntries() {
        // Each call builds a new one-element array.
        return new MediaSource[]{this.source};
    }
}
