package app.core;

/**
 * An immutable list kept in the first size slots of an array. EMPTY is the shared empty list.
 */
public final class RegularImmutableList extends ImmutableCopy {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    public final Object[] array;
    public final int size;

    public RegularImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object[] backingArray() {
        return array;
    }

    @Override
    public int backingStart() {
        return 0;
    }

    @Override
    public int backingEnd() {
        return size;
    }
}
