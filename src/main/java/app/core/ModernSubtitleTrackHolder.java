package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a modern subtitle-track row: title, selected marker and active dot.
 */
public final class ModernSubtitleTrackHolder {
    public TextView titleView;
    public ImageView selTrackView;
    public ImageView activeIconView;
}
