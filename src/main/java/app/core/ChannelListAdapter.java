/*
 * Fills a RecyclerView of LiveStream rows. onCreateViewHolder inflates a row, and onBindViewHolder
 * sets the name, number, logo, catch-up, favourite and playing indicators from the item at each
 * position. Favourites come from the static ContentStore.favoriteChannels and are matched by
 * channel name. The logo, catch-up and favourite/playing steps each sit in their own try block, so
 * a failure in one leaves the steps after it to run.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * Binds LiveStream rows for the channel list. The row layout depends on AppConfig.isTv, and the
 * selected channel is matched by streamId.
 */
public final class ChannelListAdapter extends RecyclerAdapter2 {

    /**
     * The caller's Vector of LiveStream, stored as given with no copy, so the caller's changes
     * show up on the next bind.
     */
    public final Vector items;
    /**
     * Set from outside. When it is null, every row hides playingIcon.
     */
    public LiveStream selected;
    /**
     * When true, each row shows the stream's own num. When false, it shows the 1-based position.
     */
    public final boolean numbered;
    public final Context context;

    public ChannelListAdapter(Context context, Vector items, boolean numbered) {
        this.items = items;
        this.context = context;
        this.numbered = numbered;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast assumes every holder was built by onCreateViewHolder below.
        ChannelViewHolder2 viewHolder = (ChannelViewHolder2) holder;
        try {
            LiveStream item = (LiveStream) items.get(position);
            viewHolder.nameView.setText(item.name);

            if (this.numbered) {
                // A null or empty num leaves numberView exactly as the recycled row had it,
                // because neither its text nor its visibility is touched.
                if (item.num != null && !item.num.isEmpty()) {
                    viewHolder.numberView.setVisibility(View.VISIBLE);
                    viewHolder.numberView.setText(item.num + ". ");
                }
            } else {
                // Evaluated left to right, so position 4 gives 4 + 1 = 5 and then "5. ", not "41.
                // ".
                viewHolder.numberView.setText(position + 1 + ". ");
            }

            try {
                // A null streamIcon throws here and is caught below, which leaves the logo unset
                // for this bind. A non-empty icon is loaded at 128x128 with the placeholder used
                // both while loading and on error, then delivered through LogoLoadTarget instead
                // of straight into logoView.
                if (!item.streamIcon.isEmpty()) {
                    ImageRequest3 requestBuilder = com.bumptech.glide.Glide.with(context)
                            .newRequest();
                    requestBuilder.model = item.streamIcon;
                    requestBuilder.modelSet = true;
                    requestBuilder.resize(128, 128)
                            .placeholder(R.drawable.f2_placeholder)
                            .errorPlaceholder(R.drawable.f2_placeholder)
                            .intoTarget(new LogoLoadTarget(0, viewHolder));
                } else {
                    com.bumptech.glide.Glide.with(context)
                            .load(R.drawable.f2_placeholder)
                            .into(viewHolder.logoView);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Any tvArchive value other than the string "0" shows the catch-up icon. A null
                // value throws and is caught, which leaves the icon as it was.
                if (!item.tvArchive.equals("0")) {
                    viewHolder.catchupIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.catchupIcon.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // A null or empty favourites list hides favIcon on every row.
                if (ContentStore.favoriteChannels != null && !ContentStore.favoriteChannels.isEmpty()) {
                    if (ContentStore.favoriteChannels.contains(item.name)) {
                        viewHolder.favIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.favIcon.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.favIcon.setVisibility(View.GONE);
                }

                // This shares a try block with the favourite check, so an exception there skips
                // the playing-icon update for this row.
                if (this.selected != null && this.selected.streamId.equals(item.streamId)) {
                    viewHolder.playingIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.playingIcon.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int type) {
        View view;
        // inflate is called with attachToRoot false because RecyclerView attaches the row itself.
        // AppConfig.isTv is read on each create.
        if (AppConfig.isTv)
            view = LayoutInflater.from(context).inflate(R.layout.f2_modern_tv_channels_layout_tv, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.f2_modern_tv_channels_layout, parent, false);
        return new ChannelViewHolder2(view);
    }
}
