package app.core;

/**
 * A media source that loads its media itself: it is prepared for a player, publishes timelines,
 * creates and releases the periods the player plays, and sends load and DRM events to the
 * listeners of its dispatchers. The defaults suit a plain source whose item URL the player reads.
 */
public class MediaSourceBase extends Format {

    /** The player this source is prepared for; set before prepareSourceInternal runs. */
    public PlaybackSessionId playerId;
    /** The last timeline this source published. */
    public Timeline timeline;
    /** Media load events of this source go to the listeners of this dispatcher. */
    public final MediaEventDispatcher eventDispatcher = new MediaEventDispatcher(new java.util.concurrent.CopyOnWriteArrayList<HandlerDispatcher>(), 0, null, 0L);
    /** DRM session events of this source go to the listeners of this dispatcher. */
    public final DrmSessionListener drmEventDispatcher = new DrmSessionListener();

    /** A dispatcher for the load events of one period, sharing this source's listeners. */
    public MediaEventDispatcher createEventDispatcher(ValueHolder periodId) {
        return new MediaEventDispatcher(this.eventDispatcher.listeners, 0, periodId, 0L);
    }

    /** Publishes a new timeline of this source. */
    public final void setTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    public void prepareSourceInternal(TransferListener transferListener) {
    }

    public void releaseSourceInternal() {
    }

    public void enableInternal() {
    }

    /** The callers that have this source enabled; the first enable and last disable reach the hooks. */
    public final java.util.HashSet<Callback2> enabledCallers = new java.util.HashSet<>();

    public final void enable(Callback2 caller) {
        boolean wasDisabled = this.enabledCallers.isEmpty();
        this.enabledCallers.add(caller);
        if (wasDisabled) {
            enableInternal();
        }
    }

    public final void disable(Callback2 caller) {
        boolean wasEnabled = !this.enabledCallers.isEmpty();
        this.enabledCallers.remove(caller);
        if (wasEnabled && this.enabledCallers.isEmpty()) {
            disableInternal();
        }
    }

    public void disableInternal() {
    }

    public void maybeThrowSourceInfoRefreshError() {
    }

    /**
     * A plain source has no periods of its own: the player reads its item's URL. Sources that
     * load media themselves return their period here.
     */
    public PlaybackPeriod createPeriod(ValueHolder id, BufferAllocator allocator, long startPositionUs) {
        return null;
    }

    public void releasePeriod(PlaybackPeriod period) {
    }
}
