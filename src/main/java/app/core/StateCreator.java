package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CREATOR of SavedStateBase (kind 3) and SavedState (kind 7). A SavedStateBase read back from
 * a parcel holds no super state, so it is the shared emptyState.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (kind == 7) {
            return new SavedState(parcel, loader);
        }
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedStateBase.emptyState;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 7 ? new SavedState[size] : new SavedStateBase[size];
    }
}
