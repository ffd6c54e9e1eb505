package app.core;

import java.io.EOFException;
import java.io.IOException;

/**
 * A track output that drops everything: the data is read past and thrown away, formats and
 * sample times are ignored. A DelegatingTrackOutput sends its samples here when it has nowhere
 * else to send them.
 */
public final class SampleQueue implements TrackOutput {
    private final byte[] scratch = new byte[4096];

    @Override
    public void appendData(int length, ByteArrayReader data) {
        data.setPosition(data.position + length);
    }

    @Override
    public void setFormat(ServerConfig format) {
    }

    /** Reads and drops up to length bytes; -1 at the end of the input when allowEnd is set. */
    @Override
    public int appendFromInput(ByteReader3 input, int length, boolean allowEnd) throws IOException {
        int read = input.read(this.scratch, 0, Math.min(this.scratch.length, length));
        if (read == -1) {
            if (allowEnd) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }

    @Override
    public void outputSample(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData) {
    }
}
