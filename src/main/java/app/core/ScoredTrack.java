package app.core;

/**
 * A track with a score. Lists of them are ranked by their best track (MenuItemComparator kind 14),
 * so compareTo and compareWith both order by score.
 */
public class ScoredTrack implements Comparable<ScoredTrack> {
    public int score;

    public int compareWith(ScoredTrack other) {
        return Integer.compare(score, other.score);
    }

    @Override
    public int compareTo(ScoredTrack other) {
        return compareWith(other);
    }
}
