/*
 * Draws fast-scroll thumbs and tracks over a RecyclerView and tracks whether they are being shown
 * or dragged. The constructor sizes the drawables, wires a 0-to-1 ValueAnimator to show and hide
 * them, and registers the object as the view's item decoration, item touch listener and scroll
 * listener. draw() paints only while the cached view size matches the current one; on a size
 * change it caches the new size and resets state. setState drives the show animation and the
 * delayed hide through hideRunnable. The two hit tests report whether a touch point lies on a
 * thumb, using the same geometry that draw() uses.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FastScrollDecoration extends DecorationBase implements TouchInterceptor {
   /**
    * Applied to the vertical thumb while state is 2 and swapped for EMPTY_STATE when that state is
    * left.
    */
   public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
   public static final int[] EMPTY_STATE = new int[0];
   public int verticalThumbHeight;
   /**
    * Centre y of the vertical thumb; draw and the hit test both use this centre plus or minus half
    * the thumb height.
    */
   public int verticalThumbPosition;
   public float verticalTouchOffset;
   public int horizontalThumbWidth;
   /**
    * Centre x of the horizontal thumb, used in the same way as the vertical centre.
    */
   public int horizontalThumbPosition;
   public float horizontalTouchOffset;
   /**
    * The cached view size, compared against the live size on every draw.
    */
   public int recyclerViewWidth;
   public int recyclerViewHeight;
   public boolean verticalVisible;
   public boolean horizontalVisible;
   /**
    * Value 0 only invalidates, 1 schedules a hide after 1500 ms, and 2 marks the thumb pressed and
    * cancels any pending hide.
    */
   public int state;
   public int pendingState;
   public final int[] horizontalRange;
   public final int[] verticalRange;
   public final ValueAnimator showHideAnimator;
   /**
    * While this is 0, draw paints nothing; startShowAnimation sets it to 1 and restarts only from
    * 0 or 3.
    */
   public int animationState;
   public final AnimationStarter hideRunnable;
   public final StateListDrawable verticalThumbDrawable;
   public final Drawable verticalTrackDrawable;
   public final StateListDrawable horizontalThumbDrawable;
   public final Drawable horizontalTrackDrawable;
   /**
    * Each size is at least defaultWidth. For example, defaultWidth 8 and an intrinsic width of 12
    * give 12, while a drawable with no intrinsic size (-1) gives 8.
    */
   public final int verticalThumbWidth;
   public final int verticalTrackWidth;
   public final int horizontalThumbHeight;
   public final int horizontalTrackHeight;
   public final int verticalMargin;
   public final int horizontalMargin;
   public RecyclerView recyclerView;

   public FastScrollDecoration(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultWidth, int verticalMargin, int horizontalMargin) {
      this.recyclerViewWidth = 0;
      this.recyclerViewHeight = 0;
      this.verticalVisible = false;
      this.horizontalVisible = false;
      this.state = 0;
      this.pendingState = 0;
      this.horizontalRange = new int[2];
      this.verticalRange = new int[2];
      this.showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      this.animationState = 0;
      this.hideRunnable = new AnimationStarter(0, this);
      ScrollListener scrollListener = new ScrollListener(1, this);
      this.verticalThumbDrawable = verticalThumbDrawable;
      this.verticalTrackDrawable = verticalTrackDrawable;
      this.horizontalThumbDrawable = horizontalThumbDrawable;
      this.horizontalTrackDrawable = horizontalTrackDrawable;
      this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
      this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
      this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
      this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
      this.verticalMargin = verticalMargin;
      this.horizontalMargin = horizontalMargin;
      verticalThumbDrawable.setAlpha(255);
      verticalTrackDrawable.setAlpha(255);
      this.showHideAnimator.addListener(new ViewAnimListener(this));
      this.showHideAnimator.addUpdateListener(new AnimatorUpdater(this));
      // In a freshly built object this field still holds its default null, so the detach block is
      // skipped and only the attach block runs when a non-null view is passed.
      RecyclerView current = this.recyclerView;
      if (current != recyclerView) {
         if (current != null) {
            // Detach from the previous RecyclerView
            ListLayoutManager layoutManager = current.mLayout;
            if (layoutManager != null) {
               // This throws if the old view is in the middle of a layout or a scroll pass, so
               // detaching must happen outside those.
               layoutManager.assertNotInLayoutOrScroll("Cannot remove item decoration during a scroll  or layout");
            }

            ArrayList decorations = current.mItemDecorations;
            decorations.remove(this);
            if (decorations.isEmpty()) {
               // Once no decorations remain, the view skips drawing only when over-scroll is
               // disabled.
               current.setWillNotDraw(current.getOverScrollMode() == View.OVER_SCROLL_NEVER);
            }

            current.markItemDecorInsetsDirty();
            current.requestLayout();
            RecyclerView previous = this.recyclerView;
            previous.mOnItemTouchListeners.remove(this);
            if (previous.mInterceptingOnItemTouchListener == this) {
               previous.mInterceptingOnItemTouchListener = null;
            }

            ArrayList scrollListeners = this.recyclerView.mScrollListeners;
            if (scrollListeners != null) {
               scrollListeners.remove(scrollListener);
            }

            this.recyclerView.removeCallbacks(this.hideRunnable);
         }

         // The field is assigned before attaching, because the calls that follow go through
         // this.recyclerView.
         this.recyclerView = recyclerView;
         if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
            this.recyclerView.mOnItemTouchListeners.add(this);
            this.recyclerView.addOnScrollListener(scrollListener);
         }
      }

   }

   @Override
   public final void draw(Canvas canvas) {
      // A size mismatch skips painting for this frame; the else branch stores the new size and
      // calls setState(0), whose invalidate schedules the next frame.
      if (this.recyclerViewWidth == this.recyclerView.getWidth() && this.recyclerViewHeight == this.recyclerView.getHeight()) {
         if (this.animationState != 0) {
            int left;
            int top;
            int thumbSize;
            int thumbOffset;
            int trackSize;
            Drawable thumb;
            Drawable track;
            if (this.verticalVisible) {
               left = this.recyclerViewWidth - this.verticalThumbWidth;
               top = this.verticalThumbPosition;
               thumbSize = this.verticalThumbHeight;
               // Top edge of the thumb. For example, centre 300 and height 100 give a top of 250.
               thumbOffset = top - thumbSize / 2;
               thumb = this.verticalThumbDrawable;
               thumb.setBounds(0, 0, this.verticalThumbWidth, thumbSize);
               trackSize = this.recyclerViewHeight;
               track = this.verticalTrackDrawable;
               track.setBounds(0, 0, this.verticalTrackWidth, trackSize);
               RecyclerView view = this.recyclerView;
               WeakHashMap animatorMap = ViewCompat.viewAnimatorMap;
               boolean rightToLeft;
               // A layout direction of 1 is right-to-left, where the vertical bar sits on the left
               // edge.
               if (ViewCompatHelper.getLayoutDirection(view) == 1) {
                  rightToLeft = true;
               } else {
                  rightToLeft = false;
               }

               int translateBack;
               // In right-to-left the track is drawn at x 0. The canvas then moves right by the
               // thumb width and mirrors with scale(-1, 1), so the thumb lands in [0, width]
               // flipped; the second scale undoes the mirror.
               if (rightToLeft) {
                  track.draw(canvas);
                  canvas.translate((float) this.verticalThumbWidth, (float) thumbOffset);
                  canvas.scale(-1.0F, 1.0F);
                  thumb.draw(canvas);
                  canvas.scale(-1.0F, 1.0F);
                  translateBack = -this.verticalThumbWidth;
               } else {
                  canvas.translate((float) left, 0.0F);
                  track.draw(canvas);
                  canvas.translate(0.0F, (float) thumbOffset);
                  thumb.draw(canvas);
                  translateBack = -left;
               }

               // This undoes the earlier translations so the horizontal bar starts from the
               // original origin. Right-to-left moved by (width, offset), left-to-right by (left,
               // 0) and then (0, offset).
               canvas.translate((float) translateBack, (float) (-thumbOffset));
            }

            if (this.horizontalVisible) {
               // The names are reused here: left holds the y of the bottom strip and top holds the
               // thumb's left x. For example, height 800 and thumb height 20 give y 780, and
               // centre 150 with width 60 gives x 120.
               left = this.recyclerViewHeight - this.horizontalThumbHeight;
               thumbSize = this.horizontalThumbPosition;
               thumbOffset = this.horizontalThumbWidth;
               top = thumbSize - thumbOffset / 2;
               // Here track holds the thumb drawable and thumb holds the track drawable, so the
               // full-width track is painted first and the thumb on top of it.
               track = this.horizontalThumbDrawable;
               track.setBounds(0, 0, thumbOffset, this.horizontalThumbHeight);
               trackSize = this.recyclerViewWidth;
               thumb = this.horizontalTrackDrawable;
               thumb.setBounds(0, 0, trackSize, this.horizontalTrackHeight);
               canvas.translate(0.0F, (float) left);
               thumb.draw(canvas);
               canvas.translate((float) top, 0.0F);
               track.draw(canvas);
               canvas.translate((float) (-top), (float) (-left));
            }
         }

      } else {
         this.recyclerViewWidth = this.recyclerView.getWidth();
         this.recyclerViewHeight = this.recyclerView.getHeight();
         this.setState(0);
      }
   }

   /**
    * True when y is inside the bottom strip of thumb height and x is within half the thumb width
    * of the centre. For example, centre 150 and width 60 accept x from 120 to 180.
    */
   public final boolean isPointOnHorizontalThumb(float x, float y) {
      if (y >= this.recyclerViewHeight - this.horizontalThumbHeight) {
         int position = this.horizontalThumbPosition;
         int width = this.horizontalThumbWidth;
         if (x >= position - width / 2 && x <= width / 2 + position) {
            return true;
         }
      }

      return false;
   }

   /**
    * In right-to-left the strip is x <= thumb width, and otherwise x >= view width minus thumb
    * width. y must then lie within half the thumb height of the centre, with the half rounded down
    * by integer division.
    */
   public final boolean isPointOnVerticalThumb(float x, float y) {
      RecyclerView view = this.recyclerView;
      WeakHashMap animatorMap = ViewCompat.viewAnimatorMap;
      int direction = ViewCompatHelper.getLayoutDirection(view);
      boolean result = false;
      boolean rightToLeft = direction == 1;
      int thumbWidth = this.verticalThumbWidth;
      if (rightToLeft ? x <= thumbWidth : x >= this.recyclerViewWidth - thumbWidth) {
         int position = this.verticalThumbPosition;
         int halfHeight = this.verticalThumbHeight / 2;
         if (y >= position - halfHeight && y <= halfHeight + position) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Removing the callback before posting keeps at most one pending hide, so each call restarts
    * the delay in milliseconds.
    */
   public final void scheduleHide(int delay) {
      View view = this.recyclerView;
      AnimationStarter hide = this.hideRunnable;
      view.removeCallbacks(hide);
      this.recyclerView.postDelayed(hide, delay);
   }

   /**
    * Checks compare newState with the previous state, so state is written last. Going from 2 to 1
    * takes the 1200 ms branch only, because the 1500 ms branch is an else-if.
    */
   public final void setState(int newState) {
      StateListDrawable thumb = this.verticalThumbDrawable;
      if (newState == 2 && this.state != 2) {
         thumb.setState(STATE_PRESSED);
         this.recyclerView.removeCallbacks(this.hideRunnable);
      }

      // State 0 only requests a redraw, while any other state starts or continues the show
      // animation.
      if (newState == 0) {
         this.recyclerView.invalidate();
      } else {
         this.startShowAnimation();
      }

      if (this.state == 2 && newState != 2) {
         thumb.setState(EMPTY_STATE);
         this.scheduleHide(1200);
      } else if (newState == 1) {
         this.scheduleHide(1500);
      }

      this.state = newState;
   }

   public final void startShowAnimation() {
      int current = this.animationState;
      ValueAnimator animator = this.showHideAnimator;
      // From 0 the animation starts, from 3 it is cancelled and restarted, and at 1 or 2 the call
      // returns without change.
      if (current != 0) {
         if (current != 3) {
            return;
         }
         animator.cancel();
      }

      this.animationState = 1;
      // The animation starts from the current animated value, so a fade stopped at 0.4 runs from
      // 0.4 to 1 over 500 ms instead of jumping.
      animator.setFloatValues((Float) animator.getAnimatedValue(), 1.0F);
      animator.setDuration(500L);
      animator.setStartDelay(0L);
      animator.start();
   }
}
