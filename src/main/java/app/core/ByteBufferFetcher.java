package app.core;

import java.nio.ByteBuffer;

/** Holds a byte buffer; getValue moves it back to the given position before handing it out. */
public final class ByteBufferFetcher implements Task {

    public final ByteBuffer buffer;
    public final int start;

    public ByteBufferFetcher(ByteBuffer buffer, int start) {
        this.buffer = buffer;
        this.start = start;
    }

    @Override
    public void cancel() {
    }

    @Override
    public Object getValue() {
        buffer.position(start);
        return buffer;
    }
}
