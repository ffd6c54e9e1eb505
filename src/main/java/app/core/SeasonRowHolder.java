package app.core;

import android.widget.TextView;

/**
 * Caches the views of a simple season row: season name and episode count.
 */
public final class SeasonRowHolder {
    public TextView titleView;
    public TextView episodeView;
}
