/*
 * Holds a row's thumbnail ImageView and its title and subtitle TextViews.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder3
{
    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;
}
