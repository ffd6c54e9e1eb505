package app.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * The single period of a RemoteMediaSource: the media at one URI. The player streams the URI
 * itself, so this period holds what the source gave it, reports itself prepared with no track
 * groups of its own, and keeps no buffer.
 */
public final class PlaybackController2 implements PlaybackPeriod {
    /** Shared marker object handed to the periods when they are created. */
    public static final Object SHARED_STATE = new Object();

    public final Uri uri;
    public final DataReader dataSource;
    public final Object extractor;
    public final MediaSourceFactory drmSessionManager;
    public final DrmSessionListener drmEventDispatcher;
    public final TimeFormatter loadErrorPolicy;
    public final MediaEventDispatcher eventDispatcher;
    public final RemoteMediaSource listener;
    public final BufferAllocator allocator;
    public final String customCacheKey;
    public final int continueLoadingCheckIntervalBytes;
    public final Handler handler;
    public final Loader loader = new Loader();
    public BaseMediaSource[] sampleQueues = new BaseMediaSource[0];
    public PeriodCallback callback;
    public boolean prepared;
    public boolean released;
    public boolean isStopped;
    public boolean isPaused;

    public PlaybackController2(Uri uri, DataReader dataSource, Object extractor, MediaSourceFactory drmSessionManager, DrmSessionListener drmEventDispatcher, TimeFormatter loadErrorPolicy, MediaEventDispatcher eventDispatcher, RemoteMediaSource listener, BufferAllocator allocator, String customCacheKey, int continueLoadingCheckIntervalBytes) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractor = extractor;
        this.drmSessionManager = drmSessionManager;
        this.drmEventDispatcher = drmEventDispatcher;
        this.loadErrorPolicy = loadErrorPolicy;
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.allocator = allocator;
        this.customCacheKey = customCacheKey;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Reports the period prepared to its callback, once, unless it was released. */
    public final void refresh() {
        if (this.released || this.prepared || this.callback == null) {
            return;
        }
        this.prepared = true;
        this.callback.onPrepared(this);
    }

    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        refresh();
    }

    @Override
    public final void maybeThrowPrepareError() {
    }

    @Override
    public final TrackGroup2 getTrackGroups() {
        return TrackGroup2.EMPTY;
    }

    @Override
    public final long selectTracks(SelectedTrack[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        return positionUs;
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
    }

    /** -9223372036854775807: no discontinuity to report. */
    @Override
    public final long readDiscontinuity() {
        return -9223372036854775807L;
    }

    @Override
    public final long seekToUs(long positionUs) {
        return positionUs;
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekSettings seekParameters) {
        return positionUs;
    }

    /** Long.MIN_VALUE: nothing is buffered here, the player buffers the stream. */
    @Override
    public final long getBufferedPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        return false;
    }

    @Override
    public final long getNextLoadPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
    }

    /** Loads the period's media; releasing it stops loading for good. */
    public static final class Loader {
        public boolean released;

        public final void release(PlaybackController2 period) {
            this.released = true;
        }
    }
}
