/*
 * Holds a title TextView and an icon ImageView for reuse.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder14 {
    public TextView title;
    public ImageView icon;
}
