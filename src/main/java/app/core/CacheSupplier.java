package app.core;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Keeps one playback session per window (and window sequence number) and hands out its id.
 * currentSessionId names the session being played.
 */
public final class CacheSupplier {
    public final PlaybackState period = new PlaybackState();
    public final HashMap<String, Session> sessions = new HashMap<>();
    public static final SecureRandom random = new SecureRandom();
    public PlaybackMetricsReporter listener;
    public String currentSessionId;

    /** The session of the window and period, created when there is none yet. */
    public final synchronized Session getOrAddSession(int windowIndex, ValueHolder periodId) {
        // timestamp holds the window sequence number of the period.
        long sequence = periodId == null ? -1L : periodId.timestamp;
        for (Session session : this.sessions.values()) {
            if (session.windowIndex == windowIndex && session.windowSequenceNumber == sequence) {
                return session;
            }
        }
        byte[] bytes = new byte[12];
        this.random.nextBytes(bytes);
        Session session = new Session(android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP), windowIndex, sequence);
        this.sessions.put(session.sessionId, session);
        return session;
    }

    public final synchronized Session getSession(int windowIndex, ValueHolder periodId) {
        return getOrAddSession(windowIndex, periodId);
    }

    /** One playback session: its id and the window it plays. */
    public static final class Session {
        public final String sessionId;
        public final int windowIndex;
        public final long windowSequenceNumber;

        public Session(String sessionId, int windowIndex, long windowSequenceNumber) {
            this.sessionId = sessionId;
            this.windowIndex = windowIndex;
            this.windowSequenceNumber = windowSequenceNumber;
        }
    }
}
