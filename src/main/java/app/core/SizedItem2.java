/*
 * Describes objects that can report their size as an int.
 */
package app.core;

public interface SizedItem2 {
    int size();
}
