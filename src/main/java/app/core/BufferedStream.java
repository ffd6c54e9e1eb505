package app.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A buffered stream whose buffer is borrowed from a BufferPool, so an image's header can be read
 * and the stream reset to its mark before decoding. release gives the buffer back to the pool;
 * the stream cannot be read after that.
 */
public final class BufferedStream extends BufferedInputStream {
    public final BufferPool pool;

    public BufferedStream(InputStream in, BufferPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = (byte[]) pool.get(65536, byte[].class);
    }

    /** Back to the mark; a mark that was lost surfaces as UncheckedIOException. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void release() {
        if (this.buf != null) {
            this.pool.put(this.buf);
            this.buf = null;
        }
    }
}
