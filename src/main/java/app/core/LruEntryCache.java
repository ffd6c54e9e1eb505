/*
 * Pairs the doubly linked entry list inherited from LruMap with a HashMap from key to entry, so
 * find is a direct lookup and put appends new keys at the tail.
 */
package app.core;

import java.util.HashMap;

public final class LruEntryCache extends LruMap {
    public final HashMap nodeIndex = new HashMap();

    @Override
    public final HashEntry find(Object key) {
        return (HashEntry)this.nodeIndex.get(key);
    }

    @Override
    public final Object removeEntry(Object entry) {
        Object removed = super.removeEntry(entry);
        this.nodeIndex.remove(entry);
        return removed;
    }

    /**
     * Returns the value already stored for the key, or appends a new entry
     * at the tail and returns null.
     */
    public final Object put(Object key, Object value) {
        HashEntry entry = this.find(key);
        if (entry != null) {
            return entry.value;
        }
        HashMap map = this.nodeIndex;
        HashEntry hashEntry = new HashEntry(key, value);
        ++this.size;
        HashEntry hashEntry2 = this.tail;
        if (hashEntry2 == null) {
            this.head = hashEntry;
        } else {
            // The old tail's left points to the new entry and the new entry's right points back,
            // so left runs toward newer entries.
            hashEntry2.left = hashEntry;
            hashEntry.right = hashEntry2;
        }
        this.tail = hashEntry;
        map.put(key, hashEntry);
        return null;
    }
}
