/*
 * Holds the badge, logo and title views of a single list item.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder6 {
    public ImageView badge;
    public ImageView logo;
    public TextView title;
}
