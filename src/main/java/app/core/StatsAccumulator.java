/*
 * In mode 0, accumulate adds one load event's numbers to a PlaybackMetricsReporter's per-session
 * totals; other modes do nothing. The session id comes from the reporter's sessionManager, using
 * the window index of the event's media period and the period id itself. durationMs is added to
 * bufferedDurations and count to playbackDurations, each starting from 0 for a session not seen
 * before.
 */
package app.core;

import java.util.HashMap;

public final class StatsAccumulator implements Consumer {

    public final int mode;

    public final ActionTarget source;

    public final int count;

    public final long durationMs;

    public StatsAccumulator(ActionTarget eventTime, int totalBufferedDurationMs, long totalLoadDurationMs, long totalBytesLoaded, int mode) {
        this.mode = mode;
        this.source = eventTime;
        this.count = totalBufferedDurationMs;
        this.durationMs = totalLoadDurationMs;
    }

    @Override
    public void accumulate(Object value) {
        switch (mode) {
            case 0: {
                PlaybackMetricsReporter analyticsCollector = (PlaybackMetricsReporter) value;
                ActionTarget eventTime = this.source;
                ValueHolder mediaPeriodId = eventTime.mediaPeriodId;
                // Events without a media period id have no session and add nothing.
                if (mediaPeriodId != null) {
                    CacheSupplier sessionManager = analyticsCollector.sessionManager;
                    Timeline timeline = eventTime.timeline;
                    String e;
                    // The lock covers getPeriodByUid, which is handed the manager's shared period
                    // object, together with getOrAddSession, so concurrent callers cannot
                    // interleave on that object.
                    synchronized (sessionManager) {
                        e = sessionManager.getOrAddSession(
                                timeline.getPeriodByUid(mediaPeriodId.target, sessionManager.period).windowIndex,
                                mediaPeriodId).sessionId;
                    }
                    HashMap eventTimeToBufferedDurationMs = analyticsCollector.bufferedDurations;
                    Long totalBufferedDurationMs = (Long) eventTimeToBufferedDurationMs.get(e);
                    HashMap eventTimeToMediaLoadData = analyticsCollector.playbackDurations;
                    Long totalMediaLoadData = (Long) eventTimeToMediaLoadData.get(e);
                    // For example, a session holding 1500 with durationMs 200 becomes 1700, and an
                    // unseen session becomes 200.
                    eventTimeToBufferedDurationMs.put(
                            e,
                            (totalBufferedDurationMs == null ? 0L : totalBufferedDurationMs)
                                    + this.durationMs);
                    eventTimeToMediaLoadData.put(
                            e,
                            (totalMediaLoadData == null
                                    ? 0L
                                    : totalMediaLoadData)
                                    + this.count);
                }
                break;
            }

            default: {
                break;
            }
        }
    }
}
