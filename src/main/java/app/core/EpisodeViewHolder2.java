/*
 * Looks up the views of one episode item once, in the constructor, and keeps them in final fields
 * for poster, number, name, description, added date, runtime, progress and the played, playing and
 * info icons. Key, focus, click and long-click handling is attached to the item's root view; the
 * key and click handlers also receive the EpisodesAdapter2, and each handler gets its own integer
 * code.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

public final class EpisodeViewHolder2 extends BaseViewHolder {
    public final TextView addedDateView;
    public final ImageView playedIconView;
    public final ProgressBar progressBar;
    public final ImageView posterView;
    public final TextView descriptionView;
    public final TextView episodeNameView;
    public final ImageView infoIconView;
    public final TextView runtimeView;
    public final ImageView playingIconView;
    public final TextView episodeNumberView;
    public final EpisodesAdapter2 adapter;
    public final CardView cardView;

    public EpisodeViewHolder2(EpisodesAdapter2 episodesAdapter, View view) {
        super(view);
        adapter = episodesAdapter;
        posterView = (ImageView) view.findViewById(R.id.ep_poster_iv);
        episodeNumberView = (TextView) view.findViewById(R.id.ep_number_tv);
        episodeNameView = (TextView) view.findViewById(R.id.ep_name_tv);
        descriptionView = (TextView) view.findViewById(R.id.ep_desc_tv);
        cardView = (CardView) view.findViewById(R.id.card);

        addedDateView = (TextView) view.findViewById(R.id.added_date_tv);
        runtimeView = (TextView) view.findViewById(R.id.ep_runtime_tv);
        progressBar = (ProgressBar) view.findViewById(R.id.ep_progress);
        // Zeroes all four paddings of the progress bar, so its bar is not inset from its bounds.
        progressBar.setPadding(0, 0, 0, 0);
        playedIconView = (ImageView) view.findViewById(R.id.played_ep_iv);
        playingIconView = (ImageView) view.findViewById(R.id.full_playing_ep_iv);
        infoIconView = (ImageView) view.findViewById(R.id.info_icon);

        view.setOnKeyListener(new KeyListener(3, this, adapter));
        view.setOnFocusChangeListener(new ItemFocusListener(this, view, 0));
        view.setOnClickListener(new ClickHandler3(6, this, adapter));
        view.setOnLongClickListener(new LongPressListener2(2, this));
    }


}
