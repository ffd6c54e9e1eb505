/*
 * Holder for one list row's text and image views, filled by whatever code builds the row; every
 * field is public, mutable and starts null.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public TextView duration;
    public TextView extra;
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
    public TextView channelName;
    public ImageView favIcon;
}
