package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a modern aspect-ratio row: title, selected marker and active dot.
 */
public final class ModernAspectRatioHolder {
    public TextView titleView;
    public ImageView selTrackView;
    public ImageView activeIconView;
}
