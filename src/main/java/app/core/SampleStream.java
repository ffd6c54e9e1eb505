package app.core;

/**
 * The samples of one selected track, read in order into decoder input buffers.
 */
public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(Descriptor descriptor, DecoderInputBuffer buffer, int flags);

    int skipData(long positionUs);
}
