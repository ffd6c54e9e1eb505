package app.core;

/**
 * One window of a Timeline: the media item it plays, where its periods start and end, its default
 * start position and duration in microseconds, and whether it is seekable, dynamic or live.
 * -9223372036854775807 marks an unset time.
 */
public final class TimelineWindow {
    public static final Object SINGLE_WINDOW_UID = new Object();
    public static final Object DUMMY_UID = new Object();
    public static final Object DEFAULT_UID = SINGLE_WINDOW_UID;

    public Object uid = SINGLE_WINDOW_UID;
    public MediaItemBuilder2 mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isPlaceholder;
    public ClipWindow liveConfiguration;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    public final TimelineWindow set(Object uid, MediaItemBuilder2 mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, ClipWindow liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
        this.uid = uid;
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isPlaceholder = false;
        return this;
    }

    /** A window is live when it carries a live configuration. */
    public final boolean isLive() {
        return this.liveConfiguration != null;
    }
}
