package app.core;

/**
 * A movie or series group as listed for rearranging; a "+" prefix marks a group of groups. Only
 * its name.
 */
public final class GroupEntry {

    public final String name;

    public GroupEntry(String name) {
        this.name = name;
    }
}
