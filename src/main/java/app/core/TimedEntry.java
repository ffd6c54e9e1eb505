package app.core;

/** An entry ordered by its time (MenuItemComparator kind 8). */
public final class TimedEntry {
    public long time;
}
