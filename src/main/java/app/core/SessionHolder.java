/*
 * Holds a PlaybackParameters2 session through a setter and getter, and exposes a timestamp.
 */
package app.core;

public interface SessionHolder {
    void setSession(PlaybackParameters2 session);
    long getTimestamp();
    PlaybackParameters2 getSession();
}
