/*
 * Value object extending ds2 that passes 5, matrix and points to the parent constructor and keeps
 * the exclusive flag, maxCount and timeout as final fields.
 */
package app.core;

import app.core.dg;
import app.core.ds2;
import app.core.vi2;

public final class TrackSelection extends ds2 {
    public final boolean exclusive;
    public final int maxCount;
    public final int timeout;

    public TrackSelection(dg matrix, vi2[] points, boolean exclusive, int maxCount, int timeout) {
        super(5, matrix, points);
        this.exclusive = exclusive;
        this.maxCount = maxCount;
        this.timeout = timeout;
    }
}
