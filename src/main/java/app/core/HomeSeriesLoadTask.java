/*
 * Loads the seasons of a series on a background thread, then updates the home series section with
 * the result on the UI thread. doInBackground calls loadSeries, which stores the fetched list in
 * section.seriesList. onPostExecute calls applySeries, which reads that same field and copies it
 * into the shared ChannelRegistry.tagList. Kind 0 may only open a season dialog. Any other kind
 * also drives the section's buttons and views, and may start playback or an ActionTask for the
 * first season.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.ArrayList;
import java.util.Vector;

/**
 * first and second are the category and item passed to ApiClient.getSeasons. kind selects which
 * branch runs in each phase.
 */
public final class HomeSeriesLoadTask extends AsyncTask<Integer, Void, String> {
    public final int kind;
    public final Category first;
    public final VideoItem second;
    public final HomeModernSeriesSection section;

    public HomeSeriesLoadTask(HomeModernSeriesSection fragment, Category channelList, VideoItem channelInfo, int kind) {
        super();
        this.kind = kind;
        this.section = fragment;
        this.first = channelList;
        this.second = channelInfo;
    }

    /**
     * Runs on the background thread. If the call throws, seriesList is not reassigned, so
     * applySeries sees whatever list the section already held.
     */
    public final void loadSeries() {
        switch (this.kind) {
            case 0:
                try {
                    this.section.seriesList = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.first, this.second, "0", "0");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    this.section.seriesList = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.first, this.second, "0", "0");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public final void applySeries() {
        switch (this.kind) {
            case 0:
                try {
                    if (this.section.seriesList != null) {
                        // The shared ChannelRegistry.tagList is replaced wholesale. Kind 0
                        // replaces it even with an empty list.
                        ChannelRegistry.tagList.clear();
                        ChannelRegistry.tagList.addAll(this.section.seriesList);
                        String portalUrl = DeviceInfo.portalUrl;
                        // The null and empty checks run before contains, so a missing portal URL
                        // skips the dialog instead of throwing.
                        if (portalUrl != null && !portalUrl.isEmpty() && DeviceInfo.portalUrl.contains("magLoad.php")) {
                            (new StreamLoader2(0)).showSeasonDialog(this.section, this.section.seriesList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Vector<SeriesItem> series = this.section.seriesList;
                    // Unlike kind 0, an empty or missing result returns here before tagList is
                    // touched, so the previous contents survive.
                    if (series == null || series.isEmpty()) {
                        return;
                    }
                    ChannelRegistry.tagList.clear();
                    ChannelRegistry.tagList.addAll(this.section.seriesList);
                    // The first season's cmd decides the layout. With no cmd, only the details
                    // button and the empty view stay visible.
                    if (((SeriesItem) ChannelRegistry.tagList.get(0)).cmd == null || ((SeriesItem) ChannelRegistry.tagList.get(0)).cmd.isEmpty()) {
                        this.section.playButton.setVisibility(View.GONE);
                        this.section.trailerButton.setVisibility(View.GONE);
                        this.section.detailsButton.setVisibility(View.VISIBLE);
                        this.section.seasonsView.setVisibility(View.GONE);
                        this.section.episodesView.setVisibility(View.GONE);
                        this.section.progressView.setVisibility(View.GONE);
                        this.section.emptyView.setVisibility(View.VISIBLE);
                    } else if (this.section.shouldPlayDirectly()) {
                        Log.d("HomeModernSeriesSection", "onPostExecute: in if...");
                        HomeModernSeriesSection.playDirectly(this.section);
                    } else {
                        Log.d("HomeModernSeriesSection", "onPostExecute: in else...");
                        ArrayList entries = this.section.seriesEntries;

                        if (entries != null) {
                            entries.clear();
                            // The entries list is refilled from the first season, and that season
                            // becomes the selected one.
                            entries.addAll(this.section.seriesList.get(0).series);
                            this.section.selectedSeries = this.section.seriesList.get(0);
                            StalkerTvSeriesDetailActivity.seasonNumber = this.section.selectedSeries.name;
                            StalkerTvSeriesDetailActivity.episodeIndex = 0;
                            // selectedEntry is null when the first season has no entries. The
                            // check below then keeps ActionTask from starting.
                            this.section.selectedEntry = this.section.selectedSeries.series.size() > 0 ? (String) this.section.selectedSeries.series.get(0) : null;
                            this.section.seriesCmd = this.section.selectedSeries.cmd;
                            Log.d("HomeModernSeriesSection", "a: " + entries);
                            Log.d("HomeModernSeriesSection", "a: " + StalkerTvSeriesDetailActivity.seasonNumber);
                            Log.d("HomeModernSeriesSection", "a: " + StalkerTvSeriesDetailActivity.episodeIndex);
                            Log.d("HomeModernSeriesSection", "a: " + this.section.selectedEntry);
                            Log.d("HomeModernSeriesSection", "a: " + this.section.seriesCmd);
                            // ActionTask kind 9 starts only with a cmd and at least one entry. It
                            // gets the cmd and the first entry as its two string arguments.
                            if (this.section.seriesCmd != null && this.section.selectedSeries.series != null && this.section.selectedSeries.series.size() > 0) {
                                (new ActionTask(9, this.section)).execute(new String[]{this.section.seriesCmd, this.section.selectedEntry});
                            }
                        }
                    }
                    // All three branches above reach this point. It makes the details button
                    // clickable and posts a PosterLoader for this task 100 ms later on the current
                    // thread's looper.
                    try {
                        this.section.detailsButton.setClickable(true);
                        (new Handler()).postDelayed(new PosterLoader(2, this), 100L);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final String doInBackground(Integer... params) {
        loadSeries();
        // The empty string is never read, because onPostExecute works only from
        // section.seriesList.
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        applySeries();
    }
}
