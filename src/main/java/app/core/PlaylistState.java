/*
 * Carries playlist and list-position values across an Android Parcel. The Parcel constructor reads
 * fields in the exact order writeToParcel writes them: two ints, each counted int array, three
 * flags, then the list. Both methods must therefore change together. The copy constructor shares
 * its source's arrays and list rather than copying them, so edits through either instance are seen
 * by both.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class PlaylistState implements Parcelable {
    public boolean muted, shuffled, repeat;

    public PlaylistState(Parcel parcel) {
        selectedIndex = parcel.readInt();
        pageCount = parcel.readInt();

        firstCount = parcel.readInt();
        // A count of zero or less means no array follows in the parcel, so firstValues stays null.
        // writeIntArray stores its own length before the elements, and readIntArray needs an array
        // of that same length.
        if (firstCount > 0) {
            firstValues = new int[firstCount];
            parcel.readIntArray(firstValues);
        }
        secondCount = parcel.readInt();
        if (secondCount > 0) {
            secondValues = new int[secondCount];

            parcel.readIntArray(secondValues);
        }

        // Flags travel as ints, with 1 meaning true, in the order shuffled, repeat, muted.
        shuffled = parcel.readInt() == 1;
        repeat = parcel.readInt() == 1;
        muted = parcel.readInt() == 1;
        items = (parcel.readArrayList(FullSpanItem.class.getClassLoader()));
    }

    public PlaylistState(PlaylistState decorationInfo) {
        firstCount = decorationInfo.firstCount;
        selectedIndex = decorationInfo.selectedIndex;
        pageCount = decorationInfo.pageCount;
        firstValues = decorationInfo.firstValues;

        secondCount = decorationInfo.secondCount;
        secondValues = decorationInfo.secondValues;
        shuffled = decorationInfo.shuffled;
        repeat = decorationInfo.repeat;

        muted = decorationInfo.muted;
        items = decorationInfo.items;
    }

    public int selectedIndex;
    public int pageCount;
    public int firstCount;
    public int[] firstValues;
    public int secondCount;
    public int[] secondValues;
    public List items;

    public static final Creator<PlaylistState> CREATOR = new ParcelCreatorFactory(16);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(selectedIndex);
        parcel.writeInt(pageCount);

        parcel.writeInt(firstCount);
        if (firstCount > 0) {
            parcel.writeIntArray(firstValues);
        }
        parcel.writeInt(secondCount);
        if (secondCount > 0) {
            parcel.writeIntArray(secondValues);
        }

        parcel.writeInt(shuffled ? 1 : 0);
        parcel.writeInt(repeat ? 1 : 0);
        parcel.writeInt(muted ? 1 : 0);

        parcel.writeList(items);
    }
}
