package app.core;

/**
 * The queue of one track's samples as they are loaded, with the format they have and the DRM
 * session they need. Samples go straight through to the player here, so nothing is kept queued.
 */
public class BaseMediaSource {
    public final BufferAllocator allocator;
    public final MediaSourceFactory drmSessionManager;
    public final DrmSessionListener eventDispatcher;
    public DrmSession drmSession;
    public ServerConfig currentFormat;

    public BaseMediaSource(BufferAllocator allocator, MediaSourceFactory drmSessionManager, DrmSessionListener eventDispatcher) {
        this.allocator = allocator;
        this.drmSessionManager = drmSessionManager;
        this.eventDispatcher = eventDispatcher;
    }

    /** Called for each sample's timing and size once its data has been appended. */
    public void onSampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData) {
    }

    /** The format samples are read with; subclasses may adjust the upstream format. */
    public ServerConfig prepareConfig(ServerConfig format) {
        return format;
    }

    /** Drops the queued samples before the queue is released. */
    public void preRelease() {
    }
}
