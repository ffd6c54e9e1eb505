package app.core;

/**
 * A byte array read from front to back, big-endian. data and bytes are the same array; position
 * is the next byte to read and limit the end of the readable bytes.
 */
public final class ByteArrayReader {
    public byte[] data;
    public byte[] bytes;
    public int position;
    public int limit;

    public ByteArrayReader() {
        this(0);
    }

    public ByteArrayReader(int size) {
        this.data = new byte[size];
        this.bytes = this.data;
        this.limit = size;
    }

    public final void setPosition(int position) {
        Assertions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    public final int readInt() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public final long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }
}
