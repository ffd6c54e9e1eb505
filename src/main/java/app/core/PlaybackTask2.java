/*
 * Runs one of several playback-screen jobs for a HomeModernMoviesM3uSection, chosen by the action
 * code given at construction. All shared state lives in the section's fields, which the jobs read
 * and write. Several jobs are polling loops. Each compares SystemClock.uptimeMillis with a
 * timestamp stored on the section and, until enough time has passed, reposts a Runnable kept on
 * the section through a new Handler bound to the calling thread's looper. A done or stop flag on
 * the section ends each loop. Most jobs print and swallow exceptions, so a failure ends that run
 * without propagating.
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

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.util.Calendar;

public final class PlaybackTask2 implements Runnable {
    /**
     * Selects the branch of run. 13 refreshes progress, and any code without its own case falls to
     * the idle-hide branch.
     */
    public final int action;
    public final HomeModernMoviesM3uSection section;

    public PlaybackTask2(HomeModernMoviesM3uSection section, int action) {
        this.action = action;
        this.section = section;
    }

    /**
     * Refreshes the time labels, time bar and resume progress from whichever player exists,
     * preferring player over videoPlayer. It then reposts this task every 700 ms.
     */
    private void refreshProgress() {
        HomeModernMoviesM3uSection section = this.section;
        try {
            // The refresh is skipped while playback is inactive or the seek overlay is visible.
            if (section.playerActive && section.seekOverlay.getVisibility() != View.VISIBLE) {
                long duration = 0;
                ScreenPlayer player = section.player;
                if (player != null) {
                    long playerDuration = player.getDuration();
                    long currentPosition = section.player.getCurrentPosition();
                    // Only a positive position is stored, so a reading of 0 does not overwrite the
                    // last known position.
                    if (currentPosition > 0) {
                        section.lastPosition = currentPosition;
                    }
                    // A negative duration is treated as 0 for the time texts and the percent.
                    if (section.player.getDuration() < 0) {
                        playerDuration = 0;
                    }
                    section.timeFormatter.getClass();
                    section.positionText = TimeFormatter.formatTime(currentPosition);
                    section.timeFormatter.getClass();
                    section.durationText = TimeFormatter.formatTime(playerDuration);
                    section.timeFormatter.getClass();
                    section.remainingText = TimeFormatter.formatTime(playerDuration - currentPosition);
                    // When the position passes the duration, the position label shows the duration
                    // text instead. The remaining label gets a leading minus in both branches.
                    if (currentPosition > playerDuration) {
                        section.positionLabel.setText(section.durationText);
                        section.remainingLabel.setText("-" + section.remainingText);
                    } else {
                        section.positionLabel.setText(section.positionText);
                        section.remainingLabel.setText("-" + section.remainingText);
                    }
                    section.timeFormatter.getClass();
                    section.progressPercent = TimeFormatter.progressPercent(currentPosition, playerDuration);
                    section.timeBar.setPosition(section.player.getCurrentPosition());
                    section.timeBar.setBufferedPosition(section.player.getBufferedPosition());
                    // runtimeLabel gets the remaining time without the minus sign.
                    section.runtimeLabel.setText(section.remainingText);
                    // Resume progress and the time-left label are updated only while the resume
                    // button is visible.
                    if (section.resumeButton.getVisibility() == View.VISIBLE) {
                        section.resumeProgress.setProgress(section.progressPercent);
                        try {
                            // The result of Interpolator2.computeOffset divided by 60 is shown as
                            // minutes. Failures here are caught locally, so the rest of the
                            // refresh and the repost still run.
                            long timeLeftMins = Interpolator2.computeOffset(playerDuration / 100, section.progressPercent, playerDuration, 1000L) / 60;
                            if (timeLeftMins < 60) {
                                section.timeLeftLabel.setText(timeLeftMins + "m " + section.getResources().getString(R.string.Left_string));
                            } else {
                                // Splits the minutes into hours and minutes: 135 shows as "2h 15m"
                                // followed by the Left_string text.
                                section.timeLeftLabel.setText(((int) (timeLeftMins / 60)) + "h " + ((int) (timeLeftMins % 60)) + "m " + section.getResources().getString(R.string.Left_string));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Same steps for videoPlayer. Here duration stays 0 unless the reported
                    // duration is non-negative.
                    VideoPlayer videoPlayer = section.videoPlayer;
                    if (videoPlayer != null) {
                        long videoDuration = videoPlayer.getDuration();
                        long videoPosition = videoPlayer.getCurrentPosition();
                        if (videoPosition > 0) {
                            section.lastPosition = videoPosition;
                        }
                        if (videoPlayer.getDuration() >= 0) {
                            duration = videoDuration;
                        }
                        section.timeFormatter.getClass();
                        section.positionText = TimeFormatter.formatTime(videoPosition);
                        section.timeFormatter.getClass();
                        section.durationText = TimeFormatter.formatTime(duration);
                        section.timeFormatter.getClass();
                        section.remainingText = TimeFormatter.formatTime(duration - videoPosition);
                        if (videoPosition > duration) {
                            section.positionLabel.setText(section.durationText);
                            section.remainingLabel.setText("-" + section.remainingText);
                        } else {
                            section.positionLabel.setText(section.positionText);
                            section.remainingLabel.setText("-" + section.remainingText);
                        }
                        section.timeFormatter.getClass();
                        section.progressPercent = TimeFormatter.progressPercent(videoPosition, duration);
                        section.timeBar.setPosition(videoPlayer.getCurrentPosition());
                        section.timeBar.setBufferedPosition(videoPlayer.getCurrentPosition());
                        section.runtimeLabel.setText(section.remainingText);
                        if (section.resumeButton.getVisibility() == View.VISIBLE) {
                            section.resumeProgress.setProgress(section.progressPercent);
                            try {
                                long timeLeftMins = Interpolator2.computeOffset(duration / 100, section.progressPercent, duration, 1000L) / 60;
                                if (timeLeftMins < 60) {
                                    section.timeLeftLabel.setText(timeLeftMins + "m " + section.getResources().getString(R.string.Left_string));
                                } else {
                                    section.timeLeftLabel.setText(((int) (timeLeftMins / 60)) + "h " + ((int) (timeLeftMins % 60)) + "m " + section.getResources().getString(R.string.Left_string));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // The repost sits outside the active check, so polling continues while the refresh is
            // skipped. An exception earlier in this method skips the repost and ends the loop.
            if (!section.stopped && section.progressUpdates) {
                section.progressHandler.postDelayed(this, 700L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView imageView;
        String str;
        switch (this.action) {
            case 0:
                HomeModernMoviesM3uSection section = this.section;
                // Runs the pending action only when the flag is set, then sets the flag back to
                // true whatever runPendingAction did to it. The next run with this action
                // therefore calls it again.
                if (section.pendingAction) {
                    section.runPendingAction();
                    this.section.pendingAction = true;
                    return;
                }
                return;
            case 1:
                try {
                    // Takes one forward step, then reschedules forwardRepeatTask after 100 ms for
                    // as long as forwardHeld stays true.
                    HomeModernMoviesM3uSection.repeatForwardStep(this.section);
                    if (this.section.forwardHeld) {
                        new Handler().postDelayed(this.section.forwardRepeatTask, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Mirrors action 1 for backward steps, driven by backwardHeld and
                    // backwardRepeatTask.
                    HomeModernMoviesM3uSection.repeatBackwardStep(this.section);
                    if (this.section.backwardHeld) {
                        new Handler().postDelayed(this.section.backwardRepeatTask, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // apply the collected seek once no key was pressed for a second
                    if (SystemClock.uptimeMillis() - this.section.lastSeekKeyTime > 1000) {
                        // seekApplied is set before the seekLayout check, so a null seekLayout
                        // ends the loop without seeking.
                        this.section.seekApplied = true;
                        if (this.section.seekLayout != null) {
                            VideoPlayer videoPlayer = this.section.videoPlayer;
                            // Amounts are in seconds and are scaled to milliseconds. For example,
                            // base 60000 and amount 30 seek to 90000 if that does not pass the
                            // duration; otherwise the seek goes to the duration itself.
                            if (this.section.seekForwardPending) {
                                if (this.section.player != null) {
                                    if (this.section.seekBasePosition + this.section.seekForwardAmount * 1000L <= this.section.player.getDuration()) {
                                        // The field itself is multiplied, so it holds milliseconds
                                        // until it is reset to 0 further down.
                                        this.section.seekForwardAmount *= 1000;
                                        this.section.player.seekWithCommand(5, this.section.seekBasePosition + this.section.seekForwardAmount);
                                    } else {
                                        ScreenPlayer screenPlayer = this.section.player;
                                        screenPlayer.seekWithCommand(5, screenPlayer.getDuration());
                                    }
                                } else if (videoPlayer != null) {
                                    if (this.section.seekBasePosition + this.section.seekForwardAmount * 1000L <= videoPlayer.getDuration()) {
                                        this.section.seekForwardAmount *= 1000;
                                        videoPlayer.seekTo((int) (this.section.seekBasePosition + this.section.seekForwardAmount));
                                    } else {
                                        videoPlayer.seekTo(videoPlayer.getDuration());
                                    }
                                }
                            }
                            // Adds seekBackwardAmount to the base in the same way and clamps to
                            // the duration in the same way.
                            if (this.section.seekBackwardPending) {
                                if (this.section.player != null) {
                                    if (this.section.seekBasePosition + this.section.seekBackwardAmount * 1000L <= this.section.player.getDuration()) {
                                        this.section.seekBackwardAmount *= 1000;
                                        this.section.player.seekWithCommand(5, this.section.seekBasePosition + this.section.seekBackwardAmount);
                                    } else {
                                        ScreenPlayer screenPlayer2 = this.section.player;
                                        screenPlayer2.seekWithCommand(5, screenPlayer2.getDuration());
                                    }
                                } else if (videoPlayer != null) {
                                    if (this.section.seekBasePosition + this.section.seekBackwardAmount * 1000L <= videoPlayer.getDuration()) {
                                        this.section.seekBackwardAmount *= 1000;
                                        videoPlayer.seekTo((int) (this.section.seekBasePosition + this.section.seekBackwardAmount));
                                    } else {
                                        videoPlayer.seekTo(videoPlayer.getDuration());
                                    }
                                }
                            }
                            // After seeking, the seek state is reset: both directions become
                            // ready, amounts go to zero, pending flags clear, the overlay hides
                            // and the button backgrounds are restored. The next key press then
                            // starts a fresh collection.
                            this.section.onSeekFinished();
                            this.section.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                            try {
                                // The focusable calls have their own try, so a failure there still
                                // lets the seek state reset.
                                this.section.playPauseButton.setFocusable(true);
                                this.section.forwardButton.setFocusable(true);
                                this.section.backwardButton.setFocusable(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.section.forwardSeekReady = true;
                            this.section.backwardSeekReady = true;
                            this.section.seekForwardAmount = 0;
                            this.section.seekBackwardAmount = 0;
                            this.section.seekForwardPending = false;
                            this.section.seekBackwardPending = false;
                            this.section.seekOverlay.setVisibility(View.GONE);
                            this.section.forwardButton.setBackgroundResource(R.drawable.forward_back);
                            this.section.backwardButton.setBackgroundResource(R.drawable.backward_back);
                            this.section.refreshControls();
                            return;
                        }
                        return;
                    }
                    // Inside the quiet interval, the task polls every 100 ms through seekApplyTask
                    // until one run has applied the seek.
                    if (this.section.seekApplied) {
                        return;
                    }
                    new Handler().postDelayed(this.section.seekApplyTask, 100L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                HomeModernMoviesM3uSection section4 = this.section;
                // Only sets both reset flags and logs.
                section4.resetReady = true;
                section4.resetAllowed = true;
                Log.d("HomeModernMoviesM3u", "run: reseet please");
                return;
            case 5:
                try {
                    // While the details panel is visible, whitens the label and icon of the
                    // focused button; resume also whitens its time-left label. The extraButton
                    // check changes nothing, and nothing changes when no listed button has focus.
                    if (this.section.detailsPanel.getVisibility() == View.VISIBLE) {
                        if (this.section.playButton.hasFocus()) {
                            this.section.playLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = this.section.playIcon;
                        } else if (this.section.resumeButton.hasFocus()) {
                            this.section.resumeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            this.section.resumeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            this.section.timeLeftLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            return;
                        } else if (this.section.trailerButton.hasFocus()) {
                            this.section.trailerLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = this.section.trailerIcon;
                        } else if (this.section.favoriteButton.hasFocus()) {
                            this.section.favoriteLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = this.section.favoriteIcon;
                        } else if (this.section.moreButton.hasFocus()) {
                            this.section.moreLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = this.section.moreIcon;
                        } else {
                            this.section.extraButton.hasFocus();
                            return;
                        }
                        imageView.setColorFilter(Color.parseColor("#FFFFFF"));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // One Calendar reading feeds all three labels, so time, date and day agree.
                    // The labels are written only if all three exist.
                    Calendar calendar = Calendar.getInstance();
                    TextView clockTimeLabel = this.section.clockTimeLabel;
                    if (clockTimeLabel != null && this.section.clockDateLabel != null && this.section.clockDayLabel != null) {
                        clockTimeLabel.setText(this.section.timeFormat.format(calendar.getTime()));
                        this.section.clockDateLabel.setText(this.section.dateFormat.format(calendar.getTime()));
                        this.section.clockDayLabel.setText(this.section.dayFormat.format(calendar.getTime()));
                    }
                    // Reschedules clockTask every 20 s until the section is stopped. An exception
                    // logs a message and skips the repost, which ends the clock loop.
                    if (!this.section.stopped) {
                        new Handler().postDelayed(this.section.clockTask, 20000L);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    Log.d("Jordan", "Exception in setTime");
                    return;
                }
            case 7:
                try {
                    // A run with focusReady false only arms the flag. Later runs move focus: to
                    // the time bar when the player is shown, else to the overlay panel if visible,
                    // else to resume when visible or otherwise play, after showing the details
                    // container.
                    if (this.section.focusReady) {
                        if (this.section.playerShown) {
                            this.section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            this.section.timeBar.requestFocus();
                        } else {
                            this.section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (this.section.overlayPanel.getVisibility() == View.VISIBLE) {
                                this.section.overlayPanel.requestFocus();
                            } else {
                                this.section.detailsContainer.setVisibility(View.VISIBLE);
                                if (this.section.resumeButton.getVisibility() == View.VISIBLE) {
                                    this.section.resumeButton.requestFocus();
                                } else {
                                    this.section.playButton.requestFocus();
                                }
                            }
                        }
                    }
                    // Set on every run that does not throw, including one that moved no focus.
                    this.section.focusReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                try {
                    String contentUrl = this.section.contentUrl;
                    // With a non-empty contentUrl the run goes straight to onContentReady.
                    if (contentUrl != null && !contentUrl.equals("")) {
                        String status = Verification.status;
                    } else {
                        int retryCount = this.section.retryCount;
                        // An empty or null URL is retried through retryLoad while retryCount is 0,
                        // 1 or 2. The fourth run, with retryCount 3, falls through and proceeds to
                        // onContentReady.
                        if (retryCount < 3) {
                            this.section.retryCount = retryCount + 1;
                            HomeModernMoviesM3uSection.retryLoad(this.section);
                            return;
                        }
                        String status = Verification.status;
                    }
                    // read only; fails when no item is selected
                    String streamId = this.section.currentItem.number;
                    this.section.onContentReady();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                try {
                    // Acts once 500 ms have passed since switchRequestTime: it marks the switch
                    // done, hides its overlay and performs the switch. Before that it polls every
                    // 100 ms, and a set switchDone stops the polling.
                    if (SystemClock.uptimeMillis() - this.section.switchRequestTime > 500) {
                        this.section.switchDone = true;
                        this.section.switchOverlay.setVisibility(View.GONE);
                        HomeModernMoviesM3uSection.performSwitch(this.section);
                        return;
                    } else if (this.section.switchDone) {
                        return;
                    } else {
                        new Handler().postDelayed(this.section.switchTask, 100L);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                try {
                    // Same pattern with a 500 ms gap. It detaches the controller listener, records
                    // the item number in openedIds and starts the stream with "direct". With no
                    // current item nothing starts, although the done flag is already set.
                    if (SystemClock.uptimeMillis() - this.section.directPlayRequestTime > 500) {
                        this.section.optionsShown = false;
                        this.section.directPlayDone = true;
                        this.section.directPlayOverlay.setVisibility(View.GONE);
                        try {
                            if (this.section.currentItem != null) {
                                PlaybackController controller = this.section.controller;
                                if (controller != null) {
                                    controller.setListener(null);
                                }
                                this.section.openedIds.add(this.section.currentItem.number);
                                HomeModernMoviesM3uSection.startStream(this.section, "direct");
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (this.section.directPlayDone) {
                        return;
                    } else {
                        new Handler().postDelayed(this.section.directPlayTask, 100L);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 11:
                try {
                    // Same pattern with a 900 ms gap. If the fragment tagged "modernM3uMain" is
                    // found, its current row is reloaded.
                    if (SystemClock.uptimeMillis() - this.section.reloadRequestTime > 900) {
                        this.section.reloadDone = true;
                        this.section.reloadOverlay.setVisibility(View.GONE);
                        try {
                            M3uMainFragment browseFragment = (M3uMainFragment) this.section.M().findFragmentByTag("modernM3uMain");
                            if (browseFragment != null) {
                                browseFragment.reloadCurrentRow();
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (this.section.reloadDone) {
                        return;
                    } else {
                        new Handler().postDelayed(this.section.reloadTask, 100L);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 12:
                try {
                    // A missing runtime (null, empty, "N/A" in any case, or the text "null") is
                    // replaced by the no_information string, which is also stored back into
                    // runtime.
                    if ((str = this.section.runtime) == null || str.isEmpty() || str.equalsIgnoreCase("N/A") || str.equals("null")) {
                        this.section.runtime = this.section.getResources().getString(R.string.no_information);
                        this.section.runtimeLabel.setText(this.section.runtime);
                        return;
                    }
                    try {
                        // runtime is parsed as minutes: "45" shows "45m" and "135" shows "2h 15m".
                        // Unparsable text such as "2h" throws and falls back to no_information.
                        if (Integer.parseInt(this.section.runtime) < 60) {
                            this.section.runtimeLabel.setText(this.section.runtime + "m");
                            return;
                        } else {
                            this.section.runtimeLabel.setText((Integer.parseInt(this.section.runtime) / 60) + "h " + (Integer.parseInt(this.section.runtime) % 60) + "m");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.section.runtime = this.section.getResources().getString(R.string.no_information);
                        this.section.runtimeLabel.setText(this.section.runtime);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                refreshProgress();
                return;
            default:
                try {
                    // After 5000 ms without interaction, hides the top and bottom bars and both
                    // overlays. Until then it polls every 200 ms through hideControlsTask, and
                    // stops if controlsHidden is already set.
                    if (SystemClock.uptimeMillis() - this.section.lastInteractionTime > 5000) {
                        this.section.controlsHidden = true;
                        this.section.controlsShown = false;
                        this.section.topBar.setVisibility(View.GONE);
                        this.section.bottomBar.setVisibility(View.GONE);
                        this.section.controlsOverlay.setVisibility(View.GONE);
                        this.section.infoOverlay.setVisibility(View.GONE);
                        return;
                    } else if (this.section.controlsHidden) {
                        return;
                    } else {
                        new Handler().postDelayed(this.section.hideControlsTask, 200L);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
