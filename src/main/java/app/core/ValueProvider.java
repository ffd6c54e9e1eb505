/*
 * Supplies an Object on each get() call, taking no arguments and declaring no checked exception.
 */
package app.core;

public interface ValueProvider {
    Object get();
}
