package app.core;

/**
 * A widget measured by a layout: its two dimension behaviours (c0, 3 = match constraint), its
 * size, its dimension ratio L, its match-constraint defaults l, and its baseline (w says whether
 * it has one, P is the distance).
 */
public class pr {
  public int[] c0 = new int[]{1, 1};
  public int[] l = new int[]{0, 0};
  public float L;
  public boolean w;
  public int P;
  public int width;
  public int height;

  public int i() {
    return this.width;
  }

  public int g() {
    return this.height;
  }

  public void u(int width) {
    this.width = width;
  }

  public void r(int height) {
    this.height = height;
  }
}
