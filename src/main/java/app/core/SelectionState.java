/*
 * Tracks a range of laid-out item positions, first to last, across a number of spans that each
 * hold a deque of cells. It answers whether an edge of that range reaches a given position within
 * spanSize. Subclasses supply the span-specific lookups, and getStartPosition and getEndPosition
 * pick which end of the range to measure from according to isRtl. first and last are -1 when
 * nothing is laid out, and removeFrom trims the range and records in pending where to resume.
 */
package app.core;

public abstract class SelectionState {
    public UnhandledKeyListener layoutState;
    public int count;
    public int first = -1;
    public int last = -1;
    public int pending = -1;
    public IntDeque[] cells;
    public final Object[] tmp = new Object[1];
    public boolean isRtl;
    public int spanSize;

    public abstract boolean insert(int i, boolean z);

    public abstract IntDeque[] getCells(int i, int i2);

    public abstract TimeFormatter getCell(int i);

    public void layoutChunk(int i, int i2, IntDeque q) {
    }

    public abstract boolean isFull(int i, boolean z);

    public abstract int findStart(int i, boolean z, int[] iArr);

    public abstract int findEnd(int i, boolean z, int[] iArr);

    /**
     * With no items (last below 0) the answer is false. Otherwise the edge in the layout direction
     * is compared with position: for example, left-to-right end 480, position 500 and spanSize 30
     * give true, since 480 >= 470.
     */
    public final boolean isAfterItem(int position) {
        int iStartPosition;
        int i = this.last;
        boolean z = false;
        if (i < 0) {
            return false;
        }
        if (this.isRtl) {
            iStartPosition = getStartPosition(true, null);
        } else {
            iStartPosition = getEndPosition(false, null);
        }
        if (this.isRtl) {
            if (iStartPosition <= position + this.spanSize) {
                z = true;
            }
            return z;
        }
        if (iStartPosition >= position - this.spanSize) {
            z = true;
        }
        return z;
    }

    public final boolean isBeforeItem(int position) {
        int iEndPosition;
        int i = this.last;
        boolean z = false;
        if (i < 0) {
            return false;
        }
        if (this.isRtl) {
            iEndPosition = getEndPosition(false, null);
        } else {
            iEndPosition = getStartPosition(true, null);
        }
        if (this.isRtl) {
            if (iEndPosition >= position - this.spanSize) {
                z = true;
            }
            return z;
        }
        if (iEndPosition <= position + this.spanSize) {
            z = true;
        }
        return z;
    }

    public final int getEndPosition(boolean z, int[] iArr) {
        return findStart(this.isRtl ? this.first : this.last, z, iArr);
    }

    public final int getStartPosition(boolean z, int[] iArr) {
        return findEnd(this.isRtl ? this.last : this.first, z, iArr);
    }

    /**
     * Drops every item at or after position: last becomes position - 1, an empty range resets both
     * ends to -1, and when no item remains the position is kept in pending. For example, first 3,
     * last 10 and position 2 give last 1, which is below 3, so the range resets and pending
     * becomes 2.
     */
    public void removeFrom(int position) {
        if (position < 0) {
            return;
        }
        int i = this.last;
        if (i < 0) {
            return;
        }
        if (i >= position) {
            this.last = position - 1;
        }
        if (this.last < this.first) {
            this.first = -1;
            this.last = -1;
        }
        if (this.first < 0) {
            this.pending = position;
        }
    }

    /**
     * Rejects zero or negative counts. An unchanged count keeps the existing cells; otherwise
     * every span gets a new empty deque and earlier cells are dropped.
     */
    public final void setSpanCount(int spanCount) {
        if (spanCount <= 0) {
            throw new IllegalArgumentException();
        }
        if (this.count == spanCount) {
            return;
        }
        this.count = spanCount;
        this.cells = new IntDeque[spanCount];
        for (int i = 0; i < this.count; i++) {
            this.cells[i] = new IntDeque(0);
        }
    }
}
