package app.core;

/**
 * Told when the user starts moving a ScrubBar, at each new position, and when the move ends.
 */
public interface ScrubBarListener {
    void onSeekStart(long newPosition);

    void onSeekEnd(long newPosition);

    void onProgressChanged(ScrubBar scrubBar, long newPosition, boolean serviceInitiated);
}
