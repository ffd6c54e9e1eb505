package app.core;

import java.util.Vector;

/**
 * The items a browse fragment has opened during this run, oldest first.
 */
public final class HistoryStore {
    public final Vector history = new Vector();
}
