/*
 * Holds the views of one movie card, looked up by id in the inflated layout, together with the
 * adapter that created it. The constructor wires focus, long-click, key and click listeners onto
 * the card's root view. It passes this holder to each listener and the adapter to all but the
 * long-press one, so the handlers can reach both the card's views and its adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

public final class MovieCardHolder extends BaseViewHolder {

    public final PosterAdapter adapter;
    public final ImageView movieLogo;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final CardView cardView;

    public MovieCardHolder(PosterAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = view.findViewById(R.id.card_view);
        favIcon = view.findViewById(R.id.fav_icon);
        infoIcon = view.findViewById(R.id.info_icon);
        this.newIcon = view.findViewById(R.id.new_icon);
        this.noImageText = view.findViewById(R.id.noImageText);
        this.movieLogo = view.findViewById(R.id.movie_logo);
        view.setOnFocusChangeListener(new FocusDispatcher(20, this, adapter));
        view.setOnLongClickListener(new LongPressListener2(5, this));
        view.setOnKeyListener(new KeyListener(19, this, adapter));
        view.setOnClickListener(new ClickHandler3(29, this, adapter));
    }

}
