/*
 * Static one-line wrappers over the Android media metrics builders. One creates a
 * PlaybackMetrics.Builder; each of the others passes a single value unchanged to one setter of a
 * PlaybackMetrics.Builder or TrackChangeEvent.Builder. The android.media.metrics classes exist
 * only from API level 31, so these methods can run only on such devices.
 */
package app.core;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsHelper {
    public static PlaybackMetrics.Builder createPlaybackBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamType(i);
    }

    public static void applyMediaDuration(PlaybackMetrics.Builder builder, long j) {
        builder.setMediaDurationMillis(j);
    }

    public static void applyTrackWidth(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int i) {
        builder.setPlaybackType(i);
    }

    public static void applyTrackHeight(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }
}
