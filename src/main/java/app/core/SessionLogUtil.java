/*
 * Writes the playback session's log session id into the bundle under "log-session-id", leaving the
 * bundle unchanged when the id equals LogSessionId.LOG_SESSION_ID_NONE.
 */
package app.core;

import android.media.metrics.LogSessionId;

public abstract class SessionLogUtil {
   public static void applySessionId(SessionBundle sessionBundle, PlaybackSessionId playbackSessionId) {
      SessionIdHolder sessionIdHolder = playbackSessionId.holder;
      if (!sessionIdHolder.sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
         sessionBundle.bundle.setString("log-session-id", sessionIdHolder.sessionId.getStringId());
      }
   }
}
