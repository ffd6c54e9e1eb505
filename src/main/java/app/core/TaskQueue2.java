/*
 * Extends the ObjectStore contract with a waitFor operation that takes a long value.
 */
package app.core;

public interface TaskQueue2 extends ObjectStore
{
    void waitFor(final long value);
}
