/*
 * More static helpers that each set one field on a platform TrackChangeEvent or PlaybackMetrics
 * builder. They keep no state and return nothing, so a caller can fill a builder in any order
 * before it builds it.
 */
package app.core;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/**
 * More fields of the platform's playback metrics and track change events for
 * PlaybackMetricsReporter.
 */
public final class MediaMetricsHelper {
    private MediaMetricsHelper() {
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int width) {
        // Width and height are the track's video frame size in pixels.
        builder.setWidth(width);
    }

    public static void setHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        // Only audio tracks carry a channel count.
        builder.setChannelCount(channelCount);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        // The value must be one of PlaybackMetrics' STREAM_TYPE constants; it is passed on
        // unchecked.
        builder.setStreamType(streamType);
    }

    public static void setDuration(PlaybackMetrics.Builder builder, long durationMs) {
        // The media's whole length in milliseconds.
        builder.setMediaDurationMillis(durationMs);
    }

    /** 1 for on-demand media, 2 for live. */
    public static void setContentType(PlaybackMetrics.Builder builder, int playbackType) {
        // The numbers match PlaybackMetrics' PLAYBACK_TYPE_VOD and PLAYBACK_TYPE_LIVE constants.
        builder.setPlaybackType(playbackType);
    }
}
