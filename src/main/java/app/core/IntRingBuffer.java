/*
 * Serves two roles, depending on the constructor. The no-argument form is a growable int FIFO over
 * a power-of-two array, where head indexes the oldest element, tail the newest, and mask (capacity
 * minus 1) wraps indices. The BufferedRequest form reads from a ByteArrayReader: tail holds a
 * field width taken from the low byte of the int at offset 12, head holds the next int and is
 * reported by getMax, and getStep returns the next 8-bit, 16-bit or 4-bit value.
 */
package app.core;

import java.util.NoSuchElementException;

public final class IntRingBuffer implements Numbered {
    public Object data;
    public int mask;
    public int size;
    public int head;
    public int tail;

    @Override
    public final int getMin() {
        return -1;
    }
    @Override
    public final int getMax() {
        return this.head;
    }

    @Override
    public final int getStep() {
        int tail = this.tail;
        if (tail == 8) {
            return ((ByteArrayReader) data).readUnsignedByte();
        } else if (tail == 16) {
            return ((ByteArrayReader) data).readUnsignedShort();
        } else {
            // Any other width reads 4-bit values, with mask reused to hold the current byte. On an
            // even counter a new byte is read and its high nibble returned; on an odd counter the
            // low nibble of the saved byte is returned. For example, byte 0xA7 yields 10 and then
            // 7.
            int size = this.size++;
            if (size % 2 == 0) {
                this.mask =  ((ByteArrayReader) data).readUnsignedByte();
                return (this.mask & 240) >> 4;
            } else {
                return this.mask & 15;
            }
        }
    }

    public IntRingBuffer() {
        head = 0;
        // tail starts at -1 so that the first push wraps to index 0 through (tail + 1) & mask.
        tail = -1;
        size = 0;
        data = new int[16];
        // Capacity must stay a power of two for the & mask wrap to work; 16 gives mask 15.
        mask = ((int[]) data).length - 1;
    }

    public final void push(int paramInt) {
        // When the buffer is full, the contents are unrolled into a doubled array, oldest first.
        // For example, capacity 16 with head 5 copies indices 5..15 to 0..10 and 0..4 to 11..15,
        // then sets head to 0 and tail to 15.
        if (size == ((int[]) data).length) {
            int[] arrayData = (int[]) data;
            int newCapacity = arrayData.length << 1;
            // Doubling past the int range gives a negative capacity, which is rejected.
            if (newCapacity < 0) {
                throw new IllegalStateException();
            } else {
                int[] newArray = new int[newCapacity];
                int elementsToRight = arrayData.length - head;
                System.arraycopy(arrayData, head, newArray, 0, elementsToRight);
                System.arraycopy((int[]) data, 0, newArray, elementsToRight, head);
                head = 0;
                tail = size - 1;
                data = newArray;
                mask = newCapacity - 1;
            }
        }

        // Evaluated as (tail + 1) & mask, since + binds tighter than &.
        tail = tail + 1 & mask;
        ((int[]) data)[tail] = paramInt;
        size++;
    }

    public final int pop() {
        // Popping an empty buffer throws rather than returning a sentinel value.
        if (size == 0) {
            throw new NoSuchElementException();
        } else {
            int n = ((int[]) data)[head];
            head = head + 1 & mask;
            size--;
            return n;
        }
    }

    public IntRingBuffer(BufferedRequest buffer) {
        data = buffer.listener;
        ((ByteArrayReader) data).setPosition(12);
        tail = ((ByteArrayReader) data).readInt() & 255;
        head = ((ByteArrayReader) data).readInt();
    }
}
