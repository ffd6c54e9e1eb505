package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CREATOR of several parcelable classes; kind says which class it reads back from a parcel
 * and which array it makes. Kinds 9 (BackStackState) and 28 (BinaryPayload) are not read here
 * yet: those classes are not in the build.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 10:
                return new ParcelItem(parcel);
            case 13:
                return new ParcelableState(parcel);
            case 15:
                return new FullSpanItem(parcel);
            case 16:
                return new PlaylistState(parcel);
            case 18:
                return new DrmInitData(parcel);
            case 19:
                return new DrmSchemeData(parcel);
            case 20:
                return new TimedMetadata(parcel);
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 10:
                return new ParcelItem[size];
            case 13:
                return new ParcelableState[size];
            case 15:
                return new FullSpanItem[size];
            case 16:
                return new PlaylistState[size];
            case 18:
                return new DrmInitData[size];
            case 19:
                return new DrmSchemeData[size];
            case 20:
                return new TimedMetadata[size];
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }
}
