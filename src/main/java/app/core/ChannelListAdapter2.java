/*
 * Binds a Vector of Channel objects to RecyclerView rows: onCreateViewHolder inflates a TV or
 * standard row layout and wraps it in a ChannelViewHolder2, and onBindViewHolder fills that holder
 * for one position. Binding sets the name, a number prefix, a logo loaded through Glide, and the
 * catch-up, favourite and playing icons. The playing icon depends on the mutable selectedItem
 * field and the favourite icon on the shared ChannelRegistry.liveList, so rows show changes to
 * either only when they are bound again.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.Vector;

public final class ChannelListAdapter2 extends RecyclerAdapter2 {
    public final Context context;
    public final ChannelDatabase downloadCache;
    public final boolean showChannelNumber;
    /**
     * Raw Vector read by position; each element must be a Channel, because onBindViewHolder casts
     * it.
     */
    public final Vector items;
    /**
     * The row whose channelId matches this channel shows the playing icon; after changing it, rows
     * must be rebound to move the icon.
     */
    public Channel selectedItem;

    public ChannelListAdapter2(Context context2, Vector arrayList, boolean z) {
        this.items = arrayList;
        this.context = context2;
        this.downloadCache = new ChannelDatabase(context2);
        this.showChannelNumber = z;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // Three inner try blocks keep a failure in the logo, catch-up or playing icon from
        // stopping the other steps; the outer one catches anything else, such as a non-Channel
        // element, and that ends binding for this row.
        ChannelViewHolder2 channelViewHolder = (ChannelViewHolder2) viewHolder;
        try {
            Channel channel = (Channel) this.items.get(i);
            channelViewHolder.nameView.setText(channel.name);
            TextView textView = channelViewHolder.numberView;
            if (this.showChannelNumber) {
                String number = channel.number;
                if (number != null && !number.isEmpty()) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(channel.number + ". ");
                }
            } else {
                // Without channel numbers the row shows its 1-based position: i is added to 1
                // before the string is joined, so position 4 gives "5. ".
                textView.setText(i + 1 + ". ");
            }
            try {
                // A null logoUrl throws here, and the inner catch leaves the logo view as it was.
                if (channel.logoUrl.isEmpty()) {
                    com.bumptech.glide.Glide.with(this.context).load(R.drawable.f2_placeholder).into(channelViewHolder.logoView);
                } else {
                    ImageRequest3 request = com.bumptech.glide.Glide.with(this.context).asDrawable();
                    request.source = channel.logoUrl;
                    request.sourceSet = true;
                    // The logo is requested at 128 by 128 with the same placeholder for loading
                    // and for errors, and it is delivered through a LogoLoadTarget built on this
                    // holder.
                    request.withSize(128, 128)
                            .withPlaceholder(R.drawable.f2_placeholder).withError(R.drawable.f2_placeholder)
                            .loadInto(new LogoLoadTarget(1, channelViewHolder));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the exact string "0" hides the catch-up icon; any other value shows it, and
                // a null archive throws into the inner catch.
                if (!channel.archive.equals("0")) {
                    channelViewHolder.catchupIcon.setVisibility(View.VISIBLE);
                } else {
                    channelViewHolder.catchupIcon.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // extra may be null; the rest of binding goes on either way.
            if (channel.extra != null) {
                channel.extra.getClass();
            }
            Vector list;
            // The favourite icon is shown only when ChannelRegistry.liveList is non-null,
            // non-empty and contains this channel's id.
            if (this.downloadCache != null && (list = ChannelRegistry.liveList) != null && !list.isEmpty() && list.contains(channel.channelId)) {
                channelViewHolder.favIcon.setVisibility(View.VISIBLE);
            } else {
                channelViewHolder.favIcon.setVisibility(View.GONE);
            }
            try {
                Channel channel2 = this.selectedItem;
                if (channel2 != null && channel2.channelId == channel.channelId) {
                    channelViewHolder.playingIcon.setVisibility(View.VISIBLE);
                } else {
                    channelViewHolder.playingIcon.setVisibility(View.GONE);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View view2;
        // AppConstants.isTv chooses the row layout, so every holder this adapter creates uses the
        // same layout.
        if (AppConstants.isTv) {
            view2 = LayoutInflater.from(this.context).inflate(R.layout.f2_modern_tv_channels_layout_tv, recyclerView, false);
        } else {
            view2 = LayoutInflater.from(this.context).inflate(R.layout.f2_modern_tv_channels_layout, recyclerView, false);
        }
        return new ChannelViewHolder2(view2);
    }
}
