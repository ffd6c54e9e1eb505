/*
 * Runs delayed UI work for a HomeModernSeriesM3uSection: run() switches on the task id fixed at
 * construction, and the cases read and write the section's fields and views directly, so they
 * belong on the thread that owns those views. Several cases share a debounce pattern. They compare
 * SystemClock.uptimeMillis() with a last-activity timestamp and, while still inside the window,
 * re-post the section's own runnable after 100 or 200 ms unless a done flag is already set, acting
 * once the window has passed. Other cases reschedule themselves on a fixed period until a stop or
 * running flag says otherwise. Most cases catch and print exceptions rather than propagate them.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Calendar;
import java.util.Vector;

/**
 * Runs one of several delayed UI tasks of {@link HomeModernSeriesM3uSection}, selected by the task id.
 */
public final class SeriesScreenTask implements Runnable {
    /**
     * Chooses the branch of run(); ids 0 through 20 have their own case, and any other value,
     * including a negative one, runs finishQueue.
     */
    public final int taskId;
    /**
     * Section whose views and flags every task reads and mutates.
     */
    public final HomeModernSeriesM3uSection section;

    public SeriesScreenTask(HomeModernSeriesM3uSection section, int id) {
        this.taskId = id;
        this.section = section;
    }

    /**
     * Debounced seek, run as the section's seekRunnable: it applies the forward and backward
     * seconds only once more than a second has passed since lastSeekTime, re-posting itself every
     * 100 ms until then. For example, runs at 400 and 900 ms after a key only re-post, and the run
     * near 1100 ms performs the seek. A screenPlayer takes precedence over videoPlayer, and a
     * target past the end is clamped to the duration.
     */
    private void applyPendingSeek() {
        HomeModernSeriesM3uSection section = this.section;
        try {
            // Wait until no seek key was pressed for a second before seeking.
            if (SystemClock.uptimeMillis() - section.lastSeekTime <= 1000) {
                // Once seekPending is set, no new run is posted and this call ends without
                // seeking.
                if (!section.seekPending) {
                    new Handler().postDelayed(section.seekRunnable, 100);
                }
                return;
            }
            // Set before the null check, so with no media source the re-post chain stops while the
            // pending amounts and flags are left as they are.
            section.seekPending = true;
            if (section.mediaSource == null) {
                return;
            }
            if (section.forwardPending) {
                VideoPlayer player = section.videoPlayer;
                ScreenPlayer screenPlayer = section.screenPlayer;
                if (screenPlayer != null) {
                    // The bound check scales the seconds by 1000 before forwardSeconds itself
                    // becomes milliseconds; e.g. position 60000 and forwardSeconds 10 give 70000,
                    // which is compared with the duration, then forwardSeconds becomes 10000 and
                    // command 5 is sent with 70000.
                    if (section.playbackPosition + section.forwardSeconds * 1000L <= screenPlayer.getDuration()) {
                        section.forwardSeconds *= 1000;
                        section.screenPlayer.sendCommand(5, section.playbackPosition + section.forwardSeconds);
                    } else {
                        ScreenPlayer screenPlayer2 = section.screenPlayer;
                        // A target beyond the end sends the player's duration instead.
                        screenPlayer2.sendCommand(5, screenPlayer2.getDuration());
                    }
                } else if (player != null) {
                    if (section.playbackPosition + section.forwardSeconds * 1000L <= player.getDuration()) {
                        section.forwardSeconds *= 1000;
                        // seekTo takes an int here, so the long sum is narrowed with a cast.
                        player.seekTo((int) (section.playbackPosition + section.forwardSeconds));
                    } else {
                        player.seekTo(player.getDuration());
                    }
                }
            }
            // Independent of the forward branch, so both run in one call when both flags are set;
            // it repeats the same arithmetic with backwardSeconds.
            if (section.backwardPending) {
                VideoPlayer player2 = section.videoPlayer;
                ScreenPlayer screenPlayer3 = section.screenPlayer;
                if (screenPlayer3 != null) {
                    if (section.playbackPosition + section.backwardSeconds * 1000L <= screenPlayer3.getDuration()) {
                        section.backwardSeconds *= 1000;
                        section.screenPlayer.sendCommand(5, section.playbackPosition + section.backwardSeconds);
                    } else {
                        ScreenPlayer screenPlayer4 = section.screenPlayer;
                        screenPlayer4.sendCommand(5, screenPlayer4.getDuration());
                    }
                } else if (player2 != null) {
                    if (section.playbackPosition + section.backwardSeconds * 1000L <= player2.getDuration()) {
                        section.backwardSeconds *= 1000;
                        player2.seekTo((int) (section.playbackPosition + section.backwardSeconds));
                    } else {
                        player2.seekTo(player2.getDuration());
                    }
                }
            }
            // After seeking, the controls return to their idle state: focus order, focusability,
            // the visibility flags, the zeroed amounts and pending flags, the hidden seek panel
            // and the button backgrounds, then updateControls redraws.
            section.resetPlaybackViews();
            section.playbackControl.setNextFocusDownId(R.id.play_pause_icon);
            // Focusability sits in its own try so that a failure here does not skip the state
            // reset that follows.
            try {
                section.firstControl.setFocusable(true);
                section.forwardButton.setFocusable(true);
                section.rewindButton.setFocusable(true);
                section.fourthControl.setFocusable(true);
                section.fifthControl.setFocusable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            section.controlsVisible = true;
            section.controlsReady = true;
            // Zeroing here means the next seek starts counting from 0 seconds in both directions.
            section.forwardSeconds = 0;
            section.backwardSeconds = 0;
            section.forwardPending = false;
            section.backwardPending = false;
            section.seekPanel.setVisibility(View.GONE);
            section.forwardButton.setBackgroundResource(R.drawable.forward_back);
            section.rewindButton.setBackgroundResource(R.drawable.backward_back);
            section.updateControls();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Debounced overlay hide: until more than 500 ms have passed since lastHideTime it re-posts
     * hideRunnable every 100 ms, unless overlayHidden is already set. After that it hides
     * overlayView and calls hideOverlay.
     */
    private void finishOverlayHide() {
        HomeModernSeriesM3uSection section = this.section;
        try {
            if (SystemClock.uptimeMillis() - section.lastHideTime <= 500) {
                if (!section.overlayHidden) {
                    new Handler().postDelayed(section.hideRunnable, 100);
                }
                return;
            }
            section.overlayHidden = true;
            section.overlayView.setVisibility(View.GONE);
            HomeModernSeriesM3uSection.hideOverlay(section);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounced end of the notice: after more than 500 ms since lastNoticeTime it hides noticeView
     * and, only while contentView is visible, shows loadingView and starts playback or handles an
     * empty source. A failure in the visibility check, in the playback step or anywhere else in
     * the outer block calls resetState.
     */
    private void finishNotice() {
        HomeModernSeriesM3uSection section = this.section;
        try {
            if (SystemClock.uptimeMillis() - section.lastNoticeTime <= 500) {
                if (!section.noticeShown) {
                    new Handler().postDelayed(section.noticeRunnable, 100);
                }
                return;
            }
            section.noticeShown = true;
            section.noticeView.setVisibility(View.GONE);
            try {
                // The notice is simply hidden when the content view is not showing; nothing
                // further is started.
                if (section.contentView.getVisibility() != View.VISIBLE) {
                    return;
                }
            } catch (Exception e) {
                String str = HomeModernSeriesM3uSection.TAG;
                section.resetState();
                e.printStackTrace();
                return;
            }
            // loadingView is null-checked and guarded separately, so a problem showing it does not
            // block playback.
            try {
                View loadingView = section.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                String url = section.currentUrl;
                if (url != null && !url.isEmpty()) {
                    // playUrl receives AppConfig.streamUrl, not currentUrl; currentUrl only
                    // decides which branch runs, with null or empty leading to handleEmptySource.
                    section.playUrl(AppConfig.streamUrl);
                } else {
                    HomeModernSeriesM3uSection.handleEmptySource(section);
                }
            } catch (Exception e) {
                section.resetState();
                e.printStackTrace();
            }
        } catch (Exception e) {
            String str = HomeModernSeriesM3uSection.TAG;
            section.resetState();
            e.printStackTrace();
        }
    }

    /**
     * Default task: after more than 500 ms since lastQueueTime it hides queueView and clears
     * queueBusy. If a series is selected, it then detaches the fragment's item click listener,
     * adds the series id to queuedIds, sets the source to "direct" and refreshes the list.
     */
    private void finishQueue() {
        HomeModernSeriesM3uSection section = this.section;
        try {
            if (SystemClock.uptimeMillis() - section.lastQueueTime <= 500) {
                if (!section.queueDone) {
                    new Handler().postDelayed(section.queueRunnable, 100);
                }
                return;
            }
            section.queueDone = true;
            section.queueView.setVisibility(View.GONE);
            section.queueBusy = false;
            try {
                if (section.selectedSeries != null) {
                    BaseFragment2 baseFragment2 = section.baseFragment;
                    if (baseFragment2 != null) {
                        // The listener is cleared before refreshList and is not restored in this
                        // method.
                        baseFragment2.setOnItemViewClickedListener(null);
                    }
                    section.queuedIds.add(section.selectedSeries.seriesId);
                    section.setSource("direct");
                    section.refreshList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // totalDuration stays 0 when a player reports a negative duration, so the formatted
        // duration and progress fall back to a total of 0.
        int taskId = this.taskId;
        long totalDuration = 0;
        HomeModernSeriesM3uSection section = this.section;
        switch (taskId) {
            // Load start: with a null or empty currentUrl it calls retryLoad while retryCount is
            // below 3, so counts 0, 1 and 2 retry and 3 falls through. Otherwise, or once retries
            // are spent, startLoad runs; a null selectedSeries throws before startLoad and the
            // exception is only printed.
            case 0:
                try {
                    String url = section.currentUrl;
                    if (url == null || url.equals("")) {
                        int i = section.retryCount;
                        if (i < 3) {
                            section.retryCount = i + 1;
                            HomeModernSeriesM3uSection.retryLoad(section);
                            return;
                        }
                    }
                    String str = AppConfig.baseUrl;
                    String str2 = section.selectedSeries.seriesId;
                    section.startLoad();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Shows the header and season rows and fills the season label, season text and episode
            // text from the season and episode saved in StalkerTvSeriesDetailActivity, each
            // starting from a builder prefix handed to CodeModeTable.setBuilderText with the
            // number and the target view.
            case 1:
                String str = HomeModernSeriesM3uSection.TAG;
                section.prepareHeader();
                section.headerRow.setVisibility(View.VISIBLE);
                section.seasonRow.setVisibility(View.VISIBLE);
                TextView seasonLabel = section.seasonLabel;
                CodeModeTable.setBuilderText(new StringBuilder("Season ").append(StalkerTvSeriesDetailActivity.savedSeason).append(" Episode "), StalkerTvSeriesDetailActivity.savedEpisode, seasonLabel);
                CodeModeTable.setBuilderText(new StringBuilder("Season "), StalkerTvSeriesDetailActivity.savedSeason, section.seasonText);
                CodeModeTable.setBuilderText(new StringBuilder("Episode "), StalkerTvSeriesDetailActivity.savedEpisode, section.episodeText);
                // Moving focus up from the header row goes to resumeLL, and the resume layout is
                // made visible together with the bottom time text.
                section.headerRow.setNextFocusUpId(R.id.resumeLL);
                section.resumeLayout.setVisibility(View.VISIBLE);
                section.bottomTimeText.setVisibility(View.VISIBLE);
                return;
            // Highlights the focused row of the visible top bar, checking header, season, episode,
            // option and control rows in that order; only the first focused row is recolored and
            // no other row is reset here. The extraRow branch only queries focus and changes
            // nothing.
            case 2:
                try {
                    if (section.topBar.getVisibility() == View.VISIBLE) {
                        if (section.headerRow.hasFocus()) {
                            section.headerText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.headerIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.seasonRow.hasFocus()) {
                            section.seasonRowText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.seasonRowIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.leftTimeText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.seasonLabel.setTextColor(section.getResources().getColor(R.color.white));
                        } else if (section.episodeRow.hasFocus()) {
                            section.episodeRowText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.episodeRowIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.optionRow.hasFocus()) {
                            section.optionRowText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.optionRowIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.controlRow.hasFocus()) {
                            section.controlRowText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.controlRowIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else {
                            section.extraRow.hasFocus();
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Clock tick: it writes time, date and day through the section's formatters when all
            // three text views exist and reschedules itself every 20 seconds until stopped is set.
            // An exception logs a debug line and ends the chain, since nothing is re-posted on
            // that path.
            case 3:
                try {
                    Calendar instance = Calendar.getInstance();
                    if (section.clockText != null && section.dateText != null && section.dayText != null) {
                        section.clockText.setText(section.timeFormat.format(instance.getTime()));
                        section.dateText.setText(section.dateFormat.format(instance.getTime()));
                        section.dayText.setText(section.dayFormat.format(instance.getTime()));
                    }
                    if (!section.stopped) {
                        new Handler().postDelayed(section.clockRunnable, 20000);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    Log.d("Devon", "Exception in setTime");
                    return;
                }
            case 4:
                // Updates the playback progress views and reschedules itself while playback runs.
                try {
                    // While progress is disabled or the seek panel is open the views are left
                    // alone, but the loop keeps polling every 700 ms as long as stopped is false
                    // and progressRunning is true.
                    if (!section.progressEnabled || section.seekPanel.getVisibility() == View.VISIBLE) {
                        if (!section.stopped && section.progressRunning) {
                            section.progressHost.postDelayed(this, 700);
                            return;
                        }
                        return;
                    }
                    ScreenPlayer screenPlayer = section.screenPlayer;
                    // A screenPlayer, when present, is the source; otherwise videoPlayer is used,
                    // and with neither nothing is drawn but the loop still continues.
                    if (screenPlayer != null) {
                        long duration = screenPlayer.getDuration();
                        long currentPosition = section.screenPlayer.getCurrentPosition();
                        // Only positive positions are stored, so a reading of 0 never overwrites
                        // the last savedPosition.
                        if (currentPosition > 0) {
                            section.savedPosition = currentPosition;
                        }
                        if (section.screenPlayer.getDuration() >= 0) {
                            totalDuration = duration;
                        }
                        // formatTime and computeProgress are called statically; the getClass()
                        // calls only dereference timeFormatter, so a null formatter throws here
                        // and ends this tick without rescheduling.
                        section.timeFormatter.getClass();
                        section.positionString = TimeFormatter.formatTime(currentPosition);
                        section.timeFormatter.getClass();
                        section.durationString = TimeFormatter.formatTime(totalDuration);
                        section.timeFormatter.getClass();
                        section.remainingString = TimeFormatter.formatTime(totalDuration - currentPosition);
                        // When the position exceeds the total, for example with a total of 0, the
                        // position label shows the duration string instead; both branches show the
                        // remaining time with a leading minus.
                        if (currentPosition > totalDuration) {
                            section.positionText.setText(section.durationString);
                            section.negativeTimeText.setText("-" + section.remainingString);
                        } else {
                            section.positionText.setText(section.positionString);
                            section.negativeTimeText.setText("-" + section.remainingString);
                        }
                        section.timeFormatter.getClass();
                        section.progressPercent = TimeFormatter.computeProgress(currentPosition, totalDuration);
                        section.playbackControl.setPosition(section.screenPlayer.getCurrentPosition());
                        section.playbackControl.setBufferedPosition(section.screenPlayer.getBufferedPosition());
                        section.bottomTimeText.setText(section.remainingString);
                        if (section.seasonRow.getVisibility() == View.VISIBLE) {
                            section.resumeProgress.setProgress(section.progressPercent);
                            try {
                                // Minutes left is computeOffset's result divided by 60, then split
                                // into hours and minutes; e.g. 135 gives "2h 15m" and 45 gives
                                // "45m", each followed by the Left_string resource.
                                long j = Interpolator2.computeOffset(totalDuration / 100, section.progressPercent, totalDuration, 1000) / 60;
                                if (j < 60) {
                                    section.leftTimeText.setText(j + "m " + section.getResources().getString(R.string.Left_string));
                                } else {
                                    int i2 = (int) (j % 60);
                                    int i3 = (int) (j / 60);
                                    section.leftTimeText.setText(i3 + "h " + i2 + "m " + section.getResources().getString(R.string.Left_string));
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    } else {
                        // Same steps as the screen-player branch, reading position and duration
                        // from videoPlayer.
                        VideoPlayer videoPlayer = section.videoPlayer;
                        if (videoPlayer != null) {
                            long duration2 = videoPlayer.getDuration();
                            long currentPosition2 = section.videoPlayer.getCurrentPosition();
                            if (currentPosition2 > 0) {
                                section.savedPosition = currentPosition2;
                            }
                            if (section.videoPlayer.getDuration() >= 0) {
                                totalDuration = duration2;
                            }
                            section.timeFormatter.getClass();
                            section.positionString = TimeFormatter.formatTime(currentPosition2);
                            section.timeFormatter.getClass();
                            section.durationString = TimeFormatter.formatTime(totalDuration);
                            section.timeFormatter.getClass();
                            section.remainingString = TimeFormatter.formatTime(totalDuration - currentPosition2);
                            if (currentPosition2 > totalDuration) {
                                section.positionText.setText(section.durationString);
                                section.negativeTimeText.setText("-" + section.remainingString);
                            } else {
                                section.positionText.setText(section.positionString);
                                section.negativeTimeText.setText("-" + section.remainingString);
                            }
                            section.timeFormatter.getClass();
                            section.progressPercent = TimeFormatter.computeProgress(currentPosition2, totalDuration);
                            section.playbackControl.setPosition(section.videoPlayer.getCurrentPosition());
                            section.playbackControl.setBufferedPosition(section.videoPlayer.getCurrentPosition());
                            section.bottomTimeText.setText(section.remainingString);
                            if (section.seasonRow.getVisibility() == View.VISIBLE) {
                                section.resumeProgress.setProgress(section.progressPercent);
                                try {
                                    long j2 = Interpolator2.computeOffset(totalDuration / 100, section.progressPercent, totalDuration, 1000) / 60;
                                    if (j2 < 60) {
                                        section.leftTimeText.setText(j2 + "m " + section.getResources().getString(R.string.Left_string));
                                    } else {
                                        int i4 = (int) (j2 % 60);
                                        int i5 = (int) (j2 / 60);
                                        section.leftTimeText.setText(i5 + "h " + i4 + "m " + section.getResources().getString(R.string.Left_string));
                                    }
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                            }
                        }
                    }
                    // Rescheduled on progressHost rather than a new Handler; an exception anywhere
                    // above skips this and ends the loop.
                    if (!section.stopped && section.progressRunning) {
                        section.progressHost.postDelayed(this, 700);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 5:
                section.refreshPlayback();
                return;
            case 6:
                // Advances to the next episode of the current season, if there is one.
                section.savedPosition = 0;
                // StalkerTvSeriesDetailActivity.episodeIndex serves as the index of the current
                // episode in episodeVector.
                Vector vector = section.episodeVector;
                // Nothing happens when the vector is null or empty. The shared index is
                // incremented first and, if it then reaches the size, decremented back; e.g. with
                // 8 episodes index 7 becomes 8 and returns to 7, so no episode is started.
                if (vector != null) {
                    try {
                        if (!vector.isEmpty()) {
                            int i6 = StalkerTvSeriesDetailActivity.episodeIndex + 1;
                            StalkerTvSeriesDetailActivity.episodeIndex = i6;
                            if (i6 < vector.size()) {
                                String str2 = ((Episode) vector.get(StalkerTvSeriesDetailActivity.episodeIndex)).title;
                                section.currentEpisodeTitle = str2;
                                // The new episode is saved as last watched for the series and
                                // season before its URL is built and playback starts.
                                section.saveLastWatched(section.selectedSeries.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, str2);
                                section.seasonText.setText("Season " + StalkerTvSeriesDetailActivity.seasonNumber);
                                section.episodeText.setText("Episode " + section.currentEpisodeTitle);
                                // The stream URL is baseUrl, "/series/", username and password
                                // joined by slashes, then the episode's streamId and
                                // containerExtension joined by a dot.
                                section.currentStreamUrl = AppConfig.baseUrl + "/series/" + AppConfig.username + "/" + AppConfig.password + "/" + ((Episode) vector.get(StalkerTvSeriesDetailActivity.episodeIndex)).streamId + "." + ((Episode) vector.get(StalkerTvSeriesDetailActivity.episodeIndex)).containerExtension;
                                section.loadingIndicator.setVisibility(View.VISIBLE);
                                section.startPlayback(section.currentStreamUrl);
                            } else {
                                StalkerTvSeriesDetailActivity.episodeIndex--;
                            }
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
                return;
            // Focus restore: with contentView visible, defaultFocus gets focus. Otherwise, only
            // when focusRequested is already true, it focuses playbackControl if useEpisodeFocus
            // is set, else the resume button, else the first visible of season row and header row,
            // else fallbackView. focusRequested is set afterwards, so a first run with contentView
            // hidden moves no focus.
            case 7:
                try {
                    if (section.contentView.getVisibility() == View.VISIBLE) {
                        section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        section.defaultFocus.requestFocus();
                    } else if (section.focusRequested) {
                        if (section.useEpisodeFocus) {
                            section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            section.playbackControl.requestFocus();
                        } else {
                            section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (section.resumeButton.getVisibility() == View.VISIBLE) {
                                section.resumeButton.requestFocus();
                            } else {
                                // resumeContainer is shown when the resume button is hidden,
                                // before focus falls back through the rows.
                                section.resumeContainer.setVisibility(View.VISIBLE);
                                if (section.seasonRow.getVisibility() == View.VISIBLE) {
                                    section.seasonRow.requestFocus();
                                } else if (section.headerRow.getVisibility() == View.VISIBLE) {
                                    section.headerRow.requestFocus();
                                } else {
                                    section.fallbackView.requestFocus();
                                }
                            }
                        }
                    }
                    section.focusRequested = true;
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            // pendingRefresh is cleared only after refreshOverlay returns, so one request leads to
            // one refresh.
            case 8:
                if (section.pendingRefresh) {
                    section.refreshOverlay();
                    section.pendingRefresh = false;
                    return;
                }
                return;
            // Repeats refreshClock every 100 ms while clockRunning is true; an exception ends the
            // chain without re-posting.
            case 9:
                try {
                    HomeModernSeriesM3uSection.refreshClock(section);
                    if (section.clockRunning) {
                        new Handler().postDelayed(section.clockTask, 100);
                        return;
                    }
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            // Repeats refreshInfo every 100 ms while infoRunning is true; an exception ends the
            // chain without re-posting.
            case 10:
                try {
                    HomeModernSeriesM3uSection.refreshInfo(section);
                    if (section.infoRunning) {
                        new Handler().postDelayed(section.infoTask, 100);
                        return;
                    }
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 11:
                applyPendingSeek();
                return;
            case 12:
                String str3 = HomeModernSeriesM3uSection.TAG;
                section.resetLayout();
                return;
            // Only raises resetRequested and resetPending and logs; no reset is performed here.
            case 13:
                section.resetRequested = true;
                section.resetPending = true;
                Log.d("HomeModernSeriesM3uS", "run: reseet please");
                return;
            // Debounced settings hide with a 900 ms window since lastSettingsTime, re-posting
            // settingsTask every 100 ms unless settingsHidden is set. Afterwards it hides
            // settingsView and refreshes the selected row of the fragment tagged
            // "HomeModernSeriesM3uSection", if one is found.
            case 14:
                try {
                    if (SystemClock.uptimeMillis() - section.lastSettingsTime <= 900) {
                        if (!section.settingsHidden) {
                            new Handler().postDelayed(section.settingsTask, 100);
                            return;
                        }
                        return;
                    }
                    section.settingsHidden = true;
                    section.settingsView.setVisibility(View.GONE);
                    try {
                        // The cast throws if the tagged fragment is not a MediaListFragment; that
                        // exception is caught and only printed.
                        MediaListFragment mediaListFragment = (MediaListFragment) section.M().findFragmentByTag("HomeModernSeriesM3uSection");
                        if (mediaListFragment != null) {
                            mediaListFragment.refreshSelectedRow();
                            return;
                        }
                        return;
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        return;
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            case 15:
                // Hides the on-screen controls after five seconds without interaction.
                try {
                    // hudHidden stops the 200 ms re-post chain; the run that passes the window
                    // hides all four HUD views and clears hudVisible.
                    if (SystemClock.uptimeMillis() - section.hudShownTime <= 5000) {
                        if (!section.hudHidden) {
                            new Handler().postDelayed(section.hudRunnable, 200);
                            return;
                        }
                        return;
                    }
                    section.hudHidden = true;
                    section.hudVisible = false;
                    section.hudTopView.setVisibility(View.GONE);
                    section.hudBottomView.setVisibility(View.GONE);
                    section.hudSideView.setVisibility(View.GONE);
                    section.hudOverlayView.setVisibility(View.GONE);
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
            case 16:
                section.fallbackView.requestFocus();
                return;
            case 17:
                finishOverlayHide();
                return;
            case 18:
                finishNotice();
                return;
            case 19:
                HomeModernSeriesM3uSection.handleEmptySource(section);
                return;
            case 20:
                HomeModernSeriesM3uSection.loadSeasons(section);
                return;
            default:
                finishQueue();
                return;
        }
    }
}
