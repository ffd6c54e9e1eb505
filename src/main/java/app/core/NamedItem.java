/*
 * Base for named items with an abstract size; the name goes through ParamChecks.checkNotNull,
 * toString returns it, and lastAccess starts at -1.
 */
package app.core;

public abstract class NamedItem {
    public long lastAccess;
    public final String name;
    public final boolean selectable;
    public TaskRecord owner;

    public NamedItem(String name, boolean z) {
        ParamChecks.checkNotNull(name, "name");
        this.name = name;
        this.selectable = z;
        this.lastAccess = -1L;
    }

    public abstract long getSize();

    @Override
    public final String toString() {
        return this.name;
    }
}
