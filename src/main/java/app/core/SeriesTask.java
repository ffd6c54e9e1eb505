/*
 * Runs one of many small UI jobs for a series browsing and playback screen, chosen by the integer
 * code given at construction and dispatched by the switch in run(). Most jobs are
 * self-rescheduling timers: each compares SystemClock.uptimeMillis() with a timestamp the section
 * recorded when it showed an overlay, hides that overlay once enough time has passed and sets a
 * matching done flag, and otherwise reposts the section's Runnable for that job. The rest move
 * focus, refresh playback progress, fill in resume details, advance to the next episode or forward
 * to section methods. The task keeps no state of its own: every flag, timestamp and view it
 * touches belongs to the shared ModernSeriesM3uSection, so the section must set a timestamp and
 * clear the done flag before posting a timer job.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Calendar;
import java.util.Vector;

/**
 * A single Runnable type covers all jobs. The section creates one instance per code and posts it,
 * so adding a job means adding a case to run() and a code value the section uses when it builds
 * the task.
 */
public final class SeriesTask implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 27 have their own cases, and every other value,
     * negative ones included, falls to the default branch and dismisses the overlay controller.
     */
    public final int code;
    /**
     * The screen whose fields every branch reads and writes. Two tasks built with the same code
     * act on the same flags and views, so their effects are not independent.
     */
    public final ModernSeriesM3uSection section;
    /**
     * The section comes first and the code second, which is the reverse of the field order above.
     */
    public SeriesTask(ModernSeriesM3uSection modernSeriesM3uSection, int code) {
        this.code = code;
        this.section = modernSeriesM3uSection;

    }
    /**
     * Runs the section's primary poll, then reposts the section's primaryPollRunnable 100 ms later
     * for as long as primaryPolling stays true. Clearing the flag ends the loop after the run in
     * progress. new Handler() binds to the calling thread's Looper, so on a thread without one the
     * constructor throws, the exception is printed and the loop stops.
     */
    private void runPrimaryPoll() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        try {
            ModernSeriesM3uSection.pollPrimary(modernSeriesM3uSection);
            // Repeat while polling is active
            if (modernSeriesM3uSection.primaryPolling) {
                new Handler().postDelayed(modernSeriesM3uSection.primaryPollRunnable, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors runPrimaryPoll for the secondary poll. It uses pollSecondary, the secondaryPolling
     * flag and secondaryPollRunnable, with the same 100 ms repost and the same way of stopping.
     */
    private void runSecondaryPoll() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        try {
            ModernSeriesM3uSection.pollSecondary(modernSeriesM3uSection);
            // Repeat while polling is active
            if (modernSeriesM3uSection.secondaryPolling) {
                new Handler().postDelayed(modernSeriesM3uSection.secondaryPollRunnable, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounces forward and rewind key presses. Until 1000 ms have passed since seekPressedAt, it
     * only reposts itself every 100 ms, so repeated presses can build up forwardSeconds or
     * rewindSeconds first. After that it performs one seek and restores the controls. For example,
     * with a press at 10,000 ms uptime, a run at 10,400 sees 400 ms and reposts, and a run at
     * 11,100 sees 1,100 ms and applies the seek.
     */
    private void applyPendingSeek() {
        VideoPlayer sectionPlayerControl;
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        long elapsed;
        int target;
        try {
            elapsed = SystemClock.uptimeMillis() - modernSeriesM3uSection.seekPressedAt;
            if (elapsed > 1000) {
                // seekDone is set before any seek work. A run already queued then neither reposts
                // nor seeks again. When playerView is null, this flag is the only effect.
                modernSeriesM3uSection.seekDone = true;
                if (modernSeriesM3uSection.playerView != null) {
                    // videoView is used only when player is null. When both are null, no seek
                    // happens, but the controls are still restored below.
                    sectionPlayerControl = modernSeriesM3uSection.videoView;
                    try {
                        if (modernSeriesM3uSection.forwarding) {
                            if (modernSeriesM3uSection.player != null) {
                                // The 1000L makes the sum long, so a large second count cannot
                                // overflow int during the comparison. A target past the end is
                                // clamped to the duration. For example, a base of 50,000 ms plus
                                // 30 s gives 80,000, which exceeds a 60,000 ms duration, so the
                                // player seeks to 60,000.
                                if (modernSeriesM3uSection.seekBasePosition + modernSeriesM3uSection.forwardSeconds * 1000L <= modernSeriesM3uSection.player.getDuration()) {
                                    // The assignment writes the millisecond value back into
                                    // forwardSeconds. The field then holds milliseconds until it
                                    // is reset to 0 further down.
                                    int forwardMillis = modernSeriesM3uSection.forwardSeconds = modernSeriesM3uSection.forwardSeconds * 1000;
                                    modernSeriesM3uSection.player.seekTo(modernSeriesM3uSection.seekBasePosition + forwardMillis);
                                } else {
                                    VideoPlayer videoPlayer = modernSeriesM3uSection.player;
                                    videoPlayer.seekTo(videoPlayer.getDuration());
                                }
                            } else if (sectionPlayerControl != null) {
                                // Applies the same base-plus-offset check and duration clamp to
                                // videoView. The chosen target is passed to a single seekTo call
                                // after the if/else.
                                if (modernSeriesM3uSection.seekBasePosition + modernSeriesM3uSection.forwardSeconds * 1000L <= sectionPlayerControl.getDuration()) {
                                    int forwardMillis = modernSeriesM3uSection.forwardSeconds = modernSeriesM3uSection.forwardSeconds * 1000;
                                    // seekTo takes an int position.
                                    target = modernSeriesM3uSection.seekBasePosition + forwardMillis;
                                } else {
                                    target = sectionPlayerControl.getDuration();
                                }
                                sectionPlayerControl.seekTo(target);
                            }
                        }
                        // The rewind branch uses rewindSeconds with the same base-plus-offset sum
                        // and duration clamp as forwarding. When both flags are set, both seeks
                        // run, forward first.
                        if (modernSeriesM3uSection.rewinding) {
                            if (modernSeriesM3uSection.player != null) {
                                if (modernSeriesM3uSection.seekBasePosition + modernSeriesM3uSection.rewindSeconds * 1000L <= modernSeriesM3uSection.player.getDuration()) {
                                    int rewindMillis = modernSeriesM3uSection.rewindSeconds = modernSeriesM3uSection.rewindSeconds * 1000;
                                    modernSeriesM3uSection.player.seekTo(modernSeriesM3uSection.seekBasePosition + rewindMillis);
                                } else {
                                    VideoPlayer videoPlayer2 = modernSeriesM3uSection.player;
                                    videoPlayer2.seekTo(videoPlayer2.getDuration());
                                }
                            } else if (sectionPlayerControl != null) {
                                if (modernSeriesM3uSection.seekBasePosition + modernSeriesM3uSection.rewindSeconds * 1000L <= sectionPlayerControl.getDuration()) {
                                    int rewindMillis = modernSeriesM3uSection.rewindSeconds = modernSeriesM3uSection.rewindSeconds * 1000;
                                    target = modernSeriesM3uSection.seekBasePosition + rewindMillis;
                                } else {
                                    target = sectionPlayerControl.getDuration();
                                }
                                sectionPlayerControl.seekTo(target);
                            }
                        }
                        // Once a seek has been applied, the controls are shown again and pressing
                        // down from the time bar moves focus to the play/pause icon.
                        modernSeriesM3uSection.showControls();
                        modernSeriesM3uSection.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                        // Focusability is restored inside its own try, so a failure on one button
                        // does not skip the state reset that follows.
                        try {
                            modernSeriesM3uSection.playPauseButton.setFocusable(true);
                            modernSeriesM3uSection.forwardButton.setFocusable(true);
                            modernSeriesM3uSection.rewindButton.setFocusable(true);
                            modernSeriesM3uSection.previousButton.setFocusable(true);
                            modernSeriesM3uSection.nextButton.setFocusable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing the counters and both direction flags makes the next key press
                        // start a new seek from zero. The overlay is then hidden and the two
                        // button backgrounds return to their normal drawables.
                        modernSeriesM3uSection.controlsEnabled = true;
                        modernSeriesM3uSection.seekEnabled = true;
                        modernSeriesM3uSection.forwardSeconds = 0;
                        modernSeriesM3uSection.rewindSeconds = 0;
                        modernSeriesM3uSection.forwarding = false;
                        modernSeriesM3uSection.rewinding = false;
                        modernSeriesM3uSection.seekOverlay.setVisibility(View.GONE);
                        modernSeriesM3uSection.forwardButton.setBackgroundResource(R.drawable.forward_back);
                        modernSeriesM3uSection.rewindButton.setBackgroundResource(R.drawable.backward_back);
                        // Passes control to the section's own scheduling for hiding the controls,
                        // now that seeking has ended.
                        modernSeriesM3uSection.scheduleHideControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (!modernSeriesM3uSection.seekDone) {
                // This repost happens only while the seek is still pending. Once seekDone is true,
                // a late run ends the loop without posting again.
                new Handler().postDelayed(modernSeriesM3uSection.seekRunnable, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the row overlay 900 ms after rowOverlayShownAt and reposts every 100 ms until then. On
     * expiry it finds the fragment tagged "ModernSeriesM3uSection" and tells it to notify its
     * current row. A missing fragment is skipped, and a fragment of another type throws a
     * ClassCastException, which is printed.
     */
    private void hideRowOverlay() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        long elapsed;
        try {
            elapsed = SystemClock.uptimeMillis() - modernSeriesM3uSection.rowOverlayShownAt;
            if (elapsed > 900) {
                // Setting the done flag before hiding stops any still-queued rowOverlayRunnable
                // from posting again.
                modernSeriesM3uSection.rowOverlayDone = true;
                modernSeriesM3uSection.rowOverlay.setVisibility(View.GONE);
                try {
                    TvSeriesM3uMainFragment fragment = (TvSeriesM3uMainFragment) modernSeriesM3uSection.M().findFragmentByTag("ModernSeriesM3uSection");
                    if (fragment != null) {
                        fragment.notifyCurrentRow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!modernSeriesM3uSection.rowOverlayDone) {
                new Handler().postDelayed(modernSeriesM3uSection.rowOverlayRunnable, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the top, bottom, info and controls bars once more than 5000 ms have passed since
     * lastInteractionAt. Moving lastInteractionAt forward postpones the hide. For example, with
     * the last interaction at 0 ms, a check at 5,000 ms sees exactly 5,000, which is not greater,
     * so the hide happens at the 5,200 ms check.
     */
    private void hideControls() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        long elapsed;
        try {
            elapsed = SystemClock.uptimeMillis() - modernSeriesM3uSection.lastInteractionAt;
            if (elapsed > 5000) {
                // controlsHidden ends the repost loop, and controlsVisible records the new state
                // for the rest of the section.
                modernSeriesM3uSection.controlsHidden = true;
                modernSeriesM3uSection.controlsVisible = false;
                modernSeriesM3uSection.topBar.setVisibility(View.GONE);
                modernSeriesM3uSection.bottomBar.setVisibility(View.GONE);
                modernSeriesM3uSection.infoBar.setVisibility(View.GONE);
                modernSeriesM3uSection.controlsPanel.setVisibility(View.GONE);
            } else if (!modernSeriesM3uSection.controlsHidden) {
                new Handler().postDelayed(modernSeriesM3uSection.hideControlsRunnable, 200); // Check every 200ms until 5s of inactivity
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current time, date and weekday into three text views using the section's three
     * formatters. It reposts clockRunnable until the section is destroyed. The repost sits inside
     * the try, so an exception thrown before it logs a message and ends the refresh loop.
     */
    private void updateClock() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        try {
            // A single Calendar instance means the time, date and day labels all come from the
            // same moment.
            Calendar instance = Calendar.getInstance();
            
            // Update only when the clock views exist
            if (modernSeriesM3uSection.timeText != null && modernSeriesM3uSection.dateText != null && modernSeriesM3uSection.dayText != null) {
                modernSeriesM3uSection.timeText.setText(modernSeriesM3uSection.timeFormat.format(instance.getTime()));
                modernSeriesM3uSection.dateText.setText(modernSeriesM3uSection.dateFormat.format(instance.getTime()));
                modernSeriesM3uSection.dayText.setText(modernSeriesM3uSection.dayFormat.format(instance.getTime()));
            }
            
            // The destroyed flag is the only stop condition. Without it, the clock would keep
            // posting after the screen is gone.
            if (!modernSeriesM3uSection.destroyed) {
                // Refresh every 20 seconds
                new Handler().postDelayed(modernSeriesM3uSection.clockRunnable, 20000);
            }
        } catch (Exception exception) {
            Log.d("Robin", "Exception in setTime");
        }
    }


    /**
     * Hides the popup 500 ms after popupShownAt and reposts every 100 ms until then. After hiding,
     * it calls onPopupHidden so the section can react.
     */
    private void hidePopup() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        try {
            long elapsed = SystemClock.uptimeMillis() - modernSeriesM3uSection.popupShownAt;
            if (elapsed > 500) {
                // popupDone is set before the view is hidden, so a queued popupRunnable cannot
                // reschedule itself.
                modernSeriesM3uSection.popupDone = true;
                modernSeriesM3uSection.popup.setVisibility(View.GONE);
                ModernSeriesM3uSection.onPopupHidden(modernSeriesM3uSection);    // Delegate to the outer class's method
            } else if (!modernSeriesM3uSection.popupDone) {
                new Handler().postDelayed(modernSeriesM3uSection.popupRunnable, 100);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Hides the loading view 500 ms after loadingShownAt and reposts every 100 ms until then. If
     * the error view is visible at that moment, it shows the retry view and starts a recovery
     * attempt. Any exception on this path, including one from the view calls, ends in
     * handleLoadError.
     */
    private void hideLoading() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        long elapsed;
        try {
            elapsed = SystemClock.uptimeMillis() - modernSeriesM3uSection.loadingShownAt;
            if (elapsed > 500) {
                modernSeriesM3uSection.loadingDone = true;
                modernSeriesM3uSection.loadingView.setVisibility(View.GONE);
                try {
                    // Recovery starts only when the error view is visible. If the load has not
                    // failed, hiding the spinner is the whole job.
                    if (modernSeriesM3uSection.errorView.getVisibility() == View.VISIBLE) {
                        try {
                            View view = modernSeriesM3uSection.retryView;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (modernSeriesM3uSection.seriesUrl != null && !modernSeriesM3uSection.seriesUrl.isEmpty()) {
                            modernSeriesM3uSection.startStream(AppConstants.valueS);
                        } else {
                            ModernSeriesM3uSection.reloadSeries(modernSeriesM3uSection);
                        }
                    }
                } catch (Exception exception) {
                    // handleLoadError runs before the trace is printed, so a failure during
                    // recovery still reaches the section's error handling.
                    modernSeriesM3uSection.handleLoadError();
                    exception.printStackTrace();
                }
            } else if (!modernSeriesM3uSection.loadingDone) {
                new Handler().postDelayed(modernSeriesM3uSection.loadingRunnable, 100);
            }
        } catch (Exception exception2) {
            modernSeriesM3uSection.handleLoadError();
            exception2.printStackTrace();
        }    }

    /**
     * Handles code 26 with no checks or error handling of its own, so any exception from
     * reloadSeries propagates out of run().
     */
    private void reload() {
        ModernSeriesM3uSection.reloadSeries(section);
    }

    /**
     * Handles code 27 and, like reload(), lets any exception from openSeriesDetails propagate.
     */
    private void openDetails() {
        ModernSeriesM3uSection.openSeriesDetails(section);
    }

    /**
     * Handles the default code. It dismisses the overlay controller only on non-TV devices and
     * only when a controller exists. Any exception is ignored without logging.
     */
    private void dismissOverlay() {
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        try {
            if (!AppConfig.isTv && modernSeriesM3uSection.overlayController != null) {
                Log.e("ModernSeriesM3uSection", "515");
                modernSeriesM3uSection.overlayController.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Dispatches on code. Each case returns right away, so exactly one job runs per call. Cases 6,
     * 7, 10, 12, 21 and 26 to 27 have no try of their own and can throw out of run().
     */
    @Override
  public final void run() {
        int taskCode = this.code;
        ModernSeriesM3uSection modernSeriesM3uSection = this.section;
        long duration;
        long currentPosition;
        switch (taskCode) {
            case 0:
                try {
                    // Focuses the grid of the list view's entry returned by Z(0). A missing
                    // fragment or list view causes a NullPointerException, which is caught and
                    // printed.
                    RowHolder rowHolder = ((TvSeriesM3uMainFragment) modernSeriesM3uSection.M().findFragmentByTag("ModernSeriesM3uSection")).getListView().Z(0);
                    if (rowHolder != null) {
                        rowHolder.gridView.requestFocus();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            case 1:
                try {
                    // The switch overlay stays up for 500 ms after switchOverlayShownAt, with
                    // checks every 100 ms, before the chosen series is loaded.
                    long elapsed = SystemClock.uptimeMillis() - modernSeriesM3uSection.switchOverlayShownAt;
                    if (elapsed > 500) {
                        modernSeriesM3uSection.switchOverlayDone = true;
                        modernSeriesM3uSection.switchOverlay.setVisibility(View.GONE);
                        modernSeriesM3uSection.switchPending =
                                false;

                        // Loading happens only when currentSeries is set. The list panel is
                        // cleared first so the old rows do not remain under the new load.
                        try {
                            if (modernSeriesM3uSection.currentSeries != null) {
                                if (modernSeriesM3uSection.listPanel != null) {
                                    modernSeriesM3uSection.listPanel.removeAllViews();
                                }

                                // The series id is recorded in openedSeriesIds before
                                // loadSeries("direct"), so the id is present even if the load then
                                // throws.
                                modernSeriesM3uSection.openedSeriesIds.add(modernSeriesM3uSection.currentSeries.seriesId);
                                modernSeriesM3uSection.loadSeries("direct");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!modernSeriesM3uSection.switchOverlayDone) {
                        new Handler().postDelayed(modernSeriesM3uSection.switchOverlayRunnable, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    // This overlay uses a shorter 300 ms window. Once it closes, series info is
                    // shown only if a series is selected.
                    long elapsed = SystemClock.uptimeMillis() - modernSeriesM3uSection.infoOverlayShownAt;
                    if (elapsed > 300) {
                        modernSeriesM3uSection.infoOverlayDone = true;
                        modernSeriesM3uSection.infoOverlay.setVisibility(View.GONE);
                        if (modernSeriesM3uSection.currentSeries != null) {
                            ModernSeriesM3uSection.showSeriesInfo(modernSeriesM3uSection);
                        }
                    } else if (!modernSeriesM3uSection.infoOverlayDone) {
                        new Handler().postDelayed(modernSeriesM3uSection.infoOverlayRunnable, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    // Calls handleIdle only while the section is running and at least 600 ms have
                    // passed since lastKeyAt. This case never reposts itself. For example, with a
                    // key at 2,000 ms, a run at 2,500 ms does nothing and one at 2,600 ms calls
                    // handleIdle.
                    if (modernSeriesM3uSection.running
                            && SystemClock.uptimeMillis() - modernSeriesM3uSection.lastKeyAt >= 600) {
                    modernSeriesM3uSection.handleIdle();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            case 4:
                try {
                    // The poster load has two phases. While posterArmed is false, a run only arms
                    // it. Every later run while running reloads posterUrl, because posterArmed is
                    // never cleared here.
                    if (modernSeriesM3uSection.running) {
                        if (modernSeriesM3uSection.posterArmed) {
                            // The request comes from Glide's retriever for the section, caches the
                            // fetched source data on disk with DiskCacheStrategy.DATA, and resizes
                            // to 500 by 200 pixels. A SeriesM3uImageListener built on the section
                            // is handed to C before the image goes into posterImage.
                            ImageRequest3 imageRequest =
                                                            com.bumptech.glide.Glide.getRetriever(modernSeriesM3uSection)
                                                                    .get(modernSeriesM3uSection)
                                                                    .load(modernSeriesM3uSection.posterUrl)
                                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .override(500, 200);
                            imageRequest.C(
                                    new SeriesM3uImageListener(modernSeriesM3uSection));
                            imageRequest.into(modernSeriesM3uSection.posterImage);
                        } else {
                            modernSeriesM3uSection.posterArmed = true;
                        }
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                return;
            case 5:
                try {
                    // Retries run only while the stream address is null or empty. Each retry
                    // increments retryCount and returns early, so there are at most three. For
                    // example, counts 0, 1 and 2 lead to retries, and on a run where the count is
                    // already 3, control falls through to playback.
                    if (modernSeriesM3uSection.seriesUrl == null
                            || modernSeriesM3uSection.seriesUrl.equals("")) {
                        if (modernSeriesM3uSection.retryCount < 3) {
                            modernSeriesM3uSection.retryCount++;
                            ModernSeriesM3uSection.retryLoad(modernSeriesM3uSection);
                            return;
                        }
                    }
                    // Throws when no series is selected, which skips playback
                    String seriesId = modernSeriesM3uSection.currentSeries.seriesId;
                    // Playback starts on two paths: the address is known, or the retry budget is
                    // used up.
                    modernSeriesM3uSection.startPlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                // FOCUS_AFTER_DESCENDANTS lets the children of the details layout take focus
                // before the layout itself does. A null layout throws out of run(), because this
                // case has no try.
                modernSeriesM3uSection.detailsLayout.setDescendantFocusability(
                        ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            case 7:
                // Shows the start and resume rows with labels taken from the static saved season
                // and episode. Each setBuilderText call gets a prefix builder, a number and the
                // target TextView. For example, with savedSeason 2, the first prefix reads "Season
                // 2 Episode " and savedEpisode is passed beside it.
                modernSeriesM3uSection.showResumeOptions();
                modernSeriesM3uSection.startRow.setVisibility(View.VISIBLE);
                modernSeriesM3uSection.resumeRow.setVisibility(View.VISIBLE);

                TextView textView = modernSeriesM3uSection.resumeEpisodeText;
                CodeModeTable.setBuilderText( new StringBuilder().append("Season ").append(StalkerTvSeriesDetailActivity.savedSeason).append(" Episode "), StalkerTvSeriesDetailActivity.savedEpisode, textView);
                TextView videoDetailsSeasonNo = modernSeriesM3uSection.seasonNoText;
                CodeModeTable.setBuilderText(   new StringBuilder().append("Season "), StalkerTvSeriesDetailActivity.savedSeason, videoDetailsSeasonNo);
                TextView videoDetailsEpisodeNo = modernSeriesM3uSection.episodeNoText;
                CodeModeTable.setBuilderText( new StringBuilder().append("Episode "), StalkerTvSeriesDetailActivity.savedEpisode, videoDetailsEpisodeNo);
                // Pressing up from the start row leads to the resumeLL view. The details panel and
                // the remaining-time text are then made visible.
                modernSeriesM3uSection.startRow.setNextFocusUpId(R.id.resumeLL);
                modernSeriesM3uSection.detailsPanel.setVisibility(View.VISIBLE);
                modernSeriesM3uSection.remainingText.setVisibility(View.VISIBLE);
                return;
            case 8:
                try {
                    // Colours only the first focused row, checked in the order start, resume,
                    // episodes, favourite, trailer. Its text and icon turn white, and the resume
                    // row also whitens its time-left and episode texts. A focused more row changes
                    // nothing. This case does not reset colours on rows that have lost focus.
                    if (modernSeriesM3uSection.detailsLayout.getVisibility() == View.VISIBLE) {
                        if (modernSeriesM3uSection.startRow.hasFocus()) {
                            modernSeriesM3uSection.startText.setTextColor(
                                    Color.parseColor("#FFFFFF"));
                            modernSeriesM3uSection.startIcon.setColorFilter(
                                    Color.parseColor("#FFFFFF"));
                        } else if (modernSeriesM3uSection.resumeRow.hasFocus()) {
                            modernSeriesM3uSection.resumeText.setTextColor(
                                    Color.parseColor("#FFFFFF"));
                            modernSeriesM3uSection.resumeIcon.setColorFilter(
                                    Color.parseColor("#FFFFFF"));
                            modernSeriesM3uSection.timeLeftText.setTextColor(
                                    Color.parseColor("#FFFFFF"));
                            modernSeriesM3uSection.resumeEpisodeText.setTextColor(
                                    modernSeriesM3uSection
                                            .getResources()
                                            .getColor(R.color.white));
                        } else if (modernSeriesM3uSection.episodesRow.hasFocus()) {
                            modernSeriesM3uSection.episodesText.setTextColor(
                                    Color.parseColor("#FFFFFF"));
                            modernSeriesM3uSection.episodesIcon.setColorFilter(
                                    Color.parseColor("#FFFFFF"));
                        } else if (modernSeriesM3uSection.favouriteRow.hasFocus()) {
                            modernSeriesM3uSection.favouriteText.setTextColor(
                                    Color.parseColor("#FFFFFF"));
                            modernSeriesM3uSection.favouriteIcon.setColorFilter(
                                    Color.parseColor("#FFFFFF"));
                        } else if (modernSeriesM3uSection.trailerRow.hasFocus()) {
                            modernSeriesM3uSection.trailerText.setTextColor(
                                    Color.parseColor("#FFFFFF"));
                            modernSeriesM3uSection.trailerIcon.setColorFilter(
                                    Color.parseColor("#FFFFFF"));
                        } else if (modernSeriesM3uSection.moreRow.hasFocus()) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                try {
                    // The UI refresh is skipped while the section is not running or the seek
                    // overlay is showing, so the bar does not jump during a pending seek. The
                    // repost at the end of this case still happens in that state.
                    if (modernSeriesM3uSection.running
                            && modernSeriesM3uSection.seekOverlay.getVisibility() != View.VISIBLE) {
                        VideoPlayer videoPlayer = modernSeriesM3uSection.player;
                        if (videoPlayer != null) {
                            duration = videoPlayer.getDuration();
                            long currentPosition2 = modernSeriesM3uSection.player.getCurrentPosition();
                            // lastPosition only takes positive positions, so a player that reports
                            // 0, for example after a reset, does not erase the last known place.
                            if (currentPosition2 > 0) {
                                modernSeriesM3uSection.lastPosition = currentPosition2;
                            }
                            // An unknown duration counts as zero
                            if (modernSeriesM3uSection.player.getDuration() < 0) {
                                duration = 0;
                            }
                            // All three labels come from TimeFormatter.formatDuration. For
                            // example, a duration of 3,600,000 ms and a position of 600,000 ms
                            // give a remaining label for 3,000,000 ms.
                            modernSeriesM3uSection.positionLabel =
                                    TimeFormatter.formatDuration(
                                            currentPosition2);
                            modernSeriesM3uSection.durationLabel =
                                    TimeFormatter.formatDuration(
                                            duration);
                            modernSeriesM3uSection.remainingLabel =
                                    TimeFormatter.formatDuration(
                                            duration - currentPosition2);
                            // When the position exceeds the duration, for example when an unknown
                            // duration has been set to 0, the position text shows the duration
                            // label instead. In both branches the remaining text carries a leading
                            // "-".
                            if (currentPosition2 > duration) {
                                modernSeriesM3uSection.positionText.setText(modernSeriesM3uSection.durationLabel);
                                modernSeriesM3uSection.remainingTimeText.setText(
                                        "-" + modernSeriesM3uSection.remainingLabel);
                            } else {
                                modernSeriesM3uSection.positionText.setText(modernSeriesM3uSection.positionLabel);
                                modernSeriesM3uSection.remainingTimeText.setText(
                                        "-" + modernSeriesM3uSection.remainingLabel);
                            }
                            modernSeriesM3uSection.progressPercent =
                                    TimeFormatter.percentOf(
                                            currentPosition2, duration);
                            modernSeriesM3uSection.timeBar.setPosition(
                                    modernSeriesM3uSection.player.getCurrentPosition());
                            modernSeriesM3uSection.timeBar.setBufferedPosition(
                                    modernSeriesM3uSection.player.getBufferedPosition());
                            modernSeriesM3uSection.remainingText.setText(modernSeriesM3uSection.remainingLabel);
                            // The resume progress and time left are written only while the resume
                            // row is visible, so a hidden row is not updated.
                            if (modernSeriesM3uSection.resumeRow.getVisibility() == View.VISIBLE) {
                                modernSeriesM3uSection.resumeProgress.setProgress(
                                        modernSeriesM3uSection.progressPercent);
                                try {
                                    // Minutes left come from dividing ViewUtils3.computeOffset's
                                    // result by 60. Under 60, the text is like "45m " plus the
                                    // Left string. Otherwise it is split into hours and minutes,
                                    // so 135 becomes "2h 15m " followed by the Left string.
                                    long minutesLeft =
                                            ViewUtils3.computeOffset(
                                                    duration / 100, modernSeriesM3uSection.progressPercent, duration, 1000)
                                                    / 60;
                                    if (minutesLeft < 60) {
                                        modernSeriesM3uSection.timeLeftText.setText(minutesLeft
                                                + "m "
                                                + modernSeriesM3uSection
                                                        .getResources()
                                                        .getString(R.string.Left_string));
                                    } else {
                                        int minutes = (int) (minutesLeft % 60);
                                        int hours = (int) (minutesLeft / 60);
                                        modernSeriesM3uSection.timeLeftText.setText(hours
                                                + "h "
                                                + minutes
                                                + "m "
                                                + modernSeriesM3uSection
                                                        .getResources()
                                                        .getString(R.string.Left_string));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // With no player, the same labels, bar and resume fields are filled
                            // from videoView.
                            VideoPlayer sectionPlayerControl =
                                    modernSeriesM3uSection.videoView;
                            if (sectionPlayerControl != null) {
                                duration = sectionPlayerControl.getDuration();
                                currentPosition = modernSeriesM3uSection.videoView.getCurrentPosition();
                                if (currentPosition > 0) {
                                    modernSeriesM3uSection.lastPosition = currentPosition;
                                }
                                // An unknown duration counts as zero
                                if (modernSeriesM3uSection.videoView.getDuration() < 0) {
                                    duration = 0;
                                }
                                modernSeriesM3uSection.positionLabel =
                                        TimeFormatter.formatDuration(currentPosition);
                                modernSeriesM3uSection.durationLabel =
                                        TimeFormatter.formatDuration(duration);
                                modernSeriesM3uSection.remainingLabel =
                                        TimeFormatter.formatDuration(duration - currentPosition);
                                if (currentPosition > duration) {
                                    modernSeriesM3uSection.positionText.setText(modernSeriesM3uSection.durationLabel);
                                    modernSeriesM3uSection.remainingTimeText.setText(
                                            "-" + modernSeriesM3uSection.remainingLabel);
                                } else {
                                    modernSeriesM3uSection.positionText.setText(modernSeriesM3uSection.positionLabel);
                                    modernSeriesM3uSection.remainingTimeText.setText(
                                            "-" + modernSeriesM3uSection.remainingLabel);
                                }
                                modernSeriesM3uSection.progressPercent =
                                        TimeFormatter.percentOf(currentPosition, duration);
                                modernSeriesM3uSection.timeBar.setPosition(
                                        modernSeriesM3uSection.videoView.getCurrentPosition());
                                modernSeriesM3uSection.timeBar.setBufferedPosition(
                                        modernSeriesM3uSection.videoView.getCurrentPosition());
                                modernSeriesM3uSection.remainingText.setText(modernSeriesM3uSection.remainingLabel);
                                if (modernSeriesM3uSection.resumeRow.getVisibility() == View.VISIBLE) {
                                    modernSeriesM3uSection.resumeProgress.setProgress(
                                            modernSeriesM3uSection.progressPercent);
                                    try {
                                        long minutesLeft2 =
                                                ViewUtils3.computeOffset(
                                                        duration / 100,
                                                        modernSeriesM3uSection
                                                                .progressPercent,
                                                        duration,
                                                        1000)
                                                        / 60;
                                        if (minutesLeft2 < 60) {
                                            modernSeriesM3uSection.timeLeftText.setText(minutesLeft2
                                                    + "m "
                                                    + modernSeriesM3uSection
                                                            .getResources()
                                                            .getString(R.string.Left_string));
                                        } else {
                                            int minutes2 = (int) (minutesLeft2 % 60);
                                            int hours2 = (int) (minutesLeft2 / 60);
                                            modernSeriesM3uSection.timeLeftText.setText(hours2
                                                    + "h "
                                                    + minutes2
                                                    + "m "
                                                    + modernSeriesM3uSection
                                                            .getResources()
                                                            .getString(R.string.Left_string));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Reposts this same task on progressHandler every 700 ms until the section is
                    // destroyed or progressUpdating is cleared. Because it reposts itself rather
                    // than a field, it is the only task in the loop.
                    if (!modernSeriesM3uSection.destroyed && modernSeriesM3uSection.progressUpdating) {
                        modernSeriesM3uSection.progressHandler.postDelayed(this, 700L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                modernSeriesM3uSection.onPlaybackFinished();
                return;
            case 11:
                // lastPosition is cleared before moving on, so the next episode does not inherit
                // the previous playback position.
                modernSeriesM3uSection.lastPosition = 0;
                Vector vector = modernSeriesM3uSection.episodes;
                if (vector != null) {
                    try {
                        if (!vector.isEmpty()) {
                            // episodeIndex is a static field on StalkerTvSeriesDetailActivity, so
                            // the advance is visible to every screen that reads it.
                            int nextIndex = StalkerTvSeriesDetailActivity.episodeIndex + 1;
                            StalkerTvSeriesDetailActivity.episodeIndex = nextIndex;
                            // When the index runs past the list, it is stepped back and stays on
                            // the last episode. For example, with 5 episodes and the index at 4,
                            // the new value 5 is not below 5, so it returns to 4 and nothing
                            // plays.
                            if (nextIndex < vector.size()) {
                                String episodeNum =
                                        ((Episode) vector.get(StalkerTvSeriesDetailActivity.episodeIndex)).episodeNum;
                                modernSeriesM3uSection.currentEpisodeNum = episodeNum;
                                // The episode is marked with the current series id, the static
                                // season number and the new episode number before the labels and
                                // URL are updated.
                                modernSeriesM3uSection.markEpisode(
                                        modernSeriesM3uSection.currentSeries.seriesId,
                                        StalkerTvSeriesDetailActivity.seasonNumber,
                                        episodeNum);
                                modernSeriesM3uSection.seasonNoText.setText(
                                        "Season " + StalkerTvSeriesDetailActivity.seasonNumber);
                                modernSeriesM3uSection.episodeNoText.setText(
                                        "Episode " + modernSeriesM3uSection.currentEpisodeNum);
                                // URL is baseUrl + "/series/" + username + "/" + password + "/"
                                // + id + "." + extension for the episode at debugCode.
                                modernSeriesM3uSection.playbackUrl =
                                        AppConstants.baseUrl
                                                + "/series/"
                                                + AppConstants.username
                                                + "/"
                                                + AppConstants.password
                                                + "/"
                                                + ((Episode)
                                                                vector.get(
                                                                        StalkerTvSeriesDetailActivity
                                                                                .episodeIndex))
                                                        .id
                                                + "."
                                                + ((Episode)
                                                                vector.get(
                                                                        StalkerTvSeriesDetailActivity
                                                                                .episodeIndex))
                                                        .extension;
                                // The buffering view is shown before playUrl, so it is already
                                // visible when the new stream starts loading.
                                modernSeriesM3uSection.bufferingView.setVisibility(View.VISIBLE);
                                modernSeriesM3uSection.playUrl(modernSeriesM3uSection.playbackUrl);
                            } else {
                                StalkerTvSeriesDetailActivity.episodeIndex--;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 12:
                modernSeriesM3uSection.showEpisodeList();
                return;
            case 13:
                try {
                    // An error takes priority and focus goes to the retry button. The other focus
                    // choices run only once focusInitialized is true, so the first run after an
                    // error-free start moves no focus and only sets the flag.
                    if (modernSeriesM3uSection.errorView.getVisibility() == View.VISIBLE) {
                        modernSeriesM3uSection.rootLayout.setDescendantFocusability(
                                ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        modernSeriesM3uSection.retryButton.requestFocus();
                    } else if (modernSeriesM3uSection.focusInitialized) {
                        // The chosen focus target follows a fixed order: the time bar when
                        // focusTimeBar is set, then a visible next-episode button, then the resume
                        // row, then the start row, and finally the back button. Each path sets the
                        // root layout to FOCUS_BEFORE_DESCENDANTS first.
                        if (modernSeriesM3uSection.focusTimeBar) {
                            modernSeriesM3uSection
                                    .rootLayout
                                    .setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            modernSeriesM3uSection.timeBar.requestFocus();
                        } else {
                            modernSeriesM3uSection.rootLayout.setDescendantFocusability(
                                    ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (modernSeriesM3uSection.nextEpisodeButton.getVisibility() == View.VISIBLE) {
                                modernSeriesM3uSection.nextEpisodeButton.requestFocus();
                            } else {
                                // Before a row is picked, the options layout is made visible.
                                // Without that, its rows could not accept focus.
                                modernSeriesM3uSection.optionsLayout.setVisibility(View.VISIBLE);
                                if (modernSeriesM3uSection.resumeRow.getVisibility() == View.VISIBLE) {
                                    modernSeriesM3uSection.resumeRow.requestFocus();
                                } else if (modernSeriesM3uSection.startRow.getVisibility() == View.VISIBLE) {
                                    modernSeriesM3uSection.startRow.requestFocus();
                                } else {
                                    modernSeriesM3uSection.backButton.requestFocus();
                                }
                            }
                        }
                    }
                    // The flag is set on every run that reaches this line, including error runs.
                    // Later runs then take the full focus path.
                    modernSeriesM3uSection.focusInitialized = true;
                } catch (Exception exception4) {
                    exception4.printStackTrace();
                }
                return;
            case 14:
                // finishPlayback runs only when exitRequested is already true, and the flag
                // remains true afterwards.
                if (modernSeriesM3uSection.exitRequested) {
                    modernSeriesM3uSection.finishPlayback();
                    modernSeriesM3uSection.exitRequested = true;
                }
                 return;
            case 15:
                runPrimaryPoll();
                return;
            case 16:
                runSecondaryPoll();
                return;
            case 17:
                applyPendingSeek();
                return;
            case 18:
                // Only raises the two reset flags and logs. The section acts on them elsewhere.
                modernSeriesM3uSection.resetPending = true;
                modernSeriesM3uSection.resetReady = true;
                Log.d("ModernSeriesM3uSection", "run: reseet please");
                return;
            case 19:
                hideRowOverlay();
                return;
            case 20:
                hideControls();
                return;
            case 21:
                // Focuses the back button directly. A null button throws out of run().
                modernSeriesM3uSection.backButton.requestFocus();
                return;
            case 22:
                updateClock();
                return;
            case 23:
                try {
                    // The layout mode is reapplied from AppConfig.isTv only while the section is
                    // alive. Any exception is swallowed without logging.
                    if (!modernSeriesM3uSection.destroyed) {
                        modernSeriesM3uSection.applyLayoutMode
                                (AppConfig.isTv);
                    }
                } catch (Exception exception5) {
                }
                return;
            case 24:
                hidePopup();
                return;
            case 25:
                hideLoading();
                return;
            case 26:
                reload();
                return;
            case 27:
                openDetails();
                return;
            // Any code not matched above ends here, including values of 28 and higher.
            default:
                dismissOverlay();
                return;
        }
    }

}
