/*
 * Receives length and seek notices and reads samples from a StreamSource2, possibly throwing
 * IOException.
 */
package app.core;

import java.io.IOException;

public interface SampleSource {
    void onLength(long j);

    void onSeek(int position, long duration);

    boolean readSample(StreamSource2 source, long currentPosition) throws IOException;
}
