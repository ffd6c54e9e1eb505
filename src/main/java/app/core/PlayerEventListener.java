/*
 * Player callback interface in which every method declared here has a default body, so an
 * implementation overrides only the events it needs and the rest do nothing. Two defaults forward
 * instead of doing nothing: a playback state goes on to onRepeatModeChanged and an error goes on
 * as onMetadata(null), so those two receivers also get calls for events other than their own.
 */
package app.core;

import java.util.List;

public interface PlayerEventListener extends PlayerEventListener2 {
    default void onLoadingStateChanged(boolean loading) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onSeekProcessed() {
    }

    default void onCues(List cues) {
    }

    default void onTimelineChanged(MediaItemBuilder2 mediaItemBuilder, int reason) {
    }

    default void onTracksChanged(PlaybackParameters2 playbackParameters) {
    }

    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onAudioAttributesChanged(TimedMetadata timedMetadata) {
    }

    default void onPlaybackEnded() {
    }

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default void onPlayingChanged(boolean playing) {
    }

    /** A ScreenPlayer's state change; listeners of this type take states in onRepeatModeChanged. */
    default void onPlaybackStateChanged(int playbackState) {
        // An implementation that overrides onPlaybackStateChanged replaces this forwarding, so
        // onRepeatModeChanged then sees playback states only if the override calls it.
        onRepeatModeChanged(playbackState);
    }

    default void onMediaItemTransition(MediaItem mediaItem) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    /** A ScreenPlayer's failed load; listeners of this type take errors in onMetadata. */
    default void onPlayerError(PlaybackException error) {
        // The error object is dropped here, so an onMetadata override reached this way always gets
        // null and must accept it; overriding onPlayerError itself stops the forwarding.
        onMetadata(null);
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    default void onDeviceInfoChanged(IntFlags intFlags) {
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void onMetadataChanged(Metadata metadata) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onEvents(SegmentList segmentList) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onPlayerErrorChanged(DeviceInfo deviceInfo) {
    }

    default void onPositionDiscontinuity(int reason, ImageRequest2 oldPosition, ImageRequest2 newPosition) {
    }
}
