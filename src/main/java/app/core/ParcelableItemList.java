/*
 * An immutable list of SegmentMetadata that can pass through a Parcel. writeToParcel emits the
 * item count, then each item's fields in a fixed order, including a nested count of index and time
 * pairs. Reading is delegated to the SegmentMetadata(Parcel) constructor, which must consume
 * fields in exactly that order or every later value is misread.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableItemList extends BaseParcelable {
    /**
     * The Parcelable contract requires this public static CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new ParcelCreator(16);
    public final List items;

    public ParcelableItemList(Parcel parcel) {
        // The count is read first to mirror the writeInt at the start of writeToParcel. A negative
        // count makes the ArrayList constructor throw IllegalArgumentException.
        int length = parcel.readInt();
        ArrayList parts = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            parts.add(new SegmentMetadata(parcel));
        }
        this.items = Collections.unmodifiableList(parts);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        List list = this.items;
        int elementCount = list.size();
        dest.writeInt(elementCount);
        for (int i = 0; i < elementCount; i++) {
            SegmentMetadata item = (SegmentMetadata) list.get(i);
            dest.writeLong(item.startUs);
            // Each boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (item.isLive ? 1 : 0));
            dest.writeByte((byte) (item.isSeekable ? 1 : 0));
            dest.writeByte((byte) (item.isDynamic ? 1 : 0));
            List segments = item.segments;
            int segmentCount = segments.size();
            // The segment count precedes its entries, so the reader knows how many index and time
            // pairs follow.
            dest.writeInt(segmentCount);
            for (int j = 0; j < segmentCount; j++) {
                SegmentEntry segment = (SegmentEntry) segments.get(j);
                dest.writeInt(segment.index);
                dest.writeLong(segment.timeUs);
            }
            dest.writeLong(item.durationUs);
            dest.writeByte((byte) (item.hasCues ? 1 : 0));
            dest.writeLong(item.offsetUs);
            dest.writeInt(item.sequenceNumber);
            dest.writeInt(item.trackId);
            dest.writeInt(item.bitrate);
        }
    }

    public ParcelableItemList(ArrayList items) {
        // Collections.unmodifiableList returns a view, not a copy, so later changes to the
        // caller's list still show through.
        this.items = Collections.unmodifiableList(items);
    }
}
