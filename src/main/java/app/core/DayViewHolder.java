package app.core;

import android.widget.TextView;

/**
 * Views of one day row.
 */
public final class DayViewHolder {
    public TextView dateText;
}
