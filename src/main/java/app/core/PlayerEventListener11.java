/*
 * Turns player callbacks into listener events, each stamped with an ActionTarget that captures
 * elapsed realtime, the timeline, window index, media period id and positions at the moment of the
 * callback. Every callback picks a period (the queue's previousPeriod, its pendingPeriod, or a
 * window index and id supplied by the caller) and builds the ActionTarget through
 * generateEventTimeForMediaPeriod or generateMediaPeriodEventTime. It then passes that
 * ActionTarget with a numeric event id to sendEvent, which records the latest ActionTarget per id
 * and forwards the event to the EventListenerSet. setPlayer must run before any callback, because
 * event-time generation reads the player.
 */
package app.core;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerEventListener11 implements EventListener2 {
    /**
     * Replaced by setPlayer; the instance built in the constructor is bound to the constructing
     * thread's looper.
     */
    public EventListenerSet listeners;
    /**
     * Holds the most recent ActionTarget for each event id; ids shared by several callbacks (27,
     * 10 and -1) keep only whichever was sent last.
     */
    public final SparseArray eventTimes;
    /**
     * Null until setPlayer; the event-time methods call requireNonNull on it and throw
     * NullPointerException before then.
     */
    public PlaybackController player;
    public final SharedDefaults clock;
    /**
     * Supplies previousPeriod, pendingPeriod and the periodTimelines map that decides whether a
     * media period id can be resolved to a timeline.
     */
    public final PeriodResolver mediaPeriodQueue;
    /**
     * Scratch window reused by generateEventTime to read a window's default position.
     */
    public final TimelineWindow window;
    /**
     * Scratch period shared with mediaPeriodQueue and used by generateEventTimeForMediaPeriod to
     * look up the window index of a period.
     */
    public final PlaybackState period;
    public boolean seekPending;
    public HandlerWrapper handler;

    public PlayerEventListener11(SharedDefaults clock) {
        super();
        Objects.requireNonNull(clock);
        this.clock = clock;
        int sdkInt = Util.SDK_INT;
        Looper looper = Looper.myLooper();
        // Threads without a looper fall back to the main looper, so the initial listener set is
        // always bound to one.
        Looper listenerLooper = looper == null ? Looper.getMainLooper() : looper;
        // setPlayer later rebuilds this set on the player's looper while keeping its listener
        // collection.
        this.listeners = new EventListenerSet(listenerLooper, clock, new Creator(28));
        this.period = new PlaybackState();
        this.window = new TimelineWindow();
        this.mediaPeriodQueue = new PeriodResolver(this.period);
        this.eventTimes = new SparseArray();
    }

    /**
     * Builds the event snapshot for a given timeline, window and optional period id; the id is
     * discarded when the timeline is empty, so an empty timeline always yields an ActionTarget
     * without a period id.
     */
    public final ActionTarget generateEventTime(Timeline timeline, int windowIndex, ValueHolder mediaPeriodId) {
        ValueHolder periodId;
        if (timeline.isEmpty()) {
            periodId = null;
        } else {
            periodId = mediaPeriodId;
        }

        // The cast requires the clock to implement HandlerWrapperFactory and throws
        // ClassCastException otherwise; the timestamp itself comes from
        // SystemClock.elapsedRealtime.
        Objects.requireNonNull((HandlerWrapperFactory) this.clock);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean isCurrentTimeline = timeline.equals(this.player.getTextComponent());
        boolean isCurrentWindow = false;
        // The window counts as current only when the timeline equals the player's getTextComponent
        // timeline and the index equals getAudioSessionId.
        if (isCurrentTimeline && windowIndex == this.player.getAudioSessionId()) {
            isCurrentWindow = true;
        }

        long position;
        // A slotted period takes the player's getCurrentPosition only in the current window and
        // only if its slot matches getRepeatMode and its slotOffset matches getPlaybackState; any
        // other slotted period reports 0. Example: slot 1 and slotOffset 0 while the player
        // returns 1 and 2 gives position 0.
        if (periodId != null && periodId.hasSlot()) {
            if (isCurrentWindow
                    && this.player.getRepeatMode() == periodId.slot
                    && this.player.getPlaybackState() == periodId.slotOffset) {
                position = this.player.getCurrentPosition();
            } else {
                position = 0L;
            }
        } else if (isCurrentWindow) {
            position = this.player.getContentPosition();
        } else if (!timeline.isEmpty()) {
            position = Util.usToMs(timeline.getWindow(windowIndex, this.window).defaultPositionUs);
        } else {
            position = 0L;
        }

        // The trailing arguments always describe the player's own state (its timeline, window,
        // previousPeriod, position and duration), whatever timeline and window the event concerns.
        ValueHolder currentPeriod = this.mediaPeriodQueue.previousPeriod;
        return new ActionTarget(elapsedRealtime, timeline, windowIndex, periodId, position, this.player.getTextComponent(), this.player.getAudioSessionId(), currentPeriod, this.player.getCurrentPosition(), this.player.getContentDuration());
    }

    /**
     * When periodTimelines knows the id, its timeline and the window holding the period with the
     * id's target uid are used; otherwise the player's current window is used with no period id.
     */
    public final ActionTarget generateEventTimeForMediaPeriod(ValueHolder mediaPeriodId) {
        Objects.requireNonNull(this.player);
        Timeline periodTimeline;
        if (mediaPeriodId == null) {
            periodTimeline = null;
        } else {
            periodTimeline = (Timeline) this.mediaPeriodQueue.periodTimelines.get(mediaPeriodId);
        }

        if (mediaPeriodId != null && periodTimeline != null) {
            return this.generateEventTime(periodTimeline, periodTimeline.getPeriodByUid(mediaPeriodId.target, this.period).windowIndex, mediaPeriodId);
        } else {
            int windowIndex = this.player.getAudioSessionId();
            Timeline timeline = this.player.getTextComponent();
            // A window index at or past the window count is paired with Timeline.EMPTY, so
            // generateEventTime never calls getWindow with an out-of-range index.
            return this.generateEventTime(windowIndex < timeline.getWindowCount() ? timeline : Timeline.EMPTY, windowIndex, null);
        }
    }

    /**
     * Variant for load and DRM callbacks that carry their own window index; known ids go through
     * generateEventTimeForMediaPeriod, while unknown ids are paired with Timeline.EMPTY, where
     * generateEventTime drops the id and keeps only the window index.
     */
    public final ActionTarget generateMediaPeriodEventTime(int windowIndex, ValueHolder mediaPeriodId) {
        Objects.requireNonNull(this.player);
        if (mediaPeriodId != null) {
            if (this.mediaPeriodQueue.periodTimelines.get(mediaPeriodId) != null) {
                return this.generateEventTimeForMediaPeriod(mediaPeriodId);
            }

            return this.generateEventTime(Timeline.EMPTY, windowIndex, mediaPeriodId);
        } else {
            Timeline timeline = this.player.getTextComponent();
            return this.generateEventTime(windowIndex < timeline.getWindowCount() ? timeline : Timeline.EMPTY, windowIndex, null);
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Player-level callbacks stamp the event with the queue's previousPeriod through
        // generateEventTimeForPlayer.
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 7, new WrappedConsumer(1, eventTime, isPlaying));
    }

    /**
     * Sends nothing, so no event time is recorded for this change.
     */
    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 6, new ActionDispatcher(eventTime, state, 1));
    }

    @Override
    public final void onPlayWhenReadyChanged(int playbackState, boolean playWhenReady) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, -1, new MultiModeFactory(eventTime, playWhenReady, playbackState, 1));
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value, boolean flag) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 30, new MultiModeFactory(value, eventTime, flag));
    }

    @Override
    public final void onMediaItemTransition(MediaItemBuilder2 mediaItem, int reason) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 1, new ResultDispatcher(eventTime, mediaItem, reason));
    }

    @Override
    public final void onLoadStarted(int windowIndex, ValueHolder mediaPeriodId, Callback4 mediaLoadData) {
        // Load callbacks use the window index and period id given by the caller instead of the
        // queue's periods.
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1005, new ResultConsumer(eventTime, mediaLoadData, 1));
    }

    @Override
    public final void onShuffleModeChanged(boolean enabled) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 3, new WrappedConsumer(2, eventTime, enabled));
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        PlaybackController player = this.player;
        Objects.requireNonNull(player);
        PeriodResolver queue = this.mediaPeriodQueue;
        // previousPeriod is recomputed and the queue's timeline refreshed before the event time is
        // built, so the event carries the period in effect after the discontinuity; building it
        // first would stamp the stale period.
        queue.previousPeriod = PeriodResolver.findCurrentPeriod(player, queue.periods, queue.currentPeriod, queue.window);
        queue.updateTimeline(player.getTextComponent());
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 0, new ActionDispatcher(eventTime, reason, 4));
    }

    @Override
    public final void onRepeatModeChanged(int reason, boolean playWhenReady) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 5, new MultiModeFactory(eventTime, playWhenReady, reason, 2));
    }

    @Override
    public final void onLoadCompleted(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1001, new ClassDispatcher(eventTime, loadEventInfo, mediaLoadData, 2));
    }

    @Override
    public final void onLoadError(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1002, new ClassDispatcher(eventTime, loadEventInfo, mediaLoadData, 0));
    }

    @Override
    public final void onLoadCanceled(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1000, new ClassDispatcher(eventTime, loadEventInfo, mediaLoadData, 1));
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, ValueHolder mediaPeriodId) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1027, new KindedConsumer(eventTime, 1));
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, ValueHolder mediaPeriodId, Callback4 mediaLoadData) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1004, new ResultConsumer(eventTime, mediaLoadData, 0));
    }

    @Override
    public final void onVolumeChanged(float volume) {
        // Volume and video output callbacks stamp the event with the queue's pendingPeriod instead
        // of previousPeriod.
        ActionTarget eventTime = this.generateEventTimeForReadingPeriod();
        this.sendEvent(eventTime, 22, new ResultConsumer2(eventTime, volume));
    }

    @Override
    public final void onDrmSessionManagerError(int windowIndex, ValueHolder mediaPeriodId, Exception error) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1024, new NoOpConsumer(eventTime, error, 3));
    }

    /**
     * Both helpers fall back to the player's current window without a period id when the chosen
     * period is null or absent from periodTimelines.
     */
    public final ActionTarget generateEventTimeForPlayer() {
        return this.generateEventTimeForMediaPeriod(this.mediaPeriodQueue.previousPeriod);
    }

    public final ActionTarget generateEventTimeForReadingPeriod() {
        return this.generateEventTimeForMediaPeriod(this.mediaPeriodQueue.pendingPeriod);
    }

    @Override
    public final void onCuesChanged(SegmentList cues) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 27, new EventConsumer(6, eventTime, cues));
    }

    @Override
    public final void onMetadataChanged(IntFlags metadata) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 28, new EventConsumer(0, eventTime, metadata));
    }

    /**
     * Sends nothing; no event time is recorded.
     */
    @Override
    public final void onPlaylistMetadataChanged() {
    }

    @Override
    public final void onTracksChanged(List cues) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        // Shares event id 27 with onCuesChanged, so whichever of the two runs last owns the stored
        // event time.
        this.sendEvent(eventTime, 27, new EventConsumer(8, eventTime, cues));
    }

    @Override
    public final void onTracksChanged(TracksInfo tracks) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 2, new EventConsumer(4, eventTime, tracks));
    }

    @Override
    public final void onPlaybackParametersChanged(MediaItem metadata) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 14, new EventConsumer(2, eventTime, metadata));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException value) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 29, new EventConsumer(1, eventTime, value));
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        ActionTarget eventTime = this.generateEventTimeForReadingPeriod();
        this.sendEvent(eventTime, 24, new ItemConsumer2(eventTime, width, height));
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, ValueHolder mediaPeriodId) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1026, new KindedConsumer(eventTime, 5));
    }

    @Override
    public final void onDrmSessionReleased(int windowIndex, ValueHolder mediaPeriodId) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1025, new KindedConsumer(eventTime, 6));
    }

    public final void setPlayer(PlaybackController player, Looper looper) {
        // A player may be set once, or replaced while the queue holds no periods; otherwise
        // checkState fails.
        Assertions.checkState(this.player == null || this.mediaPeriodQueue.periods.isEmpty());
        Objects.requireNonNull(player);
        this.player = player;
        // Like generateEventTime, this requires the clock to implement HandlerWrapperFactory.
        this.handler = ((HandlerWrapperFactory) this.clock).create(looper, null);
        EventListenerSet oldListeners = this.listeners;
        EventConsumer iterationFinishedEvent = new EventConsumer(3, this, player);
        SharedDefaults listenerClock = oldListeners.clock;
        // The new set reuses the old set's listener collection and clock but is bound to the
        // supplied looper, with an EventConsumer over this listener and the player as its
        // iteration-finished event.
        this.listeners = new EventListenerSet(oldListeners.listeners, looper, listenerClock, iterationFinishedEvent);
    }

    @Override
    public final void onPlayerErrorSecondary(Metadata error) {
        CacheKey periodId;
        ActionTarget eventTime;
        // The instanceof test is false for null, so a null error, or one without a periodId, is
        // stamped with the player's current period; otherwise the periodId is wrapped in a new
        // ValueHolder and resolved through periodTimelines.
        if (error instanceof Metadata && (periodId = error.periodId) != null) {
            eventTime = this.generateEventTimeForMediaPeriod(new ValueHolder(periodId));
        } else {
            eventTime = this.generateEventTimeForPlayer();
        }

        this.sendEvent(eventTime, 10, new ObjectConsumer(eventTime, error, 0));
    }

    @Override
    public final void onPlayerErrorChangedSecondary(Metadata error) {
        CacheKey periodId;
        ActionTarget eventTime;
        // Same resolution as onPlayerErrorSecondary; both send id 10 and differ only in the
        // consumer's last argument, 1 here and 0 there.
        if (error instanceof Metadata && (periodId = error.periodId) != null) {
            eventTime = this.generateEventTimeForMediaPeriod(new ValueHolder(periodId));
        } else {
            eventTime = this.generateEventTimeForPlayer();
        }

        this.sendEvent(eventTime, 10, new ObjectConsumer(eventTime, error, 1));
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 12, new EventConsumer(7, eventTime, parameters));
    }

    @Override
    public final void onDeviceInfoChanged(TimedMetadata commands) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 13, new EventConsumer(5, eventTime, commands));
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 8, new ActionDispatcher(eventTime, repeatMode, 2));
    }

    /**
     * Records the ActionTarget under the event id before forwarding the event, replacing any
     * earlier time stored for that id; SparseArray also accepts the negative id -1.
     */
    public final void sendEvent(ActionTarget eventTime, int eventId, Consumer event) {
        this.eventTimes.put(eventId, eventTime);
        this.listeners.sendEvent(eventId, event);
    }

    @Override
    public final void onPositionDiscontinuity(int reason, ImageRequest2 oldPosition, ImageRequest2 newPosition) {
        // Reason 1 clears seekPending; other reasons leave it unchanged.
        if (reason == 1) {
            this.seekPending = false;
        }

        PlaybackController player = this.player;
        Objects.requireNonNull(player);
        PeriodResolver queue = this.mediaPeriodQueue;
        // Unlike the single-argument overload, this recomputes previousPeriod without calling
        // updateTimeline.
        queue.previousPeriod = PeriodResolver.findCurrentPeriod(player, queue.periods, queue.currentPeriod, queue.window);
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 11, new StateFlagApplier(reason, oldPosition, newPosition, eventTime));
    }

    /**
     * Sends nothing; no event time is recorded.
     */
    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChangedSecondary(boolean enabled) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 9, new WrappedConsumer(0, eventTime, enabled));
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        ActionTarget eventTime = this.generateEventTimeForReadingPeriod();
        this.sendEvent(eventTime, 23, new WrappedConsumer(3, eventTime, enabled));
    }

    @Override
    public final void onVideoChangeSecondary(VideoSize videoSize) {
        ActionTarget eventTime = this.generateEventTimeForReadingPeriod();
        this.sendEvent(eventTime, 25, new EventConsumer(9, eventTime, videoSize));
    }

    @Override
    public final void onSeekProcessed() {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        // Shares event id -1 with onPlayWhenReadyChanged.
        this.sendEvent(eventTime, -1, new KindedConsumer(eventTime, 2));
    }

    @Override
    public final void onPlayerStateChanged(int state) {
        ActionTarget eventTime = this.generateEventTimeForPlayer();
        this.sendEvent(eventTime, 4, new ActionDispatcher(eventTime, state, 0));
    }

    @Override
    public final void onDrmKeysLoaded(int windowIndex, ValueHolder mediaPeriodId) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        this.sendEvent(eventTime, 1023, new KindedConsumer(eventTime, 3));
    }

    /**
     * Sends nothing; listeners receive events only through the individual callbacks.
     */
    @Override
    public final void onEvents(PlayerEvents events) {
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, ValueHolder mediaPeriodId, int state) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        // Unlike the two-argument overload, which sends id 1026, this sends id 1022 and passes the
        // state on.
        this.sendEvent(eventTime, 1022, new ActionDispatcher(eventTime, state, 3));
    }

    @Override
    public final void onLoadFailed(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData, IOException error, boolean wasCanceled) {
        ActionTarget eventTime = this.generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        // The consumer also receives the IOException and the wasCanceled flag along with the load
        // info and data.
        this.sendEvent(eventTime, 1003, new StreamTypeConsumer(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled));
    }
}
