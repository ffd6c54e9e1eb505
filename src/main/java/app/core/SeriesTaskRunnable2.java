/*
 * Delayed step posted for a ControlsClickListener, acting on its section. Code 0 only calls
 * continuePlayback. Any other code clears the resume position and, when the episode list is
 * non-empty, moves the shared static episodeIndex back by one. If the result is 0 or more, it
 * records that episode as last watched, updates the season and episode labels, builds the stream
 * URL from the server settings and that episode's id and extension, shows the loading indicator
 * and plays the stream.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Vector;

public final class SeriesTaskRunnable2 implements Runnable {
    public final int which;
    public final ControlsClickListener listener;

    public SeriesTaskRunnable2(ControlsClickListener overlayButtonHandler, int i) {
        this.which = i;
        this.listener = overlayButtonHandler;
    }

    @Override
    public final void run() {
        int i = this.which;
        ControlsClickListener overlayButtonHandler = this.listener;
        switch (i) {
            case 0:
                overlayButtonHandler.section.continuePlayback();
                return;
            default:
                HomeModernSeriesM3uSection homeModernSeriesM3uSection = overlayButtonHandler.section;
                // Cleared even when no step follows, such as with a null or empty episode list.
                homeModernSeriesM3uSection.resumePosition = 0L;
                Vector vector = homeModernSeriesM3uSection.episodes;
                if (vector != null) {
                    try {
                        if (!vector.isEmpty()) {
                            // Step back to the previous episode
                            int i2 = StalkerTvSeriesDetailActivity.episodeIndex - 1;
                            // Written back before the check, so from index 0 it briefly becomes -1
                            // and is reset to 0 below with nothing played; from index 3 it becomes
                            // 2 and episode 2 plays.
                            StalkerTvSeriesDetailActivity.episodeIndex = i2;
                            if (i2 >= 0) {
                                String str = ((Episode) vector.get(i2)).episodeNum;
                                homeModernSeriesM3uSection.episodeNumber = str;
                                // The last-watched record is saved with the series id, season
                                // number and new episode number before playback starts.
                                homeModernSeriesM3uSection.saveLastWatched(homeModernSeriesM3uSection.currentSeries.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, str);
                                homeModernSeriesM3uSection.seasonLabel.setText("Season " + StalkerTvSeriesDetailActivity.seasonNumber);
                                homeModernSeriesM3uSection.episodeLabel.setText("Episode " + homeModernSeriesM3uSection.episodeNumber);
                                // URL shape: serverUrl/series/username/password/id.extension, read
                                // from the episode at the new index.
                                homeModernSeriesM3uSection.streamUrl = AppConfig.serverUrl + "/series/" + AppConfig.username + "/"
                                        + AppConfig.password + "/"
                                        + ((Episode) vector.get(StalkerTvSeriesDetailActivity.episodeIndex)).id + "."
                                        + ((Episode) vector.get(StalkerTvSeriesDetailActivity.episodeIndex)).extension;
                                homeModernSeriesM3uSection.loadingIndicator.setVisibility(View.VISIBLE);
                                homeModernSeriesM3uSection.playStream(homeModernSeriesM3uSection.streamUrl);
                                return;
                            }
                            StalkerTvSeriesDetailActivity.episodeIndex = 0;
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
