/*
 * Turns player callbacks into Android media.metrics reports for one PlaybackSession. Per-session
 * state gathers into metricsBuilder: updateStreamType sets stream type, duration and content type,
 * and reportTrackChange sends a TrackChangeEvent at once. Both set metricsPending. finishSession
 * adds the error, DRM, network and duration fields, reports the built PlaybackMetrics only when
 * something is pending, and then resets the per-session fields. releaseSession finishes the active
 * session and drops a session's stored durations.
 */
package app.core;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;

public final class PlaybackMetricsReporter implements Target, EmptyMarker {
    public final PlaybackSession playbackSession;
    public final CacheSupplier sessionManager;
    public final TimelineWindow window;
    public final PlaybackState period;
    /**
     * Keyed by session id string, with Long values that finishSession reads for the active
     * session; a missing entry is reported as 0.
     */
    public final HashMap playbackDurations;
    public final HashMap bufferedDurations;
    /**
     * Captured once at construction. Event timestamps are reported relative to it.
     */
    public final long createdTimeMs;
    public PlaybackException player;
    public PlaybackMetrics.Builder metricsBuilder;
    public CacheEntry2 videoFormat;
    public CacheEntry2 audioFormat;
    public String activeSessionId;
    public int playbackState;
    public boolean paused;
    public int errorCode;
    public int drmType;
    public int networkType;
    public ServerConfig lastVideoFormat;
    public ServerConfig lastAudioFormat;
    public ServerConfig lastTextFormat;
    public CacheEntry2 currentFormat;
    public int droppedFrames;
    public int playedFrames;
    public int streamType;
    public boolean metricsPending;
    public final Context appContext;
    public boolean hasError;
    /** Set when a position discontinuity came from a seek (reason 1). */
    public boolean stateFlag;
    /** Reason of the last position discontinuity. */
    public int state;

    public PlaybackMetricsReporter(Context context, PlaybackSession session) {
        this.appContext = context.getApplicationContext();
        this.playbackSession = session;
        // window and period are scratch objects that updateStreamType overwrites on every call, so
        // they hold no state between calls.
        this.window = new TimelineWindow();
        this.period = new PlaybackState();
        this.bufferedDurations = new HashMap();
        this.playbackDurations = new HashMap();
        this.createdTimeMs = SystemClock.elapsedRealtime();
        droppedFrames = 0;
        playedFrames = 0;
        sessionManager = new CacheSupplier();
        // The reporter registers itself as the session manager's listener, so the manager's
        // callbacks arrive here.
        sessionManager.listener = this;
    }

    /**
     * Codes are first normalised by ByteArrays.mapDrmErrorCode. Only results 6002 to 6005 get
     * specific values (24, 28, 25, 26); any other result gives 27.
     */
    public static int toPlaybackErrorCode(int error) {
        switch (ByteArrays.mapDrmErrorCode(error)) {
            case 6002:
                return 24;
            case 6003:
                return 28;
            case 6004:
                return 25;
            case 6005:
                return 26;
            default:
                return 27;
        }
    }

    /**
     * The comparison reads currentSessionId while holding the manager's lock, so it sees a
     * consistent value. The entry's key is cast to String, so the key must be a String.
     */
    public final boolean isCurrentSession(CacheEntry2 sessionId) {
        if (sessionId == null) {
            return false;
        } else {
            String sessionIdStr = (String) sessionId.key;
            CacheSupplier manager = this.sessionManager;

            synchronized (manager) {
                String activeSessionIdStr = manager.currentSessionId;
                return sessionIdStr.equals(activeSessionIdStr);
            }
        }
    }

    /**
     * If nothing is pending or no builder exists, nothing is reported, but the reset below still
     * runs, so every call ends with a clean per-session state.
     */
    public final void finishSession() {
        if (metricsBuilder != null && metricsPending) {
            PlatformCompat.setErrorCode(this.metricsBuilder, this.errorCode);
            PlatformCompat.setDrmType(this.metricsBuilder, this.drmType);
            MediaMetricsCompat.setNetworkType(this.metricsBuilder, this.networkType);
            Long l = (Long) playbackDurations.get(activeSessionId);
            MediaMetricsCompat.setPlaybackDuration(metricsBuilder, l == null ? 0L : l.longValue());
            l = (Long) bufferedDurations.get(activeSessionId);
            MediaMetricsCompat.setBufferedDuration(metricsBuilder, l == null ? 0L : l.longValue());
            // At this point l holds the buffered duration, not the playback duration. The flag is
            // 1 only when a positive buffered time was stored for the session; for example, 0 ms
            // or no entry gives 0.
            MediaMetricsCompat.setBufferingFlag(this.metricsBuilder, (l != null && l.longValue() > 0L) ? 1 : 0);
            PlaybackMetrics metrics = metricsBuilder.build();
            playbackSession.reportPlaybackMetrics(metrics);
        }

        metricsBuilder = null;
        activeSessionId = null;
        errorCode = 0;
        drmType = 0;
        networkType = 0;
        lastVideoFormat = null;
        lastAudioFormat = null;
        lastTextFormat = null;
        metricsPending = false;
    }

