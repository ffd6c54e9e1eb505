package app.core;

import android.view.View;

import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

/**
 * Buttons of the old Stalker series screen: action 0 is the back button, which closes the screen;
 * action 1 is the download button, which fetches the link of the selected episode in download mode.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final TvSeriesOldStalkerDetailActivity activity;
    public final int action;

    public DetailClickListener(TvSeriesOldStalkerDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (action) {
                case 0:
                    activity.finish();
                    return;
                default:
                    int position = activity.episodePosition;
                    if (activity.episodes != null && position >= 0 && position < activity.episodes.size()) {
                        new SeriesLoadTask2(activity, activity.business, activity.movie, activity.seasonId,
                                String.valueOf(activity.episodes.get(position)), position, 0).execute(new Integer[0]);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
