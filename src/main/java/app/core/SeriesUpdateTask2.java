/*
 * Runnable that updates a ModernSeriesSection, reached through a SeriesAnimationListener's
 * activity, in one of three ways chosen by mode. Mode 0 forwards to onAnimationEnded. Mode 1
 * switches the screen to the pending season and to the episode at the holder's index, then reloads
 * that episode and its details. Any other mode loads the episode image if the section is still
 * active. Mode 1 also writes the season and episode index into static fields of
 * StalkerTvSeriesDetailActivity, which every user of that class shares.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;

import app.core.ImageRequest3;

public final class SeriesUpdateTask2 implements Runnable {
    public final int mode;
    public final SeriesAnimationListener holder;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ModernSeriesSection) this.holder.activity).onAnimationEnded();
                break;
            case 1:
                try {
                    final ModernSeriesSection activity = (ModernSeriesSection) this.holder.activity;
                    // Resets the resume position and shows a placeholder image before the new
                    // episode loads.
                    activity.resumePosition = 0;

                    Glide.with(activity).load(R.drawable.unnamed).into(activity.episodeImage);
                    // clear then addAll copies the pending episodes into the visible list; the
                    // pending list itself is left as it is.
                    activity.episodes.clear();
                    activity.episodes.addAll(activity.pendingEpisodes);
                    activity.currentSeason = activity.pendingSeason;
                    StalkerTvSeriesDetailActivity.seasonNumber = activity.currentSeason.name;
                    StalkerTvSeriesDetailActivity.episodeIndex = this.holder.index;
                    // The holder's index must lie within currentSeason.series. A null list or an
                    // out-of-range index throws here, before the later size check, and is caught
                    // below. At that point the episodes and season are already replaced but
                    // loadEpisode has not run.
                    activity.episodeNumber = (String) activity.currentSeason.series.get(this.holder.index);
                    activity.seasonId = activity.currentSeason.id;
                    // loadEpisode reads the static season number assigned just above, so that
                    // assignment must come first.
                    activity.loadEpisode(activity.seriesInfo.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, activity.episodeNumber);

                    activity.seasonTitleText.setText(StalkerTvSeriesDetailActivity.seasonNumber);

                    activity.episodeText.setText("Episode " + activity.episodeNumber);

                    // Episode details are fetched with ActionTask 10 only when a season id and a
                    // non-empty episode list exist.
                    if (activity.seasonId != null && activity.currentSeason.series != null && activity.currentSeason.series.size() > 0) {
                        new ActionTask(10, activity).execute(new String[] { activity.seasonId, activity.episodeNumber });
                    }

                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                try {
                    final ModernSeriesSection activity = (ModernSeriesSection) this.holder.activity;
                    // Skipped once the section is inactive. override asks Glide for a 300 by 120
                    // pixel image, and the listener is attached before into starts the load.
                    if (activity.isActive) {
                        final ImageRequest3 request = Glide.with(activity).load(activity.episodeImageUrl).override(300, 120);
                        request.listener(new ModernSeriesImageListener(activity));
                        request.into(activity.episodeImage);
                    }
                }
                catch (final Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
        }
    }

    public SeriesUpdateTask2(final SeriesAnimationListener holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }
}
