/*
 * Abstract base that keeps the RowHeader given at construction in the public item field.
 */
package app.core;

public abstract class BaseItemHolder
{
    public RowHeader item;

    public BaseItemHolder(RowHeader rowheader)
    {
        item = rowheader;
    }
}
