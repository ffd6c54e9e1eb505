/*
 * Loads a season list for a category and video item off the UI thread, then applies it to a series
 * section on the UI thread. doInBackground calls fetchData, which stores the result in the
 * section's seriesItems, and onPostExecute calls handleResult, which reads that same field, so the
 * section carries the data between threads. Kind 0 copies the list into the shared
 * ChannelRegistry.tagList and may open a season dialog. Every other kind also fills the section's
 * episode entries, selects the first season and updates its buttons. Failures are printed and
 * swallowed.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.ArrayList;
import java.util.Vector;

public final class SeriesLoadTask3 extends AsyncTask<Integer, Void, String> {
    public final int kind;
    public final Category query;
    public final ModernSeriesSection section;
    public final VideoItem filter;

    public SeriesLoadTask3(ModernSeriesSection modernSeriesSection, Category category, VideoItem videoItem, int i) {
        this.kind = i;
        this.section = modernSeriesSection;
        this.query = category;
        this.filter = videoItem;
    }

    /**
     * Runs on the background thread; both branches make the same call, so kind has no effect on
     * fetching. If getSeasons throws, the assignment is skipped and seriesItems keeps its previous
     * value, which handleResult then uses.
     */
    public final void fetchData() {
        int i = this.kind;
        ModernSeriesSection modernSeriesSection = this.section;
        switch (i) {
            case 0:
                try {
                    modernSeriesSection.seriesItems = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.query, this.filter, "0", "0");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    modernSeriesSection.seriesItems = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.query, this.filter, "0", "0");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Runs on the UI thread after fetchData, since it changes views; kind selects the branch.
     */
    public final void handleResult() {
        int i = this.kind;
        ModernSeriesSection modernSeriesSection = this.section;
        switch (i) {
            case 0:
                try {
                    if (modernSeriesSection.seriesItems != null) {
                        // tagList is cleared before the copy so it holds exactly this fetch's
                        // seasons; for kind 0 an empty result leaves tagList empty, and a null one
                        // leaves the old list.
                        ChannelRegistry.tagList.clear();
                        ChannelRegistry.tagList.addAll(modernSeriesSection.seriesItems);
                        // The season dialog opens only when the shared server URL is set and
                        // contains magLoad.php; otherwise the copy is the only effect.
                        if (DeviceInfo.serverUrl != null && !DeviceInfo.serverUrl.isEmpty() && DeviceInfo.serverUrl.contains("magLoad.php")) {
                            new StreamLoader2(0).showSeasonDialog(modernSeriesSection, modernSeriesSection.seriesItems);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    Vector vector = modernSeriesSection.seriesItems;
                    if (vector != null) {
                        // Here an empty list is ignored entirely, so tagList and the button states
                        // stay as they were.
                        if (!vector.isEmpty()) {
                            ChannelRegistry.tagList.clear();
                            ChannelRegistry.tagList.addAll(modernSeriesSection.seriesItems);
                            // Only the first season's cmd decides the path: a null or empty cmd
                            // hides play and resume controls and shows details; otherwise the
                            // section chooses between showing details and loading the first
                            // season's episodes.
                            if (((SeriesItem) ChannelRegistry.tagList.get(0)).cmd == null || ((SeriesItem) ChannelRegistry.tagList.get(0)).cmd.isEmpty()) {
                                modernSeriesSection.playButton.setVisibility(View.GONE);
                                modernSeriesSection.playIcon.setVisibility(View.GONE);
                                modernSeriesSection.detailsButton.setVisibility(View.VISIBLE);
                                modernSeriesSection.resumeLayout.setVisibility(View.GONE);
                                modernSeriesSection.resumeIcon.setVisibility(View.GONE);
                                modernSeriesSection.resumeLabel.setVisibility(View.GONE);
                                modernSeriesSection.detailsLabel.setVisibility(View.VISIBLE);
                            } else if (modernSeriesSection.shouldShowDetails()) {
                                Log.d("ModernSeriesSection", "onPostExecute: in if...");
                                ModernSeriesSection.showDetails(modernSeriesSection);
                            } else {
                                Log.d("ModernSeriesSection", "onPostExecute: in else...");
                                // A null seriesEntries skips episode setup, yet the details button
                                // is still made clickable below.
                                ArrayList arrayList = modernSeriesSection.seriesEntries;
                                if (arrayList != null) {
                                    arrayList.clear();
                                    arrayList.addAll(((SeriesItem) modernSeriesSection.seriesItems.get(0)).series);
                                    SeriesItem firstItem = (SeriesItem) modernSeriesSection.seriesItems.get(0);
                                    modernSeriesSection.selectedItem = firstItem;
                                    StalkerTvSeriesDetailActivity.seasonNumber = firstItem.name;
                                    // Selection starts at the first season and episode index 0;
                                    // firstEntry is null when that season has no episodes.
                                    StalkerTvSeriesDetailActivity.episodeIndex = 0;
                                    modernSeriesSection.firstEntry = firstItem.series.isEmpty() ? null : (String) firstItem.series.get(0);
                                    modernSeriesSection.selectedCommand = modernSeriesSection.selectedItem.cmd;
                                    Log.d("ModernSeriesSection", "a: " + arrayList);
                                    Log.d("ModernSeriesSection", "a: " + StalkerTvSeriesDetailActivity.seasonNumber);
                                    Log.d("ModernSeriesSection", "a: " + StalkerTvSeriesDetailActivity.episodeIndex);
                                    Log.d("ModernSeriesSection", "a: " + modernSeriesSection.firstEntry);
                                    Log.d("ModernSeriesSection", "a: " + modernSeriesSection.selectedCommand);
                                    // The episode action starts only with a command and at least
                                    // one episode, so the firstEntry passed comes from an actual
                                    // first element.
                                    if (modernSeriesSection.selectedCommand != null && modernSeriesSection.selectedItem.series != null && modernSeriesSection.selectedItem.series.size() > 0) {
                                        new ActionTask(10, modernSeriesSection).execute(new String[]{modernSeriesSection.selectedCommand, modernSeriesSection.firstEntry});
                                    }
                                }
                            }
                            modernSeriesSection.detailsButton.setClickable(true);
                            // Every non-empty result, whichever path ran, makes the details button
                            // clickable and posts DelayedRunnable3 with kind 11 to run 100 ms
                            // later on this thread's looper.
                            new Handler().postDelayed(new DelayedRunnable3(11, this), 100L);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(Integer[] numArr) {
        // The returned empty string carries nothing; results reach onPostExecute through the
        // section's fields.
        switch (this.kind) {
            case 0:
                fetchData();
                return "";
            default:
                fetchData();
                return "";
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String str) {
        switch (this.kind) {
            case 0:
                handleResult();
                return;
            default:
                handleResult();
                return;
        }
    }
}
