/*
 * Holds a solver variable's state and the SolverRow objects registered on it. The rows sit in a
 * growable array whose count field marks the valid prefix, kept free of duplicates by identity.
 */
package app.core;

import java.util.Arrays;

public final class SolverVariable {
    public int type;
    public int startIndex = -1;
    public int endIndex = -1;
    public float weight;
    public boolean dirty;
    public int flags = 0;
    public boolean locked = false;
    public int counter = 0;
    /**
     * Only slots below listenerCount are valid; the array starts at 16 and doubles when full.
     */
    public SolverRow[] listeners = new SolverRow[16];
    public int listenerCount = 0;
    public final float[] transformMatrix = new float[9];
    public final float[] baseMatrix = new float[9];

    public SolverVariable(int type) {
        this.type = type;
    }

    public final void addListener(SolverRow row) {
        // Identity scan, so each row is stored at most once.
        for (int i = 0; i < this.listenerCount; i++) {
            if (this.listeners[i] == row) {
                return;
            }
        }
        // E.g. adding a 17th row copies the array to length 32.
        if (this.listenerCount >= this.listeners.length) {
            this.listeners = Arrays.copyOf(this.listeners, this.listeners.length * 2);
        }
        this.listeners[this.listenerCount] = row;
        this.listenerCount++;
    }

    public final void removeListener(SolverRow row) {
        int count = this.listenerCount;
        for (int i = 0; i < count; i++) {
            if (this.listeners[i] == row) {
                // Shifts later rows left one place, keeping their order; the old last slot is not
                // cleared but lies beyond listenerCount.
                for (int j = i; j < count - 1; j++) {
                    this.listeners[j] = this.listeners[j + 1];
                }
                this.listenerCount--;
                return;
            }
        }
    }

    /**
     * Sets type to 5 and nulls every used listener slot; only transformMatrix is zeroed, and
     * baseMatrix keeps its values.
     */
    public final void reset() {
        this.type = 5;
        this.flags = 0;
        this.startIndex = -1;
        this.endIndex = -1;
        this.weight = 0;
        this.locked = false;
        int count = this.listenerCount;
        for (int i = 0; i < count; i++) {
            this.listeners[i] = null;
        }
        this.listenerCount = 0;
        this.counter = 0;
        this.dirty = false;
        Arrays.fill(this.transformMatrix, 0);
    }

    /**
     * Each listener runs updateFromRow with the given row before the list is emptied; the slots
     * are not nulled.
     */
    public final void removeAllFrom(SolverRow row) {
        int count = this.listenerCount;
        for (int i = 0; i < count; i++) {
            this.listeners[i].updateFromRow(row, false);
        }
        this.listenerCount = 0;
    }

    @Override
    public final String toString() {
        // Gives "-1" while startIndex is unassigned.
        return "" + this.startIndex;
    }
}
