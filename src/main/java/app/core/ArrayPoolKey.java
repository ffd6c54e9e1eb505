/*
 * Acts as a reusable lookup key that matches on array size and exact array class; release hands
 * the instance back to its pool through offer.
 */
package app.core;

public final class ArrayPoolKey implements Provider {

    public final ProviderFactory pool;
    public int size;
    public Class arrayClass;

    public ArrayPoolKey(ProviderFactory pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ArrayPoolKey key) {

            return size == key.size && arrayClass == key.arrayClass;

        } else return false;
    }

    @Override
    public final int hashCode() {
        // Example: size 4 with a null class hashes to 124; equals reads the same two fields, so
        // equal keys always hash alike.
        int sizeHash = 31 * size;
        Class type = arrayClass;
        int typeHash = type != null ? type.hashCode() : 0;
        return typeHash + sizeHash;
    }

    @Override
    public final String toString() {
        return "Key{size=" + size + "array=" + arrayClass + "}";
    }
}
