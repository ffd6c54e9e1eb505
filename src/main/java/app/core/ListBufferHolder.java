/*
 * Holds a sparse array of items and a shared static formatter built with the argument 5.
 * dispatchEvents passes the first pending item to a failure check and throws whenever any item is
 * pending; otherwise it clears the slots and resets the size to zero.
 */
package app.core;

public final class ListBufferHolder extends ListenerRegistry2
{
    public static final TimeFormatter pool;
    public final SparseObjectArray items;
    
    static {
        pool = new TimeFormatter(5);
    }
    
    public ListBufferHolder() {
        this.items = new SparseObjectArray();
    }
    
    @Override
    public final void dispatchEvents() {
        final SparseObjectArray items = this.items;
        final int size = items.size;
        // Any pending entry is treated as a failure.
        if (size > 0) {
            ViewUtils3.failIfPresent(items.values[0]);
            throw null;
        }
        final Object[] values = items.values;
        for (int i = 0; i < size; ++i) {
            values[i] = null;
        }
        items.size = 0;
    }
}
