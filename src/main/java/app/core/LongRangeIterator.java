/*
 * Abstract cursor over the inclusive range from first to last. current starts one below first and
 * each next() advances it, reporting whether it is still within last. checkInRange throws
 * NoSuchElementException while current lies outside the range, including before the first next().
 */
package app.core;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements RowCursor {
    public long current;
    public final long first;
    public final long last;

    public LongRangeIterator(long first, long last) {
        this.first = first;
        this.last = last;
        this.current = first - 1L;
    }

    public final void checkInRange() {
        long j = this.current;
        if (j < this.first || j > this.last) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final boolean next() {
        this.current++;
        // For first 5 and last 7, next() returns true at 5, 6 and 7 and false at 8; current keeps
        // growing on later calls.
        return !(this.current > this.last);
    }
}
