/*
 * Wraps a list of segments in an ImmutableCopy and supplies a shared EMPTY instance built from
 * ArrayBackedList.EMPTY.
 */
package app.core;

import java.util.List;

import app.core.MediaUtil;

public final class SegmentList implements Bundleable {

    public static final SegmentList EMPTY;
    /**
     * Set only through ImmutableCopy.copyOf in the constructor.
     */
    public final ImmutableCopy segments;

    static {
        ImmutableCopy ignored = ArrayBackedList.EMPTY;
        // Created once when the class loads and shared by every use of EMPTY.
        EMPTY = new SegmentList(ArrayBackedList.EMPTY);
        MediaUtil.fieldKey(0);
        MediaUtil.fieldKey(1);
    }

    public SegmentList(List list) {
        this.segments = ImmutableCopy.copyOf(list);
    }
}
