/*
 * Runs one of many timed UI actions for a series player screen, chosen by the integer code given
 * at construction and applied to the shared ModernSeriesSection. All state lives in that section's
 * fields: the branches read key timestamps, flags, views and players there and write results back.
 * Several branches are debounce polls. When enough uptime has passed since a stored key time, they
 * set a handled flag, hide an overlay and act; otherwise they re-post the section's matching
 * runnable after 100 ms. Others reschedule themselves, such as the 700 ms progress refresh and the
 * 20 s clock, until the section is stopped.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import com.bumptech.glide.Glide;

import java.util.Calendar;

public final class StalkerSeriesSectionRunnable implements Runnable {

    /**
     * Selects the branch in run. Codes 24 to 28 call the private helpers or section statics, and
     * any value outside 0 to 28 falls to the default license check.
     */
    public final int              code;

    /**
     * The section whose views, players and flags every branch reads and changes; this object keeps
     * no state of its own beyond the code.
     */
    public final ModernSeriesSection outer;

    public StalkerSeriesSectionRunnable(ModernSeriesSection o, int c) {
            outer = o; code = c;
        }

    // ───────────────────────────── Progress bar refresh
    private void updateProgress() {

        ModernSeriesSection o = outer;
        try {
            // Nothing is refreshed while the player is hidden or the seek overlay is visible, but
            // the reschedule at the end still happens in those cases.
            if (o.playerVisible && o.seekOverlay.getVisibility() != View.VISIBLE) {
                /* Internal player */
                if (o.internalPlayer != null) {
                    long duration = o.internalPlayer.getDuration();
                    long currenPos = o.internalPlayer.getCurrentPosition();
                    // Only positive positions are stored, so a reading of 0 leaves the previous
                    // lastPosition in place.
                    if (currenPos > 0) o.lastPosition = currenPos;
                    // A negative duration is clamped to 0. With a position of 5000 this makes the
                    // remaining text formatTime(-5000).
                    if (o.internalPlayer.getDuration() < 0) duration = 0;

                    o.currentTimeText = o.timeFormatter.formatTime(currenPos);
                    o.durationText = o.timeFormatter.formatTime(duration);
                    o.remainingTimeText = o.timeFormatter.formatTime(duration - currenPos);

                    // Past the end, the current-time view shows the duration text instead. For
                    // example, position 61000 with duration 60000 shows the 60000 text; the
                    // remaining text is set the same way in both branches.
                    if (currenPos > duration) {
                        o.currentTimeView .setText(o.durationText);
                        o.remainingTimeView.setText("-" + o.remainingTimeText);
                    } else {
                        o.currentTimeView .setText(o.currentTimeText);
                        o.remainingTimeView.setText("-" + o.remainingTimeText);
                    }

                    // progressPercent feeds both the resume progress bar and the time-left
                    // calculation below.
                    o.progressPercent = o.timeFormatter.percentOf(currenPos, duration);
                    o.timeBar.setPosition(o.internalPlayer.getCurrentPosition());
                    o.timeBar.setBufferedPosition(o.internalPlayer.getBufferedPosition());
                    o.remainingLabel .setText(o.remainingTimeText);
                    if (o.resumeLayout.getVisibility() == View.VISIBLE) {
                        o.resumeProgressBar.setProgress(o.progressPercent);
                        try {
                            // computeOffset gets duration/100, the percent, the full duration and
                            // 1000. Its result is treated as seconds, since dividing it by 60
                            // gives minutes.
                            long offsetDuration = duration / 100L;
                            long offsetposition = o.progressPercent;
                            long offsetPcentDuration = duration;
                            long offsetinMillis = 1000L;
                            long offset = ViewUtils3.computeOffset(offsetDuration, offsetposition, offsetPcentDuration, offsetinMillis);
                            long offsetinMinutes = offset / 60;
                            // Under an hour this shows, for example, "45m". From 60 minutes on,
                            // the quotient and remainder by 60 are shown, so 135 minutes prints
                            // "2h 15m".
                            if (offsetinMinutes < 60) {
                                o.timeLeftView.setText(offsetinMinutes + "m " + o.getResources().getString(R.string.Left_string));

                            } else {
                                int hours = (int) (offsetinMinutes % 60);
                                int day = (int) (offsetinMinutes / 60);
                                o.timeLeftView.setText(day + "h " + hours + "m " + o.getResources().getString(R.string.Left_string));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {      /* EXTERNAL player */
                    // Used only when there is no internal player: the same time texts, percent and
                    // time-left steps are applied to the external VideoPlayer.
                    VideoPlayer playerControl = o.externalPlayer;
                    if (playerControl != null) {

                        long duration = playerControl.getDuration();
                        long currenPos = playerControl.getCurrentPosition();
                        if (currenPos > 0) o.lastPosition = currenPos;

                        if (playerControl.getDuration() < 0) duration = 0;

                        o.currentTimeText = o.timeFormatter.formatTime(currenPos);
                        o.durationText = o.timeFormatter.formatTime(duration);
                        o.remainingTimeText = o.timeFormatter.formatTime(duration - currenPos);

                        if (currenPos > duration) {
                            o.currentTimeView.setText(o.durationText);
                            o.remainingTimeView.setText("-" + o.remainingTimeText);
                        } else {
                            o.currentTimeView.setText(o.currentTimeText);
                            o.remainingTimeView.setText("-" + o.remainingTimeText);
                        }

                        o.progressPercent = o.timeFormatter.percentOf(currenPos, duration);
                        o.timeBar.setPosition(playerControl.getCurrentPosition());
                        o.timeBar.setBufferedPosition(playerControl.getCurrentPosition());
                        o.remainingLabel .setText(o.remainingTimeText);

                        if (o.resumeLayout.getVisibility() == View.VISIBLE) {
                            o.resumeProgressBar.setProgress(o.progressPercent);
                            try {
                                long offsetDuration = duration / 100L;
                                long offsetposition = o.progressPercent;
                                long offsetPcentDuration = duration;
                                long offsetinMillis = 1000L;
                                long offset = ViewUtils3.computeOffset(offsetDuration, offsetposition, offsetPcentDuration, offsetinMillis);
                                long offsetinMinutes = offset / 60;
                                if (offsetinMinutes < 60) {
                                    o.timeLeftView.setText(offsetinMinutes + "m " + o.getResources().getString(R.string.Left_string));

                                } else {
                                    int hours = (int) (offsetinMinutes % 60);
                                    int day = (int) (offsetinMinutes / 60);
                                    o.timeLeftView.setText(day + "h " + hours + "m " + o.getResources().getString(R.string.Left_string));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Reschedules itself every 700 ms on progressHandler until stopped is set or progress
            // updates are disabled. An exception earlier in the try skips this repost and ends the
            // loop.
            if (!o.stopped && o.progressUpdatesEnabled) {
                o.progressHandler.postDelayed(this, 700);   // reschedule self
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void hideOverlay() {
        ModernSeriesSection o = outer;
        try {
            // The action runs only after 500 ms have passed since pendingKeyTime. Before that it
            // polls again every 100 ms through pendingKeyRunnable, and setting pendingKeyHandled
            // first stops further polls.
            if (SystemClock.uptimeMillis() - o.pendingKeyTime > 500L) {
                o.pendingKeyHandled = true;
                o.pendingKeyOverlay.setVisibility(View.GONE);
                ModernSeriesSection.handlePendingKey(o);
            } else if (!o.pendingKeyHandled) {
                new Handler().postDelayed(o.pendingKeyRunnable , 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** After the key delay, hides the overlay and either plays the selected source or reloads the section. */
    private void restoreControls() {
        ModernSeriesSection o = outer;
        try {
            // The same 500 ms debounce applies to menuKeyTime. Inside the window it re-polls in
            // 100 ms unless already handled, and returns without touching the overlay.
            if (SystemClock.uptimeMillis() - o.menuKeyTime <= 500L) {
                if (!o.menuKeyHandled)
                    new Handler().postDelayed(o.menuKeyRunnable, 100);
                return;
            }

            o.menuKeyHandled = true;
            o.menuKeyOverlay.setVisibility(View.GONE);

            // It plays or reloads only when the episodes panel is visible; otherwise the overlay
            // is simply hidden.
            if (o.episodesPanel.getVisibility() == View.VISIBLE) {
                try {
                    if (o.episodesHeader != null)
                        o.episodesHeader.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no stream URL the section is reloaded instead of playing selectedItem.cmd.
                if (o.streamUrl == null || o.streamUrl.isEmpty()) {
                    ModernSeriesSection.reloadSection(o);
                } else {
                    o.playFrom(o.selectedItem.cmd);
                }
            }
        } catch (Exception e) {
            // Any failure, including one from playFrom, is reported to the section through
            // handleLoadFailure.
            o.handleLoadFailure();
            e.printStackTrace();
        }
    }
    // ───────────────────────────── Runnable switch
    @Override
    public void run() {

        ModernSeriesSection o = outer;
        switch (code) {
            case 0:
                try {
                    // Finds the fragment by tag and focuses the grid of the row holder returned by
                    // rowsView().Z(0). A missing fragment causes a NullPointerException, which is
                    // caught and printed.
                    TvSeriesMainFragment dashboardfragment = (TvSeriesMainFragment) o.M().findFragmentByTag("ModernSeriesSection");
                    RowHolder row = (RowHolder) dashboardfragment.rowsView().Z(0);
                    if (row != null) {
                        row.gridView.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Lets descendants of the details container receive focus again.
            case 1:
                ((ModernSeriesSection) o).detailsContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                break;

            case 2:
                ((ModernSeriesSection) o).showEpisodeDetails();
                break;

            case 3:
                ((ModernSeriesSection) o).defaultFocusView.requestFocus();
                break;
            case 4:
                try {
                    ((ModernSeriesSection) o).getClass();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {

                    // A single Calendar instance feeds the time, date and day views so they agree.
                    // All three views must exist, or none is updated.
                    Calendar calendar = Calendar.getInstance();
                    if (o.clockTimeView != null && o.clockDateView != null && o.clockDayView != null){
                        o.clockTimeView.setText(o.timeFormat.format(calendar.getTime()));
                        o.clockDateView.setText(o.dateFormat.format(calendar.getTime()));
                        o.clockDayView.setText(o.dayFormat.format(calendar.getTime()));
                    }


                    // The clock re-posts clockRunnable every 20 s until the section is stopped,
                    // and an exception also ends the loop.
                    if (!o.stopped) {
                        new Handler().postDelayed(o.clockRunnable, 20000);
                    }
                } catch (Exception e) {
                    Log.d("Rowan", "Exception in setTime");
                }
                break;
            // The license check result is applied only while not stopped, and any failure is
            // dropped silently.
            case 6:
                try {
                    if (!o.stopped)
                        o.applyLicenseState(AppUtils.checkLicense(o));
                } catch (Exception e1) {
                }
                break;
            case 7:
                // Focus order: the episodes panel first. Then, once focusInitialized is set, the
                // time bar in controls mode; otherwise the primary action, or else resume, play or
                // the default view after the actions panel is shown.
                try {
                    if (o.episodesPanel.getVisibility() == View.VISIBLE ) {
                        o.controlsRoot.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        o.episodesFocusView.requestFocus();
                    } else {
                        // On the first pass nothing is focused outside the episodes case, and the
                        // flag set below makes later passes act.
                        if (o.focusInitialized) {
                            if (o.controlsMode) {
                                o.controlsRoot.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                                o.timeBar.requestFocus();
                            } else {
                                o.controlsRoot.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                                if (o.primaryActionView.getVisibility() == View.VISIBLE) {
                                    o.primaryActionView.requestFocus();
                                } else {
                                    o.actionsPanel.setVisibility(View.VISIBLE);

                                    if (o.resumeLayout.getVisibility() == View.VISIBLE) {
                                        o.resumeLayout.requestFocus();
                                    } else if (o.playLayout.getVisibility() == View.VISIBLE) {
                                        o.playLayout.requestFocus();
                                    } else {
                                        o.defaultFocusView.requestFocus();
                                    }
                                }
                            }
                        }
                    }
                    o.focusInitialized = true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 8:
                // The restart runs only when one was requested. The flag is cleared afterwards, so
                // if restartPlayback throws, the request stays set.
                if (o.restartPending) {
                o.restartPlayback();
                o.restartPending = false;
            }
            break;
            case 9:
                // Steps forward once. While forwardHeld stays true it repeats every 100 ms through
                // forwardRepeatRunnable, and clearing the flag ends the loop.
                try {
                    ModernSeriesSection.repeatForward(o);
                    if (o.forwardHeld) {
                        new Handler().postDelayed(o.forwardRepeatRunnable, 100L);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 10:
                try {
                    // Backward counterpart of code 9, repeating every 100 ms while backwardHeld is
                    // true.
                    ModernSeriesSection.repeatBackward(o);
                    if (o.backwardHeld) {
                        new Handler().postDelayed(o.backwardRepeatRunnable, 100L);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 11:
                try {
                    // The accumulated seek is applied once 1 s has passed since the last seek key;
                    // before that it polls every 100 ms unless seekApplied is already set.
                    // seekApplied is set before the seekControls check, so a null seekControls
                    // stops the polling without resetting the seek state.
                    if (SystemClock.uptimeMillis() - o.seekKeyTime > 1000L) {
                        o.seekApplied = true;
                        if (o.seekControls == null) {
                            return;
                        }
                        if (o.seekingForward) {
                            ScreenPlayer playbackSession2 = o.internalPlayer;
                            if (playbackSession2 != null) {
                                // Amounts start in seconds. For example, a base of 30000 ms plus
                                // 10 gives a check of 40000 against the duration; the amount
                                // becomes 10000 and the seek goes to 40000. A target past the end
                                // seeks to the duration instead.
                                if ((((long) o.seekBasePosition) + o.forwardSeekAmount * 1000L) <= playbackSession2.getDuration()) {
                                    o.forwardSeekAmount *= 1000;
                                    o.internalPlayer.seekWithCommand(5, ((long) o.seekBasePosition) + o.forwardSeekAmount);
                                } else {
                                    o.internalPlayer.seekWithCommand(5, o.internalPlayer.getDuration());
                                }
                            } else {
                                VideoPlayer extplayercontrol = o.externalPlayer;
                                if (extplayercontrol != null) {
                                    int seekPosition;
                                    if ((((long) o.seekBasePosition) + o.forwardSeekAmount * 1000L) <= extplayercontrol.getDuration()) {
                                        o.forwardSeekAmount *= 1000;
                                        // External players take an int position, so the long
                                        // target is narrowed.
                                        seekPosition = (int) (((long) o.seekBasePosition) + o.forwardSeekAmount);
                                    } else
                                        seekPosition = (int) (extplayercontrol.getDuration());

                                    extplayercontrol.seekTo(seekPosition);
                                }
                            }
                        }
                        if (o.seekingBackward) {
                            ScreenPlayer playbackSession2 = o.internalPlayer;
                            if (playbackSession2 != null) {
                                if ((((long) o.seekBasePosition) + o.backwardSeekAmount * 1000L) <= playbackSession2.getDuration()) {
                                    o.backwardSeekAmount *= 1000;
                                    o.internalPlayer.seekWithCommand(5, ((long) o.seekBasePosition) + o.backwardSeekAmount);
                                } else {
                                    o.internalPlayer.seekWithCommand(5, o.internalPlayer.getDuration());
                                }
                            } else {
                                VideoPlayer extplayercontrol = o.externalPlayer;
                                if (extplayercontrol != null) {
                                    int seekPosition;

                                    if ((((long) o.seekBasePosition) + o.backwardSeekAmount * 1000L) <= extplayercontrol.getDuration()) {
                                        o.backwardSeekAmount *= 1000;
                                        seekPosition = (int) (((long) o.seekBasePosition) + o.backwardSeekAmount);
                                    } else
                                        seekPosition = (int) (extplayercontrol.getDuration());

                                    extplayercontrol.seekTo(seekPosition);
                                }
                            }
                        }
                        // After seeking, this restores focus links and focusability, zeroes both
                        // amounts and direction flags, hides the overlay and restarts the hide
                        // timer. The amounts must be zeroed here because the next seek multiplies
                        // them by 1000 again.
                        o.onSeekFinished();
                        o.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                        try {
                            o.playPauseButton.setFocusable(true);
                            o.forwardButton.setFocusable(true);
                            o.backwardButton.setFocusable(true);
                            o.previousButton.setFocusable(true);
                            o.nextButton.setFocusable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        o.controlsFocusable = true;
                        o.seekEnabled = true;
                        o.forwardSeekAmount = 0;
                        o.backwardSeekAmount = 0;
                        o.seekingForward = false;
                        o.seekingBackward = false;
                        o.seekOverlay.setVisibility(View.GONE);
                        o.forwardButton.setBackgroundResource(R.drawable.forward_back);
                        o.backwardButton.setBackgroundResource(R.drawable.backward_back);
                        o.scheduleControlsHide();
                    } else if (!o.seekApplied) {
                        new Handler().postDelayed(o.seekRunnable, 100L);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 12:
                // Only marks a reset as pending and allowed; nothing else happens in this branch.
                o.resetPending = true;
                o.resetAllowed = true;
                Log.d("ModernSeriesSection", "run: reseet please");
                break;
            case 13:
                try {
                    if (o.playerVisible) {
                        // Controls are hidden only when 600 ms have passed since the last
                        // interaction; this branch does not re-post itself.
                        if (SystemClock.uptimeMillis() - o.lastInteractionTime >= 600L) {
                            o.hideControls();
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;
            case 14:
                try {
                    if (o.playerVisible) {
                        // The first call while the player is visible only sets backdropReady.
                        // Later calls build a request for backdropUrl with the CACHED disk policy
                        // and a 500x200 override, attach the listener and load into backdropView.
                        if (o.backdropReady) {

                            ImageRequest3 request = Glide.getRetriever(o).get(o)
                                    .load(o.backdropUrl)
                                    .diskCache(DiskCachePolicy.CACHED)
                                    .override(500, 200);
                            request.listener(new ModernSeriesImageListener(o));
                            request.into(o.backdropView);
                        } else {
                            o.backdropReady = true;
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                break;
            case 15:
                try {
                    // With no stream URL, the load is retried while retryCount is below 3,
                    // returning after each retry. Once the count reaches 3, the code falls through
                    // and starts the selected stream anyway.
                    if (o.streamUrl == null || o.streamUrl.equals("")) {
                        if (o.retryCount < 3) {
                            o.retryCount++;
                            ModernSeriesSection.retryLoad(o);
                            return;
                        }
                    }
                    String base = AppConfig.emptyA;
                    // selectedSeries must be non-null, because its name is read before
                    // startSelectedStream; otherwise the exception is caught and the stream is not
                    // started.
                    String seriesName = o.selectedSeries.name;
                    o.startSelectedStream();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
            case 16:
                try {
                    // A 300 ms debounce on seriesKeyTime; the selected series loads only if one is
                    // set.
                    if (SystemClock.uptimeMillis() - o.seriesKeyTime > 300L) {
                        o.seriesKeyHandled = true;
                        o.seriesKeyOverlay.setVisibility(View.GONE);
                        if (o.selectedSeries != null) {
                            ModernSeriesSection.loadSelectedSeries(o);
                        }
                    } else if (!o.seriesKeyHandled) {
                        new Handler().postDelayed(o.seriesKeyRunnable, 100L);
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                break;
            case 17:
                try {
                    // Controls hide once 5 s have passed since controlsShownAt, with header,
                    // footer, info and controls panels hidden together. Before that the check
                    // repeats every 200 ms while controlsHidden is false.
                    if (SystemClock.uptimeMillis() - o.controlsShownAt > 5000L) {
                        o.controlsHidden = true;
                        o.controlsVisible = false;
                        o.headerView.setVisibility(View.GONE);
                        o.footerView.setVisibility(View.GONE);
                        o.infoPanel.setVisibility(View.GONE);
                        o.controlsPanel.setVisibility(View.GONE);
                    } else if (!o.controlsHidden) {
                        new Handler().postDelayed(o.controlsHideRunnable, 200L);
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
                break;
            case 18:
                try {
                    // A 900 ms debounce before the current row of the fragment found by tag is
                    // refreshed; a missing fragment is skipped.
                    if (SystemClock.uptimeMillis() - o.rowKeyTime > 900L) {
                        o.rowKeyHandled = true;
                        o.rowKeyOverlay.setVisibility(View.GONE);
                        try {
                            TvSeriesMainFragment dashboardfragment = (TvSeriesMainFragment) o.M().findFragmentByTag("ModernSeriesSection");
                            if (dashboardfragment != null) {
                                dashboardfragment.refreshCurrentRow();
                            }
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    } else if (!o.rowKeyHandled) {
                        new Handler().postDelayed(o.rowKeyRunnable, 100L);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 19:
                try {
                    // A 500 ms debounce. It clears categoryLoading, then loads the category for
                    // the current channel unless none is set or the name is
                    // "it_is_click_on_expand_button".
                    if (SystemClock.uptimeMillis() - o.categoryKeyTime > 500L) {
                        o.categoryKeyHandled = true;
                        o.categoryKeyOverlay.setVisibility(View.GONE);
                        o.categoryLoading = false;
                        try {
                        Channel currFn = ChannelRegistry.currentFn;

                        if (currFn != null && !currFn.name.equals("it_is_click_on_expand_button")) {
                            // Every channel except "adult_background" adds the series name to
                            // visitedSeries. selectedSeries must be non-null, or the add throws
                            // and the category load is skipped.
                            if (!currFn.name.equals("adult_background")) {
                                o.visitedSeries.add(o.selectedSeries.name);
                            }

                            ModernSeriesSection.loadCategory(o, AppConfig.tvSearchUrl, currFn.name);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    } else if (!o.categoryKeyHandled) {
                        new Handler().postDelayed(o.categoryKeyRunnable, 100L);
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                break;

            case 20:
                    o.handlePlaybackEnd();
                    break;

            case 21: {
                // lastPosition is zeroed before anything else, even when no next episode exists.
                o.lastPosition = 0;
                try {
                    final String id = o.seriesId;
                    try {
                        // With no series id and an empty list the code returns. With no id and a
                        // non-empty list nothing happens either, since the next block needs an id.
                        // A null list with no id throws, and the exception is caught.
                        if (id == null || id.isEmpty()) {
                            if (o.episodeNumbers.isEmpty()) {
                                return;
                            }
                        }
                        if (id != null && !id.isEmpty()) {
                            if (o.episodeNumbers != null && !o.episodeNumbers.isEmpty()) {
                                // The shared static episodeIndex is incremented, then decremented
                                // again if it runs past the list. For example, index 4 in a 5-item
                                // list becomes 5 and is set back to 4, so the index stays on the
                                // last episode.
                                StalkerTvSeriesDetailActivity.episodeIndex++;
                                if (StalkerTvSeriesDetailActivity.episodeIndex < o.episodeNumbers.size()) {
                                    ActionTask task;
                                    o.currentEpisodeNumber = (String) o.episodeNumbers.get(StalkerTvSeriesDetailActivity.episodeIndex);
                                    o.updateEpisodeInfo(o.selectedSeries.name, StalkerTvSeriesDetailActivity.seasonNumber, o.currentEpisodeNumber);
                                    o.seasonTitleView.setText(StalkerTvSeriesDetailActivity.seasonNumber);
                                    o.episodeTitleView.setText("Episode " + o.currentEpisodeNumber + "");
                                    // ActionTask code 10 is executed with the series id and the
                                    // new episode number as its two arguments.
                                    task = new ActionTask(10, (ModernSeriesSection) o);
                                    task.execute(new String[]{o.seriesId, o.currentEpisodeNumber});
                                } else {
                                    StalkerTvSeriesDetailActivity.episodeIndex--;
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 22: {
                // Shows the play and resume layouts. The resume title reads "<savedSeason> Episode
                // <savedEpisode>", and moving up from the play layout goes to the resume layout.
                o.prepareResumeViews();
                o.playLayout.setVisibility(View.VISIBLE);
                o.resumeLayout.setVisibility(View.VISIBLE);

                CommonHelpers.appendAndSetText(new StringBuilder().append(StalkerTvSeriesDetailActivity.savedSeason).append(" Episode "), StalkerTvSeriesDetailActivity.savedEpisode, o.resumeTitleView);

                o.seasonTitleView.setText(StalkerTvSeriesDetailActivity.savedSeason);
                CommonHelpers.appendAndSetText(new StringBuilder().append("Episode "), StalkerTvSeriesDetailActivity.savedEpisode, o.episodeTitleView);
                o.playLayout.setNextFocusUpId(R.id.resumeLL);
                o.resumeInfoView.setVisibility(View.VISIBLE);
                o.remainingLabel.setVisibility(View.VISIBLE);
                break;
            }

            case 23: {
                try {
                    // Only the first focused item, in the order play, resume, list, extra, menu,
                    // is tinted white. The resume item also whitens its time-left and title text.
                    if (o.detailsContainer.getVisibility() == View.VISIBLE) {
                        if (o.playLayout.hasFocus()) {
                            o.playLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            o.playIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (o.resumeLayout.hasFocus()) {
                            o.resumeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            o.resumeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            o.timeLeftView.setTextColor(Color.parseColor("#FFFFFF"));
                            o.resumeTitleView.setTextColor(o.getResources().getColor(R.color.white));
                        } else if (o.listOptionLayout.hasFocus()) {
                            o.listOptionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            o.listOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (o.extraOptionLayout.hasFocus()) {
                            o.extraOptionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            o.extraOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (o.menuOptionLayout.hasFocus()) {
                            o.menuOptionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            o.menuOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else {
                            o.moreOptionLayout.hasFocus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Codes 24 to 28 hand off to the helpers above or to section statics, with no debounce
            // in run itself.
            case 24:
                updateProgress();
                break;
            case 25:
                hideOverlay();
                break;
            case 26:
                ModernSeriesSection.reloadSection(o);
                break;
            case 27:
                restoreControls();
                break;
            case 28:
                ModernSeriesSection.updateSectionState(o);
                break;
            default:
                // Any other code runs a license check and releases the active session when the
                // check fails; errors are swallowed.
                try {
                    if (!AppUtils.checkLicense(o)) {
                        if (o.activeSession != null) {
                            Log.e("ModernSeriesSection", "515");
                            o.activeSession.release();
                        }
                    }
                } catch (Exception e2) {
                }
                break;
        }

    }
}
