package app.core;

/** A candidate track; lists of them are ranked by their first candidate (MenuItemComparator kind 12). */
public class TrackCandidate {
    public int score;

    public int compareWith(TrackCandidate other) {
        return Integer.compare(score, other.score);
    }
}
