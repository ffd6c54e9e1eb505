/*
 * Widens the touch area of a search text field: a down inside hitRect is forwarded to the field,
 * and later move, up and cancel events follow while pressed is set. Coordinates are moved into the
 * field's own space, or set to its center when the touch is inside the slop area but outside the
 * field's real bounds.
 */
package app.core;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SearchView;

public final class SearchTouchDelegate extends TouchDelegate {
   public final int touchSlop;
   /**
    * The given bounds; slopRect is the same area grown by touch slop, and delegateRect is the
    * field's actual bounds.
    */
   public final Rect hitRect;
   public final Rect slopRect;
   public final Rect delegateRect;
   public final View delegateView;
   /**
    * Set by a down inside hitRect and cleared only by cancel.
    */
   public boolean pressed;

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      int x = (int)event.getX();
      int y = (int)event.getY();
      boolean sendToDelegate;
      boolean insideSlop = true;
      int action = event.getAction();
      if (action != MotionEvent.ACTION_DOWN) {
         if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE) {
            // Any other action is not forwarded.
            if (action != MotionEvent.ACTION_CANCEL) {
               sendToDelegate = false;
            } else {
               sendToDelegate = this.pressed;
               this.pressed = false;
            }
         } else {
            sendToDelegate = this.pressed;
            // Once the finger leaves slopRect, the event keeps coordinates relative to
            // delegateRect instead of snapping to the center.
            if (sendToDelegate && !this.slopRect.contains(x, y)) {
               insideSlop = false;
            }
         }
      } else if (this.hitRect.contains(x, y)) {
         this.pressed = true;
         sendToDelegate = true;
      } else {
         sendToDelegate = false;
      }

      boolean handled = false;
      if (sendToDelegate) {
         Rect targetRect = this.delegateRect;
         View target = this.delegateView;
         float eventX;
         int eventY;
         if (insideSlop && !targetRect.contains(x, y)) {
            // Outside the delegate view: report the touch at its center
            eventX = (float)(target.getWidth() / 2);
            eventY = target.getHeight() / 2;
         } else {
            eventX = (float)(x - targetRect.left);
            eventY = y - targetRect.top;
         }

         event.setLocation(eventX, (float)eventY);
         // Returns the field's own handled flag; false whenever nothing was forwarded.
         handled = target.dispatchTouchEvent(event);
      }

      return handled;
   }

   public SearchTouchDelegate(Rect bounds, Rect actualBounds, SearchView.SearchAutoComplete view) {
      super(bounds, view);
      this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
      this.hitRect = new Rect();
      this.slopRect = new Rect();
      this.delegateRect = new Rect();
      this.hitRect.set(bounds);
      this.slopRect.set(bounds);
      // A negative inset grows slopRect outward by touchSlop on every side.
      int inset = -this.touchSlop;
      this.slopRect.inset(inset, inset);
      this.delegateRect.set(actualBounds);
      this.delegateView = view;
   }
}
