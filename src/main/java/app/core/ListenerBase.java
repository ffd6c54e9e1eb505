/*
 * Abstract ObjectDeserializer with no members of its own; subclasses supply every method.
 */
package app.core;

public abstract class ListenerBase implements ObjectDeserializer {}
