/*
 * Declares the callbacks for player and media-source events, and an implementor must supply all of
 * them, since none has a default. Several names are overloaded by parameter list: onTracksChanged,
 * onPlaybackParametersChanged, onRepeatModeChanged, onPositionDiscontinuity and
 * onDrmSessionAcquired. For these, the caller's argument types decide which variant runs.
 */
package app.core;

import java.io.IOException;
import java.util.List;

/**
 * Receives the player's and the media sources' events: state, position, tracks, errors, loads
 * and DRM session changes. PlayerEventListener11 turns each into a listener event.
 */
public interface EventListener2 {
    void onIsPlayingChanged(boolean isPlaying);
    void onIsLoadingChanged(boolean isLoading);
    void onPlaybackStateChanged(int state);
    void onPlayWhenReadyChanged(int playbackState, boolean playWhenReady);
    void onPlaybackSuppressionReasonChanged(int value, boolean flag);
    void onMediaItemTransition(MediaItemBuilder2 mediaItem, int reason);
    /**
     * The load callbacks take the window index and the ValueHolder period id first, then the
     * Callback4 load data.
     */
    void onLoadStarted(int windowIndex, ValueHolder mediaPeriodId, Callback4 mediaLoadData);
    void onShuffleModeChanged(boolean enabled);
    void onPositionDiscontinuity(int reason);
    void onRepeatModeChanged(int reason, boolean playWhenReady);
    /**
     * Completed, error and canceled loads also pass an IdGenerator argument between the period id
     * and the load data.
     */
    void onLoadCompleted(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData);
    void onLoadError(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData);
    void onLoadCanceled(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData);
    /**
     * Unlike the other load callbacks, this one carries only the window index and period id.
     */
    void onDownstreamFormatChanged(int windowIndex, ValueHolder mediaPeriodId);
    void onUpstreamDiscarded(int windowIndex, ValueHolder mediaPeriodId, Callback4 mediaLoadData);
    void onVolumeChanged(float volume);
    void onDrmSessionManagerError(int windowIndex, ValueHolder mediaPeriodId, Exception error);
    void onCuesChanged(SegmentList cues);
    void onMetadataChanged(IntFlags metadata);
    void onPlaylistMetadataChanged();
    void onTracksChanged(List cues);
    void onTracksChanged(TracksInfo tracks);
    void onPlaybackParametersChanged(MediaItem metadata);
    void onPlayerErrorChanged(PlaybackException value);
    void onVideoSizeChanged(int width, int height);
    void onDrmSessionAcquired(int windowIndex, ValueHolder mediaPeriodId);
    void onDrmSessionReleased(int windowIndex, ValueHolder mediaPeriodId);
    void onPlayerErrorSecondary(Metadata error);
    void onPlayerErrorChangedSecondary(Metadata error);
    void onPlaybackParametersChanged(PlaybackParameters parameters);
    void onDeviceInfoChanged(TimedMetadata commands);
    void onRepeatModeChanged(int repeatMode);
    /**
     * Overload of onPositionDiscontinuity that also passes the old and new positions as
     * ImageRequest2 values.
     */
    void onPositionDiscontinuity(int reason, ImageRequest2 oldPosition, ImageRequest2 newPosition);
    void onRenderedFirstFrame();
    void onRepeatModeChangedSecondary(boolean enabled);
    void onSkipSilenceEnabledChanged(boolean enabled);
    void onVideoChangeSecondary(VideoSize videoSize);
    void onSeekProcessed();
    void onPlayerStateChanged(int state);
    void onDrmKeysLoaded(int windowIndex, ValueHolder mediaPeriodId);
    /**
     * Receives a PlayerEvents value rather than one single change.
     */
    void onEvents(PlayerEvents events);
    /**
     * Overload of onDrmSessionAcquired with an extra int state after the period id.
     */
    void onDrmSessionAcquired(int windowIndex, ValueHolder mediaPeriodId, int state);
    /**
     * The only load callback that carries the IOException and whether the load was canceled.
     */
    void onLoadFailed(int windowIndex, ValueHolder mediaPeriodId, IdGenerator loadEventInfo, Callback4 mediaLoadData, IOException error, boolean wasCanceled);
}
