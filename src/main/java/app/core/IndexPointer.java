/*
 * Keeps a fixed start index and a mutable current index, which begins at -1.
 */
package app.core;

public final class IndexPointer {
    public int current;
    public final int start;

    public IndexPointer(int i) {
        this.start = i;
        this.current = -1;
    }
}
