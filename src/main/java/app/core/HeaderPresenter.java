/*
 * Supplies header rows for a list: it inflates a header view, writes the item's header name into
 * its label, and fades the view according to how selected it is. mode changes only which non-TV
 * layout is inflated; on TV both modes use the same layout, and binding, unbinding and selection
 * behave the same in every mode. unselectedAlpha is read in onSelectedChanged but set only in
 * onCreateViewHolder, so a holder must be created before selection changes are applied.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class HeaderPresenter extends ColorValueAnimator {

   /**
    * Alpha for a header whose selectLevel is 0, reloaded from a fraction resource each time a
    * holder is created.
    */
   public float unselectedAlpha;
   /**
    * 0 picks the movies box layout; any other value picks the home box layout.
    */
   public final int mode;

   public HeaderPresenter(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
      // Both branches cast the item to ItemEvent and show its header name, so an item of another
      // type throws ClassCastException.
      switch (this.mode) {
         case 0:
         RowHeader headerItem = ((ItemEvent) item).headerItem;
         TextView label = viewHolder.view.findViewById(R.id.header_label);
         label.setText(headerItem.name);
         break;
         default:
         headerItem = ((ItemEvent) item).headerItem;
         label = viewHolder.view.findViewById(R.id.header_label);
         label.setText(headerItem.name);
         break;
      }
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent) {
      switch (this.mode) {
         case 0:
         // With base and parent base both 1, getFraction returns the fraction's plain value.
         this.unselectedAlpha = parent.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
         LayoutInflater inflater =
                 (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View view;
         // The view is inflated with a null root, so the parent's layout params are not applied to
         // its root view here.
         if(!AppConfig.isTv){
            view = inflater.inflate(R.layout.modern_movies_headers_layout_box, null);
         }else{
            view = inflater.inflate(R.layout.modern_movies_headers_layout_tv, null);
         }
         // onBindViewHolder looks up header_label in this view, so every layout chosen here must
         // contain that id.
         return new ColorValue(view);
         default:
         this.unselectedAlpha = parent.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
         inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         if(!AppConfig.isTv){
            view = inflater.inflate(R.layout.modern_home_headers_layout_box, null);
         }else{
            view = inflater.inflate(R.layout.modern_movies_headers_layout_tv, null);
         }
         return new ColorValue(view);
      }
   }

   @Override
   public final void onUnbindViewHolder(ViewHolder viewHolder) {
      // Both branches only call the parent's unbind; no per-view state is cleared here.
      switch (this.mode) {
         case 0:
         super.onUnbindViewHolder(viewHolder);
         break;
         default:
         super.onUnbindViewHolder(viewHolder);
         break;
      }
   }

   @Override
   public final void onSelectedChanged(ColorValue viewHolder) {
      switch (this.mode) {
         case 0:
         // Interpolates from unselectedAlpha at selectLevel 0 up to 0.8 at selectLevel 1. For
         // example, with an unselectedAlpha of 0.5 and a selectLevel of 0.5, the alpha is (0.8 -
         // 0.5) * 0.5 + 0.5 = 0.65.
         viewHolder.view.setAlpha((0.8F - this.unselectedAlpha) * viewHolder.selectLevel + this.unselectedAlpha);
         break;
         default:
         viewHolder.view.setAlpha((0.8F - this.unselectedAlpha) * viewHolder.selectLevel + this.unselectedAlpha);
         break;
      }
   }
}
