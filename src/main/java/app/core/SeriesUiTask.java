/*
 * Runs one of many UI jobs on a series detail section, chosen by the index fixed at construction,
 * with all state read from and written to that shared section. Several cases are debounce loops.
 * Each compares SystemClock.uptimeMillis with a timestamp stored on the section and, while too
 * recent, reposts a section-held Runnable after 100 or 200 ms. Once quiet long enough, it sets a
 * flag that stops further polling and does the work. The clock case repeats every 20 s until the
 * section is destroyed, and the progress case reposts itself every 700 ms. Most cases catch and
 * print exceptions, so a failing step ends only that run.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The same instance can be posted many times; new Handler() posts to the looper of the thread
 * running the task, so each repost stays on that thread.
 */
public final class SeriesUiTask implements Runnable {
    /**
     * Selects the branch in run(): 0 to 24 each have their own case, and any other value restores
     * the overlay.
     */
    public final int taskIndex;
    /**
     * This class keeps no state of its own besides the index; every case works through this
     * section's fields and views.
     */
    public final ModernStalkerExpandSeriesSection section;

    public SeriesUiTask(ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection, int i) {
        this.taskIndex = i;
        this.section = modernStalkerExpandSeriesSection;
    }

    @Override
    public final void run() {
        switch (this.taskIndex) {
            case 0:
                this.section.fetchVideoDetails();
                return;
            case 1:
                this.section.play_volume.requestFocus();
                return;
            case 2:
                // Nothing to run for this task.
                return;
            case 3:
                try {
                    // One Calendar snapshot feeds all three formatters, so time, date and day
                    // describe the same instant.
                    Calendar instance = Calendar.getInstance();
                    // The labels are written only when all three views exist, but the 20 s
                    // reschedule below still happens when any is missing.
                    if (!(this.section.clockTimeText == null || this.section.clockDateText == null || this.section.clockDayText == null)) {
                        this.section.clockTimeText.setText(this.section.clockTimeFormat.format(instance.getTime()));
                        this.section.clockDateText.setText(this.section.clockDateFormat.format(instance.getTime()));
                        this.section.clockDayText.setText(this.section.clockDayFormat.format(instance.getTime()));
                    }
                    if (!this.section.isDestroyed) {
                        // Keeps the clock cycle going every 20000 ms until isDestroyed is set; an
                        // exception ends the cycle because the catch does not repost.
                        new Handler().postDelayed(this.section.clockUpdateTask, 20000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.d("Tobin", "Exception in setTime");
                    return;
                }
            case 4:
                try {
                    // Focus goes to the first available target. The play item wins while player
                    // controls show; otherwise, only after the first run, the seek bar wins while
                    // a timer is started, then the channel list, continue watching, play button
                    // and finally volume.
                    if (this.section.player_controls_items.getVisibility() == View.VISIBLE) {
                        this.section.receiver_tv_scroll_list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        this.section.play_media_item.requestFocus();
                    } else if (this.section.isTaskRun2) {
                        if (this.section.isTimerStart) {
                            this.section.receiver_tv_scroll_list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            this.section.seek_bar.requestFocus();
                        } else {
                            this.section.receiver_tv_scroll_list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (this.section.channeListLayout.getVisibility() == View.VISIBLE) {
                                this.section.channeListLayout.requestFocus();
                            } else {
                                // The optional items row is made visible before choosing among its
                                // layouts, so their visibility checks see it shown.
                                this.section.receiver_optional_items.setVisibility(View.VISIBLE);
                                if (this.section.continue_watching_layout.getVisibility() == View.VISIBLE) {
                                    this.section.continue_watching_layout.requestFocus();
                                } else if (this.section.playButtonLayout.getVisibility() == View.VISIBLE) {
                                    this.section.playButtonLayout.requestFocus();
                                } else {
                                    this.section.play_volume.requestFocus();
                                }
                            }
                        }
                    }
                    // Set after every pass, so the first run moves focus only when controls are
                    // visible and later runs use the fuller chain.
                    this.section.isTaskRun2 = true;
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                // The view is removed only when isCount is already set; otherwise this case does
                // nothing.
                if (this.section.isCount) {
                    this.section.removeView();
                    this.section.isCount = true;
                    return;
                }
                return;
            case 6:
                try {
                    // Each run steps fast-forward once, then repeats every 100 ms through the
                    // section's task while isFastForward stays true, so clearing that flag stops
                    // the repeat.
                    ModernStalkerExpandSeriesSection.fastForward(this.section);
                    if (this.section.isFastForward) {
                        new Handler().postDelayed(this.section.fast_forward_first_click_off, 100);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // Same pattern as fast-forward: one rewind step per run, repeated every 100 ms
                    // while isRewinding stays true.
                    ModernStalkerExpandSeriesSection.rewind(this.section);
                    if (this.section.isRewinding) {
                        new Handler().postDelayed(this.section.rewindTask, 100);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 8:
                try {
                    // Debounces seek taps. While the last tap is within 1000 ms the check is
                    // reposted every 100 ms unless the seek is already applied; once 1000 ms pass
                    // without a tap, the collected seek is applied.
                    if (SystemClock.uptimeMillis() - this.section.lastSeekTapTime <= 1000) {
                        if (!this.section.isSeekApplied) {
                            new Handler().postDelayed(this.section.seekApplyTask, 100);
                        }
                        return;
                    }
                    // Marks the seek as applied, so runs that land inside a later 1000 ms window
                    // stop reposting.
                    this.section.isSeekApplied = true;
                    // Without a subtitle view nothing is sought or reset, though isSeekApplied
                    // stays set.
                    if (this.section.subtitleTextView == null) {
                        return;
                    }
                    if (this.section.forward) {
                        if (this.section.player != null) {
                            // forwardSeconds still holds seconds here, so the bound check scales
                            // it by 1000L. Example: start 60000 ms plus 30 s gives 90000 ms, used
                            // if within the duration; otherwise the seek clamps to the duration.
                            if (this.section.seekStartPosition + this.section.forwardSeconds * 1000L <= this.section.player.getDuration()) {
                                // Converts the field itself to milliseconds before seeking; it is
                                // reset to 0 further down, so the next seek starts from seconds
                                // again.
                                this.section.forwardSeconds *= 1000;
                                this.section.player.seekWithCommand(5, this.section.seekStartPosition + this.section.forwardSeconds);
                            } else {
                                this.section.player.seekWithCommand(5, this.section.player.getDuration());
                            }
                        } else if (this.section.mediaPlayer != null) {
                            if (this.section.seekStartPosition + this.section.forwardSeconds * 1000L <= this.section.mediaPlayer.getDuration()) {
                                this.section.forwardSeconds *= 1000;
                                this.section.mediaPlayer.seekTo((int) (this.section.seekStartPosition + this.section.forwardSeconds));
                            } else {
                                this.section.mediaPlayer.seekTo(this.section.mediaPlayer.getDuration());
                            }
                        }
                    }
                    // Uses the same bound check, scaling and clamp as the forward branch, with
                    // backwardSeconds in place of forwardSeconds.
                    if (this.section.backward) {
                        if (this.section.player != null) {
                            if (this.section.seekStartPosition + this.section.backwardSeconds * 1000L <= this.section.player.getDuration()) {
                                this.section.backwardSeconds *= 1000;
                                this.section.player.seekWithCommand(5, this.section.seekStartPosition + this.section.backwardSeconds);
                            } else {
                                this.section.player.seekWithCommand(5, this.section.player.getDuration());
                            }
                        } else if (this.section.mediaPlayer != null) {
                            if (this.section.seekStartPosition + this.section.backwardSeconds * 1000L <= this.section.mediaPlayer.getDuration()) {
                                this.section.backwardSeconds *= 1000;
                                this.section.mediaPlayer.seekTo((int) (this.section.seekStartPosition + this.section.backwardSeconds));
                            } else {
                                this.section.mediaPlayer.seekTo(this.section.mediaPlayer.getDuration());
                            }
                        }
                    }
                    // After seeking, playback resumes, the seek bar's down focus goes to the
                    // play/pause icon, and the seek UI is dismissed.
                    this.section.setPlayback();
                    this.section.seek_bar.setNextFocusDownId(R.id.play_pause_icon);
                    // Restoring focusability has its own try, so a missing view here does not skip
                    // the state reset and hiding that follow.
                    try {
                        this.section.receiver_tv_channel_logo.setFocusable(true);
                        this.section.forwardButton.setFocusable(true);
                        this.section.backwardButton.setFocusable(true);
                        this.section.receiver_previous.setFocusable(true);
                        this.section.receiver_middle_container.setFocusable(true);
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    this.section.backYears = true;
                    this.section.dismissing = true;
                    // Clears both counters and direction flags so the next seek starts from zero
                    // in seconds.
                    this.section.forwardSeconds = 0;
                    this.section.backwardSeconds = 0;
                    this.section.forward = false;
                    this.section.backward = false;
                    // Hiding seekbar_layout also lets the periodic progress update resume writing
                    // the seek bar and labels.
                    this.section.seekbar_layout.setVisibility(View.GONE);
                    this.section.forwardButton.setBackgroundResource(R.drawable.forward_back);
                    this.section.backwardButton.setBackgroundResource(R.drawable.backward_back);
                    this.section.show();
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 9:
                // Re-arms the double-tap listener and second counter flag.
                this.section.doubleTapListener = true;
                this.section.isCount2 = true;
                Log.d("ModernStalkerExpandSer", "run: reseet please");
                return;
            case 10:
                try {
                    // Shows the large view only when controls are ready and at least 600 ms have
                    // passed since lastUpdateTime; unlike the polling cases it never reposts
                    // itself.
                    if (this.section.controlsReady && SystemClock.uptimeMillis() - this.section.lastUpdateTime >= 600) {
                        this.section.showLargeView();
                        return;
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 11:
                try {
                    // The first run with controls ready only sets isReceiverControlEnabled; later
                    // runs load the poster.
                    if (this.section.controlsReady) {
                        if (this.section.isReceiverControlEnabled) {
                            // Glide loads posterImageSource for this section with DATA disk
                            // caching and an override size of 500 by 200, attaches a listener,
                            // then targets posterImageView.
                            ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(this.section.posterImageSource).diskCacheStrategy(CacheStrategy.DATA).override(500, 200);
                            request.C(new IndexedListener(this, 29));
                            request.into(this.section.posterImageView);
                        } else {
                            this.section.isReceiverControlEnabled = true;
                        }
                    }
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 12:
                try {
                    String seriesId = this.section.seriesId;
                    // Without a seriesId, series data is re-initialised up to 3 times, counted in
                    // loadRetryCount. From the fourth run on, or when an id exists, it goes on to
                    // getSeriesData.
                    if (seriesId == null || seriesId.equals("")) {
                        if (this.section.loadRetryCount < 3) {
                            this.section.loadRetryCount++;
                            ModernStalkerExpandSeriesSection.initSeriesData(this.section);
                            return;
                        }
                    }
                    // seriesSeason must be non-null here; otherwise the exception is caught and
                    // getSeriesData is not reached.
                    String selectedSeriesId = this.section.seriesSeason.id;
                    this.section.getSeriesData();
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 13:
                try {
                    // Waits for 300 ms without a toggle, polling every 100 ms. Setting isChanged
                    // ends the polling once the work is done.
                    if (SystemClock.uptimeMillis() - this.section.lastSavedTime > 300) {
                        // Set before the work so any gestureTimer run still pending returns
                        // without reposting.
                        this.section.isChanged = true;
                        this.section.coverImage.setVisibility(View.GONE);
                        // The cover image is hidden regardless; resume progress is updated only
                        // when an episode is current.
                        if (this.section.currentEpisode != null) {
                            ModernStalkerExpandSeriesSection.updateResumeProgress(this.section);
                            return;
                        }
                        return;
                    } else if (!this.section.isChanged) {
                        new Handler().postDelayed(this.section.gestureTimer, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
            case 14:
                try {
                    // Auto-hides the controls after 5000 ms without a touch, rechecking every 200
                    // ms. isProgressActive is the stop flag, set when they hide.
                    if (SystemClock.uptimeMillis() - this.section.lastControlsTouchTime > 5000) {
                        this.section.isProgressActive = true;
                        this.section.isToggleRun = false;
                        this.section.swipeHintLayout1.setVisibility(View.GONE);
                        this.section.successMessageLayout.setVisibility(View.GONE);
                        this.section.bottomNavContainer.setVisibility(View.GONE);
                        this.section.levelValue.setVisibility(View.GONE);
                    } else if (!this.section.isProgressActive) {
                        new Handler().postDelayed(this.section.hideControlsTask, 200);
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                return;
            case 15:
                this.section.pause();
                return;
            case 16:
                // The saved resume position is cleared before moving to another episode.
                this.section.seekToPosition = 0;
                try {
                    String apiKey = this.section.seriesUrl;
                    ArrayList<String> episodes = this.section.currentEpisode2.series;
                    if ((apiKey == null || apiKey.isEmpty()) && episodes.isEmpty()) {
                        return;
                    }
                    // Advancing needs both a non-empty series URL and a non-empty episode list;
                    // otherwise nothing changes.
                    if (this.section.seriesUrl == null || this.section.seriesUrl.isEmpty() || episodes == null || episodes.isEmpty()) {
                        return;
                    }
                    // episodeIndex is a static on the detail activity, incremented first and
                    // rolled back when it passes the end. Example: with 10 episodes and index 9 it
                    // becomes 10, which is not below 10, so it returns to 9 and nothing plays.
                    if (++StalkerTvSeriesDetailActivity.episodeIndex < episodes.size()) {
                        this.section.episodeKey = episodes.get(StalkerTvSeriesDetailActivity.episodeIndex);
                        // Passes the series name, the static season number and the new episode key
                        // to upsertEntry before the full-screen labels change.
                        this.section.upsertEntry(this.section.currentEpisode.name, StalkerTvSeriesDetailActivity.seasonNumber, this.section.episodeKey);
                        this.section.fullScreenSeasonText.setText(StalkerTvSeriesDetailActivity.seasonNumber);
                        this.section.fullScreenEpisodeText.setText("Episode " + this.section.episodeKey);
                        // A new ActionTask in mode 11 is executed with the series URL and episode
                        // key as its two string arguments.
                        new ActionTask(11, this.section).execute(new String[]{this.section.seriesUrl, this.section.episodeKey});
                        return;
                    }
                    StalkerTvSeriesDetailActivity.episodeIndex--;
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
            case 17:
                // Builds the resume row from the season and episode saved statically on the detail
                // activity. Example: the resume text is the season, then " Episode ", then the
                // saved episode.
                this.section.storeSelectedSeries();
                this.section.playButtonLayout.setVisibility(View.VISIBLE);
                this.section.continue_watching_layout.setVisibility(View.VISIBLE);
                CommonHelpers.appendAndSetText(new StringBuilder().append(StalkerTvSeriesDetailActivity.savedSeason).append(" Episode "), StalkerTvSeriesDetailActivity.savedEpisode, this.section.resumeEpisodeText);
                this.section.seriesNameText.setText(StalkerTvSeriesDetailActivity.savedSeason);
                CommonHelpers.appendAndSetText(new StringBuilder("Episode "), StalkerTvSeriesDetailActivity.savedEpisode, this.section.episodeText);
                // Pressing up from the play button moves focus to the resumeLL view.
                this.section.playButtonLayout.setNextFocusUpId(R.id.resumeLL);
                this.section.episodeInfoLayout.setVisibility(View.VISIBLE);
                this.section.episodeTimeLeftText.setVisibility(View.VISIBLE);
                return;
            case 18:
                try {
                    // Only while the controls overlay is visible, the focused action button's
                    // label and icon are tinted white; the first focused layout in the checked
                    // order is the one changed.
                    if (this.section.controlsOverlay.getVisibility() == View.VISIBLE) {
                        if (this.section.playButtonLayout.hasFocus()) {
                            this.section.playLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            this.section.playIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (this.section.continue_watching_layout.hasFocus()) {
                            this.section.resumeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            this.section.resumeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            this.section.resumeTimeLeftText.setTextColor(Color.parseColor("#FFFFFF"));
                            // The resume episode text takes its white from the color resource, not
                            // from the parsed hex like the others.
                            this.section.resumeEpisodeText.setTextColor(this.section.getResources().getColor(R.color.white));
                        } else if (this.section.secondActionLayout.hasFocus()) {
                            this.section.secondActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            this.section.secondActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (this.section.thirdActionLayout.hasFocus()) {
                            this.section.thirdActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            this.section.thirdActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (!this.section.fourthActionLayout.hasFocus()) {
                            this.section.fifthActionLayout.hasFocus();
                        } else {
                            this.section.fourthActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            this.section.fourthActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        }
                    }
                } catch (Exception e14) {
                    e14.printStackTrace();
                }
                return;
            case 19:
                updatePlaybackProgress();
                return;
            case 20:
                try {
                    // Debounces track taps: once 500 ms pass without a tap the loader hides and
                    // the click is handled, otherwise it rechecks every 100 ms until isSkipNeeded
                    // is set.
                    if (SystemClock.uptimeMillis() - this.section.lastTrackTapTime > 500) {
                        this.section.isSkipNeeded = true;
                        this.section.trackLoaderView.setVisibility(View.GONE);
                        ModernStalkerExpandSeriesSection.onTrackItemClick(this.section);
                        return;
                    } else if (!this.section.isSkipNeeded) {
                        new Handler().postDelayed(this.section.trackSelectTask, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e16) {
                    e16.printStackTrace();
                    return;
                }
            case 21:
                ModernStalkerExpandSeriesSection.setupEpisodeAdapter(this.section);
                return;
            case 22:
                // Hiding the backdrop is tried once more if the first attempt fails.
                try {
                    try {
                        // Waits for 500 ms without a new season choice, polling every 100 ms until
                        // isSeriesLoaded is set.
                        if (SystemClock.uptimeMillis() - this.section.seasonOverlayShownAt <= 500) {
                            if (!this.section.isSeriesLoaded) {
                                new Handler().postDelayed(this.section.errorRunnable, 100);
                            }
                            return;
                        }
                        // Set before hiding the season overlay so later polls from the 500 ms
                        // window stop.
                        this.section.isSeriesLoaded = true;
                        this.section.seasonOverlay.setVisibility(View.GONE);
                        // Episodes load only while the season and episode panel is visible. The loader is
                        // hidden either way.
                        if (this.section.actionLayout.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        try {
                            // A failure showing the episode overlay is printed and does not stop
                            // the loading below.
                            View overlay = this.section.episodeOverlay;
                            if (overlay != null) {
                                overlay.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e17) {
                            e17.printStackTrace();
                        }
                        String seriesId = this.section.seriesId;
                        // When a seriesId exists, season info is fetched. currentSeason must then be
                        // non-null, or the handler hides the backdrop instead (currentSeason is the chosen one).
                        if (seriesId != null && !seriesId.isEmpty()) {
                            this.section.fetchSeasonInfo(this.section.currentSeason.id);
                            return;
                        }
                        // With no seriesId, the episode adapter is set up without fetching season
                        // info.
                        ModernStalkerExpandSeriesSection.setupEpisodeAdapter(this.section);
                        return;
                    } catch (Exception e18) {
                        this.section.hideBackdrop();
                        e18.printStackTrace();
                        return;
                    }
                } catch (Exception e19) {
                    this.section.hideBackdrop();
                    e19.printStackTrace();
                    return;
                }
            case 23:
                try {
                    // Debounces genre taps. After 600 ms without a tap the loader hides, the year
                    // selection clears, the season id is added to yearList and the genre section
                    // is rebuilt from tvSearchUrl; before that it rechecks every 100 ms until
                    // isToggleCheck is set.
                    if (SystemClock.uptimeMillis() - this.section.lastGenreTapTime > 600) {
                        this.section.isListener = false;
                        this.section.isToggleCheck = true;
                        this.section.genreLoaderView.setVisibility(View.GONE);
                        // Without a seriesSeason only the flags and the loader change.
                        if (this.section.seriesSeason != null) {
                            if (this.section.yearScroller != null) {
                                this.section.yearScroller.setSelection(android.widget.AdapterView.INVALID_POSITION);
                            }
                            this.section.yearList.add(this.section.seriesSeason.id);
                            this.section.setupGenreSection(AppConstants.tvSearchUrl, this.section.seriesSeason.id);
                        }
                    } else if (!this.section.isToggleCheck) {
                        new Handler().postDelayed(this.section.adapterRunnable, 100);
                    }
                    return;
                } catch (Exception e20) {
                    e20.printStackTrace();
                    return;
                }
            case 24:
                refreshSeriesList();
                return;
            default:
                // Any index outside 0 to 24 lands here.
                ModernStalkerExpandSeriesSection.restoreOverlay(this.section);
                return;
        }
    }

    /**
     * Debounced list reload for case 24. After 1000 ms without a season tap it hides the button
     * container and either reloads the selected category from page 0 or, when a search query
     * exists, reruns the search. Before that it rechecks every 100 ms until isListLoading is set.
     */
    private void refreshSeriesList() {
        try {
            if (SystemClock.uptimeMillis() - this.section.lastSeasonTapTime > 1000) {
                this.section.isListLoading = true;
                this.section.buttonContainerSeries.setVisibility(View.GONE);
                try {
                    this.section.hideControlsImagePlay();
                    // searchQuery must be non-null here; an empty query means category browsing
                    // instead of search.
                    if (this.section.searchQuery.isEmpty() || this.section.searchQuery.equals("")) {
                        this.section.categoryTitleText.setText(this.section.selectedCategory);
                        String categoryName;
                        // The Newly Added category maps to the registry entry named All and sets
                        // isSeriesInit; any other category is looked up by its own name.
                        if (this.section.selectedCategory.equals(this.section.getResources().getString(R.string.Newly_Added_String))) {
                            this.section.isSeriesInit = true;
                            categoryName = "All";
                        } else {
                            categoryName = this.section.selectedCategory;
                        }
                        Category category = ChannelRegistry.findEnByName(categoryName);
                        // When the lookup gives null, only the title changes and nothing reloads.
                        if (category != null) {
                            // Clearing children, selection, query, adapter and page before
                            // queueDownload makes the grid start empty and refill from page 0.
                            if (!(category.children == null)) {
                                category.children.clear();
                            }
                            category.selected = false;
                            this.section.searchQuery = "";
                            this.section.seriesGridAdapter = null;
                            this.section.series_gridview.setAdapter(null);
                            this.section.series_gridview.invalidate();
                            this.section.currentPage = 0;
                            this.section.queueDownload(category, 0, 1);
                        }
                    } else {
                        this.section.onMainSearch(this.section.searchQuery, this.section.hasWildcardFilter());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!this.section.isListLoading) {
                new Handler().postDelayed(this.section.categoryRefreshTask, 100);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Refreshes the seek bar, time labels and resume progress from player, or from mediaPlayer
     * when player is null. It skips this while seekbar_layout is visible, which the seek case
     * hides again once a seek is applied.
     */
    private void updatePlaybackProgress() {
        try {
            if (this.section.controlsReady && this.section.seekbar_layout.getVisibility() != View.VISIBLE) {
                // Stays 0 when the reported duration is negative, so every derived label and the
                // progress then use a zero total.
                long totalDuration = 0;
                if (this.section.player != null) {
                    long duration = this.section.player.getDuration();
                    long currentPosition = this.section.player.getCurrentPosition();
                    // Only a positive position replaces the saved resume point, so a 0 read at
                    // startup does not wipe it.
                    if (currentPosition > 0) {
                        this.section.seekToPosition = currentPosition;
                    }
                    if (this.section.player.getDuration() >= 0) {
                        totalDuration = duration;
                    }
                    this.section.seekBack = TimeFormatter.formatTime(currentPosition);
                    this.section.seekTimes = TimeFormatter.formatTime(totalDuration);
                    this.section.seekTime = TimeFormatter.formatTime(totalDuration - currentPosition);
                    // Past the end, the elapsed label shows the total instead of the position.
                    // Example: position 125000 ms with duration 120000 ms shows the duration text.
                    if (currentPosition > totalDuration) {
                        this.section.seek_text_view.setText(this.section.seekTimes);
                        this.section.timeLeftText.setText("-" + this.section.seekTime);
                    } else {
                        this.section.seek_text_view.setText(this.section.seekBack);
                        this.section.timeLeftText.setText("-" + this.section.seekTime);
                    }
                    // timeProgress feeds both the resume progress bar and the time-left estimate
                    // below.
                    this.section.timeProgress = TimeFormatter.progressPercent(currentPosition, totalDuration);
                    this.section.seek_bar.setPosition(this.section.player.getCurrentPosition());
                    this.section.seek_bar.setBufferedPosition(this.section.player.bufferedPosition());
                    this.section.episodeTimeLeftText.setText(this.section.seekTime);
                    if (this.section.continue_watching_layout.getVisibility() == View.VISIBLE) {
                        this.section.resumeProgressBar.setProgress(this.section.timeProgress);
                        try {
                            // The helper's result is divided by 60 to get minutes, then split into
                            // hours and minutes. Example: 135 becomes "2h 15m" plus the Left
                            // string, while 45 becomes "45m" plus the Left string.
                            long minutesLeft = ViewUtils3.remainingSeconds(totalDuration / 100, this.section.timeProgress, totalDuration, 1000) / 60;
                            if (minutesLeft < 60) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(minutesLeft);
                                sb.append("m ");
                                sb.append(this.section.getResources().getString(R.string.Left_string));
                                this.section.resumeTimeLeftText.setText(sb.toString());
                            } else {
                                int minutes = (int) (minutesLeft % 60);
                                int hours = (int) (minutesLeft / 60);
                                this.section.resumeTimeLeftText.setText(new StringBuilder().append(hours).append("h ").append(minutes).append("m ").append(this.section.getResources().getString(R.string.Left_string)).toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (this.section.mediaPlayer != null) {
                    // Same steps as the player branch, with positions and duration read from
                    // mediaPlayer.
                    long duration2 = this.section.mediaPlayer.getDuration();
                    long currentPosition2 = this.section.mediaPlayer.getCurrentPosition();
                    if (currentPosition2 > 0) {
                        this.section.seekToPosition = currentPosition2;
                    }
                    if (this.section.mediaPlayer.getDuration() >= 0) {
                        totalDuration = duration2;
                    }
                    this.section.seekBack = TimeFormatter.formatTime(currentPosition2);
                    this.section.seekTimes = TimeFormatter.formatTime(totalDuration);
                    this.section.seekTime = TimeFormatter.formatTime(totalDuration - currentPosition2);
                    if (currentPosition2 > totalDuration) {
                        this.section.seek_text_view.setText(this.section.seekTimes);
                        this.section.timeLeftText.setText("-" + this.section.seekTime);
                    } else {
                        this.section.seek_text_view.setText(this.section.seekBack);
                        this.section.timeLeftText.setText("-" + this.section.seekTime);
                    }
                    this.section.timeProgress = TimeFormatter.progressPercent(currentPosition2, totalDuration);
                    this.section.seek_bar.setPosition(this.section.mediaPlayer.getCurrentPosition());
                    // mediaPlayer gives no buffered figure here, so the current position is used
                    // as the buffered position.
                    this.section.seek_bar.setBufferedPosition(this.section.mediaPlayer.getCurrentPosition());
                    this.section.episodeTimeLeftText.setText(this.section.seekTime);
                    if (this.section.continue_watching_layout.getVisibility() == View.VISIBLE) {
                        this.section.resumeProgressBar.setProgress(this.section.timeProgress);
                        try {
                            long minutesLeft = ViewUtils3.remainingSeconds(totalDuration / 100, this.section.timeProgress, totalDuration, 1000) / 60;
                            if (minutesLeft < 60) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(minutesLeft);
                                sb.append("m ");
                                sb.append(this.section.getResources().getString(R.string.Left_string));
                                this.section.resumeTimeLeftText.setText(sb.toString());
                            } else {
                                int minutes = (int) (minutesLeft % 60);
                                int hours = (int) (minutesLeft / 60);
                                this.section.resumeTimeLeftText.setText(new StringBuilder().append(hours).append("h ").append(minutes).append("m ").append(this.section.getResources().getString(R.string.Left_string)).toString());
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            // An exception in the update returns before the reschedule, which ends the 700 ms
            // loop.
            e3.printStackTrace();
            return;
        }
        try {
            // Reposts this same task every 700 ms on progressHandler while the section is alive
            // and isAutoReturnPending is set; runs where controls are not ready skip the update
            // but keep the loop going.
            if (!this.section.isDestroyed && this.section.isAutoReturnPending) {
                this.section.progressHandler.postDelayed(this, 700);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
