package app.core;

/**
 * The answer of a MediaLoader: the key of what is loaded and what fetches its data.
 */
public final class ConfigResult implements DataResult {
    public final BaseConfig key;
    public final Object fetcher;

    public ConfigResult(BaseConfig key, Object fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
