/*
 * Marker type with no members of its own that only extends Cloneable.
 */
package app.core;

public interface Duplicable extends Cloneable {
}
