/*
 * Listens for a view animation's end and posts an AnimationEndRunnable to the ViewGroup, which
 * defers the work to the group's message queue instead of running it inside the callback. Each of
 * the two constructors stores a different set of collaborator types and records which form was
 * used in mode. Start and repeat events are ignored.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class TransitionAnimationListener implements Animation.AnimationListener {
   public final int mode;
   /**
    * container, callback and transition are typed Object so that both constructors can fill the
    * same fields with different types.
    */
   public final ViewGroup group;
   public final Object container;
   public final Object callback;
   public final Object transition;

   public TransitionAnimationListener(TransitionController transition, ViewGroup group, View container, LazyPlayerSource callback) {
      this.mode = 0;
      this.transition = transition;
      this.group = group;
      this.container = container;
      this.callback = callback;
   }

   public TransitionAnimationListener(ViewGroup group, BaseFragment container, ResultCallback5 callback, Loader transition) {
      this.mode = 1;
      this.group = group;
      this.container = container;
      this.callback = callback;
      this.transition = transition;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      int mode = this.mode;
      View group = this.group;
      // Mode 0 posts runnable kind 1 and mode 1 posts kind 0.
      switch(mode) {
      case 0:
         AnimationEndRunnable first = new AnimationEndRunnable(1, this);
         group.post(first);
         return;
      default:
         AnimationEndRunnable second = new AnimationEndRunnable(0, this);
         group.post(second);
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
