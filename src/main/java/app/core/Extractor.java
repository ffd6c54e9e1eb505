package app.core;

/**
 * Reads one media container from an input and hands its tracks and samples to an
 * ExtractorOutput. init binds the output, seek moves to a new position (byte position, time in
 * microseconds), and read takes in some data: 0 to go on, 1 when seekPosition holds the byte
 * position to read from next, -1 at the end of the input.
 */
public interface Extractor {
    void init(ExtractorOutput output);

    void seek(long position, long timeUs);

    int read(StreamSource2 input, TimestampHolder seekPosition) throws java.io.IOException;
}
