package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** The CREATOR of BottomSheetSavedState (kind 6), SavedState2 (kind 8) and TextInputSavedState (kind 9). */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (kind) {
            case 6:
                return new BottomSheetSavedState(parcel, loader);
            case 8:
                return new SavedState2(parcel, loader);
            default:
                return new TextInputSavedState(parcel, loader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 6:
                return new BottomSheetSavedState[size];
            case 8:
                return new SavedState2[size];
            default:
                return new TextInputSavedState[size];
        }
    }
}
