package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A {@link ByteArrayOutputStream} that obtains/recycles the underlying byte arrays from the
 * provided {@code byte[]} pool.
 */
public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool bufferPool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int initialSize) {
        this.bufferPool = pool;
        // Start with a pooled buffer of at least 256 bytes.
        buf = pool.take(Math.max(initialSize, 256));
    }

    @Override
    public final void close() throws IOException {
        // buf is nulled after release so it stays with the pool, and a later write throws on
        // buf.length.
        bufferPool.release(buf);
        buf = null;
        super.close();
    }

    /**
     * If count is 300, extra is 100 and buf holds 256, this requests (300+100)*2 = 800 bytes from
     * the pool.
     */
    public final void ensureCapacity(int extra) {
        if (count + extra <= buf.length) {
            return;
        }

        // Add some overshoot to minimize future copies.
        byte[] newBuf = bufferPool.take((count + extra) * 2);
        // Only the first count bytes are valid, so only they are copied before the old array goes
        // back.
        System.arraycopy(buf, 0, newBuf, 0, count);
        bufferPool.release(buf);
        buf = newBuf;
    }

    @Override
    public final void finalize() {
        bufferPool.release(buf);
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    @Override
    public final synchronized void write(int oneByte) {
        // Capacity comes from the pool first, so super.write never grows its own array.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    @Override
    public final synchronized void write(byte[] buffer, int offset, int length) {
        ensureCapacity(length);
        super.write(buffer, offset, length);
    }
}
