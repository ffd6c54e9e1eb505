/*
 * Serves two uses through the same fields. As a circular queue of ints, addLast and get keep head
 * and tail indices into a power-of-two array, with mask as the wrap-around bitmask. For layout
 * prefetching, addPositionAndDistance appends position and distance pairs to elements and uses
 * mask as the pair count. collectPrefetchPositions clears those pairs, asks the layout manager to
 * refill them (passing head and tail as arguments), and records the largest count seen. Since mask
 * means something different in each use, one instance should follow only one of them.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class IntDeque {
    public int[] elements;
    public int head;
    public int mask;
    public int tail;

    /**
     * Starts with eight slots and a mask of 7.
     */
    public IntDeque() {
        int initialCapacity = 8;
        if (Integer.bitCount(8) != 1) {
            initialCapacity = Integer.highestOneBit(7) << 1;
        }
        this.mask = initialCapacity - 1;
        this.elements = new int[initialCapacity];
    }

    // A mode of 1 leaves the array unallocated; it is then created on the first added position.
    public IntDeque(int mode) {
        if (mode != 1) {
            int initialCapacity = 8;
            if (Integer.bitCount(8) != 1) {
                initialCapacity = Integer.highestOneBit(7) << 1;
            }
            this.mask = initialCapacity - 1;
            this.elements = new int[initialCapacity];
        }
    }

    /**
     * The queue is full when the advanced tail meets head, and the array then doubles. With 8
     * slots and head at 3, old slots 3 to 7 move to 0 to 4 and slots 0 to 2 move to 5 to 7; head
     * becomes 0, tail 8 and mask 15.
     */
    public final void addLast(int e) {
        int[] iArr = this.elements;
        int i = this.tail;
        iArr[i] = e;
        int i2 = i + 1;
        this.tail = i2;
        int mask2 = this.mask & i2;
        this.tail = mask2;
        if (mask2 == this.head) {
            int r = iArr.length;
            int p = r - mask2;
            int n = r << 1;
            // Doubling past the int range gives a negative size.
            if (n < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] a = new int[n];
            System.arraycopy(iArr, mask2, a, 0, p);
            System.arraycopy(this.elements, 0, a, p, this.head);
            this.elements = a;
            this.head = 0;
            this.tail = r;
            this.mask = n - 1;
        }
    }

    /**
     * Rejects negative positions and distances. Pair k takes slots 2k and 2k + 1. The array starts
     * at four slots filled with -1 and doubles when the next pair's offset reaches its length, so
     * the third pair grows it from 4 to 8.
     */
    public final void addPositionAndDistance(int position, int pixelDistance) {
        if (position < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        } else if (pixelDistance >= 0) {
            int offset = this.mask * 2;
            int[] iArr = this.elements;
            if (iArr == null) {
                this.elements = new int[4];
                Arrays.fill(this.elements, -1);
            } else if (offset >= iArr.length) {
                int[] a = new int[(offset * 2)];
                this.elements = a;
                System.arraycopy(iArr, 0, a, 0, iArr.length);
            }
            int[] iArr2 = this.elements;
            iArr2[offset] = position;
            iArr2[offset + 1] = pixelDistance;
            this.mask++;
        } else {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }
    }

    public final void collectPrefetchPositions(RecyclerView parent, boolean nested) {
        // Resets the pair count and marks every stored slot -1 before the layout manager adds
        // pairs.
        this.mask = 0;
        int[] iArr = this.elements;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
        LayoutManager layout = parent.A;
        if (parent.z != null && layout != null && layout.prefetchEnabled) {
            if (!nested) {
                if (!(!parent.I || com.jalvorio.modernz.R || parent.r.hasPendingUpdates())) {
                    layout.collectAdjacentPrefetchPositions(this.head, this.tail, parent.v0, this);
                }
            } else if (!parent.r.hasPendingUpdates()) {
                layout.collectInitialPrefetchPositions(parent.z.getItemCount(), this);
            }
            int i = this.mask;
            // A new maximum is stored with its nested flag, and parent.p is told to update its
            // view cache size.
            if (i > layout.maxPrefetchCount) {
                layout.maxPrefetchCount = this.mask;
                layout.maxPrefetchFromNested = nested;
                parent.p.updateViewCacheSize();
            }
        }
    }

    public final int get(int index) {
        if (index >= 0) {
            int i = this.tail;
            int i2 = this.head;
            // Valid indices run from 0 up to the queue size, (tail - head) & mask, exclusive. With
            // head 6, tail 2 and mask 7 the size is 4, and index 3 reads slot (6 + 3) & 7 = 1.
            if (index < ((i - i2) & this.mask)) {
                return this.elements[this.mask & (i2 + index)];
            }
        }
        throw new ArrayIndexOutOfBoundsException();
    }
}
