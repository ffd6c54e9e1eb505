package app.core;

import android.widget.TextView;

/**
 * Caches the views of a season row: season name and episode count.
 */
public final class SeasonTvRowHolder {
    public TextView titleView;
    public TextView episodeView;
}
