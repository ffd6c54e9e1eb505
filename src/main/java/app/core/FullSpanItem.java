/*
 * Parcelable record of a position, a gap direction, a gap flag and an optional per-span gap array.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {

    public static final Parcelable.Creator<FullSpanItem> CREATOR = new ParcelCreatorFactory(15);

    public int position;

    public int gapDir;

    public boolean hasUnwantedGapAfter;

    public int[] gapPerSpan;

    public FullSpanItem(Parcel in) {
        position = in.readInt();
        gapDir = in.readInt();
        // The flag travels as an int, and only the value 1 reads back as true.
        hasUnwantedGapAfter = in.readInt() == 1;
        int spanGapsSize = in.readInt();
        // A count of 0 leaves gapPerSpan null, so an empty array that is written out comes back as
        // null.
        if (spanGapsSize > 0) {
            gapPerSpan = new int[spanGapsSize];
            in.readIntArray(gapPerSpan);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FullSpanItem{" +
                "mPosition=" + position +
                ", mGapDir=" + gapDir +
                ", mHasUnwantedGapAfter=" + hasUnwantedGapAfter +
                ", mGapPerSpan=" + Arrays.toString(gapPerSpan) +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(gapDir);
        dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // Null and empty arrays both write a count of 0 with no array after it. This matches the
        // reader, which reads an array only when the count is positive.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            dest.writeInt(gapPerSpan.length);
            dest.writeIntArray(gapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }
}
