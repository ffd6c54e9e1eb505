package app.core;

/** An entry with two scores and two keys, ordered by MenuItemComparator kinds 21 and 22. */
public final class RankedEntry {
    public int firstScore;
    public int secondScore;
    public String firstKey;
    public String secondKey;
}
