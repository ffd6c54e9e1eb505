/*
 * Runs one of the movie section's timed UI jobs, chosen by a fixed task id: debounced actions,
 * seek application, hold-to-repeat stepping, clock and progress refresh, playback URL retries,
 * background loading, focus restoration and runtime formatting. Every job reads and writes fields
 * of the shared section object, and the runner keeps no state beyond the id and the section.
 * Several jobs follow one debounce pattern. If enough uptime has passed since a timestamp the
 * section recorded, a done flag is set and the work runs; otherwise, while that flag is still
 * unset, the section's own runnable for the job is posted again 100 ms later. new Handler() binds
 * to the calling thread's Looper, so run must be called on a thread that has one, such as the main
 * thread.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.Calendar;

/** Runs one of the delayed UI tasks of the movie section, picked by the task id. */
public final class SectionTaskRunner implements Runnable
{
    /**
     * Selects the job in run. Values 0 to 16 have their own branch, and any other value formats
     * the runtime text.
     */
    public final int taskId;
    /**
     * Shared screen state that every job reads and mutates in place.
     */
    public final ModernStalkerExpandMoviesSection section;

    public SectionTaskRunner(ModernStalkerExpandMoviesSection section, int taskId)
    {
        this.taskId = taskId;
        this.section = section;
    }

