package app.core;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

/**
 * A channel card that FocusDispatcher kind 4 highlights while it has focus.
 */
public final class ChannelNameHolder extends BaseViewHolder {
    public final CardView cardView;
    public final ListOwner adapter;

    public ChannelNameHolder(ListOwner adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        cardView = itemView.findViewById(R.id.card_view);
    }
}
