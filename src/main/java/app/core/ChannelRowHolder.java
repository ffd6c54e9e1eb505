/*
 * Plain holder for a channel row's container layout, icon view and title view.
 */
package app.core;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ChannelRowHolder {
    public RelativeLayout container;
    public ImageView iconView;
    public TextView titleView;
}