    @Override
    public final void run()
    {
        switch (taskId)
        {
            // Ids 14 to 16 delegate to the private helpers below; the other ids are handled
            // inline.
            case 16: applyPendingFilter(); break;
            case 15: finishDelayedShow(); break;
            case 14: updateFocusColors();
                     break;
            // Debounces a pending action by 500 ms of uptime. Setting the done flag stops the else
            // branch from posting again. Example: if the action was recorded at 10000 ms, a run at
            // 10400 posts again and a run at 10600 hides the view and runs the action.
            case 13:
                try {
                        if (SystemClock.uptimeMillis() - section.pendingActionTime > 500) {
                            section.pendingActionDone = true;
                            section.pendingActionView.setVisibility(View.GONE);
                            ModernStalkerExpandMoviesSection.runPendingAction(section);
                        } else {
                            if (!section.pendingActionDone) {
                                new Handler().postDelayed(section.pendingActionRunnable, 100);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Marks a reset as both requested and confirmed in one step and logs it; no view
            // changes happen here.
            case 12:
                    section.resetPending = true;
                    section.resetConfirmed = true;
                    Log.d("ModernStalkerExpandMo", "run: reseet please");
                    break;
            // Applies an accumulated seek once 1000 ms of uptime have passed since the last seek
            // input; before that it polls every 100 ms while seekApplied is unset. After the delay
            // seekApplied is set in any case, but the seek and the control reset run only when
            // seekIndicator exists.
            case 11: 
                try {
                        if (SystemClock.uptimeMillis() - section.seekReleaseTime > 1000) {
                            section.seekApplied = true;
                            if (section.seekIndicator != null) {
                                if (section.seekingForward) {
                                    if (section.player != null) {
                                        // The forward amount is stored in seconds and is converted
                                        // to milliseconds in place before the seek; a target past
                                        // the duration is clamped to the duration. Example: start
                                        // 60000 ms and 30 s forward with duration 5400000 seeks to
                                        // 90000; with duration 80000 it seeks to 80000.
                                        if ((section.seekStartPosition + section.forwardSeekSeconds * 1000L) <= section.player.getDuration()) {
                                            section.forwardSeekSeconds = section.forwardSeekSeconds * 1000;
                                            section.player.seekWithCommand(5,section.seekStartPosition + section.forwardSeekSeconds);
                                        } else {
                                            section.player.seekWithCommand(5,section.player.getDuration());
                                        }
                                    } else if (section.altPlayer != null) {
                                        if ((section.seekStartPosition + section.forwardSeekSeconds * 1000L) <= section.altPlayer.getDuration()) {
                                            section.forwardSeekSeconds = section.forwardSeekSeconds * 1000;
                                            section.altPlayer.seekTo((int) (section.seekStartPosition + section.forwardSeekSeconds));
                                        } else {
                                            section.altPlayer.seekTo(section.altPlayer.getDuration());
                                        }
                                    }
                                }
                                // Backward uses the same arithmetic and adds backwardSeekSeconds
                                // as stored, so the sign of that value sets the direction. If both
                                // direction flags are set, both seeks run, forward first.
                                if (section.seekingBackward) {
                                    if (section.player != null) {
                                        if ((section.seekStartPosition + section.backwardSeekSeconds * 1000L) <= section.player.getDuration()) {
                                            section.backwardSeekSeconds = section.backwardSeekSeconds * 1000;
                                            section.player.seekWithCommand(5,section.seekStartPosition + section.backwardSeekSeconds);
                                        } else {
                                            section.player.seekWithCommand(5,section.player.getDuration());
                                        }
                                    } else if (section.altPlayer != null) {
                                        if ((section.seekStartPosition + section.backwardSeekSeconds * 1000L) <= section.altPlayer.getDuration()) {
                                            section.backwardSeekSeconds = section.backwardSeekSeconds * 1000;
                                            section.altPlayer.seekTo((int) (section.seekStartPosition + section.backwardSeekSeconds));
                                        } else {
                                            section.altPlayer.seekTo(section.altPlayer.getDuration());
                                        }
                                    }
                                }
                                // After the seek the controls are refreshed, and pressing down on
                                // the time bar moves focus to the play/pause icon.
                                section.refreshControls();
                                section.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                                try {
                                    section.playPauseButton.setFocusable(true);
                                    section.forwardButton.setFocusable(true);
                                    section.backwardButton.setFocusable(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Zeroes the seek accumulators and direction flags, so the next
                                // key press starts a fresh seek. The zero also undoes the in-place
                                // millisecond conversion above.
                                section.canSeekForward = true;
                                section.canSeekBackward = true;
                                section.forwardSeekSeconds = 0;
                                section.backwardSeekSeconds = 0;
                                section.seekingForward = false;
                                section.seekingBackward = false;
                                section.seekOverlay.setVisibility(View.GONE);
                                section.forwardButton.setBackgroundResource(R.drawable.forward_back);
                                section.backwardButton.setBackgroundResource(R.drawable.backward_back);
                                // The seek overlay is hidden and the button backgrounds are
                                // restored before the controls' auto-hide timer is armed again.
                                section.scheduleHideControls();
                            }
                        } else {
                            if (!section.seekApplied) {
                                new Handler().postDelayed(section.seekApplyRunnable, 100);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Hold-to-repeat backward: one step per run, repeated every 100 ms while backwardHeld
            // stays true. The step comes before the flag check, so a run that is already queued
            // still steps once after the flag is cleared.
            case 10: 
                try {
                        ModernStalkerExpandMoviesSection.stepBackward(section);
                        if (section.backwardHeld) {
                            new Handler().postDelayed(section.backwardRepeatRunnable, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Fills clock, date and day from one Calendar snapshot, so all three agree, then runs
            // again every 20 s until the section is closing. If any of the three views is null the
            // text is skipped, but the next run is still posted.
            case 9: 
                try {
                        Calendar cal = Calendar.getInstance();
                        if (section.timeView != null && section.dateView != null && section.dayView != null) {
                            section.timeView.setText(section.timeFormat.format(cal.getTime()));
                            section.dateView.setText(section.dateFormat.format(cal.getTime()));
                            section.dayView.setText(section.dayFormat.format(cal.getTime()));
                        }
                        if (!section.isClosing) {
                            new Handler().postDelayed(section.clockRunnable, 20000);
                        }
                    } catch (Exception e) {
                        Log.d("Tavo", "Exception in setTime");
                    }break;
            // Hold-to-repeat forward, same as id 10: a step first, then a repost every 100 ms
            // while forwardHeld is true.
            case 8: 
                try {
                        ModernStalkerExpandMoviesSection.stepForward(section);
                        if (section.forwardHeld) {
                            new Handler().postDelayed(section.forwardRepeatRunnable, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // The pending flag is cleared only after reloadStream returns. This branch has no
            // catch, so if the reload throws the flag stays set and the exception leaves run.
            case 7: 
                if (section.reloadPending) {
                        section.reloadStream();
                        section.reloadPending = false;
                    }break;
            // Auto-hides the player controls once 5000 ms have passed since they were shown,
            // polling every 200 ms while controlsHidden is unset. All four control containers are
            // hidden together and both visibility flags are updated.
            case 6: 
                try {
                        if (SystemClock.uptimeMillis() - section.controlsShownTime > 5000) {
                            section.controlsHidden = true;
                            section.controlsVisible = false;
                            section.topControls.setVisibility(View.GONE);
                            section.bottomControls.setVisibility(View.GONE);
                            section.controlsShade.setVisibility(View.GONE);
                            section.controlsPanel.setVisibility(View.GONE);
                        } else {
                            if (!section.controlsHidden) {
                                new Handler().postDelayed(section.hideControlsRunnable, 200);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Progress ticker. While the section is active and the seek overlay is not showing, it
            // reads position and duration from player, or from altPlayer when player is null, and
            // updates the time texts, progress percent and time bar. While the overlay is showing
            // it only posts the next tick.
            case 5: 
                try {
                        if (section.isActive && section.seekOverlay.getVisibility() != View.VISIBLE) {
                            long total = 0;
                            long current = 0;
                            if (section.player != null) {
                                long duration = section.player.getDuration();
                                current = section.player.getCurrentPosition();
                                // Only positive positions are saved, so a reset to 0 keeps the
                                // last real position. A negative duration leaves total at 0.
                                if (current > 0) {
                                    section.lastPosition = current;
                                }
                                if (section.player.getDuration() >= 0) {
                                    total = duration;
                                }

                                section.currentTimeString = TimeFormatter.formatTime(current);
                                section.durationString = TimeFormatter.formatTime(total);
                                section.remainingTimeString = TimeFormatter.formatTime(total - current);
                                // Past the end, the position text shows the duration instead.
                                // Example: current 3600000 and total 3590000 show the duration,
                                // and the remaining text is formatted from -10000 ms.
                                if (current > total) {
                                    section.positionView.setText(section.durationString);
                                    section.remainingView.setText("-" + section.remainingTimeString);
                                } else {
                                    section.positionView.setText(section.currentTimeString);
                                    section.remainingView.setText("-" + section.remainingTimeString);
                                }

                                // The bar gets a fresh position from the player rather than the
                                // cached current value, and its buffered mark comes from the
                                // player's buffered position.
                                section.progressPercent = TimeFormatter.percentOf(current, total);
                                section.timeBar.setPosition(section.player.getCurrentPosition());
                                section.timeBar.setBufferedPosition(section.player.getBufferedPosition());
                            } else if (section.altPlayer != null) {
                                long duration = section.altPlayer.getDuration();
                                current = section.altPlayer.getCurrentPosition();
                                if (current > 0) {
                                    section.lastPosition = current;
                                }
                                if (section.altPlayer.getDuration() >= 0) {
                                    total = duration;
                                }

                                section.currentTimeString = TimeFormatter.formatTime(current);
                                section.durationString = TimeFormatter.formatTime(total);
                                section.remainingTimeString = TimeFormatter.formatTime(total - current);

                                if (current > total) {
                                    section.positionView.setText(section.durationString);
                                    section.remainingView.setText("-" + section.remainingTimeString);
                                } else {
                                    section.positionView.setText(section.currentTimeString);
                                    section.remainingView.setText("-" + section.remainingTimeString);
                                }

                                section.progressPercent = TimeFormatter.percentOf(current, total);
                                section.timeBar.setPosition(section.altPlayer.getCurrentPosition());
                                // The alternative player's current position is used for the
                                // buffered mark too.
                                section.timeBar.setBufferedPosition(section.altPlayer.getCurrentPosition());
                            }
                            // Without any player there is nothing more to show
                            if (section.player != null || section.altPlayer != null) {
                                section.runtimeText.setText(section.remainingTimeString);
                                // The time-left label on the resume row is updated only while the
                                // resume button is visible.
                                if (section.resumeButton.getVisibility() == View.VISIBLE) {
                                    section.resumeProgress.setProgress(section.progressPercent);
                                    try {

                                        long percent = total / 100;
                                        int progress = section.progressPercent;
                                        // The computeOffset result is divided by 60 and shown as
                                        // minutes. From 60 up it is split into hours and minutes:
                                        // 135 shows 2h 15m, and 45 shows 45m.
                                        long time = ViewUtils3.computeOffset(percent, progress, total, 1000) / 60;

                                        if (time < 60) {
                                            section.timeLeftText.setText(time + "m " + section.getResources().getString(R.string.Left_string));
                                        } else {
                                            int time1 = (int) (time % 60);
                                            int time2 = (int) (time / 60);
                                            section.timeLeftText.setText(time2 + "h " + time1 + "m " + section.getResources().getString(R.string.Left_string));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Posts itself again on progressHost every 700 ms while the section is not
                        // closing and updates are enabled. An exception earlier in this block
                        // skips the repost and stops the ticker until it is posted again.
                        if (!section.isClosing && section.progressUpdatesEnabled) {
                            section.progressHost.postDelayed(this, 700);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Retries fetching the playback URL while it is null or empty, up to three times.
            // After that, or once a URL is present, playback starts even if the URL is still
            // empty. Example: count 2 with an empty URL raises the count to 3 and requests again;
            // the next run starts playback.
            case 4: 
                try {
                        if ((section.playbackUrl == null || section.playbackUrl.equals("")) && section.playbackRetryCount < 3) {
                            section.playbackRetryCount = section.playbackRetryCount + 1;
                            ModernStalkerExpandMoviesSection.requestPlaybackUrl(section);
                        } else {
                            String result = AppConstants.emptyA;
                            String id = section.selectedMovie.streamId;
                            section.startPlayback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            case 3: 
                try {
                        if (SystemClock.uptimeMillis() - section.selectionChangeTime > 300) {
                            section.selectionHandled = true;
                            section.selectionLoadingView.setVisibility(View.GONE);
                            if (section.selectedMovie != null) {
                                ModernStalkerExpandMoviesSection.loadSelectedDetails(section);
                            }
                        } else {
                            if (!section.selectionHandled) {
                                new Handler().postDelayed(section.selectionRunnable, 100);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Two-phase background load. The first run while active only arms the flag. Later runs
            // while still active load backgroundUrl through Glide at 500 by 200 into the
            // background image, with ImageLoadCallback as listener. The flag is never cleared
            // here, so every later run loads again.
            case 2: 
                try {
                        if (section.isActive) {
                            if (section.backgroundLoadArmed) {
                                ImageRequest3 request = Glide.getRetriever(section).get(section).load(section.backgroundUrl).setCacheStrategy(CacheStrategy.STANDARD).setSize(500, 200);
                                request.setListener(new ImageLoadCallback(this, 24));
                                request.loadInto(section.backgroundImage);
                            } else {
                                section.backgroundLoadArmed = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Treats the screen as idle once at least 600 ms of uptime have passed since the last
            // interaction. Runs before that, or while inactive, do nothing and do not post again.
            case 1: 
                try {
                        if (section.isActive) {
                            if (SystemClock.uptimeMillis() - section.lastInteractionTime >= 600) {
                                section.handleIdle();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // The first run only sets focusReady, so focus is restored from the second run on. In
            // player mode focus goes to the time bar. Otherwise it goes to the overlay panel if
            // that is shown; if not, the buttons row is made visible and the resume button takes
            // focus when visible, the play button when not.
            case 0: 
                try {
                        if (section.focusReady) {
                            if (section.inPlayerMode) {
                                section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                                section.timeBar.requestFocus();
                            } else {
                                section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                                if (section.overlayPanel.getVisibility() == View.VISIBLE) {
                                    section.overlayPanel.requestFocus();
                                } else {
                                    section.buttonsLayout.setVisibility(View.VISIBLE);
                                    if (section.resumeButton.getVisibility() == View.VISIBLE) {
                                        section.resumeButton.requestFocus();
                                    } else {
                                        section.playButton.requestFocus();
                                    }
                                }
                            }
                        }
                        section.focusReady = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }break;
            // Any id without a case above, including negative ids, formats the runtime text.
            default: setRuntimeText();
        }
    }

    /**
     * Turns the label and icon of the focused details button white, checking play, resume, third,
     * fourth and fifth in that order, so only the first focused button changes. For resume the
     * time-left text turns white too. Nothing happens while the details layout is hidden, and
     * other buttons keep whatever colors they already have.
     */
    private void updateFocusColors() {
        ModernStalkerExpandMoviesSection section = this.section;
        try {
            if (section.detailsLayout.getVisibility() == View.VISIBLE) {
                if (section.playButton.hasFocus()) {
                    section.playText.setTextColor(Color.parseColor("#FFFFFF"));
                    section.playIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else if (section.resumeButton.hasFocus()) {
                    section.resumeText.setTextColor(Color.parseColor("#FFFFFF"));
                    section.resumeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    section.timeLeftText.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (section.thirdButton.hasFocus()) {
                    section.thirdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                    section.thirdButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else if (section.fourthButton.hasFocus()) {
                    section.fourthButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                    section.fourthButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else if (section.fifthButton.hasFocus()) {
                    section.fifthButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                    section.fifthButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else if (section.sixthButton.hasFocus()) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounced details request, run 600 ms after detailsRequestTime. It clears the pending flag,
     * marks the request handled and hides the loading view. With a movie selected, it also drops
     * the previous details task, records the stream id in requestedIds and requests details for it
     * from the search URL. Earlier runs post the section's runnable again every 100 ms while the
     * request is unhandled.
     */
    private void finishDelayedShow() {
        ModernStalkerExpandMoviesSection section = this.section;
        try {
            if (SystemClock.uptimeMillis() - section.detailsRequestTime > 600) {
                section.detailsRequestPending = false;
                section.detailsRequestHandled = true;
                section.detailsLoadingView.setVisibility(View.GONE);
                if (section.selectedMovie != null) {
                    if (section.detailsTask != null) {
                        section.detailsTask = null;
                    }
                    section.requestedIds.add(section.selectedMovie.streamId);
                    section.requestDetails(AppConstants.searchUrl, section.selectedMovie.streamId);
                }
            } else {
                if (!section.detailsRequestHandled) {
                    new Handler().postDelayed(section.detailsRequestRunnable, 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounced filter change, applied 1000 ms after filterChangeTime and polled every 100 ms
     * until then while unhandled. A non-empty search query reruns the search with the current
     * search mode. Otherwise the category named by categoryName is reloaded from page 0.
     */
    private void applyPendingFilter() {
        ModernStalkerExpandMoviesSection section = this.section;
        try {
            if (SystemClock.uptimeMillis() - section.filterChangeTime > 1000) {
                section.filterChangeHandled = true;
                section.filterLoadingView.setVisibility(View.GONE);
                try {
                    section.prepareReload();
                    if (!section.searchQuery.isEmpty() && !section.searchQuery.equals("")) {
                        boolean searchMode = section.getSearchMode();
                        section.searchMovies(section.searchQuery, searchMode);
                    } else {
                        section.categoryTitle.setText(section.categoryName);
                        String lookupName = section.categoryName;
                        // The localized Newly Added category has no model of its own: it uses the
                        // model named All and raises newlyAddedSelected.
                        if (section.categoryName.equals(section.getResources().getString(R.string.Newly_Added_String))) {
                            section.newlyAddedSelected = true;
                            lookupName = "All";
                        }
                        MovieListState model = ChannelRegistry.findUbByName(lookupName);
                        // An unknown name finds no model, so only the title changes.
                        if (model != null) {
                            // The model's cached items and selection, the search query and the
                            // grid adapter are all cleared before loadCategory, so the grid starts
                            // empty on the first page.
                            if (model.items != null) {
                                model.items.clear();
                            }
                            model.selected = false;
                            section.searchQuery = "";
                            section.currentAdapter = null;
                            section.movieGrid.setAdapter(null);
                            section.movieGrid.invalidate();
                            section.pageIndex = 0;
                            section.loadCategory(model, 0, 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!section.filterChangeHandled) {
                    new Handler().postDelayed(section.filterChangeRunnable, 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the runtime text from runtimeMinutes. Null, empty, N/A in any case, the literal null,
     * or any value that is not an integer shows the localized no-information string, and in those
     * cases runtimeMinutes itself is replaced by that string. Example: 135 gives 2h 15m.
     */
    private void setRuntimeText() {
        ModernStalkerExpandMoviesSection section = this.section;
        try {
            if (section.runtimeMinutes == null || section.runtimeMinutes.isEmpty() || section.runtimeMinutes.equalsIgnoreCase("N/A") || section.runtimeMinutes.equals("null")) {
                section.runtimeMinutes = section.getResources().getString(R.string.no_information);
                section.runtimeText.setText(section.runtimeMinutes);
            } else {
                int val = 0;
                try {
                    val = Integer.parseInt(section.runtimeMinutes);
                } catch (Exception e) {
                    e.printStackTrace();
                    section.runtimeMinutes = section.getResources().getString(R.string.no_information);
                    section.runtimeText.setText(section.runtimeMinutes);
                    return;
                }

                try {
                    if (val < 60) {
                        // The raw string is reused here, so 045 shows as 045m and -5 shows as -5m.
                        section.runtimeText.setText(section.runtimeMinutes + "m");
                    } else {
                        int min = Integer.parseInt(section.runtimeMinutes) % 60;
                        int hour = Integer.parseInt(section.runtimeMinutes) / 60;
                        section.runtimeText.setText(hour + "h " + min + "m");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    section.runtimeMinutes = section.getResources().getString(R.string.no_information);
                    section.runtimeText.setText(section.runtimeMinutes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
