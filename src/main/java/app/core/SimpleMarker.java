/*
 * Abstract class with no members, so subclasses share only its type.
 */
package app.core;

public abstract class SimpleMarker {
}
