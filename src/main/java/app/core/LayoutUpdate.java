package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pending layout job for a list; SortComparator mode 3 runs those with a list first, then urgent
 * ones, then higher priority, then lower order.
 */
public final class LayoutUpdate {
    public RecyclerView recyclerView;
    public boolean urgent;
    public int priority;
    public int order;
}
