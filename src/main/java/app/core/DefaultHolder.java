/*
 * Final BaseAdapter2 subclass whose package-only constructor passes null to its parent.
 */
package app.core;

public final class DefaultHolder extends BaseAdapter2
{
	
    protected DefaultHolder()
    {
        super(null);
    }
}
