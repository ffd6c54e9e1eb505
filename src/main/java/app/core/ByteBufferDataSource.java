/*
 * Serves reads at absolute offsets into one in-memory buffer, taking its limit as the media's size
 * and returning -1 for any read that starts at or past it.
 */
package app.core;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * Media data held in memory, read by the platform's metadata retriever.
 */
public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int readAt(long position, byte[] target, int offset, int size) {
        if (position >= this.buffer.limit()) {
            return -1;
        }
        // The duplicate has its own position, so the shared buffer is not moved; for example, with
        // limit 100, a read at 90 of size 32 copies 10 bytes.
        ByteBuffer view = this.buffer.duplicate();
        view.position((int) position);
        int count = Math.min(size, view.remaining());
        view.get(target, offset, count);
        return count;
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final void close() {
    }
}
