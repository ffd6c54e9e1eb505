/*
 * Runnable whose type, fixed at construction, picks one of two jobs: type 0 hands off to the
 * section's delayed action, and any other type steps playback back one episode in the section's
 * episode vector. Stepping back reads and writes the static episodeIndex and seasonNumber held by
 * StalkerTvSeriesDetailActivity, so that index is shared with the activity and must point into the
 * section's current episodes.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Vector;

public final class EpisodeAdvanceTask implements Runnable {
    public final int type;
    public final SeriesClickListener listener;

    public EpisodeAdvanceTask(SeriesClickListener listener, int type) {
        super();
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {

        int type = this.type;
        SeriesClickListener listener = this.listener;
        switch (type) {
            case 0: {
                listener.section.handleDelayedAction();
                return;
            }
            default: {
                // The resume position is cleared before any check, so it is reset even when the
                // episode list is null or empty and nothing plays.
                listener.section.resumePosition = 0L;
                ModernSeriesM3uSection section = listener.section;
                Vector episodes = section.episodes;
                if (episodes != null) {
                    try {

                        if (episodes.isEmpty()) {
                            return;
                        }
                        // The shared index is decremented before the bounds check: index 3 becomes
                        // 2 and episode 2 is loaded, while index 0 becomes -1 and is reset below.
                        StalkerTvSeriesDetailActivity.episodeIndex = StalkerTvSeriesDetailActivity.episodeIndex - 1;

                        if(StalkerTvSeriesDetailActivity.episodeIndex >=0) {
                            String episodeNumber = ((Episode) episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).episodeNumber;
                            section.currentEpisodeNumber = episodeNumber;
                            section.loadEpisode(section.currentSeries.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, episodeNumber);
                            section.seasonLabel.setText("Season " + StalkerTvSeriesDetailActivity.seasonNumber);
                            section.episodeLabel.setText("Episode " + section.currentEpisodeNumber);
                            // The stream URL joins AppConfig values with the id and
                            // containerExtension of the same episode used for the labels.
                            section.streamUrl = AppConfig.emptyA + "/series/" + AppConfig.valueX + "/" + AppConfig.valueY + "/" + ((Episode) episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).id + "." + ((Episode) episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).containerExtension;
                            section.loadingView.setVisibility(View.VISIBLE);
                            section.playUrl(section.streamUrl);
                        }
                        else//reset
                        {
                            // From the first episode nothing is played; the index is only put back
                            // to 0.
                            StalkerTvSeriesDetailActivity.episodeIndex = 0;
                        }
                    } catch (Exception th) {
                        // An index at or past the vector's size makes get throw; the decremented
                        // index is kept and the error is only printed.
                        th.printStackTrace();
                    }
                }
                return;
            }
        }

    }
}
