/*
 * Groups one row's text label and two image views.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder11 {
   public TextView label;
   public ImageView primaryIcon;
   public ImageView secondaryIcon;
}
