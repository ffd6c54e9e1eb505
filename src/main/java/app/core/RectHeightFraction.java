/*
 * Turns a rectangle's height into a corner size by multiplying it by a fixed ratio. Two instances
 * are equal, and hash alike, when their ratios are equal.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class RectHeightFraction implements CornerSize {
   public final float ratio;

   public RectHeightFraction(float ratio) {
      this.ratio = ratio;
   }

   @Override
   public float scaleHeight(RectF bounds) {
      // Example: bounds 200 high with ratio 0.25 gives 50.
      return bounds.height() * this.ratio;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof RectHeightFraction)) {
         return false;
      } else {
         RectHeightFraction that = (RectHeightFraction)o;
         return this.ratio == that.ratio;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.ratio});
   }
}
