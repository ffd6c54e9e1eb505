/*
 * TimeFormatter subclass adding a limit and a position that starts at zero.
 */
package app.core;

public final class IndexedBuffer extends TimeFormatter {
    public int limit;
    public int position;

    public IndexedBuffer(int capacity, int limit) {
        super(capacity);
        this.limit = limit;
        this.position = 0;
    }
}
