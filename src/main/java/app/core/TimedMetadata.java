/*
 * Parcelable holder for an array of Payload entries and a presentation time in microseconds, with
 * value equality over both. It can be built from varargs, a List or a Parcel. writeToParcel and
 * the Parcel constructor use the same order: entry count, each entry, then the time.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;


public final class TimedMetadata implements Parcelable {
    public final long presentationTimeUs;
    public final Payload[] entries;
    public static final Creator<TimedMetadata> CREATOR = new ParcelCreatorFactory(20);

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getEntryCount() {
        return this.entries.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        Class<?> cls2 = TimedMetadata.class;
        // Requires an exact class match, so an object of any other type is never equal.
        if (!cls2.equals(cls)) {
            return false;
        }
        TimedMetadata metadata = (TimedMetadata) obj;
        return Arrays.equals(this.entries, metadata.entries) && this.presentationTimeUs == metadata.presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the array hash plus the time hash; equal objects have equal arrays
        // and times, so their hashes match.
        return Long.hashCode(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    @Override
    public final String toString() {
        // For entries [a] and time 5 the result is entries=[a], presentationTimeUs=5; with the
        // unset marker it is only entries=[a].
        String concat;
        StringBuilder builder = new StringBuilder("entries=");
        builder.append(Arrays.toString(this.entries));
        long timeUs = this.presentationTimeUs;
        // -9223372036854775807L marks an unset time
        if (timeUs == -9223372036854775807L) {
            concat = "";
        } else {
            concat = ", presentationTimeUs=" + timeUs;
        }
        builder.append(concat);
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Payload[] entries = this.entries;
        parcel.writeInt(entries.length);
        for (Payload entry : entries) {
            parcel.writeParcelable(entry, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }

    public TimedMetadata(long presentationTimeUs, Payload... entries) {
        this.presentationTimeUs = presentationTimeUs;
        // The given array is stored as is, so later changes to it show in this object and in its
        // equals and hashCode.
        this.entries = entries;
    }

    public final Payload getEntry(int i) {
        // Throws ArrayIndexOutOfBoundsException for i outside 0 to getEntryCount() - 1.
        return this.entries[i];
    }

    public TimedMetadata(Payload... entries) {
        // Uses the unset time marker, so toString leaves the time out.
        this(-9223372036854775807L, entries);
    }

    public TimedMetadata(Parcel parcel) {
        // Reads in the order writeToParcel wrote; changing one side without the other corrupts the
        // read.
        this.entries = new Payload[parcel.readInt()];
        int i = 0;
        while (true) {
            Payload[] entries = this.entries;
            if (i < entries.length) {
                entries[i] = (Payload) parcel.readParcelable(Payload.class.getClassLoader());
                i++;
            } else {
                this.presentationTimeUs = parcel.readLong();
                return;
            }
        }
    }

    public TimedMetadata(List list) {
        // The List is copied into a new Payload array; an element that is not a Payload makes
        // toArray throw ArrayStoreException.
        this((Payload[]) list.toArray(new Payload[0]));
    }
}
