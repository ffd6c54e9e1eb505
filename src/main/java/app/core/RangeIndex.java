/*
 * Holds one mode field and two untyped fields whose contents depend on the constructor used, and
 * each method casts them to the types its own group expects. The three-argument constructor builds
 * a time index: sorted event times in secondary and cue data in primary, in list form for mode 0
 * and array form otherwise. The int constructor with any mode other than 1 sets up holder
 * bookkeeping: a CompactMap of pooled PooledRange flag records and a LongSparseMap. Mode 1 starts
 * empty, for an int[] position table that ensureCapacity creates, alongside a SpanEntry list. The
 * helper constructor pairs a DashSourceAdapter with a reusable GridConstraint for view-visibility
 * checks.
 */
package app.core;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RangeIndex implements EpisodeIndex {
    /**
     * In the time-index and clear methods, 0 picks the list or map layout and any other value
     * picks the array layout; the helper constructor sets 2.
     */
    public final int mode;
    public Object primary;
    public Object secondary;

    /**
     * Mode 1 leaves both fields null, so the int[] table is created lazily by ensureCapacity;
     * every other mode gets the two maps.
     */
    public RangeIndex(int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.primary = new CompactMap();
            this.secondary = new LongSparseMap();
        }
    }

    @Override
    public int indexForTime(long timeUs) {
        switch (this.mode) {
            case 0:
                int version = MediaUtil.version;
                List<Long> timesUs = (List) this.secondary;
                int index = Collections.binarySearch(timesUs, Long.valueOf(timeUs));
                // For times [10, 20, 20, 30] and timeUs 25, binarySearch returns -4, giving
                // insertion point 3. For timeUs 20, the loop below steps past both 20s to index 3.
                // For timeUs 35, the index becomes 4, which equals the size, so the method returns
                // -1.
                if (index < 0) {
                    index = -(index + 1);
                } else {
                    int size = timesUs.size();
                    // step past every entry equal to the searched time
                    while (++index < size && timesUs.get(index).compareTo(Long.valueOf(timeUs)) == 0) {
                    }
                }
                if (index < timesUs.size()) {
                    return index;
                }
                return -1;
            default:
                long[] timesUs2 = (long[]) this.secondary;
                // An index from MediaUtil.ceilIndexInArray at or past the array end means no later
                // event and is reported as -1.
                int index2 = MediaUtil.ceilIndexInArray(timesUs2, timeUs, false);
                if (index2 < timesUs2.length) {
                    return index2;
                }
                return -1;
        }
    }

    @Override
    public List getSegments(long timeUs) {
        switch (this.mode) {
            case 0:
                int index = MediaUtil.floorIndexInList((List) this.secondary, timeUs, false);
                // In list mode, primary holds one list per event time, parallel to the times in
                // secondary.
                return index == -1 ? Collections.emptyList() : (List) ((List) this.primary).get(index);
            default:
                int index2 = MediaUtil.floorIndexInArray((long[]) this.secondary, timeUs, false);
                // Array-mode slots holding SubtitleCue.EMPTY mean no cue is active, so they
                // produce an empty list instead of a singleton.
                return index2 != -1 && ((SubtitleCue[]) this.primary)[index2] != SubtitleCue.EMPTY ? Collections.singletonList(((SubtitleCue[]) this.primary)[index2]) : Collections.emptyList();
        }
    }

    @Override
    public long getTimeAt(int index) {
        switch (this.mode) {
            case 0:
                // The valid index range is 0 to the event count minus one.
                Checks.checkArgument(index >= 0);
                Checks.checkArgument(index < ((List) this.secondary).size());
                return ((Long) ((List) this.secondary).get(index)).longValue();
            default:
                Checks.checkArgument(index >= 0);
                Checks.checkArgument(index < ((long[]) this.secondary).length);
                return ((long[]) this.secondary)[index];
        }
    }

    @Override
    public int getEventTimeCount() {
        switch (this.mode) {
            case 0:
                return ((List) this.secondary).size();
            default:
                return ((long[]) this.secondary).length;
        }
    }

    /**
     * Gets or obtains the pooled record for the holder and sets bit 1. The other bits are 4
     * (pre-layout bounds present) and 8 (post-layout bounds present).
     */
    public void setPreFlag(BaseViewHolder holder) {
        PooledRange info = (PooledRange) ((CompactMap) this.primary).getOrDefault(holder, null);
        if (info == null) {
            info = PooledRange.obtain();
            ((CompactMap) this.primary).put(holder, info);
        }
        info.offset |= 1;
    }

    /**
     * Stores the supplied time-index data as given; mode decides whether later reads treat it as
     * lists or arrays.
     */
    public RangeIndex(int i, Object obj, Object obj2) {
        this.mode = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Stores post-layout bounds in the record's second slot and sets bit 8, which removeFlagged
     * later consumes.
     */
    public void setPostCallback(BaseViewHolder holder, ViewBounds postLayout) {
        PooledRange info = (PooledRange) ((CompactMap) this.primary).getOrDefault(holder, null);
        if (info == null) {
            info = PooledRange.obtain();
            ((CompactMap) this.primary).put(holder, info);
        }
        info.second = postLayout;
        info.offset |= 8;
    }

    /**
     * Stores pre-layout bounds in the record's first slot and sets bit 4.
     */
    public void setPreCallback(BaseViewHolder holder, ViewBounds preLayout) {
        PooledRange info = (PooledRange) ((CompactMap) this.primary).getOrDefault(holder, null);
        if (info == null) {
            info = PooledRange.obtain();
            ((CompactMap) this.primary).put(holder, info);
        }
        info.first = preLayout;
        info.offset |= 4;
    }

    public void clear() {
        switch (this.mode) {
            // Map mode empties both maps but keeps the map objects for reuse.
            case 0:
                ((CompactMap) this.primary).clear();
                ((LongSparseMap) this.secondary).clear();
                return;
            default:
                int[] iArr = (int[]) this.primary;
                if (iArr != null) {
                    // A slot value of -1 marks an empty position; the span list is dropped
                    // entirely rather than cleared.
                    Arrays.fill(iArr, -1);
                }
                this.secondary = null;
                return;
        }
    }

    /**
     * The first allocation has max(position, 10) + 1 slots: position 3 gives 11 slots and position
     * 25 gives 26. Later growth doubles the length until it exceeds position, so length 11 with
     * position 30 grows 11 to 22 to 44.
     */
    public void ensureCapacity(int position) {
        if (((int[]) this.primary) == null) {
            int[] iArr = new int[Math.max(position, 10) + 1];
            this.primary = iArr;
            Arrays.fill(iArr, -1);
        } else if (position >= ((int[]) this.primary).length) {
            int[] iArr2 = (int[]) this.primary;
            int previous = iArr2.length;
            while (previous <= position) {
                previous *= 2;
            }
            int[] copy = new int[previous];
            this.primary = copy;
            System.arraycopy(iArr2, 0, copy, 0, iArr2.length);
            // Only the newly added tail is reset to -1; existing slot values are kept.
            Arrays.fill((int[]) this.primary, iArr2.length, ((int[]) this.primary).length, -1);
        }
    }

    /**
     * Walks children from fromIndex toward toIndex, excluding toIndex. It returns the first child
     * whose bounds satisfy preferMustMatch; otherwise it returns the last child satisfying
     * preferMustNotMatch, or null. Equal indices return null at once.
     */
    public View findViewInRange(int fromIndex, int toIndex, int preferMustMatch, int preferMustNotMatch) {
        int start;
        DashSourceAdapter dashSourceAdapter = (DashSourceAdapter) ((HelperHost) this.primary);
        switch (dashSourceAdapter.kind) {
            case 0:
                start = ((ListLayout) dashSourceAdapter.target).getPrimaryStart();
                break;
            default:
                start = ((ListLayout) dashSourceAdapter.target).getSecondaryStart();
                break;
        }
        // The reference range comes from the layout start chosen by the adapter kind and the
        // adapter's remaining space, computed once before the loop.
        int boundsStart = ((DashSourceAdapter) ((HelperHost) this.primary)).getRemainingSpace();
        // The step is +1 when walking forward and -1 when walking backward, so the loop ends
        // exactly on toIndex.
        int nextRange = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        int preferableMatch = fromIndex;
        while (preferableMatch != toIndex) {
            DashSourceAdapter dashSourceAdapter2 = (DashSourceAdapter) ((HelperHost) this.primary);
            View child;
            switch (dashSourceAdapter2.kind) {
                case 0:
                    child = ((ListLayout) dashSourceAdapter2.target).getChildAt(preferableMatch);
                    break;
                default:
                    child = ((ListLayout) dashSourceAdapter2.target).getChildAt(preferableMatch);
                    break;
            }
            // The child's margin-inclusive edges are loaded into the shared GridConstraint
            // together with the reference range before each flag test.
            int childStart = ((DashSourceAdapter) ((HelperHost) this.primary)).getLeftWithMargin(child);
            int childEnd = ((DashSourceAdapter) ((HelperHost) this.primary)).getRightWithMargin(child);
            ((GridConstraint) this.secondary).refX = start;
            ((GridConstraint) this.secondary).refY = boundsStart;
            ((GridConstraint) this.secondary).x = childStart;
            ((GridConstraint) this.secondary).y = childEnd;
            if (preferMustMatch != 0) {
                ((GridConstraint) this.secondary).flags = 0 | preferMustMatch;
                // A preferred match ends the search immediately, before the acceptable flags are
                // even tried for this child.
                if (((GridConstraint) this.secondary).matchesFlags()) {
                    return child;
                }
            }
            if (preferMustNotMatch != 0) {
                ((GridConstraint) this.secondary).flags = 0 | preferMustNotMatch;
                if (((GridConstraint) this.secondary).matchesFlags()) {
                    // Each later child that also matches overwrites this value, so the one nearest
                    // toIndex wins.
                    acceptableMatch = child;
                }
            }
            preferableMatch += nextRange;
        }
        return acceptableMatch;
    }

    /**
     * Resets table slots from start through the position of the first span entry at or after
     * start, and returns the exclusive end of the cleared range. It returns -1 when there is no
     * table or when start is past its end.
     */
    public int clearFrom(int start) {
        if (((int[]) this.primary) == null) {
            return -1;
        }
        int[] iArr = (int[]) this.primary;
        if (start >= iArr.length) {
            return -1;
        }
        Object obj = this.secondary;
        int endPosition = -1;
        if (((List) obj) != null) {
            List list2 = (List) this.secondary;
            SpanEntry item = null;
            if (list2 != null) {
                // Any entry sitting exactly at start is removed first, searching from the end of
                // the list.
                for (int i = list2.size() - 1; i >= 0; i--) {
                    SpanEntry fsi = (SpanEntry) ((List) this.secondary).get(i);
                    if (fsi.position == start) {
                        item = fsi;
                        break;
                    }
                }
            }
            if (item != null) {
                ((List) this.secondary).remove(item);
            }
            // The first remaining entry at or after start sets the end of the cleared range and is
            // removed too.
            int listSize = ((List) this.secondary).size();
            int i2 = 0;
            while (true) {
                if (i2 >= listSize) {
                    i2 = -1;
                    break;
                } else if (((SpanEntry) ((List) this.secondary).get(i2)).position >= start) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 != -1) {
                SpanEntry item2 = (SpanEntry) ((List) this.secondary).get(i2);
                ((List) this.secondary).remove(i2);
                endPosition = item2.position;
            }
        }
        if (endPosition == -1) {
            Arrays.fill((int[]) this.primary, start, ((int[]) this.primary).length, -1);
            return ((int[]) this.primary).length;
        }
        // With length 20, entries at 5 and 12, and start 5: the entry at 5 is removed, the entry
        // at 12 becomes the end, slots 5 to 12 are reset, and 13 is returned.
        int endPosition2 = Math.min(endPosition + 1, ((int[]) this.primary).length);
        Arrays.fill((int[]) this.primary, start, endPosition2, -1);
        return endPosition2;
    }

    /**
     * Tests the view's margin-inclusive edges against the layout's reference range using the fixed
     * flag mask 24579.
     */
    public boolean isViewFullyVisible(View view) {
        int start;
        int boundsStart;
        int childStart;
        int childEnd;
        DashSourceAdapter dashSourceAdapter = (DashSourceAdapter) ((HelperHost) this.primary);
        switch (dashSourceAdapter.kind) {
            case 0:
                start = ((ListLayout) dashSourceAdapter.target).getPrimaryStart();
                break;
            default:
                start = ((ListLayout) dashSourceAdapter.target).getSecondaryStart();
                break;
        }
        boundsStart = ((DashSourceAdapter) ((HelperHost) this.primary)).getRemainingSpace();
        childStart = ((DashSourceAdapter) ((HelperHost) this.primary)).getLeftWithMargin(view);
        childEnd = ((DashSourceAdapter) ((HelperHost) this.primary)).getRightWithMargin(view);
        ((GridConstraint) this.secondary).refX = start;
        ((GridConstraint) this.secondary).refY = boundsStart;
        ((GridConstraint) this.secondary).x = childStart;
        ((GridConstraint) this.secondary).y = childEnd;
        ((GridConstraint) this.secondary).flags = 0 | 24579;
        return ((GridConstraint) this.secondary).matchesFlags();
    }

    /**
     * Opens itemCount empty slots at position by shifting later slots right, and moves span
     * entries at or after position up by itemCount. It does nothing if there is no table or
     * position lies beyond it.
     */
    public void insertGap(int position, int itemCount) {
        if (((int[]) this.primary) != null && position < ((int[]) this.primary).length) {
            int targetEnd = position + itemCount;
            ensureCapacity(targetEnd);
            int[] iArr = (int[]) this.primary;
            // The copy length keeps the array size, so values shifted past the end are dropped.
            // With position 2 and count 3, old slot 2 moves to 5 and slots 2 to 4 become -1.
            System.arraycopy(iArr, position, iArr, targetEnd, (iArr.length - position) - itemCount);
            Arrays.fill((int[]) this.primary, position, targetEnd, -1);
            List items = (List) this.secondary;
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    SpanEntry item = (SpanEntry) ((List) this.secondary).get(i);
                    int itemPosition = item.position;
                    // An entry at position 4 with count 3 moves to 7; entries before position stay
                    // put.
                    if (itemPosition >= position) {
                        item.position = itemPosition + itemCount;
                    }
                }
            }
        }
    }

    /**
     * Closes itemCount slots at position by shifting later slots left and filling the freed tail
     * with -1.
     */
    public void removeGap(int position, int itemCount) {
        if (((int[]) this.primary) != null && position < ((int[]) this.primary).length) {
            int targetEnd = position + itemCount;
            ensureCapacity(targetEnd);
            int[] iArr = (int[]) this.primary;
            System.arraycopy(iArr, targetEnd, iArr, position, (iArr.length - position) - itemCount);
            Arrays.fill((int[]) this.primary, ((int[]) this.primary).length - itemCount, ((int[]) this.primary).length, -1);
            List items = (List) this.secondary;
            if (items != null) {
                // Walking backward keeps removal by index from skipping entries.
                for (int i = items.size() - 1; i >= 0; i--) {
                    SpanEntry item = (SpanEntry) ((List) this.secondary).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= position) {
                        // With position 2 and count 3, entries at 2 to 4 are deleted and an entry
                        // at 6 moves to 3.
                        if (itemPosition < targetEnd) {
                            ((List) this.secondary).remove(i);
                        } else {
                            item.position = itemPosition - itemCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes and returns the pre-layout bounds (flag 4) or post-layout bounds (flag 8) for the
     * holder. It returns null when the holder has no record or the flag bit is not set.
     */
    public ViewBounds removeFlagged(BaseViewHolder holder, int flag) {
        int index = ((CompactMap) this.primary).indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        PooledRange info = (PooledRange) ((CompactMap) this.primary).valueAt(index);
        if (info == null || (info.offset & flag) == 0) {
            return null;
        }
        info.offset &= ~flag;
        ViewBounds bounds;
        if (flag == 4) {
            bounds = info.first;
        } else if (flag == 8) {
            bounds = info.second;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // Bit 1 alone does not keep a record alive. With offset 13, removing 4 leaves 9 and the
        // record stays; removing 8 then leaves 1, and the record is removed, reset and returned to
        // the pool.
        if ((info.offset & 12) == 0) {
            ((CompactMap) this.primary).removeAt(index);
            info.offset = 0;
            info.first = null;
            info.second = null;
            PooledRange.pool.release(info);
        }
        return bounds;
    }

    public void clearPreFlag(BaseViewHolder holder) {
        PooledRange info = (PooledRange) ((CompactMap) this.primary).getOrDefault(holder, null);
        if (info == null) {
            return;
        }
        // -2 is ~1, so only bit 1 is cleared and the pre and post bounds bits are kept.
        info.offset &= -2;
    }

    /**
     * Compacts the sparse map first if it has pending deletions, then scans it from the end for
     * vh. The first match found is marked DELETED and garbage is flagged, leaving the compaction
     * for later. Finally the holder's pooled record is removed, reset and released.
     */
    public void removeFor(BaseViewHolder vh) {
        if (((LongSparseMap) this.secondary).garbage) {
            ((LongSparseMap) this.secondary).gc();
        }
        // The size is read after any compaction, so the scan only sees live slots.
        int index = ((LongSparseMap) this.secondary).size - 1;
        while (true) {
            if (index < 0) {
                break;
            } else if (vh == ((LongSparseMap) this.secondary).valueAt(index)) {
                LongSparseMap longSparseMap = (LongSparseMap) this.secondary;
                if (longSparseMap.values[index] != LongSparseMap.DELETED) {
                    longSparseMap.values[index] = LongSparseMap.DELETED;
                    longSparseMap.garbage = true;
                }
                break;
            } else {
                index--;
            }
        }
        PooledRange info = (PooledRange) ((CompactMap) this.primary).remove(vh);
        if (info != null) {
            info.offset = 0;
            info.first = null;
            info.second = null;
            PooledRange.pool.release(info);
        }
    }

    /**
     * Sets mode 2 and creates one GridConstraint that both visibility methods overwrite on every
     * call.
     */
    public RangeIndex(DashSourceAdapter helper) {
        this.mode = 2;
        this.primary = helper;
        this.secondary = new GridConstraint();
    }
}
