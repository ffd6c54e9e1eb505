package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

/**
 * One series poster card of PosterAdapter3 (any mode other than 0). Focus is handled by
 * FocusDispatcher kind 24, long press by LongPressListener2's default branch and a click by
 * ClickAdapter kind 3, as MovieCardViewHolder2 wires its movie cards.
 */
public final class CategoryExpandHolder extends BaseViewHolder {
    public final PosterAdapter3 adapter;
    public final CardView view;
    public final ImageView infoIcon;
    public final ImageView favIcon;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView logo;

    public CategoryExpandHolder(PosterAdapter3 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.view = itemView.findViewById(R.id.card_view);
        this.infoIcon = itemView.findViewById(R.id.info_icon);
        this.favIcon = itemView.findViewById(R.id.fav_icon);
        this.newIcon = itemView.findViewById(R.id.new_icon);
        this.noImageText = itemView.findViewById(R.id.noImageText);
        this.logo = itemView.findViewById(R.id.movie_logo);
        itemView.setOnFocusChangeListener(new FocusDispatcher(24, this, adapter));
        itemView.setOnLongClickListener(new LongPressListener2(9, this));
        itemView.setOnClickListener(new ClickAdapter(3, this, adapter));
    }
}
