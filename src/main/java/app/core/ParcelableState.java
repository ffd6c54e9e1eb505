/*
 * Parcelable holding an int flags field and a Bundle of extras. writeToParcel writes flags and
 * then extras, and the Parcel constructor reads them back in that same order; CREATOR comes from
 * ParcelCreatorFactory(13).
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreatorFactory(13);
    public Bundle extras;
    public int flags;

    public ParcelableState() {
        this.extras = Bundle.EMPTY;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flags);
        parcel.writeBundle(this.extras);
    }

    public ParcelableState(Parcel parcel) {
        this.extras = Bundle.EMPTY;
        this.flags = parcel.readInt();
        // The class loader of LinearLayoutManager2 is used to rebuild any Parcelable values stored
        // in the bundle.
        this.extras = parcel.readBundle(LinearLayoutManager2.class.getClassLoader());
    }
}
