/*
 * Value object holding a copy of a list, a group index, and an enabled flag that is always false.
 */
package app.core;

import java.util.ArrayList;

public final class SelectionKey {

    public final boolean enabled;


    public final int groupIndex;

    public final ArrayList items;

    public SelectionKey(int groupIndex, ArrayList list) {
        // The list is copied so that later changes to the caller's list do not alter this key's
        // equality or hash.
        this.items = new ArrayList(list);
        this.groupIndex = groupIndex;
        this.enabled = false;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SelectionKey)) {
            return false;
        }
        SelectionKey selectionKey = (SelectionKey) obj;
        // groupIndex takes no part in equality or hashCode, so keys with the same items in
        // different groups are equal.
        return this.items.equals(selectionKey.items) && this.enabled == selectionKey.enabled;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.enabled).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + this.items + " }";
    }
}
