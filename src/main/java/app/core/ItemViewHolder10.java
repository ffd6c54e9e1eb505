/*
 * Mutable holder for one list row's views: four text views, an icon, an album name view and two
 * extra images.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder10 {
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
    public TextView durationView;
    public ImageView iconView;
    public TextView album_name_tv;
    public ImageView sel_track_iv, active_iv;
}
