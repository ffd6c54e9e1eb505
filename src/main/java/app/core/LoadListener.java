package app.core;

import java.io.IOException;

/**
 * A listener of {@link Closeable2} loads.
 */
public interface LoadListener {
    /**
     * Invoked when a load has completed.
     */
    void onLoadCompleted(Closeable2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    /**
     * Invoked when loading is stopped.
     */
    void onLoadCanceled(Closeable2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    /**
     * Invoked when loading fails.
     *
     * @return How the error should be handled.
     */
    ChunkHeader onLoadError(Closeable2 loadable, long elapsedRealtimeMs, long loadDurationMs,
                            IOException error,
                            int errorCount);
}
