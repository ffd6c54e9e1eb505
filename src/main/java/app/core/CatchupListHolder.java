/*
 * Holds the views of one list item (poster, number, name, description, added date, runtime,
 * progress bar and status icons) and wires its input handlers. The constructor looks each child up
 * once by resource id and keeps it in a final field, so binding code can set them without
 * repeating the lookups. It then attaches key, focus, click and long-click listeners to the item's
 * root view.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

public final class CatchupListHolder extends BaseViewHolder {
    public final EpisodeAdapter4 adapter;
    public final CardView cardView;
    public final TextView addedDateView;
    public final TextView descView;
    public final TextView episodeNumberView;
    public final ImageView infoIcon;
    public final TextView nameView;
    public final ImageView playedIcon;
    public final ImageView playingIcon;
    public final ImageView posterView;
    public final SeekBar progressBar;
    public final TextView runtimeView;

    public CatchupListHolder(final EpisodeAdapter4 adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.posterView = view.findViewById(R.id.ep_poster_iv);
        this.episodeNumberView = view.findViewById(R.id.ep_number_tv);
        this.nameView = view.findViewById(R.id.ep_name_tv);
        this.descView = view.findViewById(R.id.ep_desc_tv);
        this.cardView = (CardView) view.findViewById(R.id.card);
        this.addedDateView = (TextView) view.findViewById(R.id.added_date_tv);
        this.runtimeView = view.findViewById(R.id.ep_runtime_tv);
        this.progressBar = view.findViewById(R.id.ep_progress);
        // Clearing the padding that the SeekBar's style supplies lets the track reach the edges of
        // the item.
        this.progressBar.setPadding(0, 0, 0, 0);
        this.playedIcon = view.findViewById(R.id.played_ep_iv);
        this.playingIcon = view.findViewById(R.id.full_playing_ep_iv);
        this.infoIcon = view.findViewById(R.id.info_icon);
        // The key and click handlers get the adapter as well as this holder; the focus handler
        // gets the holder and the root view, and the long-click handler only the holder.
        view.setOnKeyListener(new KeyListener(8, this, adapter));
        view.setOnFocusChangeListener(new ItemFocusListener(this, view, 2));
        view.setOnClickListener(new ClickHandler3(11, this, adapter));
        view.setOnLongClickListener(new LongPressListener2(4, this));
    }
}
