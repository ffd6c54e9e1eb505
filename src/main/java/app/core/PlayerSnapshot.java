/*
 * Snapshot of player state: the timeline, playing and loading period ids, positions, playback
 * state and error, track data, play-when-ready flags and playback parameters. Each copyWith method
 * builds a new snapshot that changes one group of fields and carries every other field over from
 * this one. An update therefore never modifies an existing instance, apart from the three volatile
 * position fields. createInitial produces the starting state around an empty timeline and the
 * caller's empty track selection result.
 */
package app.core;

import java.util.List;

public final class PlayerSnapshot {

    /**
     * A single shared id wrapping a fresh Object; createInitial uses it for both periodId and
     * loadingPeriodId.
     */
    public static final ValueHolder DUMMY_PERIOD_ID = new ValueHolder(new Object());

    public final Timeline timeline;
    public final ValueHolder periodId;
    public final long requestedPositionUs;
    public final ValueHolder loadingPeriodId;
    public final int playbackState;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    public final Metadata playbackError;

    public final boolean loading;
    public final TrackGroup2 trackGroups;
    public final TrackSelectorResult trackSelectorResult;
    public final List staticMetadata;

    public final PlaybackParameters2 playbackParameters;

    public final long discontinuityPositionUs;
    /**
     * These three position fields are volatile and not final, so they can be changed in place and
     * read across threads. Every copy reads their values at the moment it is made.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;

    public final boolean sleeping;

    /**
     * Starting state: playback state 1, not loading, not playing when ready, no error, zero
     * buffered and current positions, and default playback parameters. requestedPositionUs is
     * Long.MIN_VALUE + 1, while discontinuityPositionUs is 0.
     */
    public static PlayerSnapshot createInitial(TrackSelectorResult emptyTrackSelectorResult) {
        return new PlayerSnapshot(
                Timeline.EMPTY,
                DUMMY_PERIOD_ID,
                -9223372036854775807L,
                0,
                1,
                null,
                false,
                TrackGroup2.EMPTY,
                emptyTrackSelectorResult,
                RegularImmutableList.EMPTY,
                DUMMY_PERIOD_ID,
                false,
                0,
                PlaybackParameters2.DEFAULT,
                0,
                0,
                0,
                false);
    }

