/*
 * Holds a fixed start position and flag, and a length that can be changed after construction.
 */
package app.core;

public final class Slot {
    public final boolean flagged;
    public int length;
    public final int start;

    public Slot(int start, int i, boolean bl) {
        this.start = start;
        this.flagged = bl;
        this.length = i;
    }
}
