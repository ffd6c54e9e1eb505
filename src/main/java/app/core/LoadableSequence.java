package app.core;

/**
 * Something that loads media ahead of the playback position, one chunk after another.
 */
public interface LoadableSequence {
    boolean continueLoading(long positionUs);

    long getNextLoadPositionUs();

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
