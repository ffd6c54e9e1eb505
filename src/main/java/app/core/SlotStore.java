package app.core;

import android.util.SparseArray;

// Keyed collection of WeightedSampleWindow instances.
// Slots are created lazily on first access.
public final class SlotStore {

    public final SparseArray items = new SparseArray();
    public int count = 0;

    /** Returns the window for {@code key}, creating one if absent. */
    public final WeightedSampleWindow getOrCreate(int key) {
        // A missing key yields null. Repeated calls with the same key return the same window.
        WeightedSampleWindow slot = (WeightedSampleWindow)this.items.get(key);
        if(slot == null) {
            slot = new WeightedSampleWindow();
            this.items.put(key, slot);
        }
        return slot;
    }
}
