package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CREATOR of more parcelable classes; kind says which class it reads back from a parcel and
 * which array it makes. Kinds 2 (GeobFrame), 5 (za2), 10 (SlowMotionInfo), 14 (StateSnapshot2),
 * 16 (ParcelableItemList) and 18 (ParcelHolder) are not read here: those classes are not in the build.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 19:
                return new AppVersion(parcel);
            case 23:
                return new TimestampParcel(parcel.readLong());
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new AppVersion[size];
            case 23:
                return new TimestampParcel[size];
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }
}
