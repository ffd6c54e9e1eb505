/*
 * Views every second slot of a backing array, from offset onward, as a list of length entries that
 * reports itself as a partial view; get throws on a null slot.
 */
package app.core;

import java.util.Objects;

import app.core.HurlStack;

public final class AlternatingEntryList extends ImmutableCopy {
    public final transient int offset;

    public final transient Object[] elements;

    public final transient int length;

    public AlternatingEntryList(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // With offset 1, index 2 reads elements[5].
        Assertions.checkIndex(index, length);
        // Elements sit at every second slot, starting at the offset.
        Object element = elements[offset + (index * 2)];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return length;
    }
}
