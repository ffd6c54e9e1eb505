/*
 * Ties a segment index to a representation, a timescale and a presentationOffset that shifts
 * segment numbering. rebase builds a new instance for a new representation. When both indexes
 * carry segments, it adjusts the offset so numbering stays continuous across the switch. The query
 * methods subtract presentationOffset from a time before asking segmentIndex for a segment number.
 */
package app.core;

public final class SegmentTimeline {
  public final long timescale;
  public final SegmentLoader index;

  public final VersionPair segmentBase;
  public final SegmentIndex segmentIndex;
  public final BaseTrackGroup representation;
  public final long presentationOffset;

  public SegmentTimeline(
      long p_segmentIndex,
      BaseTrackGroup representation,
      VersionPair segmentBase,
      SegmentLoader available,
      long presentationOffset,
      SegmentIndex segmentIndex) {
    this.timescale = p_segmentIndex;
    this.representation = representation;
    this.segmentBase = segmentBase;
    this.presentationOffset = presentationOffset;
    this.index = available;
    this.segmentIndex = segmentIndex;
  }

  public SegmentTimeline rebase(long newTimescale, BaseTrackGroup newRepresentation)
      throws StreamException {
    SegmentIndex oldIndex = representation.getFormat();
    SegmentIndex newIndex = newRepresentation.getFormat();
    // With no old index there is nothing to align. The new instance keeps the offset and also has
    // no index.
    if (oldIndex == null) {
      return new SegmentTimeline(
          newTimescale,
          newRepresentation,
          segmentBase,
          index,
          presentationOffset,
          oldIndex);
    }
    // A non-fixed old index is swapped for the new one, with the offset unchanged.
    if (!oldIndex.isFixed()) {
      return new SegmentTimeline(
          newTimescale,
          newRepresentation,
          segmentBase,
          index,
          presentationOffset,
          newIndex);
    }
    // The value from roundCeiling is used as the old index's segment count. Zero means there are
    // no segments to line up.
    long oldIndexSegmentCount = oldIndex.roundCeiling(newTimescale);
    if (oldIndexSegmentCount == 0) {
      // The old index has no segments.
      return new SegmentTimeline(
          newTimescale,
          newRepresentation,
          segmentBase,
          index,
          presentationOffset,
          newIndex);
    }
    long oldIndexFirstSegmentNum = oldIndex.getMaximum();
    long oldIndexStartTimeUs = oldIndex.roundFloor(oldIndexFirstSegmentNum);
    // Example: first segment 10 and count 5 make the last segment 14.
    long oldIndexLastSegmentNum = (oldIndexSegmentCount + oldIndexFirstSegmentNum) - 1;
    long oldIndexEndTimeUs =
        oldIndex.roundFloor(oldIndexLastSegmentNum)
            + oldIndex.difference(oldIndexLastSegmentNum, newTimescale);
    long newIndexFirstSegmentNum = newIndex.getMaximum();
    long newIndexStartTimeUs = newIndex.roundFloor(newIndexFirstSegmentNum);
    // Continuing the example: if the new index starts exactly where the old one ends and its first
    // number is 0, the offset grows by 14 + 1 - 0 = 15.
    long newOffset = this.presentationOffset;
    if (oldIndexEndTimeUs == newIndexStartTimeUs) {
      // The new index continues where the old one ended, with no overlap.
      newOffset += (oldIndexLastSegmentNum + 1) - newIndexFirstSegmentNum;
    } else if (oldIndexEndTimeUs < newIndexStartTimeUs) {
      // There's a gap between the old index and the new one, so we can't continue.
      throw new StreamException();
    } else if (newIndexStartTimeUs < oldIndexStartTimeUs) {
      // The new index starts before the old one.
      newOffset -= newIndex.subtract(oldIndexStartTimeUs, newTimescale) - oldIndexFirstSegmentNum;
    } else {
      // The new index starts within the old one.
      newOffset += oldIndex.subtract(newIndexStartTimeUs, newTimescale) - newIndexFirstSegmentNum;
    }
    return new SegmentTimeline(
        newTimescale,
        newRepresentation,
        segmentBase,
        index,
        newOffset,
        newIndex);
  }

  /**
   * Sums the index results for timescale and timeUs with the offset, minus one.
   */
  public long getSegmentEndTime(long timeUs) {
    return segmentIndex.addClamped(timescale, timeUs) + presentationOffset + segmentIndex.remainder(timescale, timeUs) - 1;
  }

  /**
   * Adds the index's duration-like difference at the offset-shifted time to the segment number
   * found for timeUs.
   */
  public long getSegmentTime(long timeUs) {
    return getSegmentNumber(timeUs) + segmentIndex.difference(timeUs - presentationOffset, timescale);
  }

  public long getSegmentNumber(long periodTimeUs) {
    long firstSegmentNum = segmentIndex.roundFloor(periodTimeUs - presentationOffset);
    return firstSegmentNum;
  }

  /**
   * A segment counts as available if the index is fixed, or if nowUs is the sentinel
   * -9223372036854775807 (Long.MIN_VALUE + 1). Otherwise its computed time must not be later than
   * nowUs.
   */
  public boolean isSegmentAvailable(long timeUs, long nowUs) {
    return segmentIndex.isFixed() || nowUs == -9223372036854775807L || getSegmentTime(timeUs) <= nowUs;
  }
}
