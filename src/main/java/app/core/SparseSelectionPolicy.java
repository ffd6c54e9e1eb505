/*
 * A single-row layout policy that places items one after another along one line, left-to-right or
 * right-to-left. insert fills after the last laid-out item and isFull fills before the first one.
 * Each asks layoutState to create and size the view, then places it one span gap from its
 * neighbour. The first and last fields track the laid-out index range, and pending, when it is not
 * -1, gives the starting index for an empty layout. All items share one row, so getCell always
 * returns the same object and getCells reports a single range.
 */
package app.core;

public final class SparseSelectionPolicy extends SelectionState {
    public final TimeFormatter emptyPath;

    public SparseSelectionPolicy() {
        TimeFormatter path = new TimeFormatter(0);
        this.emptyPath = path;
        // One span, because every item sits in the same row.
        setSpanCount(1);
    }

    @Override  // app.core.SelectionState
    public final boolean insert(int targetPos, boolean findLargestRow) {
        // getStartOffset() serves as the item count here. With no items there is nothing to add,
        // and an unforced call stops at once if isAfterItem(targetPos) already holds.
        if (this.layoutState.getStartOffset() == 0
                || !findLargestRow && this.isAfterItem(targetPos)) {
            return false;
        }
        boolean readyToCreate = false;
        // The next index is last + 1, or else pending clamped to the final index, or else 0.
        // Example: pending 12 with 10 items gives 9.
        int startPos = this.last;
        if (startPos >= 0) {
            startPos = this.last + 1;
        } else if (this.pending != -1) {
            startPos = Math.min(this.pending, this.layoutState.getStartOffset() - 1);
        } else {
            startPos = 0;
        }

        for (int i = startPos; i < this.layoutState.getStartOffset(); ++i) {
            readyToCreate = true;
            int childSize = this.layoutState.fillViewAt(
                    i, true, this.tmp, false);
            int location = 0;
            if (this.first < 0 || this.last < 0) {
                // The first item of an empty layout gets an extreme location: MIN_VALUE for
                // left-to-right and MAX_VALUE for RTL.
                location = this.isRtl ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                this.first = i;
            } else {
                if (this.isRtl) {
                    location =
                            this.layoutState.getChildStart(i - 1)
                                    - this.layoutState.getDecoratedChildSize(i - 1)
                                    - this.spanSize;
                } else {
                    // Otherwise the item starts after the previous child, at its start plus its
                    // decorated size plus the gap, and the signs are flipped for RTL. Example:
                    // start 100, size 40 and gap 8 give 148.
                    location =
                            this.layoutState.getChildStart(i - 1)
                                    + this.layoutState.getDecoratedChildSize(i - 1)
                                    + this.spanSize;
                }
            }
            this.last = i;
            this.layoutState.onLayoutChild(
                    this.tmp[0], i, childSize, 0, location);
            // A forced fill stops after one item; otherwise it goes on until
            // isAfterItem(targetPos) holds.
            if (findLargestRow || this.isAfterItem(targetPos)) {
                break;
            }
        }
        return readyToCreate;
    }

    @Override  // app.core.SelectionState
    public final void layoutChunk(int scrollable, int chunkCenterPos, IntDeque positionToRow) {
        int nextPos;
        int edge;
        int columnChunk;
        // A negative direction (a positive one in RTL) looks before the first item; otherwise it
        // looks after the last. Each side returns early when it is already at the end of the data.
        if (this.isRtl ? chunkCenterPos > 0 : chunkCenterPos < 0) {
            if (this.first == 0) {
                return;
            }

            nextPos = this.getPreviousIndex();
            edge = this.layoutState.getChildStart(this.first);
            columnChunk = this.isRtl ? this.spanSize : -this.spanSize;
        } else {
            if (this.last == this.layoutState.getStartOffset() - 1) {
                return;
            }

            nextPos = this.last;
            if (nextPos >= 0) {
                nextPos = this.last + 1;
            } else if (this.pending != -1) {
                nextPos = Math.min(this.pending, this.layoutState.getStartOffset() - 1);
            } else {
                nextPos = 0;
            }

            columnChunk = this.layoutState.getDecoratedChildSize(this.last) + this.spanSize;
            edge = this.layoutState.getChildStart(this.last);
            if (this.isRtl) {
                columnChunk = -columnChunk;
            }
        }

        // The reported distance is how far the next item's edge lies from the scroll point.
        // Example: edge 200, chunk 48 and scroll point 230 give 18.
        int jitter = Math.abs(edge + columnChunk - scrollable);
        positionToRow.addPositionAndDistance(nextPos, jitter);
    }

