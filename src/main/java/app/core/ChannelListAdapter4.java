/*
 * Binds one list row per item in one of three layouts, chosen by the kind fixed at construction: 0
 * binds ChannelItem2 entries, 1 binds LiveStream entries, and any other value binds Channel
 * entries. Each row keeps its child views in a holder stored in the view's tag, so recycled rows
 * skip findViewById. Logos load through Glide, with a placeholder drawable as fallback. A badge is
 * shown when the item appears in a static favourites list. Reused rows are rebound field by field,
 * so any view not reset here keeps the previous row's content.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.util.Vector;

public final class ChannelListAdapter4
extends ArrayAdapter {
    /**
     * Rows are read from this vector, which the constructor replaces with the one passed in;
     * getView indexes it directly by position.
     */
    public Vector items = new Vector();
    public final int kind;
    public final boolean useThumbnails;
    /**
     * Only checked for null in getView; the constructor sets it on every path, to a
     * ChannelDatabase for kind 2 and an ApiClient otherwise.
     */
    public Object favoritesHelper = null;
    public final Context context;
    public final int layoutId;

    public ChannelListAdapter4(Context context, int layoutId, Vector items, boolean useThumbnails, int kind) {
        super(context, layoutId, items);
        this.kind = kind;
        // The three branches store the same fields and differ only in which helper they create;
        // kind 1 and kinds other than 1 and 2 both get an ApiClient.
        if (kind != 1) {
            if (kind != 2) {
                this.items = new Vector();
                this.favoritesHelper = null;
                this.layoutId = layoutId;
                this.context = context;
                this.items = items;
                this.useThumbnails = useThumbnails;
                this.favoritesHelper = new ApiClient(context);
                return;
            }
            this.items = new Vector();
            this.layoutId = layoutId;
            this.context = context;
            this.items = items;
            this.useThumbnails = useThumbnails;
            this.favoritesHelper = new ChannelDatabase(context);
            return;
        }
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
        this.useThumbnails = useThumbnails;
        this.favoritesHelper = new ApiClient(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A boxed resource id, so Glide loads the bundled placeholder drawable when an item has no
        // logo.
        Integer placeholder = R.drawable.placefinal2;
        int kind = this.kind;
        Object favoritesHelper = this.favoritesHelper;
        boolean useThumbnails = this.useThumbnails;
        Vector items = this.items;
        int layoutId = this.layoutId;
        Context context = this.context;
        // Kind is final, so every row of this adapter uses the same holder type, and the tag casts
        // on recycled views below match it.
        switch (kind) {
            case 0: {
                View rowView;
                ItemViewHolder12 holder;
                if (convertView == null) {
                    // The context must be an Activity, because its inflater is reached through a
                    // cast; inflating with attachToRoot false lets the list add the row itself.
                    rowView = ((Activity)context).getLayoutInflater().inflate(layoutId, parent, false);
                    holder = new ItemViewHolder12();
                    holder.iconView = (ImageView)rowView.findViewById(R.id.chan_logo);
                    holder.subtitleView = (TextView)rowView.findViewById(R.id.chan_name);
                    holder.titleView = (TextView)rowView.findViewById(R.id.chan_number);
                    holder.badgeView = (ImageView)rowView.findViewById(R.id.fav_icon);
                    TextView epgView = (TextView)rowView.findViewById(R.id.chan_epg);
                    rowView.setTag(holder);
                } else {
                    holder = (ItemViewHolder12)convertView.getTag();
                    rowView = convertView;
                }
                // Rows are numbered from one, so position 0 shows "1.".
                int number = position + 1;
                ChannelItem2 channel = (ChannelItem2)items.get(position);
                // A null entry returns the row without rebinding, so a recycled row keeps the
                // previous item's name, logo and badge.
                if (channel != null) {
                    try {
                        holder.subtitleView.setText(channel.name);
                        holder.titleView.setText(number + ".");
                        // An empty logo loads the placeholder. Otherwise the URL loads with the
                        // placeholder shown meanwhile, scaled to 128 by 128 when thumbnails are
                        // on. A failure here, such as a null logo, is printed and leaves the icon
                        // untouched without stopping the rest of the binding.
                        try {
                            (channel.logo.isEmpty() ? com.bumptech.glide.Glide.with(context).load(placeholder)
                                    : (GlideRequest)(useThumbnails ? (GlideRequest)com.bumptech.glide.Glide.with(context).load(channel.logo).override(128, 128)
                                    : com.bumptech.glide.Glide.with(context).load(channel.logo)).placeholder(R.drawable.placefinal2)).into(holder.iconView);
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (favoritesHelper != null) {
                            Vector favoriteChannels = ContentStore.favoriteChannels;
                            // The badge is matched by channel name against the shared favourites
                            // vector. A match returns early; no match, an empty list or a null
                            // list falls through and hides the badge.
                            if (favoriteChannels != null && !favoriteChannels.isEmpty() && favoriteChannels.contains(channel.name)) {
                                holder.badgeView.setVisibility(View.VISIBLE);
                                return rowView;
                            }
                        }
                        // Hiding explicitly matters because a recycled row may still show the
                        // badge from an earlier item.
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return rowView;
            }
            case 1: {
                View rowView;
                ItemViewHolder12 itemViewHolder12;
                if (convertView == null) {
                    rowView = ((Activity)context).getLayoutInflater().inflate(layoutId, parent, false);
                    itemViewHolder12 = new ItemViewHolder12();
                    itemViewHolder12.iconView = (ImageView)rowView.findViewById(R.id.chan_logo);
                    itemViewHolder12.subtitleView = (TextView)rowView.findViewById(R.id.chan_name);
                    itemViewHolder12.titleView = (TextView)rowView.findViewById(R.id.chan_number);
                    itemViewHolder12.badgeView = (ImageView)rowView.findViewById(R.id.fav_icon);
                    itemViewHolder12.durationView = (TextView)rowView.findViewById(R.id.chan_epg);
                    itemViewHolder12.progressBar = (ProgressBar)rowView.findViewById(R.id.normal_hor_progress_bar);
                    rowView.setTag(itemViewHolder12);
                } else {
                    itemViewHolder12 = (ItemViewHolder12)convertView.getTag();
                    rowView = convertView;
                }
                int number = position + 1;
                // This branch has no null check, so a null entry throws out of getView here.
                LiveStream liveStream = (LiveStream)items.get(position);
                itemViewHolder12.subtitleView.setText(liveStream.name);
                itemViewHolder12.titleView.setText(number + ".");
                try {
                    (liveStream.streamIcon.isEmpty() ? com.bumptech.glide.Glide.with(context).load(placeholder)
                            : (GlideRequest)(useThumbnails ? (GlideRequest)com.bumptech.glide.Glide.with(context).load(liveStream.streamIcon).override(128, 128)
                            : com.bumptech.glide.Glide.with(context).load(liveStream.streamIcon)).placeholder(R.drawable.placefinal2)).into(itemViewHolder12.iconView);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                liveStream.tvArchive.equals("0");
                String extra = liveStream.extra;
                // A non-empty extra is shown after a dash, so "News" becomes "  - News". An empty
                // one shows the no-information string, and a null one leaves the recycled text
                // unchanged.
                if (extra != null) {
                    TextView durationView;
                    String text;
                    if (!extra.isEmpty()) {
                        durationView = itemViewHolder12.durationView;
                        text = "  - " + liveStream.extra;
                    } else {
                        durationView = itemViewHolder12.durationView;
                        text = context.getResources().getString(R.string.no_information);
                    }
                    durationView.setText(text);
                }
                // The bar is reset first so a recycled row never keeps an earlier stream's
                // progress. An archiveDays value above zero then sets it; for example, 7 shows
                // progress 7 and makes the bar visible.
                itemViewHolder12.progressBar.setProgress(0);
                itemViewHolder12.progressBar.setVisibility(View.GONE);
                int archiveDays = liveStream.archiveDays;
                if (archiveDays <= 0) {
                    itemViewHolder12.progressBar.setProgress(0);
                    itemViewHolder12.progressBar.setVisibility(View.GONE);
                } else {
                    itemViewHolder12.progressBar.setProgress(archiveDays);
                    itemViewHolder12.progressBar.setVisibility(View.VISIBLE);
                }
                // Same favourites rule as kind 0, matched by the stream's name.
                if (favoritesHelper != null) {
                    Vector favoriteChannels = ContentStore.favoriteChannels;
                    if (favoriteChannels != null && !favoriteChannels.isEmpty() && favoriteChannels.contains(liveStream.name)) {
                        itemViewHolder12.badgeView.setVisibility(View.VISIBLE);
                        return rowView;
                    }
                }
                itemViewHolder12.badgeView.setVisibility(View.GONE);
                return rowView;
            }
            default: {
                View rowView;
                ItemViewHolder8 itemViewHolder8;
                if (convertView == null) {
                    rowView = ((Activity)context).getLayoutInflater().inflate(layoutId, parent, false);
                    itemViewHolder8 = new ItemViewHolder8();
                    itemViewHolder8.icon = (ImageView)rowView.findViewById(R.id.chan_logo);
                    itemViewHolder8.title = (TextView)rowView.findViewById(R.id.chan_name);
                    itemViewHolder8.subtitle = (TextView)rowView.findViewById(R.id.chan_number);
                    itemViewHolder8.detail = (TextView)rowView.findViewById(R.id.chan_epg);
                    itemViewHolder8.progress = (ProgressBar)rowView.findViewById(R.id.normal_hor_progress_bar);
                    itemViewHolder8.thumbnail = (ImageView)rowView.findViewById(R.id.fav_icon);
                    rowView.setTag(itemViewHolder8);
                } else {
                    itemViewHolder8 = (ItemViewHolder8)convertView.getTag();
                    rowView = convertView;
                }
                int number = position + 1;
                // In the default branch the holder type differs from the other kinds and maps the
                // fav_icon view to its thumbnail field.
                Channel channel = (Channel)items.get(position);
                itemViewHolder8.title.setText(channel.name);
                itemViewHolder8.subtitle.setText(number + ".");
                try {
                    (channel.logoUrl.isEmpty() ? com.bumptech.glide.Glide.with(context).load(placeholder)
                            : (GlideRequest)(useThumbnails ? (GlideRequest)com.bumptech.glide.Glide.with(context).load(channel.logoUrl).override(128, 128)
                            : com.bumptech.glide.Glide.with(context).load(channel.logoUrl)).placeholder(R.drawable.placefinal2)).into(itemViewHolder8.icon);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The bar is shown by default and hidden again below when there is no extra text.
                // channel.type supplies its progress, and zero or negative values are shown as 0.
                itemViewHolder8.progress.setVisibility(View.VISIBLE);
                int progress = channel.type;
                if (progress <= 0) {
                    itemViewHolder8.progress.setProgress(0);
                } else {
                    itemViewHolder8.progress.setProgress(progress);
                }
                // Non-empty extra text is written through CommonHelpers; a null or empty one shows
                // the no-information string instead.
                if (channel.extra != null && !channel.extra.isEmpty()) {
                    TextView detail = itemViewHolder8.detail;
                    CommonHelpers.appendAndSetText(new StringBuilder(""), channel.extra, detail);
                } else {
                    itemViewHolder8.detail.setText(context.getResources().getString(R.string.no_information));
                    itemViewHolder8.progress.setVisibility(View.GONE);
                }
                if (favoritesHelper != null) {
                    // Unlike the other kinds, the badge here is matched by channel id against
                    // ChannelRegistry.liveList rather than by name.
                    Vector liveList = ChannelRegistry.liveList;
                    if (liveList != null && !liveList.isEmpty() && liveList.contains(channel.channelId)) {
                        itemViewHolder8.thumbnail.setVisibility(View.VISIBLE);
                        return rowView;
                    }
                }
                // Hidden explicitly so a recycled row does not keep an earlier badge.
                itemViewHolder8.thumbnail.setVisibility(View.GONE);
                return rowView;
            }
        }
    }
}
