/*
 * Parcelable pair of a title and a count. writeToParcel writes the title and then the count, and
 * the Parcel constructor reads them in that same order, so changing one order without the other
 * misreads the data.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelItem implements Parcelable {
    public final String title;
    public final int count;

    public ParcelItem(String label, int number) {
        this.title = label;
        this.count = number;
    }

    public ParcelItem(Parcel source) {
        this.title = source.readString();
        this.count = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(count);
    }

    public static final Creator<ParcelItem> CREATOR = new ParcelCreatorFactory(10);
}
