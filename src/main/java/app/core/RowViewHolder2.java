/*
 * Holds the icon and label views for one list row.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder2
{

    public ImageView icon;
    public TextView label;

    public RowViewHolder2()
    {
    }
}
