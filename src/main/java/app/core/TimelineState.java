package app.core;

/**
 * The timeline a TimelineSource exposes: the wrapped timeline, with the window and period uids
 * that stand for the placeholder uids handed out before the real timeline was known. Lookups by
 * a placeholder uid find the replaced one, and the replaced uids read back as placeholders.
 */
public final class TimelineState extends Timeline {
  /** Uid of the placeholder period given out while the real timeline is not known. */
  public static final Object PLACEHOLDER_PERIOD_UID = new Object();

  public final Timeline timeline;
  public final Object replacedWindowUid;
  public final Object replacedPeriodUid;

  public TimelineState(Timeline timeline, Object replacedWindowUid, Object replacedPeriodUid) {
    this.timeline = timeline;
    this.replacedWindowUid = replacedWindowUid;
    this.replacedPeriodUid = replacedPeriodUid;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    if (PLACEHOLDER_PERIOD_UID.equals(uid) && this.replacedPeriodUid != null) {
      uid = this.replacedPeriodUid;
    }
    return this.timeline.getIndexOfPeriod(uid);
  }

  @Override
  public final PlaybackState getPeriodAt(int periodIndex, PlaybackState period, boolean setIds) {
    this.timeline.getPeriod(periodIndex, period, setIds);
    // periodId holds the period's uid.
    if (setIds && Util.areEqual(period.periodId, this.replacedPeriodUid)) {
      period.periodId = PLACEHOLDER_PERIOD_UID;
    }
    return period;
  }

  @Override
  public final int getPeriodCount() {
    return this.timeline.getPeriodCount();
  }

  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    Object uid = this.timeline.getUidOfPeriod(periodIndex);
    return Util.areEqual(uid, this.replacedPeriodUid) ? PLACEHOLDER_PERIOD_UID : uid;
  }

  @Override
  public final int getWindowCount() {
    return this.timeline.getWindowCount();
  }

  @Override
  public final TimelineWindow getWindowAt(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
    this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    if (Util.areEqual(window.uid, this.replacedWindowUid)) {
      window.uid = TimelineWindow.SINGLE_WINDOW_UID;
    }
    return window;
  }
}