    /**
     * Returns early, without touching the builder or metricsPending, when there is no target or
     * the timeline lacks its period. The period lookup fills period, whose windowIndex then
     * selects the window.
     */
    public final void updateStreamType(Timeline timeline, ValueHolder reason) {
        if (reason == null) {
            return;
        }
        int periodIndex = timeline.getIndexOfPeriod(reason.target);
        if (periodIndex == -1) {
            return;
        }
        PlaybackState period = this.period;
        timeline.getPeriod(periodIndex, period);
        timeline.getWindow(period.windowIndex, window);
        MediaItemSource sourceInfo = window.mediaItem.source;
        // streamType stays 0 when the window's media item has no source.
        int streamType = 0;
        if (sourceInfo != null) {
            Uri uri = sourceInfo.uri;
            String cacheKey = sourceInfo.mimeType;
            // 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 3 = RTSP, 4 = other
            int inferredType;
            // A declared MIME type takes priority over the URI. With no MIME type, the checks go
            // in order: an rtsp scheme, then the last path segment's extension, then the manifest
            // path pattern. For example, a path ending in video.m3u8 gives 2, which maps to
            // streamType 4 below.
            inference: {
                if (cacheKey == null) {
                    String scheme = uri.getScheme();
                    if (scheme != null && NetworkUtils.equalsIgnoreCase("rtsp", scheme)) {
                        inferredType = 3;
                    } else {
                        String lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment != null) {
                            int dotIndex = lastPathSegment.lastIndexOf('.');
                            if (dotIndex >= 0) {
                                String fileExtension = NetworkUtils.toLowerCase(lastPathSegment.substring(dotIndex + 1));

                                switch (fileExtension) {
                                    case "ism":
                                    case "isml":
                                        inferredType = 1;
                                        break;
                                    case "mpd":
                                        inferredType = 0;
                                        break;
                                    case "m3u8":
                                        inferredType = 2;
                                        break;
                                    default:
                                        inferredType = 4;
                                        break;
                                }

                                // Only a recognised extension ends the search. An unknown one,
                                // such as "mp4", falls through to the manifest pattern check.
                                if (inferredType != 4) {
                                    break inference;
                                }
                            }

                            // requireNonNull throws if the URI has no path.
                            String path = Objects.requireNonNull(uri.getPath());
                            Matcher matcher = ByteArrays.manifestPathPattern.matcher(path);
                            if (matcher.matches()) {
                                String format = matcher.group(2);

                                if (format != null) {
                                    if (format.contains("format=mpd-time-csf")) {
                                        inferredType = 0;
                                        break inference;
                                    }

                                    if (format.contains("format=m3u8-aapl")) {
                                        inferredType = 2;
                                        break inference;
                                    }
                                }

                                // A matching path with neither format marker is counted as 1.
                                inferredType = 1;
                                break inference;
                            }
                        }

                        inferredType = 4;
                    }
                } else {
                    switch (cacheKey) {
                        case "application/dash+xml":
                            inferredType = 0;
                            break;
                        case "application/vnd.ms-sstr+xml":
                            inferredType = 1;
                            break;
                        case "application/x-mpegURL":
                            inferredType = 2;
                            break;
                        case "application/x-rtsp":
                            inferredType = 3;
                            break;
                        default:
                            inferredType = 4;
                            break;
                    }
                }
            }

            // These map to the platform's PlaybackMetrics stream types: DASH 3, HLS 4,
            // SmoothStreaming 5. RTSP and other types both become 1.
            if (inferredType == 0) {
                streamType = 3;
            } else if (inferredType == 1) {
                streamType = 5;
            } else if (inferredType == 2) {
                streamType = 4;
            } else {
                streamType = 1;
            }
        }

