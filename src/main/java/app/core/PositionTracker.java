/*
 * Snapshot of a fragment's item count, taken once at construction, with 0 when itemStore.items is
 * null. position starts at -1, below every valid index.
 */
package app.core;

import java.util.ArrayList;

public final class PositionTracker {
    public final BaseFragment2 owner;
    public int position;
    public int count;

    public PositionTracker(BaseFragment2 fragment) {
        this.owner = fragment;
        ArrayList filtered = fragment.itemStore.items;
        this.count = (filtered != null) ? filtered.size() : 0;
        this.position = -1;
    }
}
