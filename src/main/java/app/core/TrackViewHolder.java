/*
 * Row holder for a track list in ChannelAdapter; it caches the title text and the selected and
 * active icons from the row layout.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class TrackViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final ImageView selectedIcon;
    public final ImageView activeIcon;
    public final ChannelAdapter presenter;

    public TrackViewHolder(ChannelAdapter channelAdapter, View view) {
        super(view);
        this.presenter = channelAdapter;
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        this.selectedIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) view.findViewById(R.id.active_icon);
        // The whole row is clickable; ClickHandler3 mode 16 receives this holder and the adapter.
        view.setOnClickListener(new ClickHandler3(16, this, channelAdapter));
    }
}
