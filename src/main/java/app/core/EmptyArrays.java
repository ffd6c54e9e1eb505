/*
 * Provides one shared zero-length int array for reuse instead of new allocations.
 */
package app.core;

public abstract class EmptyArrays {
    public static final int[] EMPTY_INT_ARRAY;

    static {
        EMPTY_INT_ARRAY = new int[0];
    }
}
