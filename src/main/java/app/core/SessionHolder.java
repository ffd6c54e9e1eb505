package app.core;

public interface SessionHolder {
    void setSession(PlaybackSettings session);
    long getTimestamp();
    PlaybackSettings getSession();
}
