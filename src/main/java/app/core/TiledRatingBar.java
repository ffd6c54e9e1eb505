/*
 * Rating bar that applies app-compat theme checks, loads its attributes through a SeekBarHelper,
 * and widens its measured width to fit a tiled bitmap when the helper has one.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.jalvorio.modernz.R;

public final class TiledRatingBar extends RatingBar {
   public final SeekBarHelper ratingHelper;

   public TiledRatingBar(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.ratingBarStyle);
      ThemeUtils.checkAppCompatTheme(this, this.getContext());
      this.ratingHelper = new SeekBarHelper(this);
      this.ratingHelper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
   }

   @Override
   public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Bitmap tile = this.ratingHelper.tileBitmap;
      if(tile != null) {
         // With a tile bitmap, width is one tile per star, e.g. 24 px × 5 stars = 120 px, then
         // resolved against the parent's spec; height stays as measured.
         int width = tile.getWidth() * this.getNumStars();
         width = View.resolveSizeAndState(width, widthMeasureSpec, 0);
         this.setMeasuredDimension(width, this.getMeasuredHeight());
      }

   }
}
