package app.core;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

/**
 * A card whose focus (FocusDispatcher kind 8) highlights it and reports its position to the list.
 */
public final class SelectableItemHolder extends BaseViewHolder {
    public final CardView cardView;
    public final ListOwner owner;

    public SelectableItemHolder(ListOwner owner, View itemView) {
        super(itemView);
        this.owner = owner;
        cardView = itemView.findViewById(R.id.card_view);
    }
}
