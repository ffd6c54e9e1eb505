/*
 * Holds the title text and two icon views of a channel row, found by id in the row view, and sends
 * clicks on the whole row to a ClickHandler3 built with code 15, this holder and the owning
 * ChannelAdapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class ChannelViewHolder3 extends BaseViewHolder {
    public final ChannelAdapter adapter;
    public final ImageView activeIcon;
    public final ImageView selectedIcon;
    public final TextView titleView;

    public ChannelViewHolder3(ChannelAdapter channelAdapter, View view) {
        super(view);
        this.adapter = channelAdapter;
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        this.selectedIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) view.findViewById(R.id.active_icon);
        view.setOnClickListener(new ClickHandler3(15, this, channelAdapter));
    }
}
