/*
 * Orders AspectRatio values by descending score against one fixed reference ratio, scoring both
 * sides with the same RectScorer.
 */
package app.core;

import java.util.Comparator;

public final class ScoreComparator2 implements Comparator {
    public final AspectRatio reference;
    public final RectScorer scorer;

    public ScoreComparator2(RectScorer scorer, AspectRatio reference) {
        this.scorer = scorer;
        this.reference = reference;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        RectScorer rectScorer = this.scorer;
        AspectRatio ref = this.reference;
        AspectRatio a = (AspectRatio) o1;
        AspectRatio b = (AspectRatio) o2;
        float scoreA = rectScorer.score(a, ref);
        // Passing b's score first makes the order descending. For scores a = 0.8 and b = 0.5, the
        // result is negative, so a comes first.
        return Float.compare(rectScorer.score(b, ref), scoreA);
    }
}
