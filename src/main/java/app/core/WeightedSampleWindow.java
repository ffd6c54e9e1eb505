/*
 * Holds an empty sample list, maxWeight starting at five, and running counters.
 */
package app.core;

import java.util.ArrayList;

public final class WeightedSampleWindow {

    public final ArrayList samples = new ArrayList();
    public int maxWeight = 5;
    public long totalWeight = 0;
    public long nextSampleId = 0;
}