        MediaMetricsHelper.setStreamType(metricsBuilder, streamType);
        // The duration is set only when durationUs differs from that constant and the window is
        // static, not a placeholder and not live. It is converted from microseconds to
        // milliseconds.
        if (window.durationUs != -9223372036854775807L) {
            if (!window.isDynamic && !window.isPlaceholder && !window.isLive()) {
                MediaMetricsHelper.setDuration(metricsBuilder, Util.usToMs(window.durationUs));
            }
        }

        MediaMetricsHelper.setContentType(metricsBuilder, !window.isLive() ? 1 : 2);
        metricsPending = true;
    }

    /**
     * A session is finished only when it is the active one and the event has no media period id,
     * or one whose hasSlot is false. Its stored durations are dropped in every case. sessionId
     * must be non-null because equals is called on it.
     */
    public final void releaseSession(ActionTarget eventTime, String sessionId) {
        CacheKey mediaPeriodId = eventTime.mediaPeriodId;
        if (mediaPeriodId == null || !mediaPeriodId.hasSlot()) {
            if (sessionId.equals(activeSessionId)) {
                finishSession();
            }
        }

        playbackDurations.remove(sessionId);
        bufferedDurations.remove(sessionId);
    }

    public final void reportTrackChange(int type, long realtimeMs, ServerConfig format, int selectionReason) {
        // The time is measured from construction; for example, an object created at 10000 ms with
        // an event at 12500 ms reports 2500.
        TrackChangeEvent.Builder builder = MediaMetricsCompat.newTrackChangeBuilder(type).setTimeSinceCreatedMillis(realtimeMs - createdTimeMs);
        if (format != null) {
            MediaMetricsCompat.setTrackOn(builder);
            int trackChangeReason;
            // This remaps the selection reason: 1 becomes 2, 2 becomes 3, 3 becomes 4, and every
            // other value becomes 1.
            if (selectionReason == 1) {
                trackChangeReason = 2;
            } else if (selectionReason == 2) {
                trackChangeReason = 3;
            } else if (selectionReason == 3) {
                trackChangeReason = 4;
            } else {
                trackChangeReason = 1;
            }
            MediaMetricsCompat.setTrackReason(builder, trackChangeReason);
            if (format.sampleMimeType != null) {
                String sampleMimeType = format.sampleMimeType;
                MediaMetricsCompat.setSampleMimeType(builder, sampleMimeType);
            }

            if (format.codecs != null) {
                String codecs = format.codecs;
                MediaMetricsCompat.setCodecs(builder, codecs);
            }

            if (format.mimeType != null) {
                String containerMimeType = format.mimeType;
                MediaMetricsCompat.setContainerMimeType(builder, containerMimeType);
            }

            // The value -1 marks an unknown numeric field and is left off the event; the same rule
            // applies to width, height, channel count, sample rate and frame rate below.
            if (format.bitrate != -1) {
                int bitrate = format.bitrate;
                MediaMetricsCompat.setBitrate(builder, bitrate);
            }

            if (format.width != -1) {
                int width = format.width;
                MediaMetricsHelper.setWidth(builder, width);
            }

            if (format.height != -1) {
                int height = format.height;
                MediaMetricsHelper.setHeight(builder, height);
            }

            if (format.channelCount != -1) {
                int channelCount = format.channelCount;
                MediaMetricsHelper.setChannelCount(builder, channelCount);
            }

            if (format.sampleRate != -1) {
                int audioSampleRate = format.sampleRate;
                MediaMetricsCompat.setSampleRate(builder, audioSampleRate);
            }

            if (format.language != null) {
                // The limit -1 keeps trailing empty parts. So "en-US" gives language "en" and
                // region "US", "en" gives no region, and "en-" gives an empty, non-null region
                // that is still set.
                String[] languageParts = format.language.split("-", -1);
                Pair tags = Pair.create(languageParts[0], languageParts.length >= 2 ? languageParts[1] : null);
                MediaMetricsCompat.setLanguage(builder, (String) tags.first);

                if (tags.second != null) {
                    MediaMetricsCompat.setLanguageRegion(builder, (String) tags.second);
                }
            }

            if (format.frameRate != -1.0F) {
                float frameRate = format.frameRate;
                MediaMetricsCompat.setFrameRate(builder, frameRate);
            }
        } else {
            MediaMetricsCompat.setTrackOff(builder);
        }

        // metricsPending is set even when the track is turned off, so the next finishSession
        // reports the session.
        metricsPending = true;
        playbackSession.reportTrackChangeEvent(builder.build());
    }
}
