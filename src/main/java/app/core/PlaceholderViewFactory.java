/*
 * Adapter whose view holders wrap an empty RelativeLayout with zero width and height, so each item
 * takes up no room in the list.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class PlaceholderViewFactory extends RecyclerAdapter {
   public PlaceholderViewFactory() {
      this.extras = null;
   }

   // Creates an empty, zero-sized view
   @Override
   public final ItemHost onCreateViewHolder(ViewGroup parent) {
      RelativeLayout layout = new RelativeLayout(parent.getContext());
      layout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
      return new ItemHost(layout);
   }
}
