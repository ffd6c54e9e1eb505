package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of a MultiTypeListAdapter list; null until the adapter assigns them.
 */
public final class ItemViewHolder1 {
    public TextView album_name_tv1;
    public ImageView sel_track_iv;
}
