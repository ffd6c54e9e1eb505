package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

/**
 * Episode grid of the old Stalker series screen (kind 2): remembers the tapped episode and fetches
 * its link in play mode, which opens the player.
 */
public final class EpisodeClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final TvSeriesOldStalkerDetailActivity activity;

    public EpisodeClickListener(int kind, TvSeriesOldStalkerDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            activity.episodePosition = position;
            activity.seasonName = String.valueOf(activity.episodes.get(position));
            new SeriesLoadTask2(activity, activity.business, activity.movie, activity.seasonId,
                    activity.seasonName, position, 1).execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
