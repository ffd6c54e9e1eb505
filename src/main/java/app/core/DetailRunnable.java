/*
 * Runs one of three actions on the HomeModernSeriesSection reached through holder.activity, chosen
 * by mode. The actions are refreshing its content, switching to the episode at holder.index and
 * starting its load, or loading the poster image. Every branch casts the activity to
 * HomeModernSeriesSection, so the holder must carry that type; only the later two branches catch
 * the failure.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;

public final class DetailRunnable implements Runnable {
    public final int mode;
    public final SeriesAnimationListener holder;

    public DetailRunnable(SeriesAnimationListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((HomeModernSeriesSection) holder.activity).refreshContent();
                return;
            case 1:
                try {
                    LeanbackActivity leanbackActivity = holder.activity;
                    HomeModernSeriesSection seriesSection = (HomeModernSeriesSection) leanbackActivity;
                    // Resets the update time, shows the placeholder image and refills displayList
                    // from sourceList before the new season and episode are chosen.
                    seriesSection.lastUpdateTime = 0L;
                    Glide.with((HomeModernSeriesSection) leanbackActivity).load(R.drawable.unnamed).into(((HomeModernSeriesSection) leanbackActivity).requestOptions);
                    ((HomeModernSeriesSection) leanbackActivity).displayList.clear();
                    ((HomeModernSeriesSection) leanbackActivity).displayList.addAll(((HomeModernSeriesSection) leanbackActivity).sourceList);
                    ((HomeModernSeriesSection) leanbackActivity).selectedSeason = ((HomeModernSeriesSection) leanbackActivity).pendingSeason;
                    // The series name and holder.index are written to static fields of
                    // StalkerTvSeriesDetailActivity as well as to the section.
                    StalkerTvSeriesDetailActivity.seasonNumber = ((HomeModernSeriesSection) leanbackActivity).selectedSeries.name;
                    // The episode is the entry at holder.index in the series list, or null when
                    // that list is null or empty. An index outside the list throws, and the catch
                    // below skips every later step.
                    int index = StalkerTvSeriesDetailActivity.episodeIndex = holder.index;
                    ((HomeModernSeriesSection) leanbackActivity).selectedEpisode = (((HomeModernSeriesSection) leanbackActivity).selectedSeries.series != null && ((HomeModernSeriesSection) leanbackActivity).selectedSeries.series.size() > 0) ? (String) ((HomeModernSeriesSection) leanbackActivity).selectedSeries.series.get(index) : null;
                    ((HomeModernSeriesSection) leanbackActivity).selectedSeasonUrl = ((HomeModernSeriesSection) leanbackActivity).selectedSeries.cmd;
                    // prepareEpisode runs only when an episode was chosen, while both labels are
                    // set either way.
                    if (((HomeModernSeriesSection) leanbackActivity).selectedEpisode != null)
                    ((HomeModernSeriesSection) leanbackActivity).prepareEpisode(((HomeModernSeriesSection) leanbackActivity).seriesItem.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, ((HomeModernSeriesSection) leanbackActivity).selectedEpisode);
                    ((HomeModernSeriesSection) leanbackActivity).seasonView.setText(StalkerTvSeriesDetailActivity.seasonNumber);
                    ((HomeModernSeriesSection) leanbackActivity).episodeView.setText("Episode " + ((HomeModernSeriesSection) leanbackActivity).selectedEpisode);
                    // ActionTask is started only when a season URL exists and the series list is
                    // non-empty; it receives the URL and the episode as its two arguments.
                    if (((HomeModernSeriesSection) leanbackActivity).selectedSeasonUrl != null && ((HomeModernSeriesSection) leanbackActivity).selectedSeries.series != null && ((HomeModernSeriesSection) leanbackActivity).selectedSeries.series.size() > 0) {
                        new ActionTask(9, ((HomeModernSeriesSection) leanbackActivity)).execute(new String[]{((HomeModernSeriesSection) leanbackActivity).selectedSeasonUrl, ((HomeModernSeriesSection) leanbackActivity).selectedEpisode});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    LeanbackActivity activity = holder.activity;
                    // Posters load only while the section is active. The image is sized to 300 by
                    // 120 and gets an ImageLoadCallback built from this runnable before it is
                    // placed into requestOptions.
                    if (((HomeModernSeriesSection) activity).isActive) {
                        ImageRequest3 imageRequest = Glide.with((HomeModernSeriesSection) activity).load(((HomeModernSeriesSection) activity).posterUrl).override(300, 120);
                        imageRequest.listener(new ImageLoadCallback(this, 22));
                        imageRequest.into(((HomeModernSeriesSection) activity).requestOptions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
