/*
 * Declares a byte source that is also a ReadableByteChannel, so callers can check exhausted() and
 * read a single byte, a short, an int or a byte string of a given length. The reads that can run
 * out of data are declared to throw EOFException.
 */
package app.core;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends StreamSource, ReadableByteChannel {
    void a(long byteCount) throws EOFException;

    Defaults2 readByteString(long byteCount) throws EOFException;

    String e(long byteCount) throws EOFException;

    String i() throws EOFException;

    void j(long byteCount) throws EOFException;

    Buffer2 m();

    boolean exhausted();

    long p() throws EOFException;

    SourceBuffer q();

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;
}
