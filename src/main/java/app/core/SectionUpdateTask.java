/*
 * Each instance binds a ModernMoviesSection to an integer taskId, and run() dispatches on that id
 * to one UI job that reads and writes the section's public fields directly. Many cases form
 * polling loops: a task compares SystemClock.uptimeMillis() with a timestamp stored on the section
 * and, until a threshold has passed, reposts a runnable held by the section 100 or 200 ms later.
 * Once the threshold passes, the case sets a done flag and acts. Some tasks reschedule themselves:
 * the clock every 20 s and the progress refresh every 700 ms. Nearly every case catches its own
 * exceptions and returns, so a failure ends that run without reaching any rescheduling step
 * further down.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;

import java.util.Calendar;

// Runs one of ModernMoviesSection's deferred UI tasks, chosen by taskId.
public final class SectionUpdateTask implements Runnable {
    /**
     * Section whose views and state flags every case reads and mutates; it is also the Context
     * passed to Glide, the license check and resource lookups.
     */
    public final ModernMoviesSection section;
    /**
     * Selects the case in run(): 0 through 20 have their own branches, and any other value falls
     * to the default row-focus branch.
     */
    public final int taskId;

    /**
     * Stores both values only; the work happens when a Handler or the caller invokes run().
     */
    public SectionUpdateTask(ModernMoviesSection section, int taskId) {
        this.section = section;
        this.taskId = taskId;
    }

    /**
     * The Runnable is reused: case 8 reposts this same instance, while the polling cases repost
     * the separate runnables stored on the section.
     */
    @Override
    public void run() {
        switch (taskId) {
            // Skips the license check once the section is destroyed and hands the boolean from
            // AppUtils.checkLicense to the section; any exception is swallowed without logging.
            case 0:
                try {
                    if (section.destroyed) {
                        return;
                    }
                    section.onLicenseChecked(AppUtils.checkLicense(section));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    // The first run only sets focusInitialized to true, without moving focus.
                    // Later runs pick a focus target: the time bar while the player is visible,
                    // otherwise the overlay button, otherwise the resume button or else the play
                    // button.
                    if (section.focusInitialized) {
                        if (section.playerVisible) {
                            // 131072 is ViewGroup.FOCUS_BEFORE_DESCENDANTS, so the root container
                            // takes focus before its children do; the requestFocus that follows
                            // then picks the child.
                            section.rootContainer.setDescendantFocusability(131072);
                            section.timeBar.requestFocus();
                        } else {
                            section.rootContainer.setDescendantFocusability(131072);
                            if (section.overlayButton.getVisibility() == 0) {
                                section.overlayButton.requestFocus();
                            } else {
                                // The action buttons are made visible (0 is View.VISIBLE) before
                                // one of them is asked to take focus, since a view that is not
                                // shown cannot take focus.
                                section.actionButtonsLayout.setVisibility(0);
                                if (section.resumeButton.getVisibility() == 0) {
                                    section.resumeButton.requestFocus();
                                } else {
                                    section.playButton.requestFocus();
                                }
                            }
                        }
                    }
                    section.focusInitialized = true;
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Debounce: onSelectionSettled runs only if at least 600 ms have passed since
                    // lastSelectionTime and the section is in the foreground; otherwise the task
                    // does nothing and does not repost itself.
                    if (section.isForeground) {
                        if (SystemClock.uptimeMillis() - section.lastSelectionTime < 600) {
                            return;
                        }
                        section.onSelectionSettled();
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // The first foreground run after backdropLoadEnabled is false only sets it to
                    // true. A later run loads backdropUrl through Glide into backdropImage,
                    // caching the source data on disk, overriding the size to 500 by 200, and
                    // using a listener built from this task and 8.
                    if (section.isForeground) {
                        if (section.backdropLoadEnabled) {
                            ImageRequest3 request = (ImageRequest3) ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.backdropUrl).diskCacheStrategy(DiskCacheStrategy.DATA)).override(500, 200);
                            request.listener(new ModernMoviesBackdropListener(this, 8));
                            request.into(section.backdropImage);
                        } else {
                            section.backdropLoadEnabled = true;
                        }
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // Polling window of 300 ms after metadataRequestTime: inside it the task
                    // reposts metadataFetchRunnable every 100 ms unless metadataRequested is
                    // already set. For example, with the request at t, runs at t+100, t+200 and
                    // t+300 repost, and the run at t+400 does the fetch.
                    if (SystemClock.uptimeMillis() - section.metadataRequestTime <= 300) {
                        if (section.metadataRequested) {
                            return;
                        }
                        // A Handler created without a Looper binds to the current thread's Looper,
                        // so the repost runs on the thread that is running this task.
                        new Handler().postDelayed(section.metadataFetchRunnable, 100L);
                        return;
                    }
                    // The flag is set before hiding the loading view (8 is View.GONE), so any
                    // later poll still inside the window sees it and stops.
                    section.metadataRequested = true;
                    section.metadataLoadingView.setVisibility(8);
                    // With no current channel the loading view stays hidden, but no fetch is made.
                    if (section.currentChannel == null) {
                        return;
                    }
                    ModernMoviesSection.fetchMetadata(section);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // All three labels are formatted from one Calendar snapshot, so time, date and
                    // day agree. If any of the three views is null, the text update is skipped,
                    // but the 20 s reschedule still happens.
                    Calendar instance = Calendar.getInstance();
                    if (section.timeText == null || section.dateText == null || section.dayText == null) {
                    } else {
                        section.timeText.setText(section.timeFormat.format(instance.getTime()));
                        section.dateText.setText(section.dateFormat.format(instance.getTime()));
                        section.dayText.setText(section.dayFormat.format(instance.getTime()));
                    }
                    if (section.destroyed) {
                        return;
                    }
                    // Keeps the clock ticking every 20 seconds until the section is destroyed; an
                    // exception in this case ends the loop after logging.
                    new Handler().postDelayed(section.clockRunnable, 20000L);
                    return;
                } catch (Exception e6) {
                    Log.d("Tavi", "Exception in setTime");
                    return;
                }
            case 6:
                try {
                    // An empty or null contentData triggers reloadContent up to three times:
                    // retryCount 0, 1 and 2 each retry, and at 3 the content is shown anyway.
                    if ((section.contentData == null || section.contentData.equals("")) && section.retryCount < 3) {
                        section.retryCount++;
                        ModernMoviesSection.reloadContent(section);
                    } else {
                        String str = AppConfig.emptyA;
                        Channel channel = section.currentChannel;
                        String str2 = channel != null ? channel.name : null;
                        // showContent is reached either with data present or after the retries are
                        // used up.
                        section.showContent();
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // Same polling pattern with a 900 ms window after premiumScrollTime. When the
                    // window ends, the overlay is hidden and the fragment tagged
                    // "premiummoviesection" is told its current row changed.
                    if (SystemClock.uptimeMillis() - section.premiumScrollTime <= 900) {
                        if (section.premiumScrollDone) {
                            return;
                        }
                        new Handler().postDelayed(section.premiumScrollRunnable, 100L);
                        return;
                    }
                    section.premiumScrollDone = true;
                    section.premiumScrollOverlay.setVisibility(8);
                    try {
                        // The lookup goes through section.M(); a missing fragment ends the task
                        // quietly, and a failed cast is caught just below.
                        MainFragment fragment = (MainFragment) section.M().findFragmentByTag("premiummoviesection");
                        if (fragment == null) {
                            return;
                        }
                        fragment.notifyCurrentRowChanged();
                        return;
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        return;
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 8:
                // Refreshes the playback position labels, then reschedules itself.
                try {
                    // Labels refresh only while the section is in the foreground and the seek
                    // overlay is not visible, so a seek preview is not overwritten. The reschedule
                    // at the end still runs either way.
                    if (section.isForeground && section.seekOverlay.getVisibility() != 0) {
                        // The ScreenPlayer is checked first; the VideoPlayer in playerControl is
                        // used only when player is null.
                        ScreenPlayer videoPlayer = section.player;
                        // The duration stays 0 unless the player reports a non-negative value,
                        // which keeps the remaining time and progress based on zero rather than a
                        // negative duration.
                        long j = 0;
                        if (videoPlayer != null) {
                            long duration = videoPlayer.getDuration();
                            long currentPosition = section.player.getCurrentPosition();
                            // lastPosition keeps the last positive position, so a reported 0
                            // leaves the previous value in place.
                            if (currentPosition > 0) {
                                section.lastPosition = currentPosition;
                            }
                            if (section.player.getDuration() >= 0) {
                                j = duration;
                            }
                            // getClass() on timeFormatter throws if it is null, and the outer
                            // catch then ends this tick without rescheduling. The formatting
                            // itself goes through static TimeFormatter methods.
                            section.timeFormatter.getClass();
                            section.positionText = TimeFormatter.formatTime(currentPosition);
                            section.timeFormatter.getClass();
                            section.durationString = TimeFormatter.formatTime(j);
                            section.timeFormatter.getClass();
                            section.remainingText = TimeFormatter.formatTime(j - currentPosition);
                            // If the position has run past the duration, the position label shows
                            // the duration string instead. The remaining label is always prefixed
                            // with "-" and, in that case, shows a formatted negative difference.
                            if (currentPosition > j) {
                                section.positionLabel.setText(section.durationString);
                                section.remainingLabel.setText("-" + section.remainingText);
                            } else {
                                section.positionLabel.setText(section.positionText);
                                section.remainingLabel.setText("-" + section.remainingText);
                            }
                            section.timeFormatter.getClass();
                            section.progressPercent = TimeFormatter.computeProgress(currentPosition, j);
                            section.timeBar.setPosition(section.player.getCurrentPosition());
                            // The ScreenPlayer branch feeds the real buffered position to the time
                            // bar; the VideoPlayer branch below passes the current position as the
                            // buffered value.
                            section.timeBar.setBufferedPosition(section.player.bufferedPosition());
                            section.runtimeText.setText(section.remainingText);
                            // The resume button's progress bar and time-left text are updated only
                            // while that button is visible.
                            if (section.resumeButton.getVisibility() == 0) {
                                section.resumeProgress.setProgress(section.progressPercent);
                                try {
                                    // The ViewUtils3.computeOffset result is divided by 60 and
                                    // shown as minutes. Under 60 it reads as "Nm", otherwise as
                                    // "Hh Mm"; for example, 135 becomes "2h 15m" followed by the
                                    // Left_string resource. A failure here is caught locally, so
                                    // the rest of the refresh goes on.
                                    long computeOffset = ViewUtils3.computeOffset(j / 100, section.progressPercent, j, 1000L) / 60;
                                    if (computeOffset < 60) {
                                        section.timeLeftText.setText(computeOffset + "m " + section.getResources().getString(R.string.Left_string));
                                    } else {
                                        section.timeLeftText.setText(((int) (computeOffset / 60)) + "h " + ((int) (computeOffset % 60)) + "m " + section.getResources().getString(R.string.Left_string));
                                    }
                                } catch (Exception e10) {
                                    e10.printStackTrace();
                                }
                            }
                        } else {
                            // Mirrors the ScreenPlayer branch step by step using the VideoPlayer
                            // API; when both players are null, no label changes.
                            VideoPlayer playerControl = section.playerControl;
                            if (playerControl != null) {
                                long duration2 = playerControl.getDuration();
                                long currentPosition2 = playerControl.getCurrentPosition();
                                if (currentPosition2 > 0) {
                                    section.lastPosition = currentPosition2;
                                }
                                if (playerControl.getDuration() >= 0) {
                                    j = duration2;
                                }
                                section.timeFormatter.getClass();
                                section.positionText = TimeFormatter.formatTime(currentPosition2);
                                section.timeFormatter.getClass();
                                section.durationString = TimeFormatter.formatTime(j);
                                section.timeFormatter.getClass();
                                section.remainingText = TimeFormatter.formatTime(j - currentPosition2);
                                if (currentPosition2 > j) {
                                    section.positionLabel.setText(section.durationString);
                                    section.remainingLabel.setText("-" + section.remainingText);
                                } else {
                                    section.positionLabel.setText(section.positionText);
                                    section.remainingLabel.setText("-" + section.remainingText);
                                }
                                section.timeFormatter.getClass();
                                section.progressPercent = TimeFormatter.computeProgress(currentPosition2, j);
                                section.timeBar.setPosition(playerControl.getCurrentPosition());
                                section.timeBar.setBufferedPosition(playerControl.getCurrentPosition());
                                section.runtimeText.setText(section.remainingText);
                                if (section.resumeButton.getVisibility() == 0) {
                                    section.resumeProgress.setProgress(section.progressPercent);
                                    try {
                                        long computeOffset2 = ViewUtils3.computeOffset(j / 100, section.progressPercent, j, 1000L) / 60;
                                        if (computeOffset2 < 60) {
                                            section.timeLeftText.setText(computeOffset2 + "m " + section.getResources().getString(R.string.Left_string));
                                        } else {
                                            section.timeLeftText.setText(((int) (computeOffset2 / 60)) + "h " + ((int) (computeOffset2 % 60)) + "m " + section.getResources().getString(R.string.Left_string));
                                        }
                                    } catch (Exception e11) {
                                        e11.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The 700 ms loop continues only while the section is alive and
                    // progressUpdatesEnabled is true; clearing either flag stops it after the
                    // current tick.
                    if (!section.destroyed && section.progressUpdatesEnabled) {
                        section.progressHandler.postDelayed(this, 700L);
                    }
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
            case 9:
                try {
                    // Auto-hide for the playback controls: within 5 s of controlsShownTime it
                    // reposts controlsHideRunnable every 200 ms unless already hidden. After 5 s
                    // it sets the flags and hides the top bar, bottom bar, controls view and
                    // background.
                    if (SystemClock.uptimeMillis() - section.controlsShownTime <= 5000) {
                        if (section.controlsHidden) {
                            return;
                        }
                        new Handler().postDelayed(section.controlsHideRunnable, 200L);
                        return;
                    }
                    // controlsHidden is set first so pending polls stop, and controlsVisible is
                    // cleared so other code sees the controls as gone.
                    section.controlsHidden = true;
                    section.controlsVisible = false;
                    section.controlsTopBar.setVisibility(8);
                    section.controlsBottomBar.setVisibility(8);
                    section.controlsView.setVisibility(8);
                    section.controlsBackground.setVisibility(8);
                    return;
                } catch (Exception e13) {
                    e13.printStackTrace();
                    return;
                }
            case 10:
                try {
                    // Polling window of 500 ms after searchRequestTime. When it ends, the loading
                    // view is hidden, searchPending is cleared, and the search runs with the name
                    // of ChannelRegistry.currentMovie.
                    if (SystemClock.uptimeMillis() - section.searchRequestTime <= 500) {
                        if (section.searchDone) {
                            return;
                        }
                        new Handler().postDelayed(section.searchRunnable, 100L);
                        return;
                    }
                    section.searchDone = true;
                    section.searchLoadingView.setVisibility(8);
                    section.searchPending = false;
                    try {
                        Channel channel2 = ChannelRegistry.currentMovie;
                        // A null ChannelRegistry.currentMovie or the "it_is_click_on_expand_button"
                        // name ends the task with no search.
                        if (channel2 == null || channel2.name.equals("it_is_click_on_expand_button")) {
                            return;
                        }
                        // Unless the registry movie is named "adult_background", the section's
                        // currentChannel name is added to searchedNames before the search; the
                        // search itself always uses the registry movie's name.
                        if (!channel2.name.equals("adult_background")) {
                            section.searchedNames.add(section.currentChannel.name);
                        }
                        ModernMoviesSection.search(section, AppConfig.searchUrl, channel2.name);
                        return;
                    } catch (Exception e14) {
                        e14.printStackTrace();
                        return;
                    }
                } catch (Exception e15) {
                    e15.printStackTrace();
                    return;
                }
            case 11:
                // Restarts playback at most once per request, then clears the flag; if
                // restartPlayback throws, the flag stays set, because this case has no catch.
                if (section.restartPending) {
                    section.restartPlayback();
                    section.restartPending = false;
                    return;
                }
                return;
            case 12:
                try {
                    // One animation step per run; while panelExpanding stays true,
                    // panelExpandRunnable is reposted every 100 ms, so the step method must clear
                    // the flag to end the loop.
                    ModernMoviesSection.expandPanelStep(section);
                    if (section.panelExpanding) {
                        new Handler().postDelayed(section.panelExpandRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e16) {
                    e16.printStackTrace();
                    return;
                }
            case 13:
                try {
                    // Contract counterpart of case 12: it repeats every 100 ms while
                    // panelContracting is true.
                    ModernMoviesSection.contractPanelStep(section);
                    if (section.panelContracting) {
                        new Handler().postDelayed(section.panelContractRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e17) {
                    e17.printStackTrace();
                    return;
                }
            case 14:
                try {
                    // Polling window of 1000 ms after seekRequestTime, so repeated forward or back
                    // presses within a second add up before a single seek is applied.
                    if (SystemClock.uptimeMillis() - section.seekRequestTime <= 1000) {
                        if (section.seekApplied) {
                            return;
                        }
                        new Handler().postDelayed(section.seekRunnable, 100L);
                        return;
                    }
                    section.seekApplied = true;
                    // Without playerView the task stops after setting seekApplied, which leaves
                    // the seek flags, amounts and overlay as they were.
                    if (section.playerView == null) {
                        return;
                    }
                    boolean z = section.seekingForward;
                    VideoPlayer playerControl2 = section.playerControl;
                    // Forward and backward are separate checks, so one run applies both seeks in
                    // turn if both flags are set. VideoPlayer is preferred over
                    // VideoPlayer when both exist.
                    if (z) {
                        // Only when start plus amount times 1000 is within the duration is the
                        // amount scaled by 1000 and used as the target; otherwise the seek goes to
                        // the duration. For example, start 60000 and amount 10 seek to 70000 when
                        // the duration is at least 70000.
                        if (section.player != null) {
                            if (section.seekStartPosition + section.forwardSeekAmount * 1000L <= section.player.getDuration()) {
                                section.forwardSeekAmount *= 1000;
                                section.player.seekWithCommand(5, section.seekStartPosition + section.forwardSeekAmount);
                            } else {
                                ScreenPlayer videoPlayer2 = section.player;
                                videoPlayer2.seekWithCommand(5, videoPlayer2.getDuration());
                            }
                        } else if (playerControl2 != null) {
                            if (section.seekStartPosition + section.forwardSeekAmount * 1000L <= playerControl2.getDuration()) {
                                section.forwardSeekAmount *= 1000;
                                playerControl2.seekTo((int) (section.seekStartPosition + section.forwardSeekAmount));
                            } else {
                                playerControl2.seekTo(playerControl2.getDuration());
                            }
                        }
                    }
                    // The backward seek uses the same within-duration test and target sum as the
                    // forward one, with backwardSeekAmount as the offset.
                    if (section.seekingBackward) {
                        if (section.player != null) {
                            if (section.seekStartPosition + section.backwardSeekAmount * 1000L <= section.player.getDuration()) {
                                section.backwardSeekAmount *= 1000;
                                section.player.seekWithCommand(5, section.seekStartPosition + section.backwardSeekAmount);
                            } else {
                                ScreenPlayer videoPlayer3 = section.player;
                                videoPlayer3.seekWithCommand(5, videoPlayer3.getDuration());
                            }
                        } else if (playerControl2 != null) {
                            if (section.seekStartPosition + section.backwardSeekAmount * 1000L <= playerControl2.getDuration()) {
                                section.backwardSeekAmount *= 1000;
                                playerControl2.seekTo((int) (section.seekStartPosition + section.backwardSeekAmount));
                            } else {
                                playerControl2.seekTo(playerControl2.getDuration());
                            }
                        }
                    }
                    // After seeking, the controls become focusable again, both seek amounts and
                    // direction flags are reset to zero or false, the overlay is hidden and the
                    // button backgrounds are restored, so the next seek starts clean.
                    section.onSeekApplied();
                    section.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                    try {
                        section.playPauseButton.setFocusable(true);
                        section.forwardButton.setFocusable(true);
                        section.backwardButton.setFocusable(true);
                    } catch (Exception e18) {
                        e18.printStackTrace();
                    }
                    section.controlsEnabled = true;
                    section.seekEnabled = true;
                    section.forwardSeekAmount = 0;
                    section.backwardSeekAmount = 0;
                    section.seekingForward = false;
                    section.seekingBackward = false;
                    section.seekOverlay.setVisibility(8);
                    section.forwardButton.setBackgroundResource(R.drawable.forward_back);
                    section.backwardButton.setBackgroundResource(R.drawable.backward_back);
                    section.refreshControls();
                    return;
                } catch (Exception e19) {
                    e19.printStackTrace();
                    return;
                }
            case 15:
                // Only sets the two reset flags and logs; the reset itself happens wherever other
                // code reads them.
                section.resetRequested = true;
                section.playerResetRequested = true;
                Log.d("ModernMoviesSection", "run: reseet please");
                return;
            case 16:
                try {
                    if (SystemClock.uptimeMillis() - section.titleScrollTime <= 500) {
                        if (section.titleScrollDone) {
                            return;
                        }
                        new Handler().postDelayed(section.titleScrollRunnable, 100L);
                        return;
                    }
                    section.titleScrollDone = true;
                    section.titleScrollOverlay.setVisibility(8);
                    ModernMoviesSection.onTitleScrollSettled(section);
                    return;
                } catch (Exception e20) {
                    e20.printStackTrace();
                    return;
                }
            case 17:
                try {
                    // Only while the details panel is visible (0 is View.VISIBLE): the focused
                    // button's text and icon are tinted white, and for the resume button the
                    // time-left text too. The sixth button, or no focused button, changes nothing.
                    if (section.detailsPanel.getVisibility() == 0) {
                        if (section.playButton.hasFocus()) {
                            section.playButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.playButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.resumeButton.hasFocus()) {
                            section.resumeButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.resumeButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.timeLeftText.setTextColor(Color.parseColor("#FFFFFF"));
                        } else if (section.fifthButton.hasFocus()) {
                            section.fifthButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.fifthButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.fourthButton.hasFocus()) {
                            section.fourthButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.fourthButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.thirdButton.hasFocus()) {
                            section.thirdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.thirdButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.sixthButton.hasFocus()) {
                            return;
                        } else {
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e21) {
                    e21.printStackTrace();
                    return;
                }
            case 18:
                // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so the details panel's children get
                // focus before the panel itself.
                section.detailsPanel.setDescendantFocusability(262144);
                return;
            case 19:
                try {
                    String str3;
                    // Null, empty, "N/A" in any case, or the literal "null" replace runtime with
                    // the no_information string and end the task.
                    if ((str3 = section.runtime) == null || str3.isEmpty() || str3.equalsIgnoreCase("N/A") || section.runtime.equals("null")) {
                        section.runtime = section.getResources().getString(R.string.no_information);
                        section.runtimeText.setText(section.runtime);
                        return;
                    }
                } catch (Exception e22) {
                    e22.printStackTrace();
                    return;
                }
                try {
                    // Runtime is read as whole minutes: "45" shows "45m" and "135" shows "2h 15m".
                    // A value that does not parse as an integer falls to the catch and is replaced
                    // with no_information.
                    if (Integer.parseInt(section.runtime) < 60) {
                        section.runtimeText.setText(section.runtime + "m");
                    } else {
                        int parseInt = Integer.parseInt(section.runtime) % 60;
                        int parseInt2 = Integer.parseInt(section.runtime) / 60;
                        section.runtimeText.setText(parseInt2 + "h " + parseInt + "m");
                    }
                } catch (Exception e23) {
                    try {
                        e23.printStackTrace();
                        section.runtime = section.getResources().getString(R.string.no_information);
                        section.runtimeText.setText(section.runtime);
                    } catch (Exception e24) {
                        e24.printStackTrace();
                    }
                }
                return;
            case 20:
                try {
                    // The listener is told only when the license check fails and a licenseHandler
                    // exists; exceptions are swallowed without logging.
                    if (AppUtils.checkLicense(section) || section.licenseHandler == null) {
                        return;
                    }
                    Log.e("ModernMoviesSection", "515");
                    section.licenseHandler.onLicenseInvalid();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    // Any taskId outside 0 through 20 lands here. It focuses the item view of the
                    // holder that Z(0) returns from the grid view of the fragment tagged
                    // "premiummoviesection"; a missing fragment throws and is logged, and a null
                    // holder does nothing.
                    RowHolder rowHolder = (RowHolder) ((MainFragment) section.M().findFragmentByTag("premiummoviesection")).getGridView().Z(0);
                    if (rowHolder != null) {
                        rowHolder.itemView.requestFocus();
                        return;
                    }
                    return;
                } catch (Exception e25) {
                    e25.printStackTrace();
                    return;
                }
        }
    }

}
