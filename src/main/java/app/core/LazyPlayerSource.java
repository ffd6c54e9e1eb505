/*
 * Builds a media source from the request config on first use and returns that same instance on
 * later calls.
 */
package app.core;

import android.content.Context;

public final class LazyPlayerSource extends BaseLoader {
    public boolean resolved = false;
    public MediaSource2 cachedSource;
    public final boolean enableCache;

    public LazyPlayerSource(RequestConfig requestConfig, Loader loader, boolean enableCache) {
        super(requestConfig, loader);
        this.enableCache = enableCache;
    }

    public final MediaSource2 resolveSource(Context context) {
        // The resolved flag, not a null check, guards the cache, so a null source is also kept and
        // never rebuilt.
        if (this.resolved) {
            return this.cachedSource;
        }
        // A config type equal to 2 becomes the boolean argument, and enableCache is passed through
        // unchanged.
        this.cachedSource = InputConnectionHelper.createSource(context, ((RequestConfig) this.config).source, ((RequestConfig) this.config).type == 2, this.enableCache);
        this.resolved = true;
        return this.cachedSource;
    }
}
