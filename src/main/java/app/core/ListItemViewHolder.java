/*
 * Holds one row's title TextView and icon ImageView for reuse.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    public TextView titleView;
    public ImageView iconView;
}
