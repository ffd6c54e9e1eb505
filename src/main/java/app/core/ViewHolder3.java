package app.core;

import android.widget.TextView;

/**
 * Views of one row of a MultiTypeListAdapter list; null until the adapter assigns them.
 */
public final class ViewHolder3 {
    public TextView textview1;
}
