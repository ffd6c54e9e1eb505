/*
 * Plain holder pairing a title TextView with an icon ImageView.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder13 {
    public TextView title;
    public ImageView icon;

    public ItemViewHolder13() {
    }
}
