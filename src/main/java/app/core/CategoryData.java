/*
 * Serializable label with ordered entries; the static cache is shared and never serialized.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public final class CategoryData implements Serializable {
    public static final HashMap cache = new HashMap();
    public String label;
    public final Vector entries = new Vector();
}
