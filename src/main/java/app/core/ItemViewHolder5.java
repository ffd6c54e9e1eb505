/*
 * Holds references to one title text view and two image views.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder5 {
    public TextView title;
    public ImageView badge;
    public ImageView icon;
}
