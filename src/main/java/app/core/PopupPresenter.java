/*
 * ViewHolder for a popup that takes dimming resources from the parent's context and keeps mutable
 * state for showing, anchoring, dismissal and item selection. selectionMode starts at 0 until
 * setSelectionMode is first called.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public class PopupPresenter extends ViewHolder {
   public final DimOverlay resources;
   public float alpha = 0.0F;
   public Object controller;
   public boolean isDismissed;
   public boolean isAnchored;
   public BaseItemHolder listHolder;
   public ColorValue adapterHolder;
   public ResultCallback3 popupWindow;
   public boolean isShowing;
   public int selectionMode = 0;
   public Object selectedItem;
   public ResultListener2 dismissListener;
   public View.OnKeyListener keyListener;

   /**
    * Maps true to 1 and false to 2, so 0 is only seen before the first call.
    */
   public final void setSelectionMode(boolean selected) {
      byte mode;
      if (selected) {
         mode = 1;
      } else {
         mode = 2;
      }

      this.selectionMode = mode;
   }

   public PopupPresenter(ViewGroup parent) {
      super(parent);
      this.resources = DimOverlay.fromContext(parent.getContext());
   }
}
