/*
 * When run, builds a reading event time from the player's analytics collector and sends a
 * CollectorEvent with the stored media id and both timings. The kind field decides how the player
 * is reached from target and which event code and final flag are sent.
 */
package app.core;

/**
 * Posts an event carrying a name and two timings to the player's analytics collector.
 */
public final class DeferredCallTask implements Runnable {

    public final int kind;
    public final Object target;
    public final String mediaId;
    public final long startTimeUs;
    public final long elapsedRealtimeEpochOffsetMs;

    public DeferredCallTask(Object target, String mediaId, long startTimeUs, long elapsedRealtimeEpochOffsetMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.mediaId = mediaId;
        this.startTimeUs = startTimeUs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
    }

    @Override
    public final void run() {
        // Kind 0 casts target to ControllerHolder, whose listener must be a
        // PlayerComponentListener, and sends code 1008 with flag 1. Any other kind casts target to
        // HandlerConfig and sends 1016 with flag 0. A target of the other type fails with
        // ClassCastException.
        switch (kind) {
            case 0 -> {
                Session listener = ((ControllerHolder) target).listener;

                PlayerAnalyticsCollector collector = (PlayerAnalyticsCollector) ((PlayerComponentListener) listener).player.analyticsCollector;
                PlaybackEventTime eventTime = collector.createReadingEventTime();
                collector.sendEvent(eventTime, 1008, new CollectorEvent(eventTime, mediaId, elapsedRealtimeEpochOffsetMs, startTimeUs, 1));
            }
            default -> {
                HandlerConfig dispatcher = ((HandlerConfig) target);

                PlayerAnalyticsCollector collector = (PlayerAnalyticsCollector) dispatcher.listener.player.analyticsCollector;
                PlaybackEventTime eventTime = collector.createReadingEventTime();
                collector.sendEvent(eventTime, 1016, new CollectorEvent(eventTime, mediaId, elapsedRealtimeEpochOffsetMs, startTimeUs, 0));
            }
        }

    }

}
