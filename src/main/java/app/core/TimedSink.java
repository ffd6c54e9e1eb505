/*
 * A closeable, flushable byte sink that writes a count of bytes from a SinkBuffer and exposes a
 * Timeout; close and flush declare no checked IOException.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;

public interface TimedSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(SinkBuffer source, long byteCount);
}
