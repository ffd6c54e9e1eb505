/*
 * Holds the label text view and thumbnail image view of one card.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder {
   public TextView label;
   public ImageView thumbnail;
}
