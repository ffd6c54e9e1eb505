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

    public final int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public final void skipBytes(int count) {
        setPosition(position + count);
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /** Makes the first limit bytes readable from the start; a new array when the present one is too small. */
    public final void reset(int limit) {
        reset(limit, data.length < limit ? new byte[limit] : data);
    }

    public final void reset(int limit, byte[] array) {
        this.data = array;
        this.bytes = array;
        this.limit = limit;
        this.position = 0;
    }

    public final long readLittleEndianUnsignedInt() {
        return readLittleEndian(4);
    }

    public final long readLittleEndianLong() {
        return readLittleEndian(8);
    }

    private long readLittleEndian(int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            value |= (data[position++] & 0xFFL) << (8 * i);
        }
        return value;
    }
}
