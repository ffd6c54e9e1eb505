package app.core;

/**
 * Snapshot taken for one player event: when it happened, which timeline, window and period it
 * concerns and the position there, next to what the player was playing at that moment.
 */
public final class ActionTarget {
    public final long realtimeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final ValueHolder mediaPeriodId;
    public final long eventPlaybackPositionMs;
    public final Timeline currentTimeline;
    public final int currentWindowIndex;
    public final ValueHolder currentMediaPeriodId;
    public final long currentPlaybackPositionMs;
    public final long totalBufferedDurationMs;

    public ActionTarget(long realtimeMs, Timeline timeline, int windowIndex, ValueHolder mediaPeriodId, long eventPlaybackPositionMs, Timeline currentTimeline, int currentWindowIndex, ValueHolder currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPlaybackPositionMs = eventPlaybackPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }
}
