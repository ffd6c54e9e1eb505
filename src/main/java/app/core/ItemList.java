/*
 * Wraps an `ArrayList` of items so it can be iterated, with equality and hashing based only on the
 * list's contents.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList extends AbstractItemList implements Iterable
{
    public final ArrayList items;
    
    public ItemList() {
        this.items = new ArrayList();
    }
    
    public final boolean equals(final Object o) {
        // Two lists are equal when their `items` hold equal elements in the same order; `hashCode`
        // follows the same rule.
        return o == this || (o instanceof ItemList && ((ItemList)o).items.equals(this.items));
    }
    
    public final int hashCode() {
        return this.items.hashCode();
    }
    
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
