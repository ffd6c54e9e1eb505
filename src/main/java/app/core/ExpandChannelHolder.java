/*
 * Holds the views of one PosterAdapter2 poster card and attaches its focus and long-press
 * listeners once, when the holder is built.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

/**
 * One poster card of PosterAdapter2 (the Stalker movies grid). Focus is handled by
 * FocusDispatcher kind 22 and long press by LongPressListener2 kind 7.
 */
public final class ExpandChannelHolder extends BaseViewHolder {
    public final PosterAdapter2 adapter;
    public final CardView view;
    public final ImageView infoIcon;
    /**
     * The view looked up by fav_icon is kept under the name recordIcon.
     */
    public final ImageView recordIcon;
    public final TextView newBadge;
    public final TextView titleText;
    public final ImageView posterImage;

    public ExpandChannelHolder(PosterAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.view = itemView.findViewById(R.id.card_view);
        this.infoIcon = itemView.findViewById(R.id.info_icon);
        this.recordIcon = itemView.findViewById(R.id.fav_icon);
        this.newBadge = itemView.findViewById(R.id.new_icon);
        // The noImageText view is kept as titleText, next to the movie_logo poster image.
        this.titleText = itemView.findViewById(R.id.noImageText);
        this.posterImage = itemView.findViewById(R.id.movie_logo);
        // Attached in the constructor, so every later bind of this holder keeps the same
        // listeners. The focus dispatcher receives both this holder and the adapter.
        itemView.setOnFocusChangeListener(new FocusDispatcher(22, this, adapter));
        itemView.setOnLongClickListener(new LongPressListener2(7, this));
    }
}
