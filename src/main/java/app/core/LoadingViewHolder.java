/*
 * Caches one item's views as public fields: title and subtitle text, badge and poster images, and
 * a circular progress indicator.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingViewHolder {
    public TextView titleView;
    public ImageView badgeView;
    public CircularProgressIndicator progressIndicator;
    public ImageView posterView;
    public TextView subtitleView;
}
