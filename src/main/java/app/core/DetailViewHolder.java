/*
 * Plain holder for a detail row's title and rating text views and its poster and logo images.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class DetailViewHolder {

    public TextView titleView;
    public TextView ratingView;
    public ImageView posterView;
    public ImageView logoView;

}
