package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a VLC subtitle-track row: numbered label, selected marker and active dot.
 */
public final class SubtitleTrackHolder {
    public TextView subIdView;
    public ImageView selTrackView;
    public ImageView activeIconView;
}
