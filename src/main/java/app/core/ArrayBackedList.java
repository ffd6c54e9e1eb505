/*
 * Immutable list over the first length slots of an array, reported as one non-partial backing
 * range from 0 to length. The constructor keeps the given array as is, without copying it.
 */
package app.core;

import java.util.Objects;

public final class ArrayBackedList extends ImmutableCopy {
    public static final ArrayBackedList EMPTY;
    public final transient Object[] array;
    public final transient int length;

    static {
        EMPTY = new ArrayBackedList(0, new Object[0]);
    }

    /**
     * length may be smaller than array.length; copyTo and get use only slots below length.
     */
    public ArrayBackedList(int length, Object[] array) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final int copyTo(int offset, Object[] target) {
        Object[] source = this.array;
        int count = this.length;
        System.arraycopy(source, 0, target, offset, count);
        return offset + count;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final int backingEnd() {
        return this.length;
    }

    @Override
    public final int backingStart() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int index) {
        // A null slot inside the range makes get throw NullPointerException instead of returning
        // null.
        Assertions.checkIndex(index, this.length);
        Object element = this.array[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
