package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a modern audio-track row: title, selected marker and active dot.
 */
public final class ModernTrackHolder {
    public TextView titleView;
    public ImageView selTrackView;
    public ImageView activeIconView;
}
