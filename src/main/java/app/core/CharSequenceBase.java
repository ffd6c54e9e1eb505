/*
 * Abstract base for CharSequence implementations; it adds no members of its own.
 */
package app.core;

public abstract class CharSequenceBase implements CharSequence {
}
