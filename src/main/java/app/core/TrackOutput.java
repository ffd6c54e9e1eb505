/*
 * Receives a track's output: one format through setFormat, sample bytes appended from a
 * ByteArrayReader or ByteReader3, and per-sample time, flags, size and offset through
 * outputSample. Both default methods forward their arguments unchanged.
 */
package app.core;

import java.io.IOException;

public interface TrackOutput {

    default int appendFromInputSafe(ByteReader3 input, int i, boolean z) throws IOException {
        return appendFromInput(input, i, z);
    }

    default void appendBytes(int i, ByteArrayReader data) {
        appendData(i, data);
    }

    void appendData(int i, ByteArrayReader data);

    void setFormat(ServerConfig format);

    int appendFromInput(ByteReader3 input, int i, boolean z) throws IOException;

    void outputSample(
            long timeUs,
            int flags,
            int size,
            int offset,
            SampleMetadata cryptoData);
}
