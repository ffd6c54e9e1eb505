/*
 * Runs one of many UI jobs for a series playback section, chosen by a task type fixed at
 * construction, so one class can back the section's many posted callbacks. Types 2, 6, 7, 8, 11,
 * 17, 18 and 20 re-post a runnable that the section holds, through a new Handler, until a time
 * window passes or a flag changes. This gives clock ticks, hold-to-repeat seeking and debounced
 * actions. Type 16 re-posts this same task on the section's progress handler. Each branch reads
 * and writes the section's fields directly, and many of them only print exceptions.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Calendar;

public final class SeriesSectionTask implements Runnable {
    /**
     * Selects the branch run() takes; any value without its own case goes to the section's default
     * task.
     */
    public final int taskType;
    public final HomeModernSeriesSection section;

    public SeriesSectionTask(HomeModernSeriesSection section, int taskType) {
        this.taskType = taskType;
        this.section = section;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        HomeModernSeriesSection section = this.section;
        switch (i) {
            // Type 0 hands off to refreshPanel; type 1 only moves focus to the default view.
            case 0:
                String tag0 = HomeModernSeriesSection.TAG;
                section.refreshPanel();
                return;
            case 1:
                section.defaultFocusView.requestFocus();
                return;
            // Clock tick: time, date and day are all formatted from one Calendar snapshot, and
            // only when all three text views exist. The section's clockRunnable is then scheduled
            // again in 20 seconds, so this loop ends only once isStopped is set.
            case 2:
                try {
                    Calendar calendar = Calendar.getInstance();
                    if (section.timeText != null && section.dateText != null && section.dayText != null) {
                        section.timeText.setText(section.timeFormat.format(calendar.getTime()));
                        section.dateText.setText(section.dateFormat.format(calendar.getTime()));
                        section.dayText.setText(section.dayFormat.format(calendar.getTime()));
                    }
                    if (!section.isStopped) {
                        // The no-argument Handler binds to the calling thread's looper, so this
                        // must run on a looper thread; otherwise the constructor throws and the
                        // catch only logs it.
                        new Handler().postDelayed(section.clockRunnable, 20000L);
                    }
                } catch (Exception e2) {
                    Log.d("Bala", "Exception in setTime");
                }
                return;
            // Focus restore: a visible overlay panel always wins. Otherwise focus moves only when
            // focusReady is already set, so the first run just arms the flag. For the player, the
            // order is: the time bar if focusOnTimeBar is set, then the priority view, then the
            // resume, play and default views. The controls container is made visible before the
            // last three are tried.
            case 3:
                try {
                    if (section.overlayPanel.getVisibility() == View.VISIBLE) {
                        // Each branch sets FOCUS_BEFORE_DESCENDANTS on the root before requesting
                        // focus, so a root left blocking its descendants does not stop the
                        // request.
                        section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        section.overlayFocusView.requestFocus();
                    } else if (section.focusReady) {
                        if (section.focusOnTimeBar) {
                            section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            section.timeBar.requestFocus();
                        } else {
                            section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (section.priorityFocusView.getVisibility() == View.VISIBLE) {
                                section.priorityFocusView.requestFocus();
                            } else {
                                section.controlsContainer.setVisibility(View.VISIBLE);
                                if (section.resumeLayout.getVisibility() == View.VISIBLE) {
                                    section.resumeLayout.requestFocus();
                                } else if (section.playLayout.getVisibility() == View.VISIBLE) {
                                    section.playLayout.requestFocus();
                                } else {
                                    section.defaultFocusView.requestFocus();
                                }
                            }
                        }
                    }
                    section.focusReady = true;
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            // Pending state is applied only while pendingStateEnabled is set, and the flag stays
            // true afterwards.
            case 4:
                if (section.pendingStateEnabled) {
                    section.applyPendingState();
                    section.pendingStateEnabled = true;
                    return;
                }
                return;
            // Switch to the entry now held in ChannelRegistry: position and the startup and
            // completion flags are reset. The playback views are reset and reloaded, the time bar
            // is rewound and the controls are hidden. With a channel present, the details panel
            // slides down 675 px over 400 ms, and SectionAnimatorListener type 0 receives the
            // animation's callbacks. Any failure clears isTransitioning.
            case 5:
                try {
                    section.currentChannel = ChannelRegistry.currentFn;
                    section.currentEntry = ChannelRegistry.currentEn;
                    section.lastPosition = 0L;
                    section.startupFlag = false;
                    section.completionFlag = false;
                    try {
                        // indexQueue is refilled with 0 to 4 in that order; its own catch lets the
                        // view reset and reload still run if this fails.
                        section.indexQueue.clear();
                        section.indexQueue.add(0);
                        section.indexQueue.add(1);
                        section.indexQueue.add(2);
                        section.indexQueue.add(3);
                        section.indexQueue.add(4);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    section.resetPlaybackViews();
                    section.reloadContent();
                    section.timeBar.setPosition(0L);
                    section.controlsContainer.setVisibility(View.INVISIBLE);
                    section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    if (section.currentChannel != null) {
                        section.detailsPanel.animate().translationY(675.0f).setDuration(400L).setListener(new SectionAnimatorListener(section, 0));
                    }
                    return;
                } catch (Exception e7) {
                    section.isTransitioning = false;
                    e7.printStackTrace();
                    return;
                }
            // Hold-to-seek: one forward step runs through the section, then forwardRepeatRunnable
            // is re-posted every 100 ms while forwardRepeatActive stays set. Clearing that flag
            // ends the loop after the step that is running.
            case 6:
                try {
                    HomeModernSeriesSection.repeatForwardStep(section);
                    if (section.forwardRepeatActive) {
                        new Handler().postDelayed(section.forwardRepeatRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            // Backward counterpart of type 6, repeating every 100 ms while backwardRepeatActive
            // stays set.
            case 7:
                try {
                    HomeModernSeriesSection.repeatBackwardStep(section);
                    if (section.backwardRepeatActive) {
                        new Handler().postDelayed(section.backwardRepeatRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e2a) {
                    e2a.printStackTrace();
                    return;
                }
            // Debounced seek: nothing is applied until more than 1000 ms have passed since
            // seekRequestTime. Until then seekRunnable is re-posted every 100 ms while seekApplied
            // is false. Once due, pending forward and rewind offsets go to player if present,
            // otherwise to fallbackPlayer. The control state is then restored and the hide timer
            // restarted.
            case 8:
                try {
                    if (SystemClock.uptimeMillis() - section.seekRequestTime > 1000) {
                        section.seekApplied = true;
                        // seekApplied is set first, so with no playerView nothing is applied but
                        // the polling still stops.
                        if (section.playerView != null) {
                            if (section.forwardPending) {
                                if (section.player != null) {
                                    // forwardSeconds is in seconds here and is turned into
                                    // milliseconds in place before seeking; the target is clamped
                                    // to the duration. Example: base 60000, forwardSeconds 10 and
                                    // duration 65000 gives 70000, which is past the end, so the
                                    // seek goes to 65000.
                                    if (section.seekBasePosition + section.forwardSeconds * 1000L <= section.player.getDuration()) {
                                        section.forwardSeconds *= 1000;
                                        section.player.seekTo(5, section.seekBasePosition + ((long) section.forwardSeconds));
                                    } else {
                                        section.player.seekTo(5, section.player.getDuration());
                                    }
                                } else if (section.fallbackPlayer != null) {
                                    if (section.seekBasePosition + section.forwardSeconds * 1000L <= section.fallbackPlayer.getDuration()) {
                                        section.forwardSeconds *= 1000;
                                        // The fallback player's seekTo takes an int, so the long
                                        // target is narrowed.
                                        section.fallbackPlayer.seekTo((int) (section.seekBasePosition + ((long) section.forwardSeconds)));
                                    } else {
                                        section.fallbackPlayer.seekTo(section.fallbackPlayer.getDuration());
                                    }
                                }
                            }
                            // Same arithmetic with rewindSeconds added to seekBasePosition; if
                            // both flags are set, both branches run, forward first.
                            if (section.rewindPending) {
                                if (section.player != null) {
                                    if (section.seekBasePosition + section.rewindSeconds * 1000L <= section.player.getDuration()) {
                                        section.rewindSeconds *= 1000;
                                        section.player.seekTo(5, section.seekBasePosition + ((long) section.rewindSeconds));
                                    } else {
                                        section.player.seekTo(5, section.player.getDuration());
                                    }
                                } else if (section.fallbackPlayer != null) {
                                    if (section.seekBasePosition + section.rewindSeconds * 1000L <= section.fallbackPlayer.getDuration()) {
                                        section.rewindSeconds *= 1000;
                                        section.fallbackPlayer.seekTo((int) (section.seekBasePosition + ((long) section.rewindSeconds)));
                                    } else {
                                        section.fallbackPlayer.seekTo(section.fallbackPlayer.getDuration());
                                    }
                                }
                            }
                            section.finishSeek();
                            // Once seeking ends, down-focus from the time bar goes to the
                            // play/pause icon.
                            section.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                            // Focusability is restored inside its own catch, so a failure here
                            // still lets the state reset below run.
                            try {
                                section.mainControlButton.setFocusable(true);
                                section.forwardButton.setFocusable(true);
                                section.backwardButton.setFocusable(true);
                                section.auxControlButton.setFocusable(true);
                                section.menuControlButton.setFocusable(true);
                            } catch (Exception e10) {
                                e10.printStackTrace();
                            }
                            section.controlsEnabled = true;
                            section.seekEnabled = true;
                            // Both counters return to zero and both directions are cleared, so the
                            // next seek request starts fresh.
                            section.forwardSeconds = 0;
                            section.rewindSeconds = 0;
                            section.forwardPending = false;
                            section.rewindPending = false;
                            section.seekOverlay.setVisibility(View.GONE);
                            section.forwardButton.setBackgroundResource(R.drawable.forward_back);
                            section.backwardButton.setBackgroundResource(R.drawable.backward_back);
                            section.restartHideTimer();
                            return;
                        }
                        return;
                    }
                    if (!section.seekApplied) {
                        new Handler().postDelayed(section.seekRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            // Only sets both reset flags and logs; nothing else happens in this branch.
            case 9:
                section.resetRequested = true;
                section.resetPending = true;
                Log.d("HomeModernSeriesSection", "run: reseet please");
                return;
            // URL check: with a null or empty playUrl, loading is retried while retryCount is
            // below 3. After that, or as soon as a URL exists, it goes on to onUrlReady. Example:
            // retryCount 2 with no URL retries once more and reaches 3; the next run with still no
            // URL calls onUrlReady anyway.
            case 10:
                try {
                    String url = section.playUrl;
                    if (url == null || url.equals("")) {
                        if (section.retryCount < 3) {
                            section.retryCount++;
                            HomeModernSeriesSection.retryLoad(section);
                            return;
                        }
                    }
                    String unused2 = AppConfig.emptyA;
                    // If currentChannel is null, reading its name throws before onUrlReady, and
                    // the catch only prints it.
                    String str2 = section.currentChannel.name;
                    section.onUrlReady();
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
            // Debounced search: 500 ms after searchRequestTime, the search indicator is hidden and
            // searchActive cleared. The registry's current channel is then searched at
            // AppConfig.tvSearchUrl. An entry named it_is_click_on_expand_button is skipped
            // entirely; one named adult_background is searched but not added to viewedTitles.
            // Earlier runs re-post searchRunnable every 100 ms until searchHandled is set.
            case 11:
                try {
                    if (SystemClock.uptimeMillis() - section.searchRequestTime > 500) {
                        section.searchHandled = true;
                        section.searchIndicator.setVisibility(View.GONE);
                        section.searchActive = false;
                        try {
                            Channel channel = ChannelRegistry.currentFn;
                            if (channel != null && !channel.name.equals("it_is_click_on_expand_button")) {
                                if (!channel.name.equals("adult_background")) {
                                    section.viewedTitles.add(channel.name);
                                }
                                HomeModernSeriesSection.searchTitle(section, AppConfig.tvSearchUrl, channel.name);
                            }
                            return;
                        } catch (Exception e13) {
                            e13.printStackTrace();
                            return;
                        }
                    }
                    if (!section.searchHandled) {
                        new Handler().postDelayed(section.searchRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e14) {
                    e14.printStackTrace();
                    return;
                }
            case 12:
                section.refreshControls();
                return;
            // Next episode: the shared StalkerTvSeriesDetailActivity.episodeIndex is advanced. If
            // it is still inside episodeTitles, that title becomes current, the labels are updated
            // and ActionTask type 9 starts with the series id and episode. Past the end the index
            // is stepped back. Example: five titles and index 4 goes to 5, which is not below 5,
            // so it returns to 4 and nothing starts. lastPosition is cleared either way.
            case 13:
                section.lastPosition = 0L;
                try {
                    if (section.seriesId != null && !section.seriesId.isEmpty() ||
                        !section.episodeTitles.isEmpty()) {
                        if (section.seriesId != null && !section.seriesId.isEmpty()) {
                            if (section.episodeTitles != null && !section.episodeTitles.isEmpty()) {
                                StalkerTvSeriesDetailActivity.episodeIndex++;
                                if (StalkerTvSeriesDetailActivity.episodeIndex < section.episodeTitles.size()) {
                                    String B3 = section.episodeTitles.get(StalkerTvSeriesDetailActivity.episodeIndex);
                                    section.currentEpisode = B3;
                                    section.updateEpisodeInfo(section.currentChannel.name, StalkerTvSeriesDetailActivity.seasonNumber, B3);
                                    section.seasonLabel.setText(StalkerTvSeriesDetailActivity.seasonNumber);
                                    section.episodeLabel.setText("Episode " + section.currentEpisode);
                                    new ActionTask(9, section).execute(new String[]{section.seriesId, section.currentEpisode});
                                    return;
                                }
                                StalkerTvSeriesDetailActivity.episodeIndex--;
                            }
                        }
                    }
                    return;
                } catch (Exception e16) {
                    e16.printStackTrace();
                    return;
                }
            // Resume layout: play and resume layouts are both shown. The resume title is the saved
            // season, then " Episode ", then the saved episode. Up-focus from the play layout is
            // pointed at the view with id resumeLL, and the resume progress and remaining-time
            // views are shown.
            case 14:
                String tag14 = HomeModernSeriesSection.TAG;
                section.prepareResumeViews();
                section.playLayout.setVisibility(View.VISIBLE);
                section.resumeLayout.setVisibility(View.VISIBLE);
                String str3 = StalkerTvSeriesDetailActivity.savedSeason;
                String str4 = StalkerTvSeriesDetailActivity.savedEpisode;
                CommonHelpers.appendAndSetText(new StringBuilder().append(str3).append(" Episode "), str4, section.resumeTitleText);
                section.seasonLabel.setText(str3);
                CommonHelpers.appendAndSetText(new StringBuilder("Episode "), str4, section.episodeLabel);
                section.playLayout.setNextFocusUpId(R.id.resumeLL);
                section.resumeProgressContainer.setVisibility(View.VISIBLE);
                section.remainingTimeText.setVisibility(View.VISIBLE);
                return;
            // Focus highlight: while the details container is visible, the text and icon of the
            // focused action layout turn white. Layouts are checked in a fixed order and only the
            // first focused one is coloured; the trailing layout is only queried.
            case 15:
                try {
                    if (section.detailsContainer.getVisibility() == View.VISIBLE) {
                        if (section.playLayout.hasFocus()) {
                            section.playText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.playIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.resumeLayout.hasFocus()) {
                            section.resumeText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.resumeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.timeLeftText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.resumeTitleText.setTextColor(section.getResources().getColor(R.color.white));
                        } else if (section.optionLayout.hasFocus()) {
                            section.optionText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.optionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.extraLayout.hasFocus()) {
                            section.extraText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.extraIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.moreLayout.hasFocus()) {
                            section.moreText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.moreIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else {
                            section.trailingLayout.hasFocus();
                        }
                    }
                    return;
                } catch (Exception e21) {
                    e21.printStackTrace();
                    return;
                }
            case 16:
                // Progress refresh; updateProgressLabels also schedules the next refresh.
                updateProgressLabels();
                return;
            // Auto-hide: once 5000 ms pass since lastInteractionTime, the top bar, bottom bar and
            // both overlays are hidden and the controls marked hidden. Until then it re-checks
            // every 200 ms while controlsHidden is false, so refreshing lastInteractionTime pushes
            // the hide back.
            case 17:
                try {
                    if (SystemClock.uptimeMillis() - section.lastInteractionTime > 5000) {
                        section.controlsHidden = true;
                        section.controlsShowing = false;
                        section.topBar.setVisibility(View.GONE);
                        section.bottomBar.setVisibility(View.GONE);
                        section.infoOverlay.setVisibility(View.GONE);
                        section.controlsOverlay.setVisibility(View.GONE);
                        return;
                    }
                    if (!section.controlsHidden) {
                        new Handler().postDelayed(section.hideControlsRunnable, 200L);
                        return;
                    }
                    return;
                } catch (Exception e23) {
                    e23.printStackTrace();
                    return;
                }
            // Indicator debounce: 500 ms after indicatorTime, the indicator view is hidden and
            // onIndicatorHidden runs. Before that, indicatorRunnable is re-posted every 100 ms
            // until indicatorHandled is set.
            case 18:
                try {
                    if (SystemClock.uptimeMillis() - section.indicatorTime > 500) {
                        section.indicatorHandled = true;
                        section.indicatorView.setVisibility(View.GONE);
                        HomeModernSeriesSection.onIndicatorHidden(section);
                        return;
                    }
                    if (!section.indicatorHandled) {
                        new Handler().postDelayed(section.indicatorRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e24) {
                    e24.printStackTrace();
                    return;
                }
            case 19:
                HomeModernSeriesSection.loadCurrentEpisode(section);
                return;
            // Debounced load: 500 ms after loadRequestTime, the load indicator is hidden. Only if
            // the overlay panel is visible, playUrl is opened, or the current episode is loaded
            // when no URL is set. A failure in that step or in the outer check goes to
            // handleLoadError. Earlier runs re-post loadRunnable every 100 ms until loadHandled is
            // set.
            case 20:
                try {
                    if (SystemClock.uptimeMillis() - section.loadRequestTime > 500) {
                        section.loadHandled = true;
                        section.loadIndicator.setVisibility(View.GONE);
                        try {
                            if (section.overlayPanel.getVisibility() == View.VISIBLE) {
                                // a failure here is only logged; loading still goes on
                                try {
                                    if (section.loadingView != null) {
                                        section.loadingView.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e25) {
                                    e25.printStackTrace();
                                }
                                if (section.playUrl == null || section.playUrl.isEmpty()) {
                                    HomeModernSeriesSection.loadCurrentEpisode(section);
                                } else {
                                    section.openEpisode(section.playUrl);
                                }
                            }
                        } catch (Exception e26) {
                            section.handleLoadError();
                            e26.printStackTrace();
                        }
                    } else if (!section.loadHandled) {
                        new Handler().postDelayed(section.loadRunnable, 100L);
                    }
                } catch (Exception e2e) {
                    String unused2 = HomeModernSeriesSection.TAG;
                    section.handleLoadError();
                    e2e.printStackTrace();
                }
                return;
            default:
                // Any task type without its own case goes here.
                HomeModernSeriesSection.runDefaultTask(section);
                return;
        }
    }

    /**
     * Updates the position, remaining-time and progress displays from player, or from
     * fallbackPlayer when player is null. This is skipped while progress updates are off or the
     * seek overlay is showing. The task then re-posts itself every 700 ms while the section is not
     * stopped and progressLoopActive is set. Rescheduling happens even when the update was
     * skipped, so the loop outlives a seek.
     */
    private void updateProgressLabels() {
        HomeModernSeriesSection section = this.section;
        try {
            if (section.progressUpdatesEnabled && section.seekOverlay.getVisibility() != View.VISIBLE) {
                ScreenPlayer player = section.player;
                if (player != null) {
                    long duration = player.getDuration();
                    long currentPosition = section.player.getCurrentPosition();
                    // lastPosition keeps only positive positions, so a player reporting 0 leaves
                    // the saved position in place.
                    if (currentPosition > 0) {
                        section.lastPosition = currentPosition;
                    }
                    // A negative duration is clamped to 0, so the total label never shows a
                    // negative length.
                    if (section.player.getDuration() < 0) {
                        duration = 0L;
                    }
                    section.formattedPosition = TimeFormatter.format(currentPosition);
                    section.formattedDuration = TimeFormatter.format(duration);
                    section.formattedRemaining = TimeFormatter.format(duration - currentPosition);
                    // When the position is past the duration, the position label shows the
                    // duration instead, while remaining stays duration minus position. Example:
                    // position 5000 and duration 0 shows the formatted 0 and passes -5000 to
                    // TimeFormatter for remaining.
                    if (currentPosition > duration) {
                        section.positionLabel.setText(section.formattedDuration);
                        section.remainingLabel.setText("-" + section.formattedRemaining);
                    } else {
                        section.positionLabel.setText(section.formattedPosition);
                        section.remainingLabel.setText("-" + section.formattedRemaining);
                    }
                    section.progressPercent = TimeFormatter.percentOf(currentPosition, duration);
                    section.timeBar.setPosition(section.player.getCurrentPosition());
                    // Buffered position comes from the player here; the fallback branch below
                    // feeds the current position into both bar values.
                    section.timeBar.setBufferedPosition(section.player.getBufferedPosition());
                    section.remainingTimeText.setText(section.formattedRemaining);
                    if (section.resumeLayout.getVisibility() == View.VISIBLE) {
                        section.resumeProgressBar.setProgress(section.progressPercent);
                        try {
                            // ViewUtils3.computeOffset's result is divided by 60 and shown as "Nm"
                            // below an hour, otherwise as hours and minutes. Example: 135 shows 2h
                            // 15m.
                            long minutesLeft = ViewUtils3.computeOffset(duration / 100, section.progressPercent, duration, 1000L) / 60;
                            if (minutesLeft < 60) {
                                section.timeLeftText.setText(minutesLeft + "m " + section.getResources().getString(R.string.Left_string));
                            } else {
                                int remainMinutes = (int) (minutesLeft % 60);
                                int hours = (int) (minutesLeft / 60);
                                section.timeLeftText.setText(hours + "h " + remainMinutes + "m " + section.getResources().getString(R.string.Left_string));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (section.fallbackPlayer != null) {
                    long duration = section.fallbackPlayer.getDuration();
                    long currentPosition = section.fallbackPlayer.getCurrentPosition();
                    if (currentPosition > 0) {
                        section.lastPosition = currentPosition;
                    }
                    if (section.fallbackPlayer.getDuration() < 0) {
                        duration = 0L;
                    }
                    section.formattedPosition = TimeFormatter.format(currentPosition);
                    section.formattedDuration = TimeFormatter.format(duration);
                    section.formattedRemaining = TimeFormatter.format(duration - currentPosition);
                    if (currentPosition > duration) {
                        section.positionLabel.setText(section.formattedDuration);
                        section.remainingLabel.setText("-" + section.formattedRemaining);
                    } else {
                        section.positionLabel.setText(section.formattedPosition);
                        section.remainingLabel.setText("-" + section.formattedRemaining);
                    }
                    section.progressPercent = TimeFormatter.percentOf(currentPosition, duration);
                    section.timeBar.setPosition(section.fallbackPlayer.getCurrentPosition());
                    section.timeBar.setBufferedPosition(section.fallbackPlayer.getCurrentPosition());
                    section.remainingTimeText.setText(section.formattedRemaining);
                    if (section.resumeLayout.getVisibility() == View.VISIBLE) {
                        section.resumeProgressBar.setProgress(section.progressPercent);
                        try {
                            long minutesLeft = ViewUtils3.computeOffset(duration / 100, section.progressPercent, duration, 1000L) / 60;
                            if (minutesLeft < 60) {
                                section.timeLeftText.setText(minutesLeft + "m " + section.getResources().getString(R.string.Left_string));
                            } else {
                                int remainMinutes = (int) (minutesLeft % 60);
                                int hours = (int) (minutesLeft / 60);
                                section.timeLeftText.setText(hours + "h " + remainMinutes + "m " + section.getResources().getString(R.string.Left_string));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Posting SeriesSectionTask.this re-runs this same object, so type 16 is kept across
            // iterations; clearing isStopped's opposite or progressLoopActive ends the loop.
            if (!section.isStopped && section.progressLoopActive) {
                section.progressHandler.postDelayed(SeriesSectionTask.this, 700L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
