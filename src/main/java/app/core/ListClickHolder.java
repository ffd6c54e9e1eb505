package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

/**
 * One cast card of CastListAdapter. Focus is handled by FocusDispatcher kind 1 and clicks by
 * ClickHandler3 action 3.
 */
public final class ListClickHolder extends BaseViewHolder {
    public final CastListAdapter adapter;
    public final CardView cardView;
    public final ImageView imageView;

    public ListClickHolder(CastListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.cardView = itemView.findViewById(R.id.card_view);
        this.imageView = itemView.findViewById(R.id.movie_logo);
        itemView.setOnFocusChangeListener(new FocusDispatcher(1, this, adapter));
        itemView.setOnClickListener(new ClickHandler3(3, this, adapter));
    }
}
