/*
 * Serializable holder of a Vector of items and an int selectedIndex, which starts at 0.
 */
package app.core;

import java.io.Serializable;
import java.util.Vector;

public final class IndexedItemHolder implements Serializable {
    public int selectedIndex;
    public final Vector items;

    public IndexedItemHolder() {
        items = new Vector();
    }
}
