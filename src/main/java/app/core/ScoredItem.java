package app.core;

/** An item ordered by score, highest first (MenuItemComparator kind 6). */
public final class ScoredItem {
    public int score;
}
