/*
 * Set view over a MenuWrapperBase map; reads and writes go through to the map and address entries
 * by slot index. getEntry(i, 0) yields the key at slot i and getEntry(i, 1) the value. Single
 * lookups go through indexOfKey, while the key view's bulk containment, removal and retention work
 * on the BackingMap returned by getMap. The entry view adds through addAll but rejects remove,
 * removeAll and retainAll; the key view removes keys but rejects add and addAll. Both views clear
 * the whole map and report the map's size.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// kind 0 is the entry view of the map, any other kind the key view
public final class MapViewSet implements Set {
    public final int kind;
    public final MenuWrapperBase map;

    public MapViewSet(MenuWrapperBase owner, int kind) {
        this.kind = kind;
        this.map = owner;
    }

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0: {
                // A non-entry argument fails the cast with ClassCastException before the
                // unsupported-operation error is thrown.
                Map.Entry entry = (Map.Entry)element;
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final boolean addAll(Collection items) {
        switch (this.kind) {
            case 0: {
                // The result compares sizes only. For example, size 2 before and 3 after returns
                // true, while a batch that leaves the count at 2 returns false whatever values it
                // wrote.
                int oldSize = this.map.size();
                for(Object item: items) {
                    Map.Entry entry = (Map.Entry)item;
                    this.map.putEntry(entry.getKey(), entry.getValue());
                }
                return oldSize != this.map.size();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0: {
                this.map.clearAll();
                return;
            }
            default: {
                this.map.clearAll();
            }
        }
    }

    @Override
    public final boolean contains(Object element) {
        boolean z = false;
        switch (this.kind) {
            case 0: {
                // An entry matches only when its key is present and the stored value equals the
                // given one. Identity is checked first, so two null values match.
                if(element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)element;
                    int index = this.map.indexOfKey(entry.getKey());
                    if(index >= 0) {
                        Object storedValue = this.map.getEntry(index, 1);
                        Object value = entry.getValue();
                        if(storedValue == value || storedValue != null && storedValue.equals(value)) {
                            return true;
                        }
                    }
                }
                return z;
            }
            default: {
                // Key view: membership is just a successful key lookup, whatever value that key
                // maps to.
                if(this.map.indexOfKey(element) >= 0) {
                    z = true;
                }
                return z;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection items) {
        switch (this.kind) {
            case 0: {
                // Stops at the first missing element, so an empty collection yields true.
                for(Object item: items) {
                    if(!this.contains(item)) {
                        return false;
                    }
                }
                return true;
            }
            default: {
                // The key view checks the backing map directly instead of calling indexOfKey for
                // each item.
                BackingMap backingMap = this.map.getMap();
                for(Object item: items) {
                    if(!backingMap.containsKey(item)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0: {
                return MenuWrapperBase.setEquals(this, other);
            }
            default: {
                return MenuWrapperBase.setEquals(this, other);
            }
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0: {
                // Sums key hash XOR value hash over all slots, with nulls counting as 0. For
                // example, a key hashing to 5 with a value hashing to 3 adds 6. The sum wraps on
                // overflow and does not depend on order, as Set.hashCode requires.
                int hash = 0;
                for(int i = this.map.size() - 1; i >= 0; --i) {
                    Object key = this.map.getEntry(i, 0);
                    Object value = this.map.getEntry(i, 1);
                    int keyHash = key == null ? 0 : key.hashCode();
                    int valueHash = value == null ? 0 : value.hashCode();
                    hash += keyHash ^ valueHash;
                }
                return hash;
            }
            default: {
                // Key view: a plain sum of key hashes, with null keys adding 0.
                int hash = 0;
                for(int i = this.map.size() - 1; i >= 0; --i) {
                    Object key = this.map.getEntry(i, 0);
                    int keyHash = key == null ? 0 : key.hashCode();
                    hash += keyHash;
                }
                return hash;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0: {
                return this.map.size() == 0;
            }
            default: {
                return this.map.size() == 0;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                // The entry view iterates with EntryIterator; the key view walks slot 0, the same
                // slot that hashCode and toArray read keys from.
                return new EntryIterator(this.map);
            }
            default: {
                return new IndexIterator(this.map, 0);
            }
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                // Removes by index after a single lookup. When the key is absent it returns false
                // and leaves the map unchanged.
                MenuWrapperBase owner = this.map;
                int index = owner.indexOfKey(element);
                if(index >= 0) {
                    owner.removeAt(index);
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection items) {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                BackingMap backingMap = this.map.getMap();
                // Change is detected by comparing entryCount before and after, so an empty
                // collection or a batch of absent keys returns false.
                int oldCount = backingMap.entryCount;
                for(Object item: items) {
                    backingMap.remove(item);
                }
                return oldCount != backingMap.entryCount;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection items) {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                BackingMap backingMap = this.map.getMap();
                return MenuWrapperBase.retainKeys(backingMap, items);
            }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0: {
                return this.map.size();
            }
            default: {
                return this.map.size();
            }
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                // Builds an exactly sized array of keys in slot order, from 0 to size-1.
                int count = this.map.size();
                Object[] keys = new Object[count];
                for(int i = 0; i < count; ++i) {
                    keys[i] = this.map.getEntry(i, 0);
                }
                return keys;
            }
        }
    }

    @Override
    public final Object[] toArray(Object[] target) {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                // Filling the caller's array is delegated to the map with slot 0, the key slot.
                return this.map.toArray(0, target);
            }
        }
    }
}
