/*
 * Declares one method that returns a raw Iterator over the implementer's elements.
 */
package app.core;

import java.util.Iterator;

public interface ElementIterable
{
    Iterator iterator();
}
