/*
 * An input stream whose subclasses can also push their bytes into a BufferSink.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSourceStream extends InputStream {
    public abstract void consume(BufferSink bufferSink) throws IOException;
}
