/*
 * Smooth scroller whose kind selects its behaviour, with target being the object that kind 0
 * scrolls for. Kind 0 caps scroll time at 100 and, once the target view is found, moves it to the
 * centre computed by a CenterSnapHelper with decelerating motion. Other kinds use the base
 * behaviour apart from the shared speed.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ScaledSmoothScroller extends BaseSmoothScroller {
   public final int kind;
   public final Object target;

   public ScaledSmoothScroller(Object target, Context context, int kind) {
      super(context);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      switch(this.kind) {
      }

      // All kinds use 100 divided by densityDpi; at 400 dpi each pixel gets 0.25, so speed scales
      // with screen density.
      return 100.0F / (float)displayMetrics.densityDpi;
   }

   @Override
   public final int calculateTimeForScrolling(int dx) {
      switch(this.kind) {
      case 0:
         // A scroll the base class would time at 250 is cut to 100; shorter scrolls keep their
         // time.
         return Math.min(100, super.calculateTimeForScrolling(dx));
      default:
         return super.calculateTimeForScrolling(dx);
      }
   }

   @Override
   public final void onTargetFound(View targetView, RecyclerState state, ScrollAction action) {
      switch(this.kind) {
      case 0: {
         CenterSnapHelper helper = (CenterSnapHelper)this.target;
         // distances holds the x and y offsets that bring targetView to the helper's centre.
         int[] distances = helper.calculateDistanceToCenter(helper.recyclerView.getLayoutManager(), targetView);
         int dx = distances[0];
         int dy = distances[1];
         // Time is based on the larger of the two offsets, so the diagonal move finishes together
         // on both axes.
         int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
         // When the computed time is not positive, the action is left as it was.
         if(time > 0) {
            DecelerateInterpolator interpolator = this.decelerateInterpolator;
            action.dx = dx;
            action.dy = dy;
            action.duration = time;
            action.interpolator = interpolator;
            action.changed = true;
         }
         return;
      }
      default:
         super.onTargetFound(targetView, state, action);
      }
   }
}
