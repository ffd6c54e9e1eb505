package app.core;

import java.util.Iterator;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** The list's last element; the list must not be empty. */
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }

    /** The first element, or defaultValue when there is none. */
    public static Object firstOrDefault(Iterable items, Object defaultValue) {
        Iterator it = items.iterator();
        return it.hasNext() ? it.next() : defaultValue;
    }
}
