package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Items filed under group keys (a category name, an added date...), in the order they were put;
 * one key can hold several items. size counts all items.
 */
public final class ChannelGroups {

    private final LinkedHashMap<Object, ArrayList> groups = new LinkedHashMap<>();
    public int size;

    public void put(Object key, Object item) {
        ArrayList list = groups.get(key);
        if (list == null) {
            list = new ArrayList();
            groups.put(key, list);
        }
        list.add(item);
        size++;
    }

    /** The items under key; empty when there are none. */
    public Collection getGroup(Object key) {
        ArrayList list = groups.get(key);
        return list == null ? new ArrayList() : list;
    }

    public Collection getItems(Object key) {
        return getGroup(key);
    }

    /** All items, group after group. */
    public Collection getItems() {
        ArrayList all = new ArrayList(size);
        for (ArrayList list : groups.values()) {
            all.addAll(list);
        }
        return all;
    }

    public Collection values() {
        return getItems();
    }

    public Set keys() {
        return groups.keySet();
    }

    public Set getKeys() {
        return groups.keySet();
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        groups.clear();
        size = 0;
    }
}
