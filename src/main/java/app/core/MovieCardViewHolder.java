/*
 * Holds one poster card's views, looked up once from the item layout, and wires the item's focus,
 * long-press, key and click handling to helper listeners that receive this holder and, in most
 * cases, the owning adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

public final class MovieCardViewHolder extends BaseViewHolder {
    public final CardView cardView;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final TextView newIconText;
    public final TextView noImageText;
    public final ImageView movieLogo;
    public final PosterAdapter owner;

    public MovieCardViewHolder(PosterAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.cardView = itemView.findViewById(R.id.card_view);
        this.favIcon = itemView.findViewById(R.id.fav_icon);
        this.infoIcon = itemView.findViewById(R.id.info_icon);
        this.newIconText = itemView.findViewById(R.id.new_icon);
        this.noImageText = itemView.findViewById(R.id.noImageText);
        this.movieLogo = itemView.findViewById(R.id.movie_logo);

        // Each listener is built with an integer selector plus this holder; the long-press
        // listener is the only one not given the adapter.
        itemView.setOnFocusChangeListener(new FocusDispatcher(21, this, owner));
        itemView.setOnLongClickListener(new LongPressListener2(6, this));
        itemView.setOnKeyListener(new KeyListener(20, this, owner));
        itemView.setOnClickListener(new ClickAdapter(0, this, owner));
    }
}
