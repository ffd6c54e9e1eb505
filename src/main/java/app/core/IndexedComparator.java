package app.core;

import java.util.Comparator;

/** Comparator chosen by kind. */
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            default: {
                // Endpoints: by priority, then by location.
                WeightedEndpoint x = (WeightedEndpoint) a;
                WeightedEndpoint y = (WeightedEndpoint) b;
                int byPriority = Integer.compare(x.priority, y.priority);
                return byPriority != 0 ? byPriority : x.location.compareTo(y.location);
            }
        }
    }
}
