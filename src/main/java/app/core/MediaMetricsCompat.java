/*
 * Static helpers, each forwarding one value to a platform builder from android.media.metrics: a
 * TrackChangeEvent.Builder for one track's change, or a PlaybackMetrics.Builder for a whole
 * session. A caller makes a track builder with newTrackChangeBuilder, sets its state, reason and
 * format fields through the setters, then builds it. The class keeps no state, so setters may run
 * in any order before build. These platform classes exist only from API 31, so callers must check
 * the API level first.
 */
package app.core;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/**
 * Fills the platform's playback metrics and track change events for PlaybackMetricsReporter.
 * Track states: 1 on, 0 off.
 */
public final class MediaMetricsCompat {
    /**
     * Private so the class is never instantiated; it only groups static helpers.
     */
    private MediaMetricsCompat() {
    }

    /**
     * The track type goes straight to the platform constructor, so it must be one of
     * TrackChangeEvent's TRACK_TYPE constants.
     */
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setTrackOn(TrackChangeEvent.Builder builder) {
        // 1 is the platform's TRACK_STATE_ON.
        builder.setTrackState(1);
    }

    public static void setTrackOff(TrackChangeEvent.Builder builder) {
        // 0 is the platform's TRACK_STATE_OFF.
        builder.setTrackState(0);
    }

    public static void setTrackReason(TrackChangeEvent.Builder builder, int reason) {
        // The reason must be one of TrackChangeEvent's TRACK_CHANGE_REASON constants; it is passed
        // on unchecked.
        builder.setTrackChangeReason(reason);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void setCodecs(TrackChangeEvent.Builder builder, String codecs) {
        // The codecs string is stored in the event's codec name field.
        builder.setCodecName(codecs);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        // Only meaningful for audio tracks; the value is stored as the audio sample rate.
        builder.setAudioSampleRate(sampleRate);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String region) {
        builder.setLanguageRegion(region);
    }

    public static void setFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        // Only meaningful for video tracks; the rate is stored as the video frame rate.
        builder.setVideoFrameRate(frameRate);
    }

    /** The session's played frame count. */
    public static void setNetworkType(PlaybackMetrics.Builder builder, int count) {
        // The count is written to the video frames played field, whatever the method's name
        // suggests.
        builder.setVideoFramesPlayed(count);
    }

    /** Time spent loading from the network in the session, in milliseconds. */
    public static void setPlaybackDuration(PlaybackMetrics.Builder builder, long durationMs) {
        // The duration is written to the network transfer duration field.
        builder.setNetworkTransferDurationMillis(durationMs);
    }

    /** Bytes loaded from the network in the session. */
    public static void setBufferedDuration(PlaybackMetrics.Builder builder, long bytes) {
        // The value is written to the network bytes read field.
        builder.setNetworkBytesRead(bytes);
    }

    /** Where the media came from: 1 the network, 0 unknown. */
    public static void setBufferingFlag(PlaybackMetrics.Builder builder, int source) {
        // The value goes to setStreamSource, so it must be one of the platform's STREAM_SOURCE
        // constants.
        builder.setStreamSource(source);
    }
}
