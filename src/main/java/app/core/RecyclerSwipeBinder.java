/*
 * Zoom animator for a view inside a RecyclerView that also passes each focus level to the item's
 * color animator before zooming.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSwipeBinder extends ZoomAnimator {
   public ItemViewHolder2 holder;

   public RecyclerSwipeBinder(View view, float scale, int duration) {
      super(view, scale, false, duration);
      ViewParent parent;
      // Climbs parents until a RecyclerView or the top; with no RecyclerView ancestor holder stays
      // null and setFocusLevel only zooms.
      for(parent = view.getParent(); parent != null && !(parent instanceof RecyclerView); parent = parent.getParent()) {
      }

      if (parent != null) {
         this.holder = (ItemViewHolder2)((RecyclerView)parent).L(view);
      }

   }

   @Override
   public final void setFocusLevel(float level) {
      ItemViewHolder2 holder = this.holder;
      Object source = holder != null ? holder.source : null;
      // When the holder's source is a ColorValueAnimator its value must be a ColorValue or the
      // cast throws; the level is stored on it before apply, and the zoom runs afterwards.
      if (source instanceof ColorValueAnimator) {
         ColorValueAnimator animator = (ColorValueAnimator)source;
         ColorValue value = (ColorValue)holder.value;
         value.level = level;
         animator.apply(value);
      }

      super.setFocusLevel(level);
   }
}
