package app.core;

/**
 * A live category group as listed for rearranging and grouping; a "+" prefix marks a group of
 * groups. Only its name.
 */
public final class GroupItem {

    public final String name;

    public GroupItem(String name) {
        this.name = name;
    }
}
