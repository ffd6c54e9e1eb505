/*
 * Parcelable saved state that keeps a SparseArray of Parcelables beside the superclass state.
 * writeToParcel stores superState, the entry count, an int array of keys and a Parcelable array of
 * values. The constructor lets the superclass read its part first, then reads the rest back in
 * that same order, so both sides must keep it. CREATOR builds instances through
 * SparseStateCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelableState
extends SavedStateBase {
    public static final Parcelable.Creator<SparseParcelableState> CREATOR;
    public SparseArray sparseValues;

    public SparseParcelableState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int count = parcel.readInt();
        int[] keys = new int[count];
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(loader);
        this.sparseValues = new SparseArray(count);
        for (int index = 0; index < count; ++index) {
            this.sparseValues.append(keys[index], values[index]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        SparseArray values = this.sparseValues;
        // A null map is written as count 0 with empty arrays, so it reads back as an empty
        // SparseArray, not null. Example: keys 3 and 7 mapped to A and B write 2, [3, 7], [A, B],
        // which append rebuilds in the same ascending key order.
        int count = values != null ? values.size() : 0;
        parcel.writeInt(count);
        int[] keys = new int[count];
        Parcelable[] parcelables = new Parcelable[count];
        for (int index = 0; index < count; ++index) {
            keys[index] = this.sparseValues.keyAt(index);
            parcelables[index] = (Parcelable) this.sparseValues.valueAt(index);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(parcelables, flags);
    }

    static {
        CREATOR = new SparseStateCreator(2);
    }

}
