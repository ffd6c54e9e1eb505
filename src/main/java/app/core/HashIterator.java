/*
 * Iterates a segmented concurrent hash table. It visits segments from the last index down, each
 * table's buckets from the highest index down, and each bucket's chain in link order. One entry is
 * kept prefetched in nextExternal, so hasNext only tests that field, and nextEntry returns it and
 * at once fetches the following one through advance. Entries whose key or value reads as null are
 * skipped.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class HashIterator implements Iterator {

    public int nextSegmentIndex;
    public int nextTableIndex;
    public SegmentBase currentSegment;
    public AtomicReferenceArray currentTable;
    public Entry nextEntry;
    public WriteThroughEntry nextExternal;
    public WriteThroughEntry lastReturned;

    public final SegmentOwner map;

    /**
     * Starting nextTableIndex at -1 makes the first advance skip the empty table scan and load the
     * last segment: with four segments, segment 3 is examined first.
     */
    public HashIterator(SegmentOwner map) {
        this.map = map;
        nextSegmentIndex = map.segments.length - 1;
        nextTableIndex = -1;
        advance();
    }

    public final void advance() {
        nextExternal = null;

        // continue along the current bucket chain first
        if (nextEntry != null) {
            for (nextEntry = nextEntry.next(); nextEntry != null; nextEntry = nextEntry.next()) {
                if (advanceTo(nextEntry)) {
                    return;
                }
            }
        }

        if (nextInTable()) {
            return;
        }

        // Segments with count 0 are passed over without reading their table.
        while (nextSegmentIndex >= 0) {
            currentSegment = map.segments[nextSegmentIndex--];
            if (currentSegment.count != 0) {
                currentTable = currentSegment.table;
                nextTableIndex = currentTable.length() - 1;
                if (nextInTable()) {
                    return;
                }
            }
        }
    }

    /**
     * Key and value are read under the segment lock, and a non-null value yields a
     * WriteThroughEntry bound to the map.
     */
    public final boolean advanceTo(Entry entry) {
        SegmentOwner owner = this.map;
        currentSegment.lock();
        try {
            Object key = entry.getKey();
            Object value;
            if (entry.getKey() == null) {
                value = null;
            } else {
                value = entry.getValue();
            }
            if (value != null) {
                nextExternal = new WriteThroughEntry(owner, key, value);
                return true;
            }
            return false;
        } finally {
            currentSegment.unlock();
        }
    }

    @Override
    public final boolean hasNext() {
        return nextExternal != null;
    }

    public final WriteThroughEntry nextEntry() {
        if (nextExternal == null) {
            throw new NoSuchElementException();
        }
        lastReturned = nextExternal;
        advance();
        return lastReturned;
    }

    /**
     * Removal goes through the map by key. lastReturned is then cleared, so a second remove
     * without a call to next throws.
     */
    @Override
    public final void remove() {
        boolean removed = lastReturned != null;
        if (!removed) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        map.remove(lastReturned.key);
        lastReturned = null;
    }

    public final boolean nextInTable() {
        while (nextTableIndex >= 0) {
            // The post-decrement leaves nextTableIndex at the next bucket to try when this method
            // is entered again.
            nextEntry = (Entry) currentTable.get(nextTableIndex--);
            if (nextEntry != null) {
                if (advanceTo(nextEntry)) {
                    return true;
                }
                for (nextEntry = nextEntry.next(); nextEntry != null; nextEntry = nextEntry.next()) {
                    if (advanceTo(nextEntry)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
