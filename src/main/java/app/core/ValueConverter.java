package app.core;

/**
 * Turns an object into a Task that gives it back through getValue; getType reports the accepted class.
 */
public interface ValueConverter {
    Task convert(Object obj);

    Class getType();
}
