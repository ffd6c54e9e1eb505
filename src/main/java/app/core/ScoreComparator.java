/*
 * Orders WeightedPoint objects by ascending weight using Float.compare, so NaN sorts after every
 * other value and -0.0 before 0.0.
 */
package app.core;

import java.io.Serializable;
import java.util.Comparator;

public final class ScoreComparator implements Serializable, Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Float.compare(((WeightedPoint) obj).weight, ((WeightedPoint) obj2).weight);
    }
}
