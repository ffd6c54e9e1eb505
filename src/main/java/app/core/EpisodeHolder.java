package app.core;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

/**
 * An episode card: focusing it (FocusDispatcher kind 7) or clicking it (ClickHandler3 action 9)
 * reports its position to the list.
 */
public final class EpisodeHolder extends BaseViewHolder {
    public final CardView cardView;
    public final ListOwner owner;
    public final ListOwner adapter;

    public EpisodeHolder(ListOwner owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.adapter = owner;
        cardView = itemView.findViewById(R.id.card_view);
    }
}
