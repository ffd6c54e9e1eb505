/*
 * Routes AdapterView item-selection callbacks to one of many screens. The screen is picked by the
 * integer mode given at construction, and target is cast to that screen's type. Many modes share a
 * show-and-schedule step. Once a per-screen ready flag is set, they either refresh a timestamp
 * when the screen's sample image is already visible, or clear a flag, post the screen's runnable
 * 100 ms later, stamp the time and show the image. The ready flag is set after that check, so the
 * first callback in those modes only records state. Modes 19 to 22 and the default hand off to
 * private helpers.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.jalvorio.modernz.CatchUpTvActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

public final class ItemSelectDispatcher implements AdapterView.OnItemSelectedListener {
    /**
     * Chooses the branch in onItemSelected: 0 to 22 have their own cases, and every other value,
     * such as 23 or a negative, falls to the XModernTvActivity handler.
     */
    public final int mode;
    /**
     * The object the callback acts on; its runtime type must match the cast in the mode's branch,
     * for example a ListPopup for mode 0 or a PlaybackLoadTask for mode 20.
     */
    public final Object target;

    /**
     * Nothing here ties mode to target, so a mismatch shows up only as a ClassCastException on the
     * first selection.
     */
    public ItemSelectDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 19 records the position and runs the show-and-schedule step on every call, because
     * unlike most branches it has no ready flag in front of it.
     */
    private void onStalkerDetailItemSelected(int i) {
        try {
            StalkerTvSeriesDetailActivity stalkerTvSeriesDetailActivity = (StalkerTvSeriesDetailActivity) this.target;
            stalkerTvSeriesDetailActivity.lastPosition = i;
            Log.d("MoviesVivaDramaDetailAc", "onItemSelected: " + i);
            // While the sample image is showing, only lastClickTime moves, so repeated selections
            // in that state post no further hideMenuTask.
            if (stalkerTvSeriesDetailActivity.sampleImage.getVisibility() == View.VISIBLE) {
                stalkerTvSeriesDetailActivity.lastClickTime = SystemClock.uptimeMillis();
            } else {
                stalkerTvSeriesDetailActivity.finishing = false;
                // The no-argument Handler binds to the calling thread's looper, which for
                // selection callbacks is the UI thread.
                new Handler().postDelayed(stalkerTvSeriesDetailActivity.hideMenuTask, 100L);
                stalkerTvSeriesDetailActivity.lastClickTime = SystemClock.uptimeMillis();
                // The image is shown after posting, so the next selection takes the timestamp-only
                // path above.
                stalkerTvSeriesDetailActivity.sampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as a wrong target type or a null sampleImage, is printed and the
            // selection is otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * Handles mode 20. target is a PlaybackLoadTask whose host field holds the detail
     * activity.
     */
    private void onStalkerSeasonSelected(int i) {
        try {
            Log.d("MoviesVivaDramaDetailAc", "onItemSelected: " + i);
            // seasonIndex and seasonNumber are static, so every StalkerTvSeriesDetailActivity
            // instance sees the values written here.
            StalkerTvSeriesDetailActivity.seasonIndex = i;
            // Every access goes through host, cast on each use. episodeUrls is cleared and
            // refilled in place rather than replaced, so an adapter built on that same list object
            // sees the new season once notified.
            PlaybackLoadTask activityHolder2 = (PlaybackLoadTask) this.target;
            ((StalkerTvSeriesDetailActivity) activityHolder2.host).episodeUrls.clear();
            ((StalkerTvSeriesDetailActivity) activityHolder2.host).episodeUrls.addAll(((StalkerTvSeriesDetailActivity) activityHolder2.host).seasons.get(i).series);
            // seasons.get(i) is read several times for the same season, giving its name to the
            // static and the whole item to selectedSeason.
            StalkerTvSeriesDetailActivity.seasonNumber = ((StalkerTvSeriesDetailActivity) activityHolder2.host).seasons.get(i).name;
            ((StalkerTvSeriesDetailActivity) activityHolder2.host).selectedSeason = ((StalkerTvSeriesDetailActivity) activityHolder2.host).seasons.get(i);
            // The adapter and grid may not exist yet, and in that case only the data and the
            // loaded flag change.
            if (((StalkerTvSeriesDetailActivity) activityHolder2.host).gridAdapter != null && ((StalkerTvSeriesDetailActivity) activityHolder2.host).episodesGridView != null) {
                ((StalkerTvSeriesDetailActivity) activityHolder2.host).gridAdapter.notifyDataSetChanged();
                // loaded is false on the first pass, so the grid keeps its own selection then;
                // later season changes move it back to the first episode.
                if (((StalkerTvSeriesDetailActivity) activityHolder2.host).loaded) {
                    ((StalkerTvSeriesDetailActivity) activityHolder2.host).episodesGridView.setSelection(0);
                }
            }
            ((StalkerTvSeriesDetailActivity) activityHolder2.host).loaded = true;
        } catch (Exception e) {
            // If i is outside seasons, the first get throws after episodeUrls was cleared, so that
            // list stays empty while seasonNumber, selectedSeason and loaded keep their old
            // values.
            e.printStackTrace();
        }
    }

    /**
     * Mode 21 does the same work as mode 3 on the VLC player. It stores the index, runs the
     * show-and-schedule step once isSetupComplete is set, then refreshes the season adapter that
     * matches the series source.
     */
    private void onVlcEpisodeSelected(int i) {
        try {
            VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity = (VlcTvSeriesPlayerActivity) this.target;
            // counterK is static and mode 3 writes it too, so it holds whichever player reported a
            // selection last.
            AppConstants.counterK = i;
            vlcTvSeriesPlayerActivity.selectedSeasonPosition = i;
            if (vlcTvSeriesPlayerActivity.isSetupComplete) {
                if (vlcTvSeriesPlayerActivity.sampleImage.getVisibility() == View.VISIBLE) {
                    vlcTvSeriesPlayerActivity.pendingSeekPosition = SystemClock.uptimeMillis();
                } else {
                    vlcTvSeriesPlayerActivity.isReadyForSeek = false;
                    new Handler().postDelayed(vlcTvSeriesPlayerActivity.resetFocusRunnable, 100L);
                    vlcTvSeriesPlayerActivity.pendingSeekPosition = SystemClock.uptimeMillis();
                    vlcTvSeriesPlayerActivity.sampleImage.setVisibility(View.VISIBLE);
                }
            }
            // Setting the flag after the check means the first call only stores the index; the
            // second call with the image hidden posts resetFocusRunnable.
            vlcTvSeriesPlayerActivity.isSetupComplete = true;
            // isM3uSeries picks the adapter: Stalker data uses stalkerListAdapter and M3U uses
            // seriesListAdapter. A null adapter just ends the call.
            if (!vlcTvSeriesPlayerActivity.isM3uSeries) {
                if (vlcTvSeriesPlayerActivity.stalkerListAdapter == null) {
                    return;
                }
                vlcTvSeriesPlayerActivity.stalkerListAdapter.notifyDataSetChanged();
                return;
            }
            if (vlcTvSeriesPlayerActivity.seriesListAdapter == null) {
                return;
            }
            vlcTvSeriesPlayerActivity.seriesListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 22 handles category selection in the M3U TV screen.
     */
    private void onM3uCategorySelected() {
        try {
            XModernM3uTvActivity xModernM3uTvActivity = (XModernM3uTvActivity) this.target;
            // isRefreshEnabled acts as a one-shot skip: the next selection clears it and does
            // nothing else.
            if (xModernM3uTvActivity.isRefreshEnabled) {
                xModernM3uTvActivity.isRefreshEnabled = false;
                return;
            }
            // isCatListFocusLocked is set on every selection that gets past the skip and is never
            // cleared here.
            xModernM3uTvActivity.isCatListFocusLocked = true;
            // retryTask is posted 100 ms later only when sampleSubcatImage is hidden; otherwise
            // only lastEventTime is refreshed.
            if (xModernM3uTvActivity.sampleSubcatImage.getVisibility() == View.VISIBLE) {
                xModernM3uTvActivity.lastEventTime = SystemClock.uptimeMillis();
            } else {
                xModernM3uTvActivity.isPendingRefresh = false;
                new Handler().postDelayed(xModernM3uTvActivity.retryTask, 100L);
                xModernM3uTvActivity.lastEventTime = SystemClock.uptimeMillis();
                xModernM3uTvActivity.sampleSubcatImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default mode repeats onM3uCategorySelected step for step on XModernTvActivity's fields.
     */
    private void onTvCategorySelected() {
        try {
            XModernTvActivity xModernTvActivity = (XModernTvActivity) this.target;
            if (xModernTvActivity.isRefreshEnabled) {
                xModernTvActivity.isRefreshEnabled = false;
                return;
            }
            xModernTvActivity.isCatListFocusLocked = true;
            if (xModernTvActivity.sampleSubcatImage.getVisibility() == View.VISIBLE) {
                xModernTvActivity.lastEventTime = SystemClock.uptimeMillis();
            } else {
                xModernTvActivity.isPendingRefresh = false;
                new Handler().postDelayed(xModernTvActivity.retryTask, 100L);
                xModernTvActivity.lastEventTime = SystemClock.uptimeMillis();
                xModernTvActivity.sampleSubcatImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every branch uses only the position i and ignores the row view and id. Branches 0, 1, 5, 6
     * and 9 have no try block, so a failed cast or a null there reaches the caller.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                // -1 is AdapterView.INVALID_POSITION, and for that value the popup's list
                // selection stays hidden.
                if (i != -1) {
                    // dropDownList can be null, and then the call does nothing.
                    Presenter2 dropDownList = ((ListPopup) obj).dropDownList;
                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                    }
                }
                return;
            // Mode 1 hands the position to SearchView.onItemSelected.
            case 1:
                ((SearchView) obj).onItemSelected(i);
                return;
            // Mode 2 (catch-up categories) stores counter only inside the isLoading check, so the
            // position from the first callback is not kept.
            case 2:
                try {
                    CatchUpTvActivity catchUpTvActivity = (CatchUpTvActivity) obj;
                    Log.d("CatchUpTvActivity", "onItemSelected: catList called...");
                    if (catchUpTvActivity.isLoading) {
                        catchUpTvActivity.counter = i;
                        if (catchUpTvActivity.sampleImage.getVisibility() == View.VISIBLE) {
                            catchUpTvActivity.timestamp = SystemClock.uptimeMillis();
                        } else {
                            catchUpTvActivity.busy = false;
                            new Handler().postDelayed(catchUpTvActivity.deferredAction, 100L);
                            catchUpTvActivity.timestamp = SystemClock.uptimeMillis();
                            catchUpTvActivity.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    catchUpTvActivity.isLoading = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 3 (Exo series player) writes counterK and selectedIndex on every call. The
            // show-and-schedule step waits for screenSizeReady, and then the season adapter
            // matching isM3uSeries is refreshed.
            case 3:
                try {
                    ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = (ExoTvSeriesPlayerActivity) obj;
                    AppConstants.counterK = i;
                    exoTvSeriesPlayerActivity.selectedIndex = i;
                    if (exoTvSeriesPlayerActivity.screenSizeReady) {
                        if (exoTvSeriesPlayerActivity.sampleImage.getVisibility() == View.VISIBLE) {
                            exoTvSeriesPlayerActivity.lastSeekTime = SystemClock.uptimeMillis();
                        } else {
                            exoTvSeriesPlayerActivity.controlsFocused = false;
                            new Handler().postDelayed(exoTvSeriesPlayerActivity.autoNextRunnable, 100L);
                            exoTvSeriesPlayerActivity.lastSeekTime = SystemClock.uptimeMillis();
                            exoTvSeriesPlayerActivity.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    // For example, a first call with i=2 only stores 2 and sets this flag; a
                    // second call while sampleImage is hidden posts autoNextRunnable.
                    exoTvSeriesPlayerActivity.screenSizeReady = true;
                    if (!exoTvSeriesPlayerActivity.isM3uSeries) {
                        if (exoTvSeriesPlayerActivity.stalkerSeasonsAdapter == null) {
                            return;
                        }
                        exoTvSeriesPlayerActivity.stalkerSeasonsAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (exoTvSeriesPlayerActivity.m3uSeasonsAdapter == null) {
                        return;
                    }
                    exoTvSeriesPlayerActivity.m3uSeasonsAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 4 (M3U direct servers): from the second callback on, each selection calls
            // refresh2 on the host SettingActivity.
            case 4:
                try {
                    M3uDirectServersFragment m3uDirectServersFragment = (M3uDirectServersFragment) obj;
                    m3uDirectServersFragment.selectedIndex = i;
                    Log.d("M3uFIIDirectFrag", "onItemSelected: " + m3uDirectServersFragment.selectedIndex);
                    // The refresh has its own try, so a failure there is printed and hasLoaded is
                    // still set below.
                    if (m3uDirectServersFragment.hasLoaded) {
                        try {
                            // getHostActivity is called twice. A null host skips the refresh,
                            // while a host of another type fails the cast inside the inner try.
                            if ((SettingActivity) m3uDirectServersFragment.getHostActivity() != null) {
                                ((SettingActivity) m3uDirectServersFragment.getHostActivity()).refresh2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    m3uDirectServersFragment.hasLoaded = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 5 only records the index on the playlist fragment.
            case 5:
                M3uPlaylistFragment m3uPlaylistFragment = (M3uPlaylistFragment) obj;
                m3uPlaylistFragment.selectedIndex = i;
                String value = AppConstants.emptyA;
                return;
            // Mode 6 stores the index on the upload fragment and has no other effect.
            case 6:
                ((M3uPlaylistUploadFragment) obj).selectedIndex = i;
                return;
            // Mode 7 (M3U servers): selectionPending is false until the first callback sets it,
            // and after that every selection calls updateHideStatus.
            case 7:
                try {
                    M3uServersFragment m3uServersFragment = (M3uServersFragment) obj;
                    m3uServersFragment.selectedPortalIndex = i;
                    Log.d("M3uServersFragment", "onItemSelected: " + m3uServersFragment.selectedPortalIndex);
                    if (m3uServersFragment.selectionPending) {
                        m3uServersFragment.updateHideStatus();
                    }
                    m3uServersFragment.selectionPending = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 8 follows mode 7 on ServersFragment and calls logSelectedServer from the second
            // callback on.
            case 8:
                try {
                    ServersFragment serversFragment = (ServersFragment) obj;
                    serversFragment.focusedIndex = i;
                    if (serversFragment.selectionPending) {
                        serversFragment.logSelectedServer();
                    }
                    serversFragment.selectionPending = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // In mode 9 the target is the spinner listener, and the index goes straight to its
            // activity's intervalIndex.
            case 9:
                ((TimeshiftSpinnerListener) obj).activity.intervalIndex = i;
                return;
            // Modes 10 to 15 repeat one pattern on the movie sections. Each logs isReady and, once
            // it is true, stores the index and runs the show-and-schedule step with
            // selectionRunnable. isReady is set afterwards, so the first callback only arms it.
            case 10:
                try {
                    HomeModernMoviesM3uSection homeModernMoviesM3uSection = (HomeModernMoviesM3uSection) obj;
                    Log.d("HomeModernMoviesM3u", "onItemSelected: " + homeModernMoviesM3uSection.isReady);
                    // selectedCategory is written inside this check, so the first position is
                    // dropped. For example, positions 0 then 3 leave selectedCategory at 3, and
                    // only the second call can post selectionRunnable.
                    if (homeModernMoviesM3uSection.isReady) {
                        homeModernMoviesM3uSection.selectedCategory = i;
                        if (homeModernMoviesM3uSection.sampleImage.getVisibility() == View.VISIBLE) {
                            homeModernMoviesM3uSection.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            homeModernMoviesM3uSection.selectionHandled = false;
                            new Handler().postDelayed(homeModernMoviesM3uSection.selectionRunnable, 100L);
                            homeModernMoviesM3uSection.lastSelectionTime = SystemClock.uptimeMillis();
                            homeModernMoviesM3uSection.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    homeModernMoviesM3uSection.isReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same steps as mode 10, on HomeModernMoviesSection.
            case 11:
                try {
                    HomeModernMoviesSection homeModernMoviesSection = (HomeModernMoviesSection) obj;
                    Log.d("HomeModernMoviesSection", "onItemSelected: " + homeModernMoviesSection.isReady);
                    if (homeModernMoviesSection.isReady) {
                        homeModernMoviesSection.selectedCategory = i;
                        if (homeModernMoviesSection.sampleImage.getVisibility() == View.VISIBLE) {
                            homeModernMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            homeModernMoviesSection.selectionHandled = false;
                            new Handler().postDelayed(homeModernMoviesSection.selectionRunnable, 100L);
                            homeModernMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                            homeModernMoviesSection.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    homeModernMoviesSection.isReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same steps as mode 10, on ModernM3uExpandMoviesSection.
            case 12:
                try {
                    ModernM3uExpandMoviesSection modernM3uExpandMoviesSection = (ModernM3uExpandMoviesSection) obj;
                    Log.d("ModernM3uExpandMov", "onItemSelected: " + modernM3uExpandMoviesSection.isReady);
                    if (modernM3uExpandMoviesSection.isReady) {
                        modernM3uExpandMoviesSection.selectedCategory = i;
                        if (modernM3uExpandMoviesSection.sampleImage.getVisibility() == View.VISIBLE) {
                            modernM3uExpandMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            modernM3uExpandMoviesSection.selectionHandled = false;
                            new Handler().postDelayed(modernM3uExpandMoviesSection.selectionRunnable, 100L);
                            modernM3uExpandMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                            modernM3uExpandMoviesSection.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    modernM3uExpandMoviesSection.isReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same steps as mode 10, on ModernMoviesM3uSection.
            case 13:
                try {
                    ModernMoviesM3uSection modernMoviesM3uSection = (ModernMoviesM3uSection) obj;
                    Log.d("ModernMoviesM3uSection", "onItemSelected: " + modernMoviesM3uSection.isReady);
                    if (modernMoviesM3uSection.isReady) {
                        modernMoviesM3uSection.selectedCategory = i;
                        if (modernMoviesM3uSection.sampleImage.getVisibility() == View.VISIBLE) {
                            modernMoviesM3uSection.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            modernMoviesM3uSection.selectionHandled = false;
                            new Handler().postDelayed(modernMoviesM3uSection.selectionRunnable, 100L);
                            modernMoviesM3uSection.lastSelectionTime = SystemClock.uptimeMillis();
                            modernMoviesM3uSection.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    modernMoviesM3uSection.isReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same steps as mode 10, on ModernMoviesSection.
            case 14:
                try {
                    ModernMoviesSection modernMoviesSection = (ModernMoviesSection) obj;
                    Log.d("ModernMoviesSection", "onItemSelected: " + modernMoviesSection.isReady);
                    if (modernMoviesSection.isReady) {
                        modernMoviesSection.selectedCategory = i;
                        if (modernMoviesSection.sampleImage.getVisibility() == View.VISIBLE) {
                            modernMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            modernMoviesSection.selectionHandled = false;
                            new Handler().postDelayed(modernMoviesSection.selectionRunnable, 100L);
                            modernMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                            modernMoviesSection.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    modernMoviesSection.isReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same steps as mode 10, except that the index goes to selectedPosition.
            case 15:
                try {
                    ModernStalkerExpandMoviesSection modernStalkerExpandMoviesSection = (ModernStalkerExpandMoviesSection) obj;
                    Log.d("ModernStalkerExpandMo", "onItemSelected: " + modernStalkerExpandMoviesSection.isReady);
                    if (modernStalkerExpandMoviesSection.isReady) {
                        modernStalkerExpandMoviesSection.selectedPosition = i;
                        if (modernStalkerExpandMoviesSection.sampleImage.getVisibility() == View.VISIBLE) {
                            modernStalkerExpandMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            modernStalkerExpandMoviesSection.selectionHandled = false;
                            new Handler().postDelayed(modernStalkerExpandMoviesSection.selectionRunnable, 100L);
                            modernStalkerExpandMoviesSection.lastSelectionTime = SystemClock.uptimeMillis();
                            modernStalkerExpandMoviesSection.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    modernStalkerExpandMoviesSection.isReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 16 (mobile channels) has no ready flag, so even the first callback updates the
            // label. A position outside channelList throws and is caught, which leaves the
            // previous channel and name in place.
            case 16:
                try {
                    ExoMobileChannelsActivity exoMobileChannelsActivity = (ExoMobileChannelsActivity) obj;
                    Log.d("ExoMobileChannelsAct", "onItemSelected: called...");
                    exoMobileChannelsActivity.selectedChannel = (LiveStream) exoMobileChannelsActivity.channelList.get(i);
                    exoMobileChannelsActivity.channelNameView.setText(exoMobileChannelsActivity.selectedChannel.name);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 17 (premium season detail) reads the season from the static
            // ChannelRegistry.tagList, so the spinner position indexes straight into that list,
            // and each entry must be a SeriesItem for the cast to hold.
            case 17:
                try {
                    PStalkerTvSeriesSeasonDetailActivity pStalkerTvSeriesSeasonDetailActivity = (PStalkerTvSeriesSeasonDetailActivity) obj;
                    pStalkerTvSeriesSeasonDetailActivity.currentSeries = (SeriesItem) ChannelRegistry.tagList.get(i);
                    // The season name is published through the static AppConstants.valueS, and the
                    // index goes to StalkerTvSeriesDetailActivity.seasonIndex, which mode 20 also
                    // writes.
                    AppConstants.valueS = pStalkerTvSeriesSeasonDetailActivity.currentSeries.name;
                    pStalkerTvSeriesSeasonDetailActivity.episodeList.clear();
                    // episodeList is cleared and refilled in place from the same tagList entry.
                    pStalkerTvSeriesSeasonDetailActivity.episodeList.addAll(((SeriesItem) ChannelRegistry.tagList.get(i)).series);
                    pStalkerTvSeriesSeasonDetailActivity.resultCount = i;
                    StalkerTvSeriesDetailActivity.seasonIndex = i;
                    Log.d("PStalkerTvSeriesSeasonD", "POS: " + i);
                    Log.d("PStalkerTvSeriesSeasonD", "SFN: " + pStalkerTvSeriesSeasonDetailActivity.currentSeries.name);
                    Log.d("PStalkerTvSeriesSeasonD", "SS: " + AppConstants.valueS);
                    Log.d("PStalkerTvSeriesSeasonD", "BL: " + pStalkerTvSeriesSeasonDetailActivity.episodeList);
                    Log.d("PStalkerTvSeriesSeasonD", "SI: " + StalkerTvSeriesDetailActivity.seasonIndex);
                    // firstRun restores a saved episode once. If savedEpisode is set,
                    // episodePosition becomes its index in the new list, which is -1 when it is
                    // absent; with no saved episode it is 0. Later selections leave
                    // episodePosition alone.
                    if (pStalkerTvSeriesSeasonDetailActivity.firstRun) {
                        String cachedSubtitle = StalkerTvSeriesDetailActivity.savedEpisode;
                        if (cachedSubtitle != null && !cachedSubtitle.isEmpty()) {
                            pStalkerTvSeriesSeasonDetailActivity.episodePosition = pStalkerTvSeriesSeasonDetailActivity.episodeList.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                        } else {
                            pStalkerTvSeriesSeasonDetailActivity.episodePosition = 0;
                        }
                        pStalkerTvSeriesSeasonDetailActivity.firstRun = false;
                    }
                    // The show-and-schedule step with refreshTask again starts from the second
                    // callback.
                    if (pStalkerTvSeriesSeasonDetailActivity.isReady) {
                        if (pStalkerTvSeriesSeasonDetailActivity.sampleImage.getVisibility() == View.VISIBLE) {
                            pStalkerTvSeriesSeasonDetailActivity.lastActionTime = SystemClock.uptimeMillis();
                        } else {
                            pStalkerTvSeriesSeasonDetailActivity.loadedOnce = false;
                            new Handler().postDelayed(pStalkerTvSeriesSeasonDetailActivity.refreshTask, 100L);
                            pStalkerTvSeriesSeasonDetailActivity.lastActionTime = SystemClock.uptimeMillis();
                            pStalkerTvSeriesSeasonDetailActivity.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    pStalkerTvSeriesSeasonDetailActivity.isReady = true;
                    // seasonsAdapter is refreshed on every call, the first one included; if it is
                    // null the exception is caught after all the state above was already changed.
                    pStalkerTvSeriesSeasonDetailActivity.seasonsAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 18 ignores selections.
            case 18:
                return;
            // Modes 19 to 22 and the default hand off to the helpers above, which catch their own
            // exceptions.
            case 19:
                onStalkerDetailItemSelected(i);
                return;
            case 20:
                onStalkerSeasonSelected(i);
                return;
            case 21:
                onVlcEpisodeSelected(i);
                return;
            case 22:
                onM3uCategorySelected();
                return;
            // Every mode outside 0 to 22 lands here.
            default:
                onTvCategorySelected();
                return;
        }
    }

    /**
     * Clearing the selection does nothing in any mode.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
