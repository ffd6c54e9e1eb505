/*
 * Iterates over an immutable copy, passing the copy's size and the given int to the base iterator,
 * and reads each item by index through getItem.
 */
package app.core;

public final class ListItemSource
        extends ImmutableIterator
{
    public final ImmutableCopy items;

    public ListItemSource(int i, ImmutableCopy immutablecopy)
    {
        super(immutablecopy.size(), i);
        items = immutablecopy;
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }
}
