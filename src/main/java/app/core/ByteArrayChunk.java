package app.core;

/**
 * Encoded image bytes held as a loaded resource. Its size is the number of bytes.
 */
public final class ByteArrayChunk implements Chunk {
    public final byte[] bytes;

    public ByteArrayChunk(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public final Object get() {
        return bytes;
    }

    @Override
    public final int getSize() {
        return bytes.length;
    }

    @Override
    public final Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public final void recycle() {
    }
}
