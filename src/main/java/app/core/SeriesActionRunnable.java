/*
 * Runnable whose mode picks an action on the HomeModernSeriesM3uSection behind a
 * SeriesAnimationListener: finishing an animation, switching to another episode and starting
 * playback, or loading a resized backdrop. The episode switch writes the static seasonNumber and
 * episodeIndex on StalkerTvSeriesDetailActivity, which SeriesResponseHandler also sets, so both
 * paths share that selection state.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

public final class SeriesActionRunnable implements Runnable {
    public final int mode;
    public final SeriesAnimationListener owner;

    public SeriesActionRunnable(SeriesAnimationListener seriesAnimationListener, int i) {
        this.mode = i;
        this.owner = seriesAnimationListener;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SeriesAnimationListener owner = this.owner;
        switch (i) {
            case 0:
                ((HomeModernSeriesM3uSection) owner.activity).onAnimationComplete();
                return;
            // Mode 1 switches to episode owner.index of pendingEpisodes: it saves that episode as
            // last watched, updates the season and episode labels, builds the stream URL from
            // AppConfig fields plus the episode id and extension, shows the loading view and plays
            // the stream.
            case 1:
                try {
                    LeanbackActivity activity = owner.activity;
                    ((HomeModernSeriesM3uSection) activity).resumePosition = 0L;
                    // The backdrop shows a local placeholder drawable while the episode changes.
                    com.bumptech.glide.Glide.with((HomeModernSeriesM3uSection) activity).load(R.drawable.unnamed).into(((HomeModernSeriesM3uSection) activity).backdropImage);

                    ((HomeModernSeriesM3uSection) activity).episodes.clear();
                    ((HomeModernSeriesM3uSection) activity).episodes.addAll(((HomeModernSeriesM3uSection) activity).pendingEpisodes);
                    // The episode list must already hold pendingEpisodes here, because owner.index
                    // is read against the new list; an index past its end throws
                    // IndexOutOfBoundsException, which the catch below only prints, leaving the
                    // earlier steps applied.
                    StalkerTvSeriesDetailActivity.seasonNumber = AppConfig.valueS;
                    StalkerTvSeriesDetailActivity.episodeIndex = owner.index;
                    int i2 = StalkerTvSeriesDetailActivity.episodeIndex;
                    ((HomeModernSeriesM3uSection) activity).currentEpisode = ((Episode) ((HomeModernSeriesM3uSection) activity).episodes.get(i2)).episodeNumber;

                    ((HomeModernSeriesM3uSection) activity).saveLastWatched(((HomeModernSeriesM3uSection) activity).seriesInfo.seriesId, 
                            StalkerTvSeriesDetailActivity.seasonNumber, ((HomeModernSeriesM3uSection) activity).currentEpisode);

                    ((HomeModernSeriesM3uSection) activity).seasonLabel.setText("Season " + StalkerTvSeriesDetailActivity.seasonNumber);
                    ((HomeModernSeriesM3uSection) activity).episodeLabel.setText("Episode " + ((HomeModernSeriesM3uSection) activity).currentEpisode);

                    ((HomeModernSeriesM3uSection) activity).streamUrl = AppConfig.emptyA + "/series/" + AppConfig.valueX + "/" + AppConfig.valueY + "/" + 
                            ((Episode) ((HomeModernSeriesM3uSection) activity).episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).id + "." + 
                            ((Episode) ((HomeModernSeriesM3uSection) activity).episodes.get(StalkerTvSeriesDetailActivity.episodeIndex)).extension;

                    ((HomeModernSeriesM3uSection) activity).loadingView.setVisibility(View.VISIBLE);
                    ((HomeModernSeriesM3uSection) activity).playStream(((HomeModernSeriesM3uSection) activity).streamUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            default:
                try {
                    LeanbackActivity activity = owner.activity;
                    HomeModernSeriesM3uSection section = ((HomeModernSeriesM3uSection) activity);
                    // The load only runs while the section is still active; the image is requested
                    // at 300 by 120 pixels, and an ImageLoadCallback built with this runnable and
                    // 17 receives the result.
                    if (section.isActive) {
                        ImageRequest3 imageRequest3 = com.bumptech.glide.Glide.with(section).load(section.backdropUrl).override(300, 120);
                        imageRequest3.listener(new ImageLoadCallback(this, 17));
                        imageRequest3.into(section.backdropImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
