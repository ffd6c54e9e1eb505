package app.core;

import java.io.IOException;

/**
 * Media read from a stream in order, with a peek position that can run ahead of the read
 * position; positions and the length are in bytes (-1 when the length is unknown).
 */
public interface StreamSource2 {
    void resetPeekPosition();

    void skipBytes(int length) throws IOException;

    boolean peekAllowingEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException;

    long getPeekPosition();

    boolean readAllowingEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    long getPosition();

    int readBytes(byte[] target, int offset, int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    int peekUnsignedByte() throws IOException;

    void skipFully(int length) throws IOException;

    int read(byte[] target, int offset, int length) throws IOException;

    long getLength();

    void readFully(byte[] target, int offset, int length) throws IOException;
}
