/*
 * Serializable holder of a name and a Vector of items, plus one static HashMap cache shared by
 * every instance.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public final class NamedList2 implements Serializable {
    public static final HashMap cache = new HashMap<>();
    public String name;
    public final Vector items = new Vector<>();

    public final String getName() {
        return this.name;
    }

    public final Vector getItems() {
        return this.items;
    }
}
