/*
 * View holder for one episode list row. The constructor looks up the row's image, text, card and
 * progress views once, so binding code can fill them without repeated findViewById calls. It also
 * installs key, focus, click and long-click listeners on the row view, each built with this
 * holder, so they read these fields when events arrive. The key and click listeners also receive
 * the owning EpisodeAdapter3.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvorio.modernz.R;

public final class VivaListHolder extends BaseViewHolder {
    public final ImageView posterView;
    public final ImageView playedIcon;
    public final ImageView playingIcon;
    public final TextView nameText;
    public final TextView numberText;
    public final TextView descText;
    public final TextView addedDateText;
    public final TextView runtimeText;
    public final CardView card;
    public final ImageView infoIcon;
    public final EpisodeAdapter3 adapter;
    public final ProgressBar progressBar;

    public VivaListHolder(EpisodeAdapter3 adapter, View view) {
        super(view);
        this.adapter = adapter;
        posterView = (ImageView) view.findViewById(R.id.ep_poster_iv);
        numberText = (TextView) view.findViewById(R.id.ep_number_tv);
        nameText = (TextView) view.findViewById(R.id.ep_name_tv);
        descText = (TextView) view.findViewById(R.id.ep_desc_tv);
        card = (CardView) view.findViewById(R.id.card);
        addedDateText = (TextView) view.findViewById(R.id.added_date_tv);
        runtimeText = (TextView) view.findViewById(R.id.ep_runtime_tv);
        progressBar = (ProgressBar) view.findViewById(R.id.ep_progress);
        // Clears any padding on the progress bar that comes from its layout.
        progressBar.setPadding(0, 0, 0, 0);
        playedIcon = (ImageView) view.findViewById(R.id.played_ep_iv);
        playingIcon = (ImageView) view.findViewById(R.id.full_playing_ep_iv);
        infoIcon = (ImageView) view.findViewById(R.id.info_icon);
        // The key and click listeners get both the holder and the adapter, while the focus and
        // long-click listeners get only the holder; the integer passed to each is forwarded as it
        // stands.
        view.setOnKeyListener(new KeyListener(5, this, adapter));
        view.setOnFocusChangeListener(new ItemFocusListener(this, view, 1));
        view.setOnClickListener(new ClickHandler3(8, this, adapter));
        view.setOnLongClickListener(new LongPressListener2(3, this));
    }
}
