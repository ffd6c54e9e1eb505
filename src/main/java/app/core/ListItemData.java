/*
 * Describes a serializable list entry and keeps a shared static cache of entries. Items are read
 * by position and updated in place by matching id, and both happen while holding the cache's lock.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public final class ListItemData implements Serializable {
    /**
     * Shared by all callers; every access in this class locks on this Vector.
     */
    public static final Vector cachedItems = new Vector();
    public final int itemId;
    public String title;
    public String icon;
    public String group;
    public String category;
    public String subtitle;
    public boolean favorite;
    public boolean watched;

    public ListItemData(int id, String title, String icon, String group) {
        // Category and subtitle are not constructor arguments, so they start as empty strings
        // rather than null.
        this.category = "";
        this.subtitle = "";
        this.itemId = id;
        this.title = title;
        this.icon = icon;
        this.group = group;
    }

    public static ListItemData getItem(int index) {
        Vector vector = cachedItems;
        synchronized (vector) {
            // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from Vector.get.
            return (ListItemData) vector.get(index);
        }
    }

    public static void updateItem(int id, String title, String icon, String group, String category, String subtitle, boolean favorite, boolean watched) {
        Vector v = cachedItems;
        // The explicit lock is needed because Vector synchronizes only single calls, not a whole
        // iteration; without it, a change from another thread mid-loop would make the iterator
        // throw.
        synchronized (v) {
            Iterator iter = v.iterator();

            while (true) {
                if (!iter.hasNext()) {
                    break;
                }

                ListItemData item = (ListItemData) iter.next();
                // Only the first entry with this id is updated; if none matches, nothing changes.
                if (item.itemId == id) {
                    item.title = title;
                    item.icon = icon;
                    item.group = group;
                    item.category = category;
                    item.subtitle = subtitle;
                    item.favorite = favorite;
                    item.watched = watched;
                    break;
                }
            }

        }
    }
}
