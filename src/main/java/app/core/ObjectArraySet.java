/*
 * Array-backed set where indexOf delegates to indexOfHash or indexOfNull, and a negative result
 * encodes the insertion point as its bitwise complement. add places new values at that point and
 * grows the storage through allocArrays, handing the old arrays to recycle. removeAt shifts
 * entries down and can reallocate smaller arrays. The static array caches are shared by every
 * instance and guarded by the class lock. Iteration goes through lazily built view objects kept in
 * mapCollections.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set that keeps its values in an array sorted by hash code, with a parallel array of
 * the hashes. Lookups use a binary search; adds and removes insert and delete entries
 * in the arrays.
 *
 * <p>Arrays of 4 and 8 entries are recycled through a small static cache, and the
 * arrays shrink again as items are removed.</p>
 */
public final class ObjectArraySet implements Collection, Set {
    /**
     * This is the smallest capacity; only capacities 4 and 8 are ever cached.
     */
    private static final int BASE_SIZE = 4;
    /**
     * At most 10 arrays of each cached size are kept.
     */
    private static final int CACHE_SIZE = 10;

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * This is the head of a chain of free arrays: in each cached Object[], slot 0 links to the
     * next cached array and slot 1 holds its paired int[] of hashes.
     */
    public static Object[] cachedArrays4;
    public static int cachedArrays4Count = 0;

    public static Object[] cachedArrays8;
    public static int cachedArrays8Count = 0;

    /**
     * Arrays are cached only when the hash array has exactly 4 or 8 entries; other sizes are
     * dropped. Slots from 2 up to size-1 are cleared so cached arrays hold no stale values, while
     * slots 0 and 1 are overwritten by the chain link and the hashes.
     */
    public static void recycle(int[] hashes, Object[] array, int size) {
        if (hashes.length == 8) {
            synchronized (ObjectArraySet.class) {
                if (cachedArrays8Count < CACHE_SIZE) {
                    array[0] = cachedArrays8;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; --i) {
                        array[i] = null;
                    }
                    cachedArrays8 = array;
                    ++cachedArrays8Count;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (ObjectArraySet.class) {
                if (cachedArrays4Count < CACHE_SIZE) {
                    array[0] = cachedArrays4;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; --i) {
                        array[i] = null;
                    }
                    cachedArrays4 = array;
                    ++cachedArrays4Count;
                }
            }
        }
    }

    /**
     * When size is 4 or 8 and a cached pair is available, that pair is popped and its link slots
     * are cleared; otherwise fresh arrays are created. Nothing is copied, so callers must keep the
     * old arrays and copy them afterwards.
     */
    public final void allocArrays(final int size) {
        if (size == (BASE_SIZE * 2)) {
            synchronized (ObjectArraySet.class) {
                if (cachedArrays8 != null) {
                    final Object[] array = cachedArrays8;
                    mValues = array;
                    cachedArrays8 = (Object[]) array[0];
                    mHashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    --cachedArrays8Count;
                    return;
                }
            }
        } else if (size == BASE_SIZE) {
            synchronized (ObjectArraySet.class) {
                if (cachedArrays4 != null) {
                    final Object[] array = cachedArrays4;
                    mValues = array;
                    cachedArrays4 = (Object[]) array[0];
                    mHashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    --cachedArrays4Count;
                    return;
                }
            }
        }

        mHashes = new int[size];
        mValues = new Object[size];
    }

    public final boolean add(Object await) {
        int highIndex;
        int awaitHash;
        if (await == null) {
            awaitHash = 0;
            highIndex = indexOfNull();
        } else {
            awaitHash = await.hashCode();
            highIndex = indexOfHash(awaitHash, await);
        }
        if (highIndex >= 0) {
            return false;
        }

        // Example: a lookup result of -3 decodes to insertion index 2.
        int index = ~highIndex;
        if (mSize >= mHashes.length) {
            // The capacity goes to 4 below 4 entries, to 8 below 8 entries, and otherwise grows
            // 1.5x; for example, a full set of 8 becomes 12.
            final int n = mSize >= (BASE_SIZE * 2) ? mSize + (mSize >> 1)
                    : (mSize >= BASE_SIZE ? (BASE_SIZE * 2) : BASE_SIZE);

            final int[] ohashes = mHashes;
            final Object[] oalues = mValues;
            allocArrays(n);

            if (mHashes.length > 0) {
                System.arraycopy(ohashes, 0, mHashes, 0, ohashes.length);
                System.arraycopy(oalues, 0, mValues, 0, oalues.length);
            }

            // The old arrays are copied before being recycled, because recycle overwrites their
            // first two slots.
            recycle(ohashes, oalues, mSize);
        }

        if (index < mSize) {
            // The tail moves right by one to open the slot at index, which keeps the hashes
            // sorted.
            System.arraycopy(mHashes, index, mHashes, index + 1, mSize - index);
            System.arraycopy(mValues, index, mValues, index + 1, mSize - index);
        }

        mHashes[index] = awaitHash;
        mValues[index] = await;
        mSize++;
        return true;
    }


