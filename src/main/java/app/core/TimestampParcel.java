/*
 * Wraps a single long as an immutable Parcelable value whose equality and hash depend only on that
 * long. writeToParcel writes just the long, and reading back is left to the ParcelCreator held in
 * CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimestampParcel implements ParcelableValue {
    public static final Parcelable.Creator<TimestampParcel> CREATOR = new ParcelCreator(23);
    public final long millis;

    public TimestampParcel(long millis) {
        this.millis = millis;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampParcel)) {
            return false;
        }
        TimestampParcel timestampParcel = (TimestampParcel) obj;
        return this.millis == timestampParcel.millis;
    }

    @Override
    public final int hashCode() {
        // Boxing the long into a one-element array keeps hashCode consistent with equals: equal
        // millis give equal hashes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.millis)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.millis);
    }
}
