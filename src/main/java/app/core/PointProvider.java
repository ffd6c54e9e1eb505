/*
 * Returns a PointF for an integer argument; implementations define the mapping.
 */
package app.core;

import android.graphics.PointF;

public interface PointProvider {
    PointF getPoint(int i);
}
