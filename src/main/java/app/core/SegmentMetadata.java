/*
 * Immutable record of one segment's timing and flags plus a read-only list of entries. It is built
 * either from values or by reading a Parcel in a fixed field order.
 */
package app.core;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentMetadata
{
    public final List segments;
    public final long startUs;
    public final boolean isLive;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final long durationUs;
    public final boolean hasCues;
    public final long offsetUs;
    public final int sequenceNumber;
    public final int trackId;
    public final int bitrate;
    
    public SegmentMetadata(final long startUs, final boolean isLive, final boolean isSeekable, final boolean isDynamic, final ArrayList segments, final long durationUs, final boolean hasCues, final long offsetUs, final int sequenceNumber, final int trackId, final int bitrate) {
        this.startUs = startUs;
        this.isLive = isLive;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        // The list is wrapped, not copied, so later changes to the caller's list show through.
        this.segments = Collections.unmodifiableList(segments);
        this.durationUs = durationUs;
        this.hasCues = hasCues;
        this.offsetUs = offsetUs;
        this.sequenceNumber = sequenceNumber;
        this.trackId = trackId;
        this.bitrate = bitrate;
    }
    
    public SegmentMetadata(final Parcel parcel) {
        this.startUs = parcel.readLong();
        // Booleans are stored as one byte; only 1 reads as true, and any other byte reads as
        // false.
        this.isLive = (parcel.readByte() == 1);
        this.isSeekable = (parcel.readByte() == 1);
        this.isDynamic = (parcel.readByte() == 1);
        // A count of 0 yields an empty list; a negative count makes the ArrayList constructor
        // throw.
        final int count = parcel.readInt();
        final ArrayList<Object> list = new ArrayList<Object>(count);
        for (int i = 0; i < count; ++i) {
            // Each entry consumes an int and then a long; the writer must use the same order or
            // every later field misaligns.
            list.add(new SegmentEntry(parcel.readInt(), parcel.readLong()));
        }
        this.segments = Collections.unmodifiableList(list);
        this.durationUs = parcel.readLong();
        this.hasCues = (parcel.readByte() == 1);
        this.offsetUs = parcel.readLong();
        this.sequenceNumber = parcel.readInt();
        this.trackId = parcel.readInt();
        this.bitrate = parcel.readInt();
    }
}
