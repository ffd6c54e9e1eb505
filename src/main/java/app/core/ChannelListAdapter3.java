/*
 * Feeds an AdapterView with channel rows from a CategoryInfo and loads the data lazily, page by
 * page. When the category id is "*" (compared case-insensitively), rows come from the global
 * ChannelRegistry.queuedChannels; otherwise they come from the category's own items. A position
 * below data.total that is not loaded yet makes the activity queue a download of the page holding
 * it. That row shows only its number until the data arrives. getItem and getView both apply this
 * rule, so either call can start the fetch.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

import java.util.Vector;

public final class ChannelListAdapter3 extends BaseAdapter {
    public final channels_list_for_multiscreen activity;
    /**
     * setData must be called before the adapter is queried, because getCount and getView read this
     * field without a null check.
     */
    public CategoryInfo data;
    public final LayoutInflater inflater;

    /**
     * The inflater comes from the second argument's system services. The first argument is kept
     * for downloads, resources and image loading.
     */
    public ChannelListAdapter3(channels_list_for_multiscreen activity, channels_list_for_multiscreen context) {
        this.activity = activity;
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    /**
     * Reports the full category size, including pages not yet downloaded, so the list can scroll
     * to rows that are still empty.
     */
    @Override
    public final int getCount() {
        return this.data.total;
    }

    /**
     * Returns null for negative positions and for rows whose page has just been requested.
     */
    @Override
    public final Object getItem(int position) {
        if(position < 0) {
            return null;
        }
        if(this.data.id.equalsIgnoreCase("*")) {
            if(position < ChannelRegistry.queuedChannels.size()) {
                return ChannelRegistry.queuedChannels.get(position);
            }
            if(position < this.data.total) {
                // Integer division picks the page. For example, position 120 with pageSize 50
                // gives page 2, so queueDownload receives 2 and 3.
                int page = position / this.data.pageSize;
                StringBuilder builder = new StringBuilder("getItem: if ");
                CodeModeTable.logBuilderInt(builder, page, "channel_list");
                this.activity.queueDownload(this.data, page, page + 1);
                return null;
            }
            return ChannelRegistry.queuedChannels.get(position);
        }
        // Category mode: the same lookup, run against the category's items instead of the global
        // list.
        if(position < this.data.items.size()) {
            return this.data.items.get(position);
        }
        if(position < this.data.total) {
            int page = position / this.data.pageSize;
            StringBuilder builder = new StringBuilder("getItem: another if ");
            CodeModeTable.logBuilderInt(builder, page, "channel_list");
            this.activity.queueDownload(this.data, page, page + 1);
            return null;
        }
        return this.data.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled row keeps its inflated layout, and the layout choice follows
        // AppConfig.isTv.
        if(convertView == null) {
            int layout = AppConfig.isTv ? R.layout.f2_m3u_premium_live_chan_tv : R.layout.f2_m3u_premium_live_chan;
            view = this.inflater.inflate(layout, parent, false);
        }
        else {
            view = convertView;
        }
        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.normal_hor_progress_bar);
        TextView nameView = (TextView)view.findViewById(R.id.chan_name);
        TextView numberView = (TextView)view.findViewById(R.id.chan_number);
        ImageView logoView = (ImageView)view.findViewById(R.id.chan_logo);
        TextView epgView = (TextView)view.findViewById(R.id.chan_epg);
        ImageView favIcon = (ImageView)view.findViewById(R.id.fav_icon);
        // Row numbers are 1-based: position 0 is shown as "1.".
        int number = position + 1;
        if(this.data.id.equalsIgnoreCase("*")) {
            Vector allChannels = ChannelRegistry.queuedChannels;
            if(position >= allChannels.size() && position < this.data.total) {
                // not loaded yet: request its page and show an empty row
                int page = position / this.data.pageSize;
                this.activity.queueDownload(this.data, page, page + 1);
                nameView.setText("");
                StringBuilder builder = new StringBuilder("");
                numberView.setText(builder.append(number).append(".").toString());
                epgView.setText("");
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                return view;
            }
            // The channel is loaded from here on. Name, logo, EPG text and progress are all
            // rewritten, so a recycled view shows none of its previous row's values for these.
            Channel channel = (Channel)allChannels.get(position);
            nameView.setText(channel.name);
            // The number label is shown only when the channel carries a non-empty number, and it
            // still displays the 1-based position rather than channel.number.
            if(channel.number != null && !channel.number.isEmpty()) {
                numberView.setVisibility(View.VISIBLE);
                numberView.setText(number + ".");
            }
            // An empty logo URL loads the bundled placeholder drawable directly; otherwise the URL
            // is loaded with that drawable as the placeholder. Any exception while building or
            // starting the request is printed, and the row is still returned.
            try {
                ImageRequestBuilder request = channel.logoUrl.isEmpty() ? ImageLoader.forContext(this.activity).loadResource(R.drawable.placefinal2) : ImageLoader.forContext(this.activity).loadUrl(channel.logoUrl);
                if(!channel.logoUrl.isEmpty()) {
                    request.setPlaceholder(R.drawable.placefinal2);
                }
                request.intoView(logoView);
            }
            catch(Exception exception) {
                exception.printStackTrace();
            }
            // In the global-list mode, a missing EPG text leaves the field blank; category mode
            // below shows the no_information string instead.
            if(channel.extra != null && !channel.extra.isEmpty()) {
                epgView.setText(channel.extra);
            }
            else {
                epgView.setText("");
            }
            // channel.type also serves as the progress value: zero or negative hides the bar, and
            // a positive value becomes its progress.
            if(channel.type <= 0) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            }
            else {
                progressBar.setProgress(channel.type);
                progressBar.setVisibility(View.VISIBLE);
            }
            return view;
        }
        if(position >= this.data.items.size() && position < this.data.total) {
            // not loaded yet: request its page and show an empty row
            int page = position / this.data.pageSize;
            this.activity.queueDownload(this.data, page, page + 1);
            nameView.setText("");
            StringBuilder builder = new StringBuilder("");
            numberView.setText(builder.append(number).append(".").toString());
            epgView.setText("");
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            return view;
        }
        // The category branch mirrors the global-list branch for name, number, logo and progress,
        // and also sets the favorite marker.
        Channel channel = (Channel)this.data.items.get(position);
        nameView.setText(channel.name);
        if(channel.number != null && !channel.number.isEmpty()) {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(number + ".");
        }
        try {
            ImageRequestBuilder request = channel.logoUrl.isEmpty() ? ImageLoader.forContext(this.activity).loadResource(R.drawable.placefinal2) : ImageLoader.forContext(this.activity).loadUrl(channel.logoUrl);
            if(!channel.logoUrl.isEmpty()) {
                request.setPlaceholder(R.drawable.placefinal2);
            }
            request.intoView(logoView);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        if(channel.extra == null || channel.extra.isEmpty()) {
            epgView.setText(this.activity.getResources().getString(R.string.no_information));
        }
        else {
            epgView.setText("" + channel.extra);
        }
        if(channel.type <= 0) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
        else {
            progressBar.setProgress(channel.type);
            progressBar.setVisibility(View.VISIBLE);
        }
        // The favorite icon is shown only when a channel database exists and
        // ChannelRegistry.liveList contains this channel's id. A null or empty list hides it.
        Vector favorites = ChannelRegistry.liveList;
        if(this.activity.channelDatabase == null || favorites == null || favorites.isEmpty() || !favorites.contains(channel.channelId)) {
            favIcon.setVisibility(View.GONE);
            return view;
        }
        favIcon.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Swaps the category the adapter reads; the method itself does not call notifyDataSetChanged.
     */
    public final void setData(CategoryInfo category) {
        this.data = category;
    }
}