    /**
     * Storage is pre-sized to hold every incoming element so that the adds do not regrow one by
     * one; duplicates can leave spare capacity. The method returns true if any add changed the
     * set.
     */
    public final boolean addAll(Collection collection) {
        int itemCount = this.mSize + collection.size();
        int selfCount = this.mSize;
        if (mHashes.length < itemCount) {
            int[] selfR = this.mHashes;
            Object[] selfS = this.mValues;
            allocArrays(itemCount);
            if (this.mSize > 0) {
                System.arraycopy(selfR, 0, this.mHashes, 0, selfCount);
                System.arraycopy(selfS, 0, this.mValues, 0, this.mSize);
            }
            recycle(selfR, selfS, this.mSize);
        }
        boolean selfChanged = false;
        for (Object e : collection) {
            selfChanged |= add(e);
        }
        return selfChanged;
    }

    /**
     * Several values can share a hash, so after the binary search lands somewhere in a run of
     * equal hashes, the code scans both directions with equals. A negative search result is
     * returned unchanged; add treats any negative result as a complemented insertion point.
     */
    public final int indexOfHash(int hash, Object key) {
        final int n = mSize;
        if (n == 0) {
            return -1;
        }
        int index = CipherUtil.binarySearch(n, hash, mHashes);
        // if the search failed
        if (index < 0) {
            return index;
        }
        // if the match is exact
        if (key.equals(mValues[index])) {
            return index;
        }
        // search down linearly
        int end;
        for (end = index + 1; end < n && mHashes[end] == hash; end++) {
            if (key.equals(mValues[end])) {
                return end;
            }
        }
        // search up linearly
        for (int i = index - 1; i >= 0 && mHashes[i] == hash; i--) {
            if (key.equals(mValues[i])) {
                return i;
            }
        }
        // not found: the insertion point lies after the run of equal hashes
        return ~end;
    }

    public final void clear() {
        if (mSize != 0) {
            // The arrays go back to the cache and the set points at the shared empty arrays again.
            recycle(mHashes, mValues, mSize);
            mHashes = EMPTY_INTS;
            mValues = EMPTY_OBJECTS;
            mSize = 0;
        }
    }

    public final boolean contains(Object key) {
        return indexOf(key) >= 0;
    }

    public final boolean containsAll(Collection collection) {
        for (Object e : collection) {
            if (!contains(e)) {
                return false;
            }
        }
        return true;
    }

    public final int indexOf(Object key) {
        return key == null ? indexOfNull()
                : indexOfHash(key.hashCode(), key);
    }

    /**
     * null is stored with hash 0 and matched with == rather than equals. Non-null values whose
     * hashCode is 0 share the same run and are skipped over.
     */
    public final int indexOfNull() {
        final int n = mSize;
        if (n == 0) {
            return -1;
        }
        int index = CipherUtil.binarySearch(n, 0, mHashes);
        // if the search failed
        if (index < 0) {
            return index;
        }
        // if the match is exact
        if (mValues[index] == null) {
            return index;
        }
        // search down linearly
        int end;
        for (end = index + 1; end < n && mHashes[end] == 0; end++) {
            if (mValues[end] == null) {
                return end;
            }
        }
        // search up linearly
        for (int i = index - 1; i >= 0 && mHashes[i] == 0; i--) {
            if (mValues[i] == null) {
                return i;
            }
        }
        // not found: the insertion point lies after the run of zero hashes
        return ~end;
    }


