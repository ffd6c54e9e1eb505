package app.core;

/**
 * The timeline a TimelineSource exposes: the wrapped timeline and the window and period uids
 * that stand for the placeholder uids handed out before the real timeline was known.
 */
public final class TimelineState {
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
}
