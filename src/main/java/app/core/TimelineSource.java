package app.core;

/**
 * A source that shows a placeholder timeline until its child source reports the real one
 * (TimelineUpdate does the swap); timeline holds the current one with its replaced uids.
 */
public abstract class TimelineSource extends ListenerRegistry {
  public TimelineState timeline;
  public final TimelineWindow window = new TimelineWindow();
  public final PlaybackState period = new PlaybackState();
  /** The period created before the child source was prepared, waiting for the real timeline. */
  public LazyMediaPeriod unpreparedPeriod;
  public boolean isPrepared;
  public boolean hasRealTimeline;

  /**
   * The waiting period starts at this position once it is created. A position at or past the end
   * of its period is moved to the period's last microsecond.
   */
  public final void setPreparePositionOverride(long positionUs) {
    LazyMediaPeriod waiting = this.unpreparedPeriod;
    int periodIndex = this.timeline.getIndexOfPeriod(waiting.id.target);
    if (periodIndex == -1) {
      return;
    }
    // positionUs of a PlaybackState holds the period's duration.
    long periodDurationUs = this.timeline.getPeriod(periodIndex, this.period).positionUs;
    if (periodDurationUs != -9223372036854775807L && positionUs >= periodDurationUs) {
      positionUs = Math.max(0L, periodDurationUs - 1L);
    }
    waiting.pendingSeekUs = positionUs;
  }
}
