package app.core;

/**
 * One measure request and its result: the horizontal and vertical behaviours and the current
 * width and height; the measured width, height and baseline, whether there is a baseline, whether
 * another solver pass is needed, and whether the current size may be kept.
 */
public final class Measure {
  public int horizontalBehavior;
  public int verticalBehavior;
  public int horizontalDimension;
  public int verticalDimension;
  public int measuredWidth;
  public int measuredHeight;
  public int measuredBaseline;
  public boolean measuredHasBaseline;
  public boolean measuredNeedsSolverPass;
  public boolean useCurrentDimensions;
}
