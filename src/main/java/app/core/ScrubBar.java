package app.core;

/**
 * A seek bar that reports scrubbing to its ScrubBarListeners (ExoPlayer's TimeBar).
 */
public interface ScrubBar {
    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);
}
