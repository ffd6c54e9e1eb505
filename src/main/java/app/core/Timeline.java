/*
 * Base for a timeline of windows, each spanning a range of periods; subclasses supply counts and
 * uids and fill window and period objects. Callers pass scratch objects that the getters hand to
 * the subclass, and the navigation methods step between windows by repeat mode and between periods
 * across window borders. equals and hashCode walk every window, every period and the mode-0 window
 * order.
 */
package app.core;

import android.util.Pair;

public abstract class Timeline implements Bundleable {
  public static final EmptyTimeline EMPTY = new EmptyTimeline();

  static {
    Util.fieldKey(0);
    Util.fieldKey(1);
    Util.fieldKey(2);
  }

  public final PlaybackState getPeriod(int periodIndex, PlaybackState period) {
    return getPeriod(periodIndex, period, false);
  }

  public final TimelineWindow getWindow(int windowIndex, TimelineWindow timelineWindow) {
    return getWindow(windowIndex, timelineWindow, 0L);
  }

  public final boolean isEmpty()  { return (getWindowCount() == 0); }

  /**
   * Resolves the uid to an index with getIndexOfPeriod, then fetches with setIds true.
   */
  public PlaybackState getPeriodByUid(Object uid, PlaybackState period)  { return getPeriod(getIndexOfPeriod(uid), period, true); }

  public abstract int getIndexOfPeriod(Object uid);
  public abstract PlaybackState getPeriodAt(int periodIndex, PlaybackState period, boolean setIds);
  public final PlaybackState getPeriod(int periodIndex, PlaybackState period, boolean setIds) { return getPeriodAt(periodIndex, period, setIds); }
  public abstract int getPeriodCount();
  public abstract Object getUidOfPeriod(int periodIndex);
  public abstract int getWindowCount();

  public abstract TimelineWindow getWindowAt(int windowIndex, TimelineWindow timelineWindow, long defaultPositionProjectionUs);
  public final TimelineWindow getWindow(int windowIndex, TimelineWindow timelineWindow, long defaultPositionProjectionUs) { return getWindowAt(windowIndex, timelineWindow, defaultPositionProjectionUs); }


