package app.core;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

/**
 * The delayed steps of SeriesAnimationListener for ModernM3uExpandSeriesSection: mode 0 ends the
 * animation by closing the player, mode 1 switches to the pending episodes and plays the one at
 * owner.index, and any other mode loads the backdrop.
 */
public final class SeriesUpdateTask implements Runnable {
    public final int mode;
    public final SeriesAnimationListener owner;

    public SeriesUpdateTask(SeriesAnimationListener seriesAnimationListener, int i) {
        this.mode = i;
        this.owner = seriesAnimationListener;
    }

    @Override
    public final void run() {
        SeriesAnimationListener owner = this.owner;
        switch (this.mode) {
            case 0:
                ((ModernM3uExpandSeriesSection) owner.activity).closePlayer();
                return;
            case 1:
                try {
                    ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) owner.activity;
                    section.savedPosition = 0L;
                    Glide.with(section).load(R.drawable.unnamed).into(section.backdropImage);
                    section.episodes.clear();
                    section.episodes.addAll(section.pendingEpisodes);
                    // The season comes from AppConfig.valueS; both values are static fields shared
                    // with StalkerTvSeriesDetailActivity.
                    StalkerTvSeriesDetailActivity.seasonNumber = AppConfig.valueS;
                    StalkerTvSeriesDetailActivity.episodeIndex = owner.index;
                    // An owner.index outside pendingEpisodes throws here, after the list and the
                    // static fields have been replaced.
                    Episode episode = (Episode) section.episodes.get(StalkerTvSeriesDetailActivity.episodeIndex);
                    section.currentEpisode = episode.episodeNumber;
                    section.recordWatched(section.selectedSeries.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, section.currentEpisode);
                    section.seasonView.setText("Season " + StalkerTvSeriesDetailActivity.seasonNumber);
                    section.episodeView.setText("Episode " + section.currentEpisode);
                    section.streamUrl = AppConfig.emptyA + "/series/" + AppConfig.valueX + "/" + AppConfig.valueY + "/" + episode.id + "." + episode.extension;
                    section.loadingView.setVisibility(View.VISIBLE);
                    section.playUrl(section.streamUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) owner.activity;
                    // The image loads only while isAutoResume is set, at 300x120.
                    if (section.isAutoResume) {
                        Glide.with(section).load(section.backdropUrl).override(300, 120).into(section.backdropImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
