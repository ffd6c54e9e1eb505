/*
 * A view holder for a movie card. It looks up the card's subviews by id once and attaches focus,
 * long-click, key and click listeners to the item view. Each listener gets this holder, and most
 * get the adapter too.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

public final class MovieCardViewHolder2 extends BaseViewHolder {
    public final PosterAdapter3 adapter;
    public final CardView cardView;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView movieLogo;

    public MovieCardViewHolder2(PosterAdapter3 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // findViewById returns null for an id missing from the inflated layout, so these fields
        // can be null for other layouts.
        this.cardView = itemView.findViewById(R.id.card_view);
        this.favIcon = itemView.findViewById(R.id.fav_icon);
        this.infoIcon = itemView.findViewById(R.id.info_icon);
        this.newIcon = itemView.findViewById(R.id.new_icon);
        this.noImageText = itemView.findViewById(R.id.noImageText);
        this.movieLogo = itemView.findViewById(R.id.movie_logo);

        // The listeners are set in the constructor, so each holder instance owns its own set,
        // bound to itself and its adapter.
        itemView.setOnFocusChangeListener(new FocusDispatcher(23, this, adapter));
        itemView.setOnLongClickListener(new LongPressListener2(8, this));
        itemView.setOnKeyListener(new KeyListener(22, this, adapter));
        itemView.setOnClickListener(new ClickAdapter(2, this, adapter));
    }
}
