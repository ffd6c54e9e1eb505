/*
 * Live key set over a multimap's backing map from key to value collection. Size, emptiness,
 * membership, equality and hashing all read from the map or its keySet. Removal goes through the
 * map and subtracts the removed values from the multimap's size counter so the two stay in step.
 * Iteration wraps the map's entry iterator in KeyIterator, and clear() empties the map one entry
 * at a time through that iterator.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class KeySetView extends ReadOnlySetWrapper
{
    public final AbstractMapBasedMultimap multimap;
    public final Map map;

    /**
     * A null map is rejected with NullPointerException, so every later method can read map without
     * a check.
     */
    public KeySetView(AbstractMapBasedMultimap multimap, Map map) {
        super(1);
        this.multimap = multimap;
        if (map != null) {
            this.map = map;
        } else {
            throw new NullPointerException();
        }
    }

    public final boolean hasKey(Object key) {
        return this.map.containsKey(key);
    }

    public final boolean isEmptyMap() {
        return this.map.isEmpty();
    }

    public final int sizeOfMap() {
        return this.map.size();
    }

    public final void clear() {
        // Empties the view by advancing and removing through KeyIterator rather than calling
        // map.clear(). On an empty map the loop runs zero times.
        KeyIterator iterator = (KeyIterator)this.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }

    }

    public boolean contains(Object key) {
        return this.hasKey(key);
    }

    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    public final boolean equals(Object other) {
        boolean result;
        // The view equals itself, or any object equal to the map's key set, so it compares like a
        // plain Set of the same keys.
        if (this != other && !this.map.keySet().equals(other)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public int hashCode() {
        return this.map.keySet().hashCode();
    }

    public boolean isEmpty() {
        return this.isEmptyMap();
    }

    public Iterator iterator() {
        Iterator entries = this.map.entrySet().iterator();
        return new KeyIterator(this, entries);
    }

    public boolean remove(Object key) {
        // The removed value collection is cleared, and its size is taken off the multimap's total.
        // Example: a key with 3 values lowers size by 3 and returns true. A missing key returns
        // false.
        Collection values = (Collection)this.map.remove(key);
        int removed = 0;
        if (values != null) {
            removed = values.size();
            values.clear();
            AbstractMapBasedMultimap owner = this.multimap;
            owner.size -= removed;
        }

        boolean changed;
        // A key mapped to an empty collection is still dropped from the map by the call above. It
        // reports false because no values were removed.
        if (removed > 0) {
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    public int size() {
        return this.sizeOfMap();
    }
}
