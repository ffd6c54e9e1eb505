package app.core;

/**
 * A source that shows a placeholder timeline until its child source reports the real one
 * (TimelineUpdate does the swap); timeline holds the current one with its replaced uids.
 */
public abstract class TimelineSource extends ListenerRegistry {
  public TimelineState timeline;
}
