/*
 * Joins a list of child timelines into one timeline. The constructor records, for each child, how
 * many windows and periods come before it, plus its uid and a uid-to-index map. Each lookup then
 * finds the owning child, asks it with a local index and shifts the answer back by that offset.
 * Period and window uids are wrapped as a Pair of the child uid and the child-local uid.
 * Navigation walks children in list order or in shuffle order, skips empty children, and handles
 * the wrap for repeat mode 2 itself.
 */
package app.core;

import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedTimeline extends Timeline {
    public static final int NO_INDEX = 0;
    public final int periodCount;
    public final ShuffleOrder shuffleOrder;
    public final Timeline[] timelines;
    public final int[] windowOffsets;
    public final int[] periodOffsets;
    /**
     * Maps each child's uid to its list index; a duplicate uid overwrites the earlier entry, so
     * lookups by that uid land on the last child holding it.
     */
    public final HashMap childIndexByUid;
    public final Object[] uids;
    public final int windowCount;
    public final int childCount;

    public ConcatenatedTimeline(List timelines, ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        // childCount is taken from the shuffle order's length rather than the list size, so the
        // shuffle order must cover exactly as many children as the list holds.
        this.childCount = shuffleOrder.indices.length;
        int size = timelines.size();
        this.periodOffsets = new int[size];
        this.windowOffsets = new int[size];
        this.timelines = new Timeline[size];
        this.uids = new Object[size];
        this.childIndexByUid = new HashMap();

        Iterator iterator = timelines.iterator();
        int periodTotal = 0;
        int windowTotal = 0;
        int index = 0;

        while (iterator.hasNext()) {
            ValueSource mediaSource = (ValueSource) iterator.next();
            this.timelines[index] = mediaSource.getSession();
            // Each offset is the running total before child i is added: windowOffsets gets the
            // window total (periodTotal sums getWindowCount) and periodOffsets the period total.
            // For example, children with 2 and 3 windows give window offsets [0, 2] and 5 windows
            // in all.
            this.windowOffsets[index] = periodTotal;
            this.periodOffsets[index] = windowTotal;
            periodTotal += this.timelines[index].getWindowCount();
            windowTotal += this.timelines[index].getPeriodCount();
            this.uids[index] = mediaSource.getValue();
            this.childIndexByUid.put(this.uids[index], index);
            index++;
        }

        // The field periodCount ends up holding the window total and windowCount the period total;
        // getWindowCount and getPeriodCount return them crosswise, so each reports the right
        // total.
        this.periodCount = periodTotal;
        this.windowCount = windowTotal;
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffle) {
        if (this.childCount != 0) {
            // In shuffle mode the walk starts at the first child of the shuffle order, otherwise
            // at child 0. Children with no windows are skipped until one has a window; if none has
            // any, the result is -1.
            int currentChild = shuffle ? (this.shuffleOrder.indices.length > 0 ? this.shuffleOrder.indices[0] : -1) : 0;
            do {
                if (!this.timelines[currentChild].isEmpty()) {
                    return this.windowOffsets[currentChild] +
                            this.timelines[currentChild].getFirstWindowIndex(shuffle);
                }
                currentChild = getNextChildIndex(currentChild, shuffle);
            } while (currentChild != -1);
        }
        return -1;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Only a Pair uid can match; any other uid, an unknown child uid or a period the child
        // does not know all yield -1.
        if (uid instanceof Pair) {
            Pair pair = (Pair) uid;
            Object childUid = pair.first;
            Object childPeriodUid = pair.second;

            Integer childIndex = (Integer) this.childIndexByUid.get(childUid);
            int childIndexValue = childIndex == null ? -1 : childIndex;

            if (childIndexValue != -1) {
                int childPeriodIndex = this.timelines[childIndexValue].getIndexOfPeriod(childPeriodUid);
                if (childPeriodIndex != -1) {
                    return this.periodOffsets[childIndexValue] + childPeriodIndex;
                }
            }
        }
        return -1;
    }

    @Override
    public final int getLastWindowIndex(boolean shuffle) {
        if (this.childCount != 0) {
            int currentChild = shuffle
                    ? (this.shuffleOrder.indices.length > 0 ?
                    this.shuffleOrder.indices[this.shuffleOrder.indices.length - 1] : -1)
                    : this.childCount - 1;
            do {
                if (!this.timelines[currentChild].isEmpty()) {
                    return this.windowOffsets[currentChild] +
                            this.timelines[currentChild].getLastWindowIndex(shuffle);
                }
                currentChild = getPreviousChildIndex(currentChild, shuffle);
            } while (currentChild != -1);
        }
        return -1;
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        // Finds the child whose window range holds windowIndex by searching the sorted offsets
        // with windowIndex + 1. For example, offsets [0, 2, 5] and windowIndex 3 give child 1,
        // local index 1.
        int childIndex = Util.binarySearchFloor(this.windowOffsets, windowIndex + 1, false, false);
        int childWindowIndex = this.windowOffsets[childIndex];
        // Repeat mode 2 is passed to the child as 0 so the child does not wrap by itself. The wrap
        // to the first window of the whole timeline happens below, only after every later child is
        // exhausted.
        int repeatModeParam = (repeatMode == 2) ? 0 : repeatMode;
        int result = this.timelines[childIndex].getNextWindowIndex(
                windowIndex - childWindowIndex, repeatModeParam, shuffle);

        if (result != -1) {
            return childWindowIndex + result;
        } else {
            // The child has no next window, so move to the next child in the current order that is
            // not empty and return its first window, shifted by that child's window offset.
            int nextChild = getNextChildIndex(childIndex, shuffle);
            while (nextChild != -1 && this.timelines[nextChild].isEmpty()) {
                nextChild = getNextChildIndex(nextChild, shuffle);
            }
            if (nextChild != -1) {
                return this.windowOffsets[nextChild] +
                        this.timelines[nextChild].getFirstWindowIndex(shuffle);
            } else if (repeatMode == 2) {
                return getFirstWindowIndex(shuffle);
            } else {
                return -1;
            }
        }
    }

    @Override
    public final PlaybackState getPeriodAt(int periodIndex, PlaybackState period, boolean setIds) {
        int childIndex = Util.binarySearchFloor(this.periodOffsets, periodIndex + 1, false, false);
        int childWindowOffset = this.windowOffsets[childIndex];
        int childPeriodOffset = this.periodOffsets[childIndex];
        // The child fills the period with its own indices; the window index is then shifted into
        // the concatenated numbering.
        this.timelines[childIndex].getPeriodAt(periodIndex - childPeriodOffset, period, setIds);
        period.windowIndex += childWindowOffset;

        if (setIds) {
            Object uid = this.uids[childIndex];
            Object existingId = period.periodId;
            // getClass() throws NullPointerException if the child left periodId null, before it
            // would be wrapped in the Pair.
            existingId.getClass();
            period.periodId = Pair.create(uid, existingId);
        }
        return period;
    }

    @Override
    public final PlaybackState getPeriodByUid(Object periodUid, PlaybackState period) {
        // Precondition: periodUid must be a Pair whose first element is a known child uid, as
        // returned by getUidOfPeriod. Otherwise the cast fails, or index -1 overruns the offset
        // array.
        Pair pair = (Pair) periodUid;
        Object childUid = pair.first;
        Object childPeriodUid = pair.second;

        Integer childIndex = (Integer) this.childIndexByUid.get(childUid);
        int childIndexValue = childIndex == null ? -1 : childIndex;

        int childWindowOffset = this.windowOffsets[childIndexValue];
        this.timelines[childIndexValue].getPeriodByUid(childPeriodUid, period);
        period.windowIndex += childWindowOffset;
        // Stores the full Pair uid rather than the child's own id, matching what getPeriodAt
        // writes when setIds is true.
        period.periodId = periodUid;
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return this.windowCount;
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        int childIndex = Util.binarySearchFloor(this.windowOffsets, windowIndex + 1, false, false);
        int childWindowIndex = this.windowOffsets[childIndex];
        // Mirrors getNextWindowIndex: the child is asked without wrapping, and repeat mode 2 is
        // handled here by jumping to the last window of the whole timeline.
        int repeatModeParam = (repeatMode == 2) ? 0 : repeatMode;
        int result = this.timelines[childIndex].getPreviousWindowIndex(
                windowIndex - childWindowIndex, repeatModeParam, shuffle);

        if (result != -1) {
            return childWindowIndex + result;
        } else {
            // The child has no earlier window, so step back through the order, skipping empty
            // children, and return the last window of the first non-empty one.
            int previousChild = getPreviousChildIndex(childIndex, shuffle);
            while (previousChild != -1 && this.timelines[previousChild].isEmpty()) {
                previousChild = getPreviousChildIndex(previousChild, shuffle);
            }
            if (previousChild != -1) {
                return this.windowOffsets[previousChild] +
                        this.timelines[previousChild].getLastWindowIndex(shuffle);
            } else if (repeatMode == 2) {
                return getLastWindowIndex(shuffle);
            } else {
                return -1;
            }
        }
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        // For example, period offsets [0, 1, 4] and periodIndex 2 select child 1 with local period
        // 1, giving Pair(uid of child 1, that child's period uid).
        int childIndex = Util.binarySearchFloor(this.periodOffsets, periodIndex + 1, false, false);
        int childPeriodOffset = this.periodOffsets[childIndex];
        Object childPeriodUid = this.timelines[childIndex].getUidOfPeriod(periodIndex - childPeriodOffset);
        return Pair.create(this.uids[childIndex], childPeriodUid);
    }

    @Override
    public final TimelineWindow getWindowAt(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        int childIndex = Util.binarySearchFloor(this.windowOffsets, windowIndex + 1, false, false);
        int childWindowOffset = this.windowOffsets[childIndex];
        int childPeriodOffset = this.periodOffsets[childIndex];
        this.timelines[childIndex].getWindowAt(windowIndex - childWindowOffset, window, defaultPositionUs);
        Object childUid = this.uids[childIndex];
        // A child window whose uid is DUMMY_UID takes the child's uid alone; any other uid is
        // paired with the child uid so windows from different children stay distinct.
        window.uid = TimelineWindow.DUMMY_UID.equals(window.uid)
                ? childUid
                : Pair.create(childUid, window.uid);
        // The child reports period indices local to itself; adding the child's period offset maps
        // both ends into the concatenated period numbering.
        window.firstPeriodIndex += childPeriodOffset;
        window.lastPeriodIndex += childPeriodOffset;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return this.periodCount;
    }

    /**
     * Returns the child after childIndex in list order or shuffle order, or -1 past the end.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffle) {
        if (shuffle) {
            // inverseIndices gives the child's position in the shuffle order. For example, indices
            // [2, 0, 1] and inverse [1, 2, 0]: child 0 sits at position 1, so the next child is
            // indices[2] = 1.
            int nextShuffleIndex = this.shuffleOrder.inverseIndices[childIndex] + 1;
            return nextShuffleIndex < this.shuffleOrder.indices.length
                    ? this.shuffleOrder.indices[nextShuffleIndex]
                    : -1;
        } else {
            return childIndex < this.childCount - 1 ? childIndex + 1 : -1;
        }
    }

    public final int getPreviousChildIndex(int childIndex, boolean shuffle) {
        if (shuffle) {
            // With the same shuffle order, child 0 sits at position 1, so the previous child is
            // indices[0] = 2, and the child at position 0 has no predecessor (-1).
            int prevShuffleIndex = this.shuffleOrder.inverseIndices[childIndex] - 1;
            return prevShuffleIndex >= 0
                    ? this.shuffleOrder.indices[prevShuffleIndex]
                    : -1;
        } else {
            return childIndex > 0 ? childIndex - 1 : -1;
        }
    }
}
