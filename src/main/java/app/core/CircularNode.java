/*
 * A value-holding node whose next and prev links point at itself until other code rewires them.
 */
package app.core;

import java.util.ArrayList;

public final class CircularNode {
    public final Object value;
    public CircularNode next = this;
    public CircularNode prev = this;
    public ArrayList items;

    public CircularNode(Object value) {
        this.value = value;
    }
}
