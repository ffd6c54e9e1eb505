/*
 * Immutable pair of a name and a count, usable as a MarkerCallback.
 */
package app.core;

public final class NamedCount implements MarkerCallback {
    public final String name; public final int count;
    public NamedCount(String name, int count) { this.name = name; this.count = count; }
}
