package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a VLC aspect-ratio row: title, selected marker and active dot.
 */
public final class VlcAspectRatioHolder {
    public TextView titleView;
    public ImageView selTrackView;
    public ImageView activeIconView;
}