    /**
     * Parameter order differs from field order. discontinuityPositionUs comes fourth, right after
     * requestedPositionUs, and loadingPeriodId comes after staticMetadata, so positional calls
     * must follow this list rather than the field list.
     */
    public PlayerSnapshot(
            Timeline timeline,
            ValueHolder periodId,
            long requestedPositionUs,
            long discontinuityPositionUs,
            int playbackState,
            Metadata playbackError,
            boolean isLoading,
            TrackGroup2 trackGroups,
            TrackSelectorResult trackSelectorResult,
            List staticMetadata,
            ValueHolder loadingPeriodId,
            boolean playWhenReady,
            int playbackSuppressionReason,
            PlaybackParameters2 playbackParameters,
            long bufferedPositionUs,
            long totalBufferedDurationUs,
            long positionUs,
            boolean sleeping) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.loading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.sleeping = sleeping;
    }

    /**
     * Replaces the period id, the four given positions and the track data. bufferedPositionUs and
     * every other field are carried over. positionUs is the second parameter, ahead of
     * requestedPositionUs, unlike in the constructor.
     */
    public final PlayerSnapshot copyWithPeriodPosition(
            ValueHolder periodId,
            long positionUs,
            long requestedPositionUs,
            long discontinuityPositionUs,
            long totalBufferedDurationUs,
            TrackGroup2 trackGroups,
            TrackSelectorResult trackSelectorResult,
            List staticMetadata) {
        return new PlayerSnapshot(
                this.timeline,
                periodId,
                requestedPositionUs,
                discontinuityPositionUs,
                this.playbackState,
                this.playbackError,
                this.loading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                this.loadingPeriodId,
                this.playWhenReady,
                this.playbackSuppressionReason,
                this.playbackParameters,
                this.bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                this.sleeping);
    }

    /**
     * Changes only the id of the period being loaded; the playing period id stays as it is.
     */
    public final PlayerSnapshot copyWithLoadingPeriodId(ValueHolder loadingPeriodId) {
        return new PlayerSnapshot(
                this.timeline,
                this.periodId,
                this.requestedPositionUs,
                this.discontinuityPositionUs,
                this.playbackState,
                this.playbackError,
                this.loading,
                this.trackGroups,
                this.trackSelectorResult,
                this.staticMetadata,
                loadingPeriodId,
                this.playWhenReady,
                this.playbackSuppressionReason,
                this.playbackParameters,
                this.bufferedPositionUs,
                this.totalBufferedDurationUs,
                this.positionUs,
                this.sleeping);
    }

    /**
     * The suppression reason comes first and the flag second, the reverse of their order in the
     * constructor.
     */
    public final PlayerSnapshot copyWithPlayWhenReady(int playbackSuppressionReason, boolean playWhenReady) {
        return new PlayerSnapshot(
                this.timeline,
                this.periodId,
                this.requestedPositionUs,
                this.discontinuityPositionUs,
                this.playbackState,
                this.playbackError,
                this.loading,
                this.trackGroups,
                this.trackSelectorResult,
                this.staticMetadata,
                this.loadingPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                this.playbackParameters,
                this.bufferedPositionUs,
                this.totalBufferedDurationUs,
                this.positionUs,
                this.sleeping);
    }

    /**
     * Replaces the error, and passing null clears it. playbackState is left unchanged.
     */
    public final PlayerSnapshot copyWithPlaybackError(Metadata playbackError) {
        return new PlayerSnapshot(
                this.timeline,
                this.periodId,
                this.requestedPositionUs,
                this.discontinuityPositionUs,
                this.playbackState,
                playbackError,
                this.loading,
                this.trackGroups,
                this.trackSelectorResult,
                this.staticMetadata,
                this.loadingPeriodId,
                this.playWhenReady,
                this.playbackSuppressionReason,
                this.playbackParameters,
                this.bufferedPositionUs,
                this.totalBufferedDurationUs,
                this.positionUs,
                this.sleeping);
    }

    public final PlayerSnapshot copyWithPlaybackParameters(PlaybackParameters2 playbackParameters) {
        return new PlayerSnapshot(
                this.timeline,
                this.periodId,
                this.requestedPositionUs,
                this.discontinuityPositionUs,
                this.playbackState,
                this.playbackError,
                this.loading,
                this.trackGroups,
                this.trackSelectorResult,
                this.staticMetadata,
                this.loadingPeriodId,
                this.playWhenReady,
                this.playbackSuppressionReason,
                playbackParameters,
                this.bufferedPositionUs,
                this.totalBufferedDurationUs,
                this.positionUs,
                this.sleeping);
    }

    /**
     * Only the state integer changes. The error and positions are kept, so a state change alone
     * does not clear an earlier error.
     */
    public final PlayerSnapshot copyWithPlaybackState(int playbackState) {
        return new PlayerSnapshot(
                this.timeline,
                this.periodId,
                this.requestedPositionUs,
                this.discontinuityPositionUs,
                playbackState,
                this.playbackError,
                this.loading,
                this.trackGroups,
                this.trackSelectorResult,
                this.staticMetadata,
                this.loadingPeriodId,
                this.playWhenReady,
                this.playbackSuppressionReason,
                this.playbackParameters,
                this.bufferedPositionUs,
                this.totalBufferedDurationUs,
                this.positionUs,
                this.sleeping);
    }

    /**
     * Swaps the timeline but keeps the period ids and positions exactly as they were.
     */
    public final PlayerSnapshot copyWithTimeline(Timeline timeline) {
        return new PlayerSnapshot(
                timeline,
                this.periodId,
                this.requestedPositionUs,
                this.discontinuityPositionUs,
                this.playbackState,
                this.playbackError,
                this.loading,
                this.trackGroups,
                this.trackSelectorResult,
                this.staticMetadata,
                this.loadingPeriodId,
                this.playWhenReady,
                this.playbackSuppressionReason,
                this.playbackParameters,
                this.bufferedPositionUs,
                this.totalBufferedDurationUs,
                this.positionUs,
                this.sleeping);
    }
}
