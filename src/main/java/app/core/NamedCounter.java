/*
 * Pairs a fixed name with a mutable count that starts at zero.
 */
package app.core;

public final class NamedCounter {
    public final String name;
    public int count;

    public NamedCounter(String name) {
        this.name = name;
    }
}
