/*
 * Supplies a Callback6 for a data source: for MEMORY_CACHE a lambda that answers false for every
 * pair, and for any other source one FocusAnimationHelper built from maxSize, 3 and cacheEnabled.
 */
package app.core;

public final class CacheAwareFactory implements ResultProvider {
    public final boolean cacheEnabled;
    public FocusAnimationHelper fetcher;
    public final int maxSize;

    public CacheAwareFactory(int maxSize, boolean cacheEnabled) {
        this.maxSize = maxSize;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public final Callback6 provide(DataSource source) {
        if (source == DataSource.MEMORY_CACHE) {
            return (current, target) -> false;
        }

        // Created on the first request for a source other than MEMORY_CACHE, then the same
        // instance is returned for every later one.
        if (fetcher == null) {
            fetcher = new FocusAnimationHelper(maxSize, 3, cacheEnabled);
        }

        return fetcher;
    }
}