  /**
   * The base ignores shuffleModeEnabled: the first index is 0 and the last is the count minus 1,
   * and both are -1 when there are no windows.
   */
  public int getFirstWindowIndex(boolean shuffleModeEnabled) { return isEmpty() ? -1 : 0; }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
   return isEmpty() ? -1 : (getWindowCount() - 1);
   }

  // repeat mode 0 stops at the end, 1 repeats the same window, 2 wraps around
  public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    switch (repeatMode)
    {
      default:
        throw new IllegalStateException();
      case 2:
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled))
        {
          return getFirstWindowIndex(shuffleModeEnabled);
        }
        return windowIndex + 1;
      case 1:
        return windowIndex;
      case 0:
    }
    // Mode 0 falls out of the switch to here. With three windows, index 2 gives -1 in mode 0, 0 in
    // mode 2 and 2 in mode 1; any other mode throws IllegalStateException.
    if ((windowIndex == getLastWindowIndex(shuffleModeEnabled)))
      return -1;
    return windowIndex + 1;
  }

  public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    switch (repeatMode)
    {
      default:
        throw new IllegalStateException();
      case 2:
        if (windowIndex == getFirstWindowIndex(shuffleModeEnabled))
        {
          return getLastWindowIndex(shuffleModeEnabled);
        }
        return windowIndex - 1;
      case 1:
        return windowIndex;
      case 0:
    }
    // Mirrors getNextWindowIndex: index 0 gives -1 in mode 0 and the last index in mode 2.
    if ((windowIndex == getFirstWindowIndex(shuffleModeEnabled)))
      return -1;
    return windowIndex - 1;
  }

  /**
   * Overwrites period and timelineWindow as scratch. If window 0 holds periods 0 to 2 and window 1
   * holds 3 and 4, period 1 gives 2 and period 2 gives 3, while period 4 in mode 0 gives -1
   * because there is no next window.
   */
  public final int getNextPeriodIndex(int periodIndex, PlaybackState period, TimelineWindow timelineWindow, int repeatMode, boolean shuffleModeEnabled) {
    int windowIndex = getPeriod(periodIndex, period, false).windowIndex;
    if (getWindow(windowIndex, timelineWindow).lastPeriodIndex == periodIndex) {
      int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
      if (nextWindowIndex == -1) {
        return -1;
      }
      return getWindow(nextWindowIndex, timelineWindow).firstPeriodIndex;
    }
    return periodIndex + 1;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Timeline)) {
      return false;
    }
    Timeline other = (Timeline) obj;
    if (other.getWindowCount() == getWindowCount() && other.getPeriodCount() == getPeriodCount()) {
      // Separate scratch objects for each side keep the two values being compared from sharing one
      // instance.
      TimelineWindow window = new TimelineWindow();
      PlaybackState period = new PlaybackState();
      TimelineWindow otherWindow = new TimelineWindow();
      PlaybackState otherPeriod = new PlaybackState();
      for (int i = 0; i < getWindowCount(); i++) {
        if (!getWindow(i, window).equals(other.getWindow(i, otherWindow))) {
          return false;
        }
      }
      for (int i = 0; i < getPeriodCount(); i++) {
        if (!getPeriod(i, period, true).equals(other.getPeriod(i, otherPeriod, true))) {
          return false;
        }
      }
      // Traversal order is compared with shuffle on and repeat mode 0, walking from the first
      // index to the last; for an empty timeline both ends are -1 and the loop is skipped.
      int windowIndex = getFirstWindowIndex(true);
      if (windowIndex != other.getFirstWindowIndex(true)) {
        return false;
      }
      int lastWindowIndex = getLastWindowIndex(true);
      if (lastWindowIndex != other.getLastWindowIndex(true)) {
        return false;
      }
      while (windowIndex != lastWindowIndex) {
        int nextWindowIndex = getNextWindowIndex(windowIndex, 0, true);
        if (nextWindowIndex != other.getNextWindowIndex(windowIndex, 0, true)) {
          return false;
        }
        windowIndex = nextWindowIndex;
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    TimelineWindow window = new TimelineWindow();
    PlaybackState period = new PlaybackState();
    // Folds in the same data equals compares, in the same order; the final loop ends because mode
    // 0 returns -1 after the last window.
    int result = 217 + getWindowCount();
    for (int i = 0; i < getWindowCount(); i++) {
      result = 31 * result + getWindow(i, window).hashCode();
    }
    result = 31 * result + getPeriodCount();
    for (int i = 0; i < getPeriodCount(); i++) {
      result = 31 * result + getPeriod(i, period, true).hashCode();
    }
    for (int windowIndex = getFirstWindowIndex(true); windowIndex != -1; windowIndex = getNextWindowIndex(windowIndex, 0, true)) {
      result = 31 * result + windowIndex;
    }
    return result;
  }

  public final Pair getPeriodPosition(TimelineWindow timelineWindow, PlaybackState period, int windowIndex, long windowPositionUs) {
    return getPeriodPosition(timelineWindow, period, windowIndex, windowPositionUs, 0L);
  }

  public final Pair getPeriodPosition(TimelineWindow timelineWindow, PlaybackState period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
    Assertions.checkIndex(windowIndex, getWindowCount());
    getWindow(windowIndex, timelineWindow, defaultPositionProjectionUs);
    // -9223372036854775807L marks an unset time
    if (windowPositionUs == -9223372036854775807L) {
      windowPositionUs = timelineWindow.defaultPositionUs;
      if (windowPositionUs == -9223372036854775807L) {
        return null;
      }
    }
    // The walk starts at the window's first period and moves on while the next period's durationUs
    // does not exceed the position, stopping early on an exact match or at lastPeriodIndex.
    int periodIndex = timelineWindow.firstPeriodIndex;
    getPeriod(periodIndex, period);
    int nextPeriodIndex;
    for (; periodIndex < timelineWindow.lastPeriodIndex && period.durationUs != windowPositionUs; periodIndex = nextPeriodIndex) {
      nextPeriodIndex = periodIndex + 1;
      if (getPeriod(nextPeriodIndex, period, false).durationUs > windowPositionUs) {
        break;
      }
    }
    // Refetched because the loop may have left the scratch holding the next period's data, and
    // with setIds true before periodId is read.
    getPeriod(periodIndex, period, true);
    long periodPositionUs = windowPositionUs - period.durationUs;
    long durationUs = period.positionUs;
    // Example: a position of 5,000,000 with period durationUs values 0, 4,000,000 and 9,000,000
    // picks the second period and gives 1,000,000; a positionUs of 600,000 there would clamp it to
    // 599,999, and a negative result clamps to 0.
    long clampedPositionUs = Math.max(0L, durationUs != -9223372036854775807L ? Math.min(periodPositionUs, durationUs - 1L) : periodPositionUs);
    Object uid = period.periodId;
    return Pair.create(uid, clampedPositionUs);
  }
}
