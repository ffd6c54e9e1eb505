package app.core;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

/**
 * The delayed steps of SeriesAnimationListener for ModernSeriesM3uSection: mode 0 ends the
 * animation (the player is released), mode 1 switches to the pending episodes and plays the one at
 * owner.index, and any other mode loads the backdrop.
 */
public final class SeriesM3uRunnable implements Runnable {
    public final int mode;
    public final SeriesAnimationListener owner;

    public SeriesM3uRunnable(SeriesAnimationListener seriesAnimationListener, int i) {
        this.mode = i;
        this.owner = seriesAnimationListener;
    }

    @Override
    public final void run() {
        SeriesAnimationListener owner = this.owner;
        switch (this.mode) {
            case 0:
                ((ModernSeriesM3uSection) owner.activity).onAnimationComplete();
                return;
            case 1:
                try {
                    ModernSeriesM3uSection section = (ModernSeriesM3uSection) owner.activity;
                    section.resumePosition = 0L;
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
                    section.recordWatched(section.currentSeries.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, section.currentEpisode);
                    section.seasonLabel.setText("Season " + StalkerTvSeriesDetailActivity.seasonNumber);
                    section.episodeLabel.setText("Episode " + section.currentEpisode);
                    section.streamUrl = AppConfig.emptyA + "/series/" + AppConfig.valueX + "/" + AppConfig.valueY + "/" + episode.id + "." + episode.extension;
                    section.loadingView.setVisibility(View.VISIBLE);
                    section.playStream(section.streamUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    ModernSeriesM3uSection section = (ModernSeriesM3uSection) owner.activity;
                    // The image loads only while the section is active, at 300x120.
                    if (section.isActive) {
                        Glide.with(section).load(section.backdropUrl).override(300, 120).into(section.backdropImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