    @Override  // app.core.SelectionState
    public final int findStart(int pos, boolean mayHideSystemError, int[] elecPos) {
        // elecPos receives row 0 and the position itself, because there is only one row.
        if (elecPos != null) {
            elecPos[0] = 0;
            elecPos[1] = pos;
        }

        // Returns the item's far edge in the layout direction: start plus size for left-to-right,
        // and the start itself for RTL.
        return this.isRtl ? this.layoutState.getChildStart(pos) : this.layoutState.getChildStart(pos) + this.layoutState.getDecoratedChildSize(pos);
    }

    @Override  // app.core.SelectionState
    public final int findEnd(int pos, boolean mayHideSystemError, int[] elecPos) {
        if (elecPos != null) {
            elecPos[0] = 0;
            elecPos[1] = pos;
        }

        // Returns the item's near edge, mirroring findStart.
        return this.isRtl ? this.layoutState.getChildStart(pos) - this.layoutState.getDecoratedChildSize(pos) : this.layoutState.getChildStart(pos);
    }

    @Override  // app.core.SelectionState
    public final IntDeque[] getCells(int fromPos, int toPos) {
        IntDeque deque = this.cells[0];
        // Setting tail to head empties the deque before the single range goes in. Example: 3 and 7
        // give [3, 7].
        deque.tail = deque.head;
        this.cells[0].addLast(fromPos);
        this.cells[0].addLast(toPos);
        return this.cells;
    }

    @Override  // app.core.SelectionState
    public final TimeFormatter getCell(int i) {
        return this.emptyPath;
    }

    @Override  // app.core.SelectionState
    public final boolean isFull(int position, boolean oldScreenshot) {
        if (this.layoutState.getStartOffset() == 0
                || !oldScreenshot && this.isBeforeItem(position)) {
            return false;
        }
        boolean isFull = false;
        // The backward fill stops at the layout manager's minPosition rather than at 0.
        int minPos = ((LinearLayoutManager2) layoutState.target).minPosition;
        for (int i = this.getPreviousIndex(); i >= minPos; --i) {
            isFull = true;
            int viewSize = this.layoutState.fillViewAt(
                    i, false, this.tmp, false);
            int location;
            if (this.first < 0 || this.last < 0) {
                // An empty layout uses the opposite extremes from insert, because here items grow
                // toward the start.
                location = this.isRtl ? Integer.MIN_VALUE : Integer.MAX_VALUE;
                this.last = i;
                this.first = i;
            } else if (this.isRtl) {
                location =
                        this.layoutState.getChildStart(i + 1) + this.spanSize + viewSize;
                this.first = i;
            } else {
                // The item is placed so that it ends one gap before the next item's start.
                // Example: next start 148, gap 8 and size 40 give 100.
                location =
                        this.layoutState.getChildStart(i + 1) - this.spanSize - viewSize;
                this.first = i;
            }

            this.layoutState.onLayoutChild(
                    this.tmp[0], i, viewSize, 0, location);
            if (oldScreenshot || this.isBeforeItem(position)) {
                break;
            }
        }

        return isFull;
    }

    /**
     * The index to fill before is first - 1, or else pending clamped to the final index, or else
     * the final index. Example: an empty layout with pending -1 and 10 items gives 9.
     */
    public final int getPreviousIndex() {
        if (this.first >= 0) {
            return this.first - 1;
        } else {
            return this.pending != -1 ? Math.min(this.pending, this.layoutState.getStartOffset() - 1) : this.layoutState.getStartOffset() - 1;
        }
    }
}
