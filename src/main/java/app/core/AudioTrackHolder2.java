package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a VLC audio-track row: numbered label, selected marker and active dot.
 */
public final class AudioTrackHolder2 {
    public TextView audioIdView;
    public ImageView selTrackView;
    public ImageView activeIconView;
}
