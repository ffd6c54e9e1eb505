package app.core;

/**
 * A live category group as listed for rearranging and grouping; a "+" prefix marks a group of
 * groups. Only its name. It is the Category3 that the rearranging and grouping code names, under
 * the name the category stores and live screens use.
 */
public final class GroupItem extends Category3 {

    public GroupItem(String name) {
        super(name);
    }
}
