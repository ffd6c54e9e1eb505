/*
 * Keeps a multimap as a backing map from each key to a Collection of its values, and keeps the
 * total value count in size. The constructor accepts only an empty map. put creates each key's
 * collection on first use, through createCollection and the subclass's newCollection. The key-set
 * and entry-set views are chosen by what kind of map backs them. asMap builds its ValuesView once
 * and caches it in valuesCache.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public abstract class AbstractMapBasedMultimap extends AbstractMapBase implements Serializable {
    public transient int size;
    public final transient Map map;

    public AbstractMapBasedMultimap(Map map) {
        // A non-empty map is rejected because size starts at 0 and must equal the number of values
        // stored across all collections.
        if (map.isEmpty()) {
            this.map = map;
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public EntrySetView b() {
        return createKeySet2();
    }

    @Override
    public KeySetView c() {
        return createValues();
    }

    /**
     * Each value collection is emptied, not just dropped from the map, so any reference still held
     * to one of them sees it empty. Then size is reset to 0 to match.
     */
    public final void clear() {
        for (Collection collection : (Collection<Collection>) this.map.values()) {
            collection.clear();
        }
        this.map.clear();
        this.size = 0;
    }

    public Collection createCollection(Object obj) {
        return newCollection();
    }

    public final EntrySetView createKeySet2() {
        Map map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap.
        // In the other order, navigable maps would get the sorted-only variant.
        if (map instanceof NavigableMap) {
            return new s0(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new v0(this, (SortedMap) map);
        }
        return new EntrySetView(this, map);
    }

    public final KeySetView createValues() {
        Map map = this.map;
        // The same NavigableMap-then-SortedMap order as createKeySet2 applies, so the most
        // specific view wins.
        if (map instanceof NavigableMap) {
            return new t0(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedMapKeySet(this, (SortedMap) map);
        }
        return new KeySetView(this, map);
    }

    public boolean put(Object obj, Serializable serializable) {
        Collection collection = (Collection) this.map.get(obj);
        // A new collection goes into the map only after its first add succeeds, so no key is ever
        // mapped to an empty collection. If a fresh collection refuses the add, an AssertionError
        // is thrown.
        if (collection == null) {
            collection = createCollection(obj);
            if (collection.add(serializable)) {
                this.size++;
                this.map.put(obj, collection);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        } else if (collection.add(serializable)) {
            this.size++;
            return true;
        } else {
            return false;
        }
    }

    public ValuesView asMap() {
        // The view is created on the first call and stored in the inherited valuesCache, so later
        // calls return the same instance.
        ValuesView valuesView = this.valuesCache;
        if (valuesView != null) {
            return valuesView;
        }
        valuesView = new ValuesView(0, this);
        this.valuesCache = valuesView;
        return valuesView;
    }

    public abstract Collection newCollection();

    public abstract Collection wrapCollection(Collection collection);

    public abstract Collection wrapCollectionWithKey(Object obj, Collection collection);
}
