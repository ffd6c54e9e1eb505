/*
 * Holds listeners in a LinkedHashSet, which drops duplicates and keeps insertion order.
 */
package app.core;

import java.util.LinkedHashSet;

public final class ListenerSet {
    public final LinkedHashSet listeners;

    public ListenerSet() {
        this.listeners = new LinkedHashSet();
    }
}
