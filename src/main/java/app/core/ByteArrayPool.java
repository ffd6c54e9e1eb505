/*
 * Recycles byte arrays within a total byte budget. release adds a buffer to two lists, one in
 * arrival order and one sorted by length. take hands out the first buffer in length order whose
 * length is at least len, or a new array when none fits. Every method is synchronized on the pool,
 * and both lists must always hold the same buffers, so each add or remove touches both lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class ByteArrayPool {
    public static final SortComparator sizeComparator = new SortComparator(4);

    public final int maxSize;
    // buffers in the order they were returned, oldest first; used for eviction
    public final ArrayList insertionOrder;
    // the same buffers, kept sorted by length
    public final ArrayList bySize;
    public int totalSize;

    public ByteArrayPool() {
        this.insertionOrder = new ArrayList<>();
        this.bySize = new ArrayList<>(64);
        this.totalSize = 0;
        // maxSize caps the sum of pooled lengths, not the number of buffers.
        this.maxSize = 4096;
    }

    public final synchronized byte[] take(int len) {
        for (int index = 0; index < this.bySize.size(); ++index) {
            byte[] buffer = (byte[]) bySize.get(index);
            // A returned buffer may be longer than len, so callers must use only its first len
            // bytes.
            if (buffer.length >= len) {
                this.totalSize -= buffer.length;
                this.bySize.remove(index);
                insertionOrder.remove(buffer);
                return buffer;
            }
        }

        return new byte[len];
    }

    public final synchronized void release(byte[] buffer) {
        // A null buffer, or one longer than maxSize, is ignored instead of being pooled.
        if (buffer != null && buffer.length <= this.maxSize) {
            this.insertionOrder.add(buffer);
            // binarySearch gives either the index of an equal-length buffer or -(insertion
            // point)-1. For example, -3 becomes index 2, which keeps bySize sorted.
            int searchResult = Collections.binarySearch(bySize, buffer, sizeComparator);
            int insertAt = searchResult;
            if (searchResult < 0) {
                insertAt = -searchResult - 1;
            }

            this.bySize.add(insertAt, buffer);
            this.totalSize += buffer.length;
            // trim evicts the oldest buffers first. A buffer that was just released is never
            // larger than maxSize, so trim always stops before it reaches that buffer.
            this.trim();
        }
    }

    public final synchronized void trim() {
        while (totalSize > this.maxSize) {
            byte[] oldest = (byte[]) this.insertionOrder.remove(0);

            // ArrayList.remove(Object) compares arrays by reference, so it removes exactly the
            // evicted buffer even when other buffers have the same length.
            this.bySize.remove(oldest);
            totalSize -= oldest.length;
        }

    }
}
