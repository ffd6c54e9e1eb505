/*
 * An immutable Parcelable snapshot of timing values, four flags, paging numbers and a list of
 * CueEntry items. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because a Parcel carries no field names. Adding or moving a field therefore means
 * changing both. Booleans travel as bytes 1 or 0 and read back as true only for 1.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StateSnapshot2 extends BaseParcelable {

    public static final Parcelable.Creator<StateSnapshot2> CREATOR =
            new ParcelCreator(14);

    public final List entries;
    public final long startTime;
    public final long endTime;
    public final boolean hasMore;
    public final long timestamp;
    public final boolean hasFirstFlag;
    public final boolean hasSecondFlag;
    public final boolean hasThirdFlag;
    public final boolean hasFourthFlag;
    public final long updatedAt;
    public final int count;
    public final int pageSize;
    public final int version;

    public StateSnapshot2(long timestamp, boolean flag1, boolean flag2, boolean flag3,
                          boolean flag4, long startTime, long endTime,
                          List entries, boolean hasMore, long updatedAt,
                          int count, int pageSize, int version) {
        this.timestamp = timestamp;
        this.hasFirstFlag = flag1;
        this.hasSecondFlag = flag2;
        this.hasThirdFlag = flag3;
        this.hasFourthFlag = flag4;
        this.startTime = startTime;
        this.endTime = endTime;
        // unmodifiableList wraps the caller's list as a view without copying, so later changes
        // made through the caller's reference still show in entries.
        this.entries = Collections.unmodifiableList(entries);
        this.hasMore = hasMore;
        this.updatedAt = updatedAt;
        this.count = count;
        this.pageSize = pageSize;
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeByte((byte) (hasFirstFlag ? 1 : 0));
        dest.writeByte((byte) (hasSecondFlag ? 1 : 0));
        dest.writeByte((byte) (hasThirdFlag ? 1 : 0));
        dest.writeByte((byte) (hasFourthFlag ? 1 : 0));
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        List list = entries;
        int size = list.size();
        // Entries are written as a count, then index, startMillis and endMillis for each. Two
        // entries (1, 0, 500) and (2, 500, 900) are written as 2, 1, 0, 500, 2, 500, 900.
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            CueEntry entry = (CueEntry) list.get(i);
            dest.writeInt(entry.index);
            dest.writeLong(entry.startMillis);
            dest.writeLong(entry.endMillis);
        }
        dest.writeByte((byte) (hasMore ? 1 : 0));
        dest.writeLong(updatedAt);
        dest.writeInt(count);
        dest.writeInt(pageSize);
        dest.writeInt(version);
    }

    public StateSnapshot2(Parcel parcel) {
        long ts = parcel.readLong();
        boolean f1 = parcel.readByte() == 1;
        boolean f2 = parcel.readByte() == 1;
        boolean f3 = parcel.readByte() == 1;
        boolean f4 = parcel.readByte() == 1;
        long start = parcel.readLong();
        long end = parcel.readLong();
        int size = parcel.readInt();
        // A negative size read from a malformed parcel makes the ArrayList constructor throw
        // IllegalArgumentException.
        List rawList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the int and the two longs are read in the
            // order writeToParcel wrote them.
            rawList.add(new CueEntry(parcel.readInt(), parcel.readLong(), parcel.readLong()));
        }
        // Here the wrapped list is a fresh local ArrayList, so no outside reference can change
        // entries.
        List unmodifiable = Collections.unmodifiableList(rawList);
        boolean hasMore = parcel.readByte() == 1;
        long updatedAt = parcel.readLong();
        int count = parcel.readInt();
        int pageSize = parcel.readInt();
        int version = parcel.readInt();

        this.timestamp = ts;
        this.hasFirstFlag = f1;
        this.hasSecondFlag = f2;
        this.hasThirdFlag = f3;
        this.hasFourthFlag = f4;
        this.startTime = start;
        this.endTime = end;
        this.entries = unmodifiable;
        this.hasMore = hasMore;
        this.updatedAt = updatedAt;
        this.count = count;
        this.pageSize = pageSize;
        this.version = version;
    }
}
