/*
 * Runs one of several actions on a season detail activity, chosen by the taskId given at
 * construction, so one Runnable type serves as several posted callbacks. Ids 0, 3 and 4 bind or
 * rebuild the episode list. Id 1 waits for a quiet period, hides the loader and then binds or
 * fetches season data. Id 2 requests the selected episode's details from the TMDB API, 5 does
 * nothing, and any other id loads the logo image. Every value read or written lives on the
 * activity.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

public final class SeasonDetailTask implements Runnable {
    public final int taskId;
    public final PStalkerTvSeriesSeasonDetailActivity activity;

    public SeasonDetailTask(PStalkerTvSeriesSeasonDetailActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                PStalkerTvSeriesSeasonDetailActivity.bindEpisodeAdapter(this.activity);
                return;
            case 1: {
                PStalkerTvSeriesSeasonDetailActivity detailActivity = this.activity;
                try {
                    // Debounce that proceeds only once more than 500 ms have passed since
                    // lastActionTime. With lastActionTime 1000 and uptime 1400 the test fails; at
                    // 1501 it passes, and exactly 500 does not.
                    if ((SystemClock.uptimeMillis() - detailActivity.lastActionTime) > 500) {
                        detailActivity.loadedOnce = true;
                        detailActivity.circularProgress.setVisibility(View.GONE);
                        try {
                            View view = detailActivity.textAreaInfo;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String tmdbId = detailActivity.tmdbId;
                            // Without a TMDB id there is nothing to look up remotely, so the local
                            // episode adapter is bound instead; otherwise season details are
                            // fetched by the current series name.
                            if (tmdbId == null || tmdbId.isEmpty()) {
                                PStalkerTvSeriesSeasonDetailActivity.bindEpisodeAdapter(detailActivity);
                                return;
                            } else {
                                detailActivity.fetchSeasonDetails(detailActivity.currentSeries.name);
                                return;
                            }
                        } catch (Exception e) {
                            // A failure here still hides the loader, so the screen does not stay
                            // in its busy state.
                            detailActivity.hideLoader();
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Too soon: reposts refreshTask every 100 ms until a later run passes the
                    // check. If an earlier run already set loadedOnce, nothing is reposted and the
                    // call ends.
                    if (!detailActivity.loadedOnce) {
                        new Handler().postDelayed(detailActivity.refreshTask, 100);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    detailActivity.hideLoader();
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                PStalkerTvSeriesSeasonDetailActivity detailActivity = this.activity;
                String seasonNumber = "";
                try {
                    // The buffer is emptied before any check, so it ends up empty even when no
                    // request is sent.
                    detailActivity.itemsBuffer.clear();
                    String episodeNumber = "";
                    try {
                        GridViewBase verticalGridView = detailActivity.episodesList;
                        // -1 means no selection. The episode number is the string at the selected
                        // position in currentSeries.series; an out-of-range position throws into
                        // the catch and leaves it empty.
                        if (verticalGridView != null
                                && verticalGridView.getSelectedPosition() != -1) {
                            ArrayList<String> arrayList = detailActivity.currentSeries.series;
                            if (arrayList != null && !arrayList.isEmpty()
                                    && arrayList.get(detailActivity.episodesList.getSelectedPosition())
                                    != null) {
                                episodeNumber = arrayList.get(detailActivity.episodesList.getSelectedPosition());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        SeriesItem seriesItem = detailActivity.currentSeries;
                        if (seriesItem != null) {
                            String name = seriesItem.name;
                            if (name != null && !name.isEmpty()) {
                                // Takes the second space-separated word, so "Season 3" gives "3".
                                // A one-word name throws, is caught below and leaves seasonNumber
                                // empty.
                                seasonNumber = detailActivity.currentSeries.name.split(" ")[1];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Season, episode, TMDB id and language must all be non-empty; if any is
                    // missing, control falls through to the error toast.
                    if (seasonNumber != null && !seasonNumber.isEmpty() && episodeNumber != null && !episodeNumber.isEmpty()) {
                        String tmdbId = detailActivity.tmdbId;
                        if (tmdbId != null && !tmdbId.isEmpty()) {
                            String language = detailActivity.isoCode;
                            if (language != null && !language.isEmpty()) {
                                String url = "https://api.themoviedb.org/3/tv/"
                                        + detailActivity.tmdbId
                                        + "/season/"
                                        + seasonNumber
                                        + "/episode/"
                                        + episodeNumber
                                        + "?api_key="
                                        + AppConstants.apiKey
                                        + "&append_to_response=credits&language="
                                        + detailActivity.isoCode;
                                // The queue is created on first use and kept on the activity for
                                // later requests.
                                if (detailActivity.requestQueue == null) {
                                    detailActivity.requestQueue =
                                            Assertions.newRequestQueue(detailActivity);
                                }
                                // Both listeners are SeasonResponseListener instances on the same
                                // activity, told apart by ids 2 and 3.
                                Request3 request3 =
                                        new Request3(
                                                0,
                                                url,
                                                new SeasonResponseListener(detailActivity, 2),
                                                new SeasonResponseListener(detailActivity, 3));
                                request3.retryPolicy =
                                        new RetryPolicy(6000, 1);
                                request3.shouldCache = false;
                                detailActivity.requestQueue.add(request3);
                                return;
                            }
                        }
                    }
                    // Reached only when a required value is missing; a thrown exception skips the
                    // toast and goes to the outer catch.
                    Toast.makeText(
                                    detailActivity,
                                    detailActivity
                                            .getResources()
                                            .getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT)
                            .show();
                    detailActivity.hideInfoPanel();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3:
                PStalkerTvSeriesSeasonDetailActivity.initEpisodeList(this.activity);
                return;
            case 4: {
                PStalkerTvSeriesSeasonDetailActivity detailActivity = this.activity;
                try {
                    // Clears the current adapter before binding a new one; an exception, such as a
                    // null episodesList, is only logged.
                    detailActivity.episodesList.setAdapter(null);
                    PStalkerTvSeriesSeasonDetailActivity.bindEpisodeAdapter(detailActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 5:
                // nothing to do for this task
                return;
            default:
                // Does nothing unless the activity is marked active.
                if (this.activity.isActive) {
                    try {
                        // The image is kept in the disk cache as source data and sized to 500 by
                        // 200 pixels.
                        ImageRequest3 request =
                                com.bumptech.glide.Glide.getRetriever(this.activity).get(this.activity)
                                        .load(this.activity.logoUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .override(500, 200);
                        request.addListener(new ImageLoadCallback2(5, this));
                        request.into(this.activity.logoTop);
                        return;
                    } catch (Exception e) {
                        // If the load cannot be started, the logo is hidden and the video name is
                        // shown as text in its place.
                        e.printStackTrace();
                        this.activity.logoTop.setVisibility(View.GONE);
                        this.activity.nameTop.setVisibility(View.VISIBLE);
                        this.activity.nameTop.setText(this.activity.currentVideo.name);
                        return;
                    }
                }
                return;
        }
    }
}
