/*
 * A Runnable whose behaviour is chosen by the mode given at construction, all acting on one
 * VodCategoriesFragment. Mode 0 is a debounce: once more than 500 ms have passed since the
 * fragment's lastTouchTime, it publishes the selected movie, channel, series or episode into
 * shared static holders and asks the host HomeActivity to fetch its details. If too little time
 * has passed, it instead reposts the fragment's hideRunnable after 100 ms, unless a load is
 * already scheduled. Mode 1 marks the fragment active, mode 2 refreshes the host's menu title and
 * background for the selected module, and any other mode clears the pending-favourite flag.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

public final class HomeFragmentTask implements Runnable {
    /**
     * Values 0, 1 and 2 select their own branches in run; any other value takes the default
     * branch.
     */
    public final int mode;
    public final VodCategoriesFragment fragment;

    public HomeFragmentTask(VodCategoriesFragment vodCategoriesFragment, int i) {
        this.mode = i;
        this.fragment = vodCategoriesFragment;
    }

    @Override
    public final void run() {
        Exception e;
        switch (this.mode) {
            case 0:
                try {
                    // Example: last touch at uptime 10,000 ms and run at 10,400 ms gives 400,
                    // which is not over 500, so nothing loads yet. Run at 10,600 ms gives 600 and
                    // the load proceeds.
                    if (SystemClock.uptimeMillis() - this.fragment.lastTouchTime > 500) {
                        // Setting isLoadScheduled before loading makes any later too-early run
                        // skip reposting hideRunnable.
                        this.fragment.isLoadScheduled = true;
                        this.fragment.isTimerRunning = false;
                        try {
                            Log.e("HomeFragment", "run: " + this.fragment.isActive);
                            // A run that finds the fragment inactive fetches nothing but still
                            // sets isActive below, so only a later qualifying run triggers a
                            // fetch.
                            if (this.fragment.isActive) {
                                // Tab 0 uses the selected channel or movie; every other tab uses
                                // the selected episode or series.
                                if (this.fragment.getHomeState().selectedTab == 0) {
                                    // isTvSeries chooses a name-based findStalkerMovieInfo lookup
                                    // against AppConfig.searchUrl over fetchVodInfo on the stored
                                    // playlist.
                                    if (this.fragment.isTvSeries) {
                                        ChannelRegistry.currentChannelCategory = new MovieListState(0);
                                        ChannelRegistry.currentMovie = this.fragment.selectedChannel;
                                        // With no host activity, the static holders are still
                                        // updated but no fetch is started.
                                        if (this.fragment.getHostActivity() != null) {
                                            ((HomeActivity) this.fragment.getHostActivity()).findStalkerMovieInfo(AppConfig.searchUrl, this.fragment.selectedChannel.name);
                                        }
                                    } else {
                                        ContentStore.currentPlaylist = this.fragment.selectedMovie;
                                        if (this.fragment.getHostActivity() != null) {
                                            ((HomeActivity) this.fragment.getHostActivity()).fetchVodInfo();
                                        }
                                    }
                                } else {
                                    // Errors while opening series details are only logged
                                    try {
                                        // Same split as the movie branch: findStalkerSeriesInfo
                                        // for the episode, or findXtreamSeriesInfo for the series,
                                        // both by name against AppConfig.tvSearchUrl.
                                        if (this.fragment.isTvSeries) {
                                            ChannelRegistry.currentEn = new Category(0);
                                            ChannelRegistry.currentFn = this.fragment.selectedEpisode;
                                            if (this.fragment.getHostActivity() != null) {
                                                ((HomeActivity) this.fragment.getHostActivity()).findStalkerSeriesInfo(AppConfig.tvSearchUrl, this.fragment.selectedEpisode.name);
                                            }
                                        } else {
                                            ContentStore.currentSeries = this.fragment.selectedSeries;
                                            if (this.fragment.getHostActivity() != null) {
                                                ((HomeActivity) this.fragment.getHostActivity()).findXtreamSeriesInfo(AppConfig.tvSearchUrl, this.fragment.selectedSeries.name);
                                            }
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                            // Reached whether or not a fetch was started, including when the host
                            // activity was null.
                            this.fragment.isActive = true;
                            return;
                        } catch (Exception e2) {
                            e = e2;
                            e.printStackTrace();
                            return;
                        }
                    } else if (!this.fragment.isLoadScheduled) {
                        // new Handler() binds to the calling thread's Looper, so this branch must
                        // run on a thread that has one.
                        new Handler().postDelayed(this.fragment.hideRunnable, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e4) {
                    e = e4;
                    e.printStackTrace();
                    return;
                }
            case 1:
                this.fragment.isActive = true;
                return;
            case 2:
                // Without a host activity this mode does nothing.
                if (this.fragment.getHostActivity() != null) {
                    HomeActivity activity = (HomeActivity) this.fragment.getHostActivity();
                    activity.getClass();
                    try {
                        // The selected position indexes both this array and moduleBackgroundUrls,
                        // so their orders must line up with the module list.
                        String[] menuText = new String[]{activity.getResources().getString(R.string.menu_live_text), activity.getResources().getString(R.string.menu_vod_text), activity.getResources().getString(R.string.series), activity.getResources().getString(R.string.radio), activity.getResources().getString(R.string.account_info), activity.getResources().getString(R.string.menu_refresh), activity.getResources().getString(R.string.menu_network), activity.getResources().getString(R.string.menu_settings)};
                        activity.browseFrame.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        // The modulo wraps the selection into the icon count; with 8 icons,
                        // selection 10 gives 2. A selection of -1 stays -1 in Java, so the check
                        // below still skips it.
                        int position = activity.moduleListView.getSelectedPosition() % activity.moduleIcons.length;
                        if (position != -1) {
                            activity.loadBackground(activity.moduleBackgroundUrls[position]);
                            activity.menuNameText.setText(menuText[position]);
                        }
                        // The description is cleared even when no module position was found.
                        activity.descriptionTop.setText("");
                        return;
                    } catch (Exception e32) {
                        e32.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                this.fragment.isFavouriteActionPending = false;
                return;
        }
    }
}
