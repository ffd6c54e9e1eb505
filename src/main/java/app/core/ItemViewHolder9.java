/*
 * Holds references to an item's title, subtitle, year and rating text views and its poster image.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder9
{
    public TextView ratingView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView yearView;
    public ImageView posterView;
}
