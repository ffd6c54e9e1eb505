package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a season row in the player: season and episode-count texts, their nf_
 * copies, and the selected icon.
 */
public final class SeasonPlayerHolder {
    public TextView seasonView;
    public TextView episodeView;
    public TextView nfSeasonView;
    public TextView nfEpisodeView;
    public ImageView selectIconView;
}
