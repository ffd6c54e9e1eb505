/*
 * Serializable pair of a code and a label, plus a mutable index that starts at -1.
 */
package app.core;

import java.io.Serializable;

public final class IndexedKey implements Serializable {
    public final int code;
    public final String label;
    public int index;

    public IndexedKey(int code, String label) {
        this.code = code;
        this.label = label;
        this.index = -1;
    }
}
