/*
 * Creates a media metrics playback session for a player and returns its id. It falls back to
 * LOG_SESSION_ID_NONE when the media_metrics system service is missing.
 */
package app.core;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public abstract class MetricsSessionFactory {

    public static PlaybackSessionId createSession(Context context, Controller2 controller2, boolean z) {
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        MediaMetricsManager drmManager = (MediaMetricsManager) context.getSystemService("media_metrics");
        PlaybackSession drmSession = null;
        if (drmManager != null) {
            drmSession = new PlaybackSession(context, drmManager.createPlaybackSession());
        }
        // Only a missing manager leaves the session null, which logs a warning instead of failing.
        if (drmSession == null) {
            AppLog.logWarn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new PlaybackSessionId(logSessionId);
        }
        // With z true, the session listens to the player's analytics. The player must then be a
        // PlayerEventListener11, or the cast throws.
        if (z) {
            ((PlayerEventListener11) controller2.player).analytics.addListener(drmSession);
        }
        return new PlaybackSessionId(drmSession.metricsSession.getSessionId());
    }
}
