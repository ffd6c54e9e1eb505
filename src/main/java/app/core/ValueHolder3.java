/*
 * Serializable pair of a fixed index and label, with a mutable selectedIndex that starts at -1.
 */
package app.core;

import java.io.Serializable;

public final class ValueHolder3 implements Serializable {
    public final int index;
    public final String label;
    public int selectedIndex;

    public ValueHolder3(int i, String str) {
        this.index = i;
        this.label = str;
        this.selectedIndex = -1;
    }
}
