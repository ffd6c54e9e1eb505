/*
 * Payload holding a list of segments that must be ordered and must not overlap. The constructor
 * checks each segment against the one before it. Equality, hash, text and parcel output all go
 * through the segment list.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SlowMotionInfo implements Payload {

    public static final Parcelable.Creator<SlowMotionInfo> CREATOR = new ParcelCreator(10);

    public final List segments;

    public SlowMotionInfo(ArrayList obj) {
        // The caller's list object itself is stored, so later edits to that list show through
        // here.
        segments = obj;

        // Each segment's start must be at or after the previous segment's end, so touching is
        // allowed. Example: an end of 1000 followed by a start of 1000 passes, while a start of
        // 999 fails.
        boolean isValid = true;
        if (!obj.isEmpty()) {
            long maxEnd = ((SegmentItem) obj.get(0)).endMs;

            // The loop stops at the first overlap. An empty or single-element list is always
            // valid.
            for (int i = 1; i < obj.size(); i++) {
                if (((SegmentItem) obj.get(i)).startMs < maxEnd) {
                    isValid = false;
                    break;
                } else {
                    maxEnd = ((SegmentItem) obj.get(i)).endMs;
                }
            }
        }

        // The overlap result is handed to Assertions.checkArgument as the constructor's last step.
        Assertions.checkArgument(isValid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object thing) {
        boolean z = true;
        if (this == thing) {
            return true;
        }

        if (thing == null || SlowMotionInfo.class != thing.getClass()) {
            z = false;
        }

        // Equal only to another SlowMotionInfo whose segment list is equal.
        return z ? this.segments.equals(((SlowMotionInfo) thing).segments) : false;
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(this.segments);
    }
}
