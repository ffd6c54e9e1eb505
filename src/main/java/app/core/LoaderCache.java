package app.core;

/**
 * The model cache of a loader factory; owner is the factory it belongs to.
 */
public final class LoaderCache {
    public final MultiDelegate owner;

    public LoaderCache(MultiDelegate owner) {
        this.owner = owner;
    }
}
