package app.core;

import android.widget.ImageView;
import android.widget.TextView;

// Holds the views of one list row.
public final class ItemViewHolder15 {
    /**
     * Both fields are mutable and stay null until assigned.
     */
    public ImageView icon;
    public TextView  title;
}