    /**
     * index must lie in [0, mSize). Removing the last element recycles the arrays and falls back
     * to the empty ones.
     */
    public final void removeAt(int index) {
        final Object old = mValues[index];
        if (mSize <= 1) {
            recycle(mHashes, mValues, mSize);
            mHashes = EMPTY_INTS;
            mValues = EMPTY_OBJECTS;
            mSize = 0;
        } else {
            // Example: at capacity 30 with 9 entries, new arrays of 9 + 4 = 13 are allocated; at
            // capacity 12 with 3 entries, the new size is 8, which may come from the cache. The
            // old arrays here are not recycled.
            if (mHashes.length > (BASE_SIZE * 2) && mSize < mHashes.length / 3) {
                // Shrunk enough to reduce size of arrays.  We don't allow it to
                // shrink smaller than (BASE_SIZE*2).
                final int osize = mSize;
                final int[] ohashes = mHashes;
                final Object[] oalues = mValues;
                final int nsize =
                        osize > (BASE_SIZE * 2) ? osize + (osize >> 1) : (BASE_SIZE * 2);
                allocArrays(nsize);
                mSize--;
                if (index > 0) {
                    System.arraycopy(ohashes, 0, mHashes, 0, index);
                    System.arraycopy(oalues, 0, mValues, 0, index);
                }
                if (index < mSize) {
                    System.arraycopy(ohashes, index + 1, mHashes, index, mSize - index);
                    System.arraycopy(oalues, index + 1, mValues, index, mSize - index);
                }
            } else {
                mSize--;
                if (index < mSize) {
                    System.arraycopy(mHashes, index + 1, mHashes, index, mSize - index);
                    System.arraycopy(mValues, index + 1, mValues, index, mSize - index);
                }
                // The vacated slot is cleared so that the removed value is not kept reachable.
                mValues[mSize] = null;
            }
        }
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any Set of the same size that contains each value counts as equal. Exceptions from the
        // other set's contains count as unequal.
        if (object instanceof Set) {
            Set set = (Set) object;
            if (size() != set.size()) {
                return false;
            }

            try {
                for (int i = 0; i < mSize; i++) {
                    Object value = mValues[i];
                    if (!set.contains(value)) {
                        return false;
                    }
                }
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Summing the stored hashes gives the same result as summing the elements' hashCodes, with
     * null adding 0.
     */
    public final int hashCode() {
        int result = 0;
        final int[] hashes = mHashes;
        for (int i = 0, v = mSize; i < v; i++) {
            result += hashes[i];
        }
        return result;
    }

    public final boolean isEmpty() {
        return mSize <= 0;
    }

    public final Iterator iterator() {
        // The views are built once and kept, so later calls reuse the same objects.
        if (mapCollections == null) {
            mapCollections = new SetCollectionViews(1, this);
        }

        CollectionViews views = mapCollections;
        if (views.keySet == null) {
            views.keySet = new MapViewSet(views, 1);
        }
        return ((MapViewSet) views.keySet).iterator();
    }

    public final boolean remove(Object object) {
        final int valueIndex = indexOf(object);
        if (valueIndex >= 0) {
            removeAt(valueIndex);
            return true;
        } else {
            return false;
        }
    }

    public final boolean removeAll(Collection collection) {
        boolean selfChanged = false;
        for (Object e : collection) {
            selfChanged |= remove(e);
        }
        return selfChanged;
    }


    public final boolean retainAll(Collection collection) {
        boolean selfChanged = false;
        int i = mSize - 1;
        // The loop walks from the end so that the shifting done by removeAt never moves an
        // unvisited element past the cursor.
        while (i >= 0) {
            if (!collection.contains(mValues[i])) {
                removeAt(i);
                selfChanged = true;
            }
            i--;
        }
        return selfChanged;
    }

    public final int size() {
        return mSize;
    }

    public final Object[] toArray() {
        Object[] entries = new Object[mSize];
        System.arraycopy(mValues, 0, entries, 0, mSize);
        return entries;
    }

    public final Object[] toArray(Object[] array) {
        // An array that is too small is replaced by a new one of the same component type; an array
        // that is larger gets null just after the last element.
        Object[] result = (array.length < mSize) ?
                (Object[]) Array.newInstance(array.getClass().getComponentType(), mSize) : array;
        System.arraycopy(mValues, 0, result, 0, mSize);
        if (result.length > mSize) {
            result[mSize] = null;
        }
        return result;
    }

    public ObjectArraySet() {
        mHashes = EMPTY_INTS;
        mValues = EMPTY_OBJECTS;
        mSize = 0;
    }

    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(mSize * 14);
        buffer.append('{');
        for (int i = 0; i < mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            Object value = mValues[i];
            // A set that contains itself prints a placeholder instead of recursing forever.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    public SetCollectionViews mapCollections;
    /**
     * mHashes[i] is the hash of mValues[i]; only the first mSize entries are valid, and they are
     * sorted by hash.
     */
    public int[] mHashes;
    public Object[] mValues;
    public int mSize;
}
