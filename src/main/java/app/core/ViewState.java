package app.core;

/**
 * Holds an item's position along with its selected, enabled and visible flags.
 */
public final class ViewState
{
    public int position;
    public boolean selected;
    public boolean enabled;
    public boolean visible;
}
