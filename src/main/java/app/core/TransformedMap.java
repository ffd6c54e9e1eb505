/*
 * Wraps a backing Map and forwards writes unchanged, while several reads treat a null key as
 * absent. containsKey and get answer false or null for a null key, and size subtracts one when the
 * backing map holds a null key. isEmpty counts a map holding only that key as empty. keySet and
 * entrySet are returned wrapped in FilteredSet objects, and containsValue, equals and hashCode all
 * go through the wrapped entrySet, while the raw methods reach the backing map directly.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Map view that hides the entry stored under a null key.
public final class TransformedMap extends AbstractCollectionBase implements Map {

    public final Map map;

    public TransformedMap(Map map) {
        super(13, 0);
        this.map = map;
    }

    public final void clearMap() {
        map.clear();
    }

    public final boolean hasKey(Object key) {
        return map.containsKey(key);
    }

    public final Set rawEntrySet() {
        return map.entrySet();
    }

    public final Object rawGet(Object key) {
        return map.get(key);
    }

    public final boolean rawIsEmpty() {
        return map.isEmpty();
    }

    public final Set rawKeySet() {
        return map.keySet();
    }

    public final Object rawPut(Object key, Object value) {
        return map.put(key, value);
    }

    public final void rawPutAll(Map c) {
        map.putAll(c);
    }

    public final Object rawRemove(Object key) {
        return map.remove(key);
    }

    public final int rawSize() {
        return map.size();
    }

    public final boolean hasValue(Object value) {
        Iterator iterator = entrySet().iterator();
        if (value == null) {
            while (iterator.hasNext()) {
                if (((Map.Entry) iterator.next()).getValue() == null) {
                    return true;
                }
            }
        } else {
            while (iterator.hasNext()) {
                if (value.equals(((Map.Entry) iterator.next()).getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Collection rawValues() {
        return map.values();
    }

    @Override
    public final void clear() {
        clearMap();
    }

    @Override
    public final boolean containsKey(Object key) {
        boolean k = false;
        if (key != null) {
            k = hasKey(key);
        }
        return k;
    }

    @Override
    public final boolean containsValue(Object value) {
        return hasValue(value);
    }

    @Override
    public final Set entrySet() {
        return new FilteredSet(rawEntrySet(), new FilterPredicate(3));
    }

    @Override
    public final boolean equals(Object other) {
        boolean equals = false;
        if (other != null) {
            equals = this == other || other instanceof Map && entrySet().equals(((Map) other).entrySet());
        }
        return equals;
    }

    @Override
    public final Object get(Object key) {
        List list = null;
        if (key != null) {
            // Stored values are cast to List, so a value that is not a List makes get throw
            // ClassCastException; a null key returns null without a lookup.
            list = (List) rawGet(key);
        }
        return list;
    }

    @Override
    public final Map getMap() {
        return map;
    }

    @Override
    public final int hashCode() {
        return CodecsUtil.hashCodeImpl(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        // True for an empty backing map, or one whose only key is null, for example {null=x}.
        return rawIsEmpty() || rawSize() == 1 && hasKey(null);
    }

    @Override
    public final Set keySet() {
        return new FilteredSet(rawKeySet(), new FilterPredicate(2));
    }

    @Override
    public final Object put(Object key, Object query) {
        // put forwards any key, including null; a null-key entry stored this way is then hidden by
        // containsKey, get and size.
        return rawPut(key, query);
    }

    @Override
    public final void putAll(Map c) {
        rawPutAll(c);
    }

    @Override
    public final Object remove(Object key) {
        return rawRemove(key);
    }

    @Override
    public final int size() {
        // Example: a backing map {null=x, a=y} has a raw size of 2 and reports 1.
        return rawSize() - (hasKey(null) ? 1 : 0);
    }

    @Override
    public final Collection values() {
        // values comes straight from the backing map, so it can include the null key's value,
        // while containsValue iterates the wrapped entrySet.
        return rawValues();
    }
}
