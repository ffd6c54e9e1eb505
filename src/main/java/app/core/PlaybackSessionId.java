package app.core;

import android.media.metrics.LogSessionId;

/**
 * Names the player that a source, renderer or metrics session works for, through the platform's
 * log session id (LOG_SESSION_ID_NONE when there is no metrics session).
 */
public final class PlaybackSessionId {
    public final SessionIdHolder holder;

    public PlaybackSessionId(LogSessionId logSessionId) {
        this.holder = new SessionIdHolder(logSessionId);
    }
}
