package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of an aspect-ratio row: title, selected marker and active dot. Set by ItemListAdapter.
 */
public final class AspectRatioHolder {
    public TextView titleView;
    public ImageView selTrackView;
    public ImageView activeIconView;
}
