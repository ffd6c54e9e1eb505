package app.core;

import java.util.AbstractList;
import java.util.Collection;

/**
 * A list that does not change after it is made. Array-backed kinds expose their array and the
 * slice of it that holds the elements.
 */
public abstract class ImmutableCopy extends AbstractList {

    /** A list with the collection's elements; an ImmutableCopy is returned as it is. */
    public static ImmutableCopy copyOf(Collection items) {
        if (items instanceof ImmutableCopy) {
            return (ImmutableCopy) items;
        }
        final Object[] array = items.toArray();
        return new ImmutableCopy() {
            @Override
            public Object get(int index) {
                return array[index];
            }

            @Override
            public int size() {
                return array.length;
            }
        };
    }

    /** Copies the elements into target from offset on and gives the next free slot. */
    public int copyTo(int offset, Object[] target) {
        for (int i = 0; i < size(); i++) {
            target[offset++] = get(i);
        }
        return offset;
    }

    /** The array holding the elements, or null when they are not kept in one. */
    public Object[] backingArray() {
        return null;
    }

    public int backingStart() {
        throw new UnsupportedOperationException();
    }

    public int backingEnd() {
        throw new UnsupportedOperationException();
    }

    /** True when the list is a view on part of a larger one. */
    public boolean isPartial() {
        return false;
    }

    public boolean isPartialView() {
        return isPartial();
    }
}
