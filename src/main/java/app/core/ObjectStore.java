/*
 * Interface for a store of untyped objects, with put, take, peek, flush and reset operations.
 */
package app.core;

public interface ObjectStore
{
    void flush();
    
    Object peek();
    
    void put(final Object p0);
    
    void reset();
    
    Object take();
}
