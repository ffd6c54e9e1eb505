/*
 * Orders objects by Scorer value from highest to lowest, taking the first object's score away from
 * the second object's score.
 */
package app.core;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    public final Scorer scorer;

    public DescendingComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object paramT1, Object paramT2) {
        return scorer.score(paramT2) - scorer.score(paramT1);
    }
}
