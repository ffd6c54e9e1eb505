/*
 * Wraps a platform LogSessionId so it can be passed around; NONE_ID is a static int constant set
 * to 0 when the class loads.
 */
package app.core;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
    public static final int NONE_ID;
    public final LogSessionId sessionId;

    public SessionIdHolder(LogSessionId logSessionId) {
        sessionId = logSessionId;
    }

    static {
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        NONE_ID = 0;
    }
}
