/*
 * Wraps a SparseBooleanArray of checked positions and gives it value equality and a matching hash
 * based on its keys. Below API 24, equals and hashCode walk the keys in index order. From API 24
 * on, they defer to the array's own equals and hashCode.
 */
package app.core;

import android.util.SparseBooleanArray;

public final class CheckedItemSet {
    public final SparseBooleanArray checkedItems;

    public CheckedItemSet(SparseBooleanArray item) {
        this.checkedItems = item;
    }

    public final int getKeyAt(int i) {
        // Rejects an index outside 0 to size()-1 before the key is read.
        Assertions.checkIndex(i, this.size());
        return this.checkedItems.keyAt(i);
    }

    public final int size() {
        return this.checkedItems.size();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CheckedItemSet)) {
            return false;
        } else {
            CheckedItemSet other = (CheckedItemSet)obj;
            // On these versions only the keys are compared, in index order, and the boolean values
            // are never read.
            if (Util.sdkInt < 24) {
                if (this.size() != other.size()) {
                    return false;
                } else {
                    for(int index = 0; index < this.size(); ++index) {
                        if (this.getKeyAt(index) != other.getKeyAt(index)) {
                            return false;
                        }
                    }
                    return true;
                }
            } else {
                return this.checkedItems.equals(other.checkedItems);
            }
        }
    }

    @Override
    public final int hashCode() {
        if (Util.sdkInt < 24) {
            // The hash starts from the size and folds in each key with the factor 31: for keys 2
            // and 5 it goes 2, then 2*31+2 = 64, then 64*31+5 = 1989.
            int hash = this.size();

            for(int index = 0; index < this.size(); ++index) {
                hash = hash * 31 + this.getKeyAt(index);
            }
            return hash;
        } else {
            return this.checkedItems.hashCode();
        }
    }
}
