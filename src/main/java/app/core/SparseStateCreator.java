package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** The CREATOR of SparseParcelableState (kind 2). */
public final class SparseStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SparseStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new SparseParcelableState(parcel, loader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SparseParcelableState[size];
    }
}
