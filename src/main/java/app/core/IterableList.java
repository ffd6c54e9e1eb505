/*
 * Wraps a list so it works in for-each loops. It iterates the given list itself, so later changes
 * to that list show through.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableList<T> implements Iterable<T> {
    public final List<T> items;

    public IterableList(ArrayList<T> list) {
        this.items = list;
    }

    @Override // java.lang.Iterable
    public final Iterator<T> iterator() {
        return this.items.iterator();
    }
}
