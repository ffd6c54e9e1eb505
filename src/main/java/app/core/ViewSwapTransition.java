/*
 * Transition listener that, when the transition ends, hides one view and shows a list of others;
 * start, pause, resume and cancel do nothing.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public final class ViewSwapTransition implements TransitionCallback {
   public final View view;
   public final ArrayList views;

   public ViewSwapTransition(View view, ArrayList views) {
      this.view = view;
      this.views = views;
   }

   @Override
   public final void onTransitionCancel() {
   }

   @Override
   public final void onTransitionPause() {
   }

   @Override
   public final void onTransitionEnd(Transition2 transition) {
      transition.removeListener(this);
      // 8 is View.GONE and 0 is View.VISIBLE; a cancelled transition leaves every visibility
      // unchanged.
      this.view.setVisibility(8);
      ArrayList shownViews = this.views;
      int index = 0;

      for(int count = shownViews.size(); index < count; ++index) {
         ((View)shownViews.get(index)).setVisibility(0);
      }

   }

   @Override
   public final void onTransitionResume() {
   }

   @Override
   public final void onTransitionStart() {
   }
}
