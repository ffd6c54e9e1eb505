/*
 * Broadcasts adapter change events to every registered AdapterUpdateCallback, calling the matching
 * method with the same arguments on each one. Each notify method walks the inherited mObservers
 * list from the last entry to the first, and hasObservers reports whether that list is non-empty.
 */
package app.core;

public final class AdapterDataObservable extends android.database.Observable<AdapterUpdateCallback> {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Walking backwards means an observer that unregisters itself during its callback only
        // removes an index already visited, so no remaining observer is skipped.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            this.mObservers.get(size).onChanged();
        }
    }

    public final void notifyItemRangeChanged(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            this.mObservers.get(size).onItemRangeChanged(i, i2);
        }
    }

    public final void notifyItemRangeInserted(int position, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            this.mObservers.get(i).onItemRangeInserted(position, itemCount);
        }
    }

    public final void notifyItemRangeRemoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            this.mObservers.get(size).onItemRangeRemoved(i, i2);
        }
    }

    public final void notifyItemMoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            this.mObservers.get(size).onItemRangeMoved(i, i2);
        }
    }
}
