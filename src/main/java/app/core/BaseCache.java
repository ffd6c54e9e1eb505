package app.core;

import java.util.ArrayList;

/**
 * A small map kept as two parallel lists in insertion order, so entries can also be read,
 * replaced and removed by index.
 */
public class BaseCache {
    public final ArrayList keys = new ArrayList();
    public final ArrayList values = new ArrayList();

    public BaseCache() {
    }

    /** A copy of map's entries; null gives an empty map. */
    public BaseCache(BaseCache map) {
        if (map != null) {
            putAll(map);
        }
    }

    public int size() {
        return keys.size();
    }

    public int indexOfKey(Object key) {
        return keys.indexOf(key);
    }

    public Object get(Object key) {
        return getOrDefault(key, null);
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = keys.indexOf(key);
        return index < 0 ? defaultValue : values.get(index);
    }

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public void putAll(BaseCache map) {
        for (int i = 0; i < map.size(); i++) {
            put(map.keys.get(i), map.values.get(i));
        }
    }

    /** Removes the entry at index and gives its value. */
    public Object remove(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    /** Replaces the value at index and gives the old one. */
    public Object set(int index, Object value) {
        return values.set(index, value);
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseCache && keys.equals(((BaseCache) other).keys) && values.equals(((BaseCache) other).values);
    }

    @Override
    public int hashCode() {
        return keys.hashCode() * 31 + values.hashCode();
    }
}
