/*
 * Holds one item's title, subtitle, duration text, icon, badge image and progress bar views in
 * public fields, with no behaviour.
 */
package app.core;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ItemViewHolder12 {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public ProgressBar progressBar;
    public ImageView badgeView;
    public TextView durationView;
}
