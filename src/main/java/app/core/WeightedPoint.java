/*
 * A ResultPoint carrying an added float weight and int color, both fixed at construction.
 */
package app.core;

public final class WeightedPoint extends ResultPoint {
   public final float weight;
   public final int color;

   public WeightedPoint(float x, float y, float weight, int color) {
      super(x, y);
      this.weight = weight;
      this.color = color;
   }
}
