package app.core;

/**
 * A widget measured by a layout: its two dimension behaviours (3 = match constraint), its
 * size, its dimension ratio, its match-constraint defaults, and its baseline.
 */
public class ConstraintWidget {
  public int[] dimensionBehaviors = new int[]{1, 1};
  public int[] matchConstraintDefaults = new int[]{0, 0};
  public float dimensionRatio;
  public boolean hasBaseline;
  public int baselineDistance;
  public int width;
  public int height;

  public int getWidth() {
    return this.width;
  }

  public int getHeight() {
    return this.height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }
}
