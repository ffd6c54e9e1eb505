/*
 * Carries out one of three actions on the ModernStalkerExpandSeriesSection held by a
 * SeriesAnimationListener, chosen by kind. Kind 0 releases the players. Kind 1 switches playback
 * to an episode of the current season. Any other value loads the error-message image into the
 * player logo when auto-resume is on. Cases 1 and default print and swallow their exceptions.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;

public final class ExpandSeriesRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Every value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final SeriesAnimationListener target;


    public ExpandSeriesRunnable(SeriesAnimationListener seriesAnimationListener, int i) {

        this.kind = i;
        this.target = seriesAnimationListener;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SeriesAnimationListener seriesAnimationListener = this.target;
        switch (i) {
            // Unlike the other branches, this one has no try block, so a failing cast or release
            // propagates to the caller.
            case 0:
                ((ModernStalkerExpandSeriesSection) seriesAnimationListener.activity).releasePlayers();
                return;
            case 1:
                try {
                    ModernStalkerExpandSeriesSection section = (ModernStalkerExpandSeriesSection) seriesAnimationListener.activity;
                    // Resets the resume position so the new episode starts from zero, then shows
                    // the placeholder logo while it loads.
                    section.resumePosition = 0L;
                    Glide.with(section).load(R.drawable.unnamed).into(section.playerLogoImage);
                    // The queue is cleared before refilling, so it ends up holding exactly the
                    // episode titles rather than growing on each switch.
                    section.queueList.clear();
                    section.queueList.addAll(section.episodeTitles);
                    section.currentEpisode2 = section.currentSeason;
                    StalkerTvSeriesDetailActivity.seasonNumber = section.currentEpisode2.name;
                    // The listener's index picks the entry in the season's series list; for
                    // example, index 2 makes the third entry the episodeKey. It is also stored in
                    // a static field alongside the season name.
                    int i2 = seriesAnimationListener.index;
                    StalkerTvSeriesDetailActivity.episodeIndex = i2;
                    section.episodeKey = (String) section.currentEpisode2.series.get(i2);
                    section.seriesUrl = section.currentEpisode2.cmd;
                    // The series name, season name and episode key are saved through upsertEntry
                    // before the full-screen labels are updated.
                    section.upsertEntry(section.currentEpisode.name, StalkerTvSeriesDetailActivity.seasonNumber, section.episodeKey);
                    section.fullScreenSeasonText.setText(StalkerTvSeriesDetailActivity.seasonNumber);
                    section.fullScreenEpisodeText.setText("Episode " + section.episodeKey);
                    // The ActionTask of kind 11 is started with the stream command and episode key
                    // only when a command exists and the season has episodes. Otherwise the branch
                    // ends after updating the labels.
                    if (section.seriesUrl != null && section.currentEpisode2.series != null && section.currentEpisode2.series.size() > 0) {
                        new ActionTask(11, section).execute(new String[]{section.seriesUrl, section.episodeKey});
                        return;
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            default:
                try {
                    ModernStalkerExpandSeriesSection section = (ModernStalkerExpandSeriesSection) seriesAnimationListener.activity;
                    if (section.isAutoResume) {
                        // The image is loaded at a fixed 300 by 120 size, with an
                        // ImageLoadCallback2 of kind 2 that receives this runnable.
                        Glide.with(section).load(section.errorMessage).override(300, 120).addListener(new ImageLoadCallback2(2, this)).into(section.playerLogoImage);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                }
        }
    }
}
