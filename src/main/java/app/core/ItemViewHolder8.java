/*
 * Plain holder for one row's icon, three text views, progress bar and thumbnail, with no
 * behaviour.
 */
package app.core;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ItemViewHolder8 {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView detail;
    public ProgressBar progress;
    public ImageView thumbnail;
}
