/*
 * Holds one immutable key/value pair as a Map.Entry. It also carries mutable left and right links,
 * so entries can be chained or arranged in a tree by code that owns them.
 */
package app.core;

import java.util.Map;

public final class HashEntry implements Map.Entry {
    /**
     * The links are the only mutable state. equals, hashCode and toString ignore them, so
     * relinking an entry never changes how it compares.
     */
    public HashEntry left;
    public final Object key;
    public HashEntry right;
    public final Object value;

    public HashEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HashEntry)) {
            return false;
        }
        HashEntry hashEntry = (HashEntry) obj;
        // Key and value are assumed non-null here and in hashCode. A null in either throws
        // NullPointerException.
        return this.key.equals(hashEntry.key) && this.value.equals(hashEntry.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        // Uses the Map.Entry formula, the XOR of the key and value hashes, so equal entries always
        // hash alike.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
