/*
 * Holds a name, a numeric id, a URL and a raw key set, each final and set once by the constructor.
 */
package app.core;

import java.util.Set;

public final class FormatEntry {
    public final String name;
    public final String url;
    public final Set keys;
    public final int id;

    public FormatEntry(String name, int id, String url, Set keys) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.keys = keys;
    }
}
