/*
 * Collects image cache and bitmap counters and turns them into snapshots. The constructor starts a
 * background HandlerThread with priority 10, schedules a first PeriodicHandler message on its
 * looper after one second, and creates a StatsHandler on the same looper that receives this
 * collector. snapshot reads the cache limit and width under the cache's lock, copies the counters
 * and stamps the current time.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class ImageStatsCollector {
    public long cacheHits;
    public long cacheMisses;
    public long totalDownloadSize;
    public long totalOriginalBitmapSize;
    public long totalProcessedBitmapSize;
    public long totalDownloadCount;
    public long totalOriginalBitmapCount;
    public long totalProcessedBitmapCount;
    public int cacheSize;
    public int cacheEvictions;
    public int bitmapCount;
    /**
     * Shared with other code, so its fields are read only while holding its monitor.
     */
    public final BitMatrixDetector cache;
    public final StatsHandler dispatcher;

    public ImageStatsCollector(BitMatrixDetector cache) {
        this.cache = cache;
        HandlerThread thread = new HandlerThread("Picasso-Stats", 10);
        thread.start();
        Looper looper = thread.getLooper();
        // touches ImageUtils so its static state is initialised
        StringBuilder keyBuilder = ImageUtils.logBuilder;
        // The first message is sent 1000 ms after construction; what follows it is up to
        // PeriodicHandler.
        Handler handler = new PeriodicHandler(looper, 1);
        handler.sendMessageDelayed(handler.obtainMessage(), 1000L);
        this.dispatcher = new StatsHandler(thread.getLooper(), this, 2);
    }

    public final StatsSnapshot snapshot() {
        BitMatrixDetector cache = this.cache;
        int limit;
        // The two reads take the lock separately, so limit and size can come from different
        // moments; the counters are read without any lock.
        synchronized (cache) {
            limit = cache.limit;
        }

        BitMatrixDetector sizeCache = this.cache;
        int size;
        synchronized (sizeCache) {
            size = sizeCache.width;
        }

        // Wall-clock time in milliseconds marks when the snapshot was taken.
        long version = System.currentTimeMillis();
        return new StatsSnapshot(limit, size, this.cacheHits, this.cacheMisses, this.totalDownloadSize, this.totalOriginalBitmapSize, this.totalProcessedBitmapSize, this.totalDownloadCount, this.totalOriginalBitmapCount, this.totalProcessedBitmapCount, this.cacheSize, this.cacheEvictions, this.bitmapCount, version);
    }
}
