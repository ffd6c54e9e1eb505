package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/** A series group of an M3U playlist: its name and its entries. cache holds the groups by name. */
public final class CategoryGroup implements Serializable {

    public static final HashMap cache = new HashMap();

    public String name;
    public final Vector items = new Vector();
}
