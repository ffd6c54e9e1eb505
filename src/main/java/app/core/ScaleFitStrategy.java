/*
 * Scores and places a preview size scaled to fit a wanted size: the score favors sizes that need
 * little upscaling and match the wanted size closely, and computeRect centers the scaled size over
 * the wanted area.
 */
package app.core;

import android.graphics.Rect;
import android.util.Log;

public final class ScaleFitStrategy extends RectScorer {
   @Override
   public final float score(AspectRatio preview, AspectRatio wanted) {
      if (preview.width > 0 && preview.height > 0) {
         AspectRatio scaled = preview.scaleToFit(wanted);
         float scaleRatio = scaled.width * 1.0F / (float)preview.width;
         float scaleScore = scaleRatio;
         // Penalise upscaling
         if (scaleRatio > 1.0F) {
            scaleScore = (float)Math.pow((double)(1.0F / scaleRatio), 1.1);
         }

         // Sum of both scaled-to-wanted ratios; the score falls with its square as the scaled size
         // overshoots.
         float coverage = scaled.height * 1.0F / (float)wanted.height + scaled.width * 1.0F / (float)wanted.width;
         return 1.0F / coverage / coverage * scaleScore;
      } else {
         return 0.0F;
      }
   }

   @Override
   public final Rect computeRect(AspectRatio preview, AspectRatio wanted) {
      AspectRatio scaled = preview.scaleToFit(wanted);
      Log.i("tl", "Preview: " + preview + "; Scaled: " + scaled + "; Want: " + wanted);
      // Scaled 1200 by 900 over wanted 1000 by 900 gives dx 100, dy 0 and Rect(-100, 0, 1100,
      // 900), cropping equally on both sides.
      int dx = (scaled.width - wanted.width) / 2;
      int dy = (scaled.height - wanted.height) / 2;
      return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
   }
}
