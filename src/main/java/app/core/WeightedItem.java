package app.core;

/** A sample ordered by weight (MenuItemComparator default kind) or by arrival index (kind 23). */
public final class WeightedItem {
    public int index;
    public float weight;
}
