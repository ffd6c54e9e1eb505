/*
 * Iterates read-only over either a ReadOnlyList (kind 0) or an Object array (any other kind),
 * moving cursor one element per next call.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {
    public int cursor;
    public final int kind;
    public final Object source;

    public ArrayIterator(Object[] array) {
        // The only constructor sets kind 1, so instances built here always walk an array.
        kind = 1;
        DeviceInfo.checkNotNull(array, "array");
        source = array;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return cursor < ((ReadOnlyList) source).getSize();
            default:
                return cursor < ((Object[]) source).length;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return ((ReadOnlyList) source).get(cursor++);
            default:
                // The JVM's bounds check replaces a hasNext call. With length 2 and cursor 2,
                // cursor++ makes it 3 and the access throws; cursor goes back to 2, so repeated
                // calls stay just past the end, and the error becomes NoSuchElementException.
                try {
                    return ((Object[]) source)[cursor++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    cursor--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
