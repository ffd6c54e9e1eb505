package app.core;

import android.widget.TextView;

/**
 * Caches the views of a short-EPG row: start time and programme name.
 */
public final class EpgProgramHolder {
    public TextView timeView;
    public TextView nameView;
}
