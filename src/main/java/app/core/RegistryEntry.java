package app.core;

/**
 * What the result registry keeps for a registered key: the callback that takes its results.
 */
public final class RegistryEntry {
    public final ResultCallback callback;

    public RegistryEntry(ResultCallback callback) {
        this.callback = callback;
    }
}
