package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds per-item counts and a list of items, all guarded by {@link #lock}.
 */
public final class SyncItemCounter implements Iterable
{

    /**
     * Every access to counts and items is meant to hold this monitor; countOf and iterator both
     * synchronize on it.
     */
    public final Object lock = new Object();
    public final HashMap counts;
    public Set flags;
    public List items;


    /**
     * Starts with empty collections, so iteration and lookups work before anything is stored.
     */
    public SyncItemCounter()
    {
        counts = new HashMap();
        flags  = Collections.emptySet();
        items  = Collections.emptyList();
    }



    /**
     * Gets the count stored for an item.
     *
     * @param that  The item whose count is to be obtained.
     * @return  The count of that item, or 0 if it has none.
     */
    public final int countOf(final Object that)
    {
        // An item with no entry in counts reads as 0.
        synchronized (lock) {
            return ( counts.containsKey(that) ? ((Integer)counts.get(that)).intValue() : 0);
        }
    }




    @Override
    public final Iterator iterator()
    {
        synchronized (lock) {
            return items.iterator();
        }
    }
}
