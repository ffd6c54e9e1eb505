/*
 * Holds a grid item's badge and icon ImageViews and its title TextView.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class GridViewHolder
{
    public ImageView badge;
    public ImageView icon;
    public TextView title;
}
