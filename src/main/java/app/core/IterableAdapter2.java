/*
 * Exposes a List as an ElementIterable by returning that same list's iterator on each call.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class IterableAdapter2 implements ElementIterable {
    public final Iterable items;

    public IterableAdapter2(List list) {
        this.items = list;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
