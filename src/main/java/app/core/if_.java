package app.core;

/**
 * One measure request and its result: a, b the horizontal and vertical behaviours, c, d the
 * current width and height; e, f the measured width and height, g the baseline, h whether there
 * is one, i whether another solver pass is needed, j whether the current size may be kept.
 */
public final class if_ {
  public int a;
  public int b;
  public int c;
  public int d;
  public int e;
  public int f;
  public int g;
  public boolean h;
  public boolean i;
  public boolean j;
}
