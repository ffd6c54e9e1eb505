package app.core;

/**
 * A loaded resource that is a byte array; there is nothing to give back when it is recycled.
 */
public final class BytesResource implements Chunk {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final Object get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public final void recycle() {
    }
}
