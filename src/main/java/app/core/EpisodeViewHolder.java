package app.core;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of one episode row: the normal layout, or the last-played layout with its progress.
 */
public final class EpisodeViewHolder {
    public CircularProgressIndicator progressIndicator;
    public TextView currentProgressText;
    public TextView episodeText;
    public TextView lastPlayedEpisodeText;
    public TextView lastPlayedProgressText;
    public RelativeLayout normalEpisodesLayout;
    public RelativeLayout lastPlayedEpisodeLayout;
}
