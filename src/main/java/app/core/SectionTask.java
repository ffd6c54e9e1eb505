/*
 * Runs the delayed and repeating UI work of a movies section screen; the task id fixed at
 * construction picks one branch of run. Several branches debounce a key press: they compare the
 * uptime with a timestamp kept in the section, and while the window has not passed they repost the
 * section's matching runnable 100 ms later. Once the window passes they set a handled flag and
 * act. Other branches are self-reposting timers (hold ticks, clock, progress). The branches read
 * and write the section's public fields directly rather than keeping state of their own.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.HashMap;

import app.core.CacheStrategies;

/** Delayed UI task of {@link ModernM3uExpandMoviesSection}; the task id selects which action runs. */
public final class SectionTask implements Runnable {
    /**
     * Ids 0 to 16 each have a case (7 does nothing), 17 formats the runtime, and every other id
     * falls through to updateProgress.
     */
    public final int taskId;
    /**
     * Screen whose fields the branches read and change; it is also passed to Glide as the context
     * for the backdrop request.
     */
    public final ModernM3uExpandMoviesSection section;

    public SectionTask(ModernM3uExpandMoviesSection section, int taskId) {
        this.section = section;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                try {
                    // Overlays are hidden only after 5000 ms with no newer show timestamp. For
                    // example, shown at 10000 and run at 12000 gives 2000 ms, so the task reposts
                    // 200 ms later; an overlayHidden flag that is already set stops that polling.
                    if (SystemClock.uptimeMillis() - section.overlayShownTime <= 5000) {
                        if (!section.overlayHidden) {
                            new Handler().postDelayed(section.hideOverlayRunnable, 200L);
                        }
                        break;
                    }
                    // The flags are set together with hiding all four overlays, so the section's
                    // state matches views that are now gone.
                    section.overlayHidden = true;
                    section.overlayVisible = false;
                    section.topOverlay.setVisibility(View.GONE);
                    section.bottomOverlay.setVisibility(View.GONE);
                    section.infoOverlay.setVisibility(View.GONE);
                    section.controlsOverlay.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // Only acts while refreshPending is set. The flag is cleared after the refresh.
                if (section.refreshPending) {
                    section.refreshContent();
                    section.refreshPending = false;
                    break;
                }
                break;
            }
            case 2: {
                try {
                    // After each tick the same runnable is reposted every 100 ms for as long as
                    // firstHoldActive stays true, so clearing that flag ends the repeat.
                    ModernM3uExpandMoviesSection.firstHoldTick(section);
                    if (section.firstHoldActive) {
                        new Handler().postDelayed(section.firstHoldRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    // Same 100 ms repeat as the first hold, driven by secondHoldActive.
                    ModernM3uExpandMoviesSection.secondHoldTick(section);
                    if (section.secondHoldActive) {
                        new Handler().postDelayed(section.secondHoldRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    // Seek keys build up an amount, which is applied only once 1000 ms pass with
                    // no new seek key. Each earlier run reposts seekApplyRunnable 100 ms later
                    // until seekApplied is set.
                    if (SystemClock.uptimeMillis() - section.seekKeyTime <= 1000) {
                        if (!section.seekApplied) {
                            new Handler().postDelayed(section.seekApplyRunnable, 100L);
                        }
                        break;
                    }
                    // The seek is marked applied before the null check, so a missing seekOverlay
                    // still ends the polling but leaves the seek state as it was.
                    section.seekApplied = true;
                    if (section.seekOverlay == null) {
                        break;
                    }
                    if (section.forwardSeekPending) {
                        if (section.exoPlayer != null) {
                            // The amount is in seconds and is scaled by 1000 into milliseconds.
                            // For example, a start of 60000 ms and an amount of 10 give 70000,
                            // which is used when it does not exceed the duration; otherwise the
                            // seek goes to the duration.
                            if (section.forwardSeekAmount * 1000L + section.seekStartPosition <= section.exoPlayer.getDuration()) {
                                section.forwardSeekAmount *= 1000;
                                section.exoPlayer.seekWithCommand(5, section.seekStartPosition + (section.forwardSeekAmount));
                            } else {
                                section.exoPlayer.seekWithCommand(5, section.exoPlayer.getDuration());
                            }
                        } else if (section.videoPlayer != null) {
                            if (section.forwardSeekAmount * 1000L + section.seekStartPosition <= section.videoPlayer.getDuration()) {
                                section.forwardSeekAmount *= 1000;
                                section.videoPlayer.seekTo((int) (section.seekStartPosition + (section.forwardSeekAmount)));
                            } else {
                                section.videoPlayer.seekTo(section.videoPlayer.getDuration());
                            }
                        }
                    }
                    // The backward branch uses the same scaling by 1000 and the same duration
                    // clamp, applied to backwardSeekAmount.
                    if (section.backwardSeekPending) {
                        if (section.exoPlayer != null) {
                            if (section.backwardSeekAmount * 1000L + section.seekStartPosition <= section.exoPlayer.getDuration()) {
                                section.backwardSeekAmount *= 1000;
                                section.exoPlayer.seekWithCommand(5, section.seekStartPosition + (section.backwardSeekAmount));
                            } else {
                                section.exoPlayer.seekWithCommand(5, section.exoPlayer.getDuration());
                            }
                        } else if (section.videoPlayer != null) {
                            if (section.backwardSeekAmount * 1000L + section.seekStartPosition <= section.videoPlayer.getDuration()) {
                                section.backwardSeekAmount *= 1000;
                                section.videoPlayer.seekTo((int) (section.seekStartPosition + section.backwardSeekAmount));
                            } else {
                                section.videoPlayer.seekTo(section.videoPlayer.getDuration());
                            }
                        }
                    }
                    // After the seek, focus and button state are restored and the amounts and
                    // pending flags go back to zero and false, so the next seek key starts a fresh
                    // count. The hide timer restarts last.
                    section.updateSeekControls();
                    section.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                    // Focusability is restored inside its own try, so a failure here still lets
                    // the state reset below run.
                    try {
                        section.playPauseButton.setFocusable(true);
                        section.forwardButton.setFocusable(true);
                        section.backwardButton.setFocusable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    section.forwardEnabled = true;
                    section.backwardEnabled = true;
                    section.forwardSeekAmount = 0;
                    section.backwardSeekAmount = 0;
                    section.forwardSeekPending = false;
                    section.backwardSeekPending = false;
                    section.seekIndicator.setVisibility(View.GONE);
                    section.forwardButton.setBackgroundResource(R.drawable.forward_back);
                    section.backwardButton.setBackgroundResource(R.drawable.backward_back);
                    section.restartHideTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                // Both reset flags are raised together; nothing in this task clears them.
                section.resetRequested = true;
                section.resetConfirmed = true;
                Log.d("ModernM3uExpandMov", "run: reseet please");
                break;
            }
            // Id 7 is accepted but does nothing.
            case 7:
                break;
            case 9: {
                try {
                    // Opening uses a 300 ms quiet window. With a key at 5000, a run at 5200
                    // reposts, while a run at 5400 hides the indicator and opens the selected
                    // movie if one is set.
                    if (SystemClock.uptimeMillis() - section.openKeyTime <= 300) {
                        if (!section.openHandled) {
                            new Handler().postDelayed(section.openRunnable, 100L);
                        }
                        break;
                    }
                    section.openHandled = true;
                    section.openIndicator.setVisibility(View.GONE);
                    if (section.selectedMovie != null) {
                        ModernM3uExpandMoviesSection.openSelectedMovie(section);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10: {
                try {
                    // With no stream URL the load is retried, counted in retryCount. Once
                    // retryCount reaches 3, or when a URL is present, execution falls through to
                    // start playback; retryCount is not reset here.
                    if (section.streamUrl == null || section.streamUrl.equals("")) {
                        if (section.retryCount < 3) {
                            section.retryCount++;
                            ModernM3uExpandMoviesSection.retryStreamLoad(section);
                            return;
                        }
                    }
                    String defaultText = AppConstants.defaultText;
                    // throws when no movie is selected, which skips playback
                    String name = section.selectedMovie.name;
                    section.startPlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                try {
                    // One Calendar snapshot feeds all three formats, so time, date and day agree.
                    // The labels are written only when all three views exist.
                    Calendar instance = Calendar.getInstance();
                    if (section.clockTimeText != null && section.clockDateText != null && section.clockDayText != null) {
                        section.clockTimeText.setText(section.timeFormat.format(instance.getTime()));
                        section.clockDateText.setText(section.dateFormat.format(instance.getTime()));
                        section.clockDayText.setText(section.dayFormat.format(instance.getTime()));
                    }
                    // The clock reposts every 20 s until the section is destroyed; an exception
                    // above skips the repost and the clock stops updating.
                    if (!section.destroyed) {
                        new Handler().postDelayed(section.clockRunnable, 20000L);
                    }
                } catch (Exception e2) {
                    Log.d("Ivor", "Exception in setTime");
                }
                break;
            }
            case 12: {
                try {
                    // Filter keys use a 500 ms quiet window, after which the indicator is hidden
                    // and applyFilter runs once.
                    if (SystemClock.uptimeMillis() - section.filterKeyTime <= 500) {
                        if (!section.filterHandled) {
                            new Handler().postDelayed(section.filterRunnable, 100L);
                        }
                        break;
                    }
                    section.filterHandled = true;
                    section.filterIndicator.setVisibility(View.GONE);
                    ModernM3uExpandMoviesSection.applyFilter(section);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13: {
                try {
                    // Details load only while the section is active and at least 600 ms have
                    // passed since the last key, so a run queued during fast navigation does
                    // nothing. This branch never reposts itself.
                    if (section.isActive && SystemClock.uptimeMillis() - section.lastKeyTime >= 600) {
                        section.loadMovieDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 14: {
                try {
                    if (section.isActive) {
                        // A two-step gate: a run that finds backdropReady false only sets it, and
                        // a later run while active performs the load. The flag is not cleared
                        // here, so every later active run loads again.
                        if (section.backdropReady) {
                            // The backdrop URL is loaded through Glide with the section as
                            // context, cached per CacheStrategies.c and resized to 500 by 200,
                            // then shown in backdropImage. The listener receives this task.
                            GlideImageRequest request = (GlideImageRequest) ((GlideImageRequest) Glide.getRetriever(section).get(section).load(section.backdropUrl).diskCacheStrategy(CacheStrategies.c)).resize(500, 200);
                            request.addListener(new ImageLoadCallback(this, 26));
                            request.into(section.backdropImage);
                        } else {
                            section.backdropReady = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15: {
                try {
                    // A direct open waits for 600 ms without a new key. It then clears
                    // directKeyBusy and drops any playbackHelper. With a movie selected, it
                    // records the movie's name in openedMovies and opens it with the "direct"
                    // argument.
                    if (SystemClock.uptimeMillis() - section.directKeyTime <= 600) {
                        if (!section.directHandled) {
                            new Handler().postDelayed(section.directRunnable, 100L);
                        }
                        break;
                    }
                    section.directKeyBusy = false;
                    section.directHandled = true;
                    section.directIndicator.setVisibility(View.GONE);
                    if (section.selectedMovie != null) {
                        if (section.playbackHelper != null) {
                            section.playbackHelper = null;
                        }
                        section.openedMovies.add(section.selectedMovie.name);
                        section.openMovie("direct");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            }
            case 6: {
                try {
                    // Only while the options panel is visible, the text and icon of the focused
                    // option are turned white. The back option, or no focused option, changes
                    // nothing, and the other options' colors are not reset here.
                    if (section.optionsPanel.getVisibility() == View.VISIBLE) {
                        if (section.playOption.hasFocus()) {
                            section.playOptionText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.playOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.resumeOption.hasFocus()) {
                            section.resumeOptionText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.resumeOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.timeLeftText.setTextColor(Color.parseColor("#FFFFFF"));
                        } else if (section.favoriteOption.hasFocus()) {
                            section.favoriteOptionText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.favoriteOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.trailerOption.hasFocus()) {
                            section.trailerOptionText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.trailerOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.infoOption.hasFocus()) {
                            section.infoOptionText.setTextColor(Color.parseColor("#FFFFFF"));
                            section.infoOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (section.backOption.hasFocus()) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                try {
                    // The first run only sets focusInitialized, because the check comes before the
                    // assignment. Later runs move focus: to the time bar in player mode; otherwise
                    // to priorityFocusView when it is visible; otherwise to resume when that is
                    // visible and to play when it is not.
                    if (section.focusInitialized) {
                        if (section.inPlayerMode) {
                            // Set in both branches before any focus request, so the root layout is
                            // offered focus ahead of its descendants.
                            section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            section.timeBar.requestFocus();
                        } else {
                            section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (section.priorityFocusView.getVisibility() == View.VISIBLE) {
                                section.priorityFocusView.requestFocus();
                            } else {
                                section.optionsContainer.setVisibility(View.VISIBLE);
                                if (section.resumeOption.getVisibility() == View.VISIBLE) {
                                    section.resumeOption.requestFocus();
                                } else {
                                    section.playOption.requestFocus();
                                }
                            }
                        }
                    }
                    section.focusInitialized = true;
                } catch (Exception e3) {
                    e3.printStackTrace();
                }

                break;
            }
            case 16: {
                try {
                    // Category keys use the same 500 ms quiet window before the category reload
                    // below.
                    if (SystemClock.uptimeMillis() - section.categoryKeyTime <= 500) {
                        if (!section.categoryHandled) {
                            new Handler().postDelayed(section.categoryRunnable, 100L);
                        }
                        break;
                    }
                    section.categoryHandled = true;
                    section.categoryIndicator.setVisibility(View.GONE);
                    try {
                        // Search state is cleared first. A non-empty query then runs searchMovies
                        // and returns, which skips the category reload.
                        section.clearSearchState();
                        if (section.searchQuery.isEmpty()) {
                        } else if (!section.searchQuery.equals("")) {
                            section.searchMovies(section.searchQuery);
                            return;
                        }
                        section.categoryTitle.setText(section.categoryName);
                        // The localized "all" label loads the whole primary cache, and any other
                        // name is looked up as a series. An unknown name leaves the list
                        // unchanged; a loaded list resets the grid selection to 0.
                        if (!section.categoryName.equals(section.getResources().getString(R.string.my_all))) {
                            Channel3 series = ContentStore.findSeries(section.categoryName);
                            if (series != null) {
                                section.movies.clear();
                                section.movies.addAll(series.items.getItems());
                                section.moviesAdapter.notifyDataSetChanged();
                                section.moviesGrid.setSelectedPosition(0);
                            }
                        } else {
                            section.movies.clear();
                            section.movies.addAll(ContentStore.primaryCache.getItems());
                            section.moviesAdapter.notifyDataSetChanged();
                            section.moviesGrid.setSelectedPosition(0);
                        }
                        if (section.countText.getVisibility() == View.GONE) {
                            section.countText.setVisibility(View.VISIBLE);
                        }
                        if (section.emptyText.getVisibility() == View.VISIBLE) {
                            section.emptyText.setVisibility(View.GONE);
                        }
                        // The count text starts at 0 over the total. For a named category the
                        // total is the movie count, so 42 items give "0/42". For the all label it
                        // is the size of MovieItem2.streamsById, and the text is left unchanged
                        // when that map is null. The first movie is then selected and opened with
                        // "catselection".
                        if (!section.movies.isEmpty() && section.movies.size() > 0) {
                            if (!section.categoryName.equals(section.getResources().getString(R.string.my_all))) {
                                section.countText.setText("0/" + section.movies.size());
                            } else {
                                HashMap hashMap = MovieItem2.streamsById;
                                if (hashMap != null) {
                                    section.countText.setText("0/" + hashMap.size());
                                }
                            }
                            section.selectedMovie = (MovieItem2) section.movies.get(0);
                            section.openMovie("catselection");
                        }
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }

                break;
            }
            case 17:
                showDuration();
                break;
            default:
                updateProgress();
                break;
        }
    }

    /**
     * Formats runtimeMinutes into runtimeText. Null, empty, "N/A" in any case, or the text "null"
     * become the no_information string, which is also written back into runtimeMinutes.
     */
    private void showDuration() {
        try {
            if (this.section.runtimeMinutes == null || this.section.runtimeMinutes.isEmpty() || this.section.runtimeMinutes.equalsIgnoreCase("N/A") || this.section.runtimeMinutes.equals("null")) {
                this.section.runtimeMinutes = this.section.getResources().getString(R.string.no_information);
                this.section.runtimeText.setText(this.section.runtimeMinutes);
                return;
            }
            try {
                // Values under 60 are shown as minutes, such as "45m". Larger values are split
                // into hours and remaining minutes, so 125 becomes "2h 5m".
                if (Integer.parseInt(this.section.runtimeMinutes) < 60) {
                    this.section.runtimeText.setText(this.section.runtimeMinutes + "m");
                    return;
                } else {
                    int parseInt = Integer.parseInt(this.section.runtimeMinutes) % 60;
                    this.section.runtimeText.setText((Integer.parseInt(this.section.runtimeMinutes) / 60) + "h " + parseInt + "m");
                    return;
                }
            } catch (Exception e) {
                // A non-numeric value makes parseInt throw and falls back to the no_information
                // text, the same as an empty value.
                e.printStackTrace();
                this.section.runtimeMinutes = this.section.getResources().getString(R.string.no_information);
                this.section.runtimeText.setText(this.section.runtimeMinutes);
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Refreshes the playback labels, time bar and resume progress from whichever player exists,
     * then reposts itself on progressHandler every 700 ms. The repost also happens while the
     * section is inactive or the seek indicator is showing, and stops once the section is
     * destroyed or progressUpdating is false.
     */
    private void updateProgress() {
        try {
            // Updates are skipped while the seek indicator is visible, which leaves the labels as
            // the seek branch set them.
            if (this.section.isActive && this.section.seekIndicator.getVisibility() != View.VISIBLE) {
                // ExoPlayer takes precedence; videoPlayer is read only when exoPlayer is null.
                if (this.section.exoPlayer != null) {
                    long duration = this.section.exoPlayer.getDuration();
                    long currentPosition = this.section.exoPlayer.getCurrentPosition();
                    // lastPosition keeps the last positive position, so a zero reading does not
                    // overwrite it.
                    if (currentPosition > 0) {
                        this.section.lastPosition = currentPosition;
                    }
                    // A negative reported duration is treated as 0 for the text and the
                    // percentage.
                    if (this.section.exoPlayer.getDuration() < 0) {
                        duration = 0;
                    }
                    this.section.positionText = this.section.timeFormatter.formatTime(currentPosition);
                    this.section.durationString = this.section.timeFormatter.formatTime(duration);
                    this.section.remainingTimeText = this.section.timeFormatter.formatTime(duration - currentPosition);
                    // When the position passes the duration, for example after the duration was
                    // clamped to 0, the position label shows the duration text instead. The
                    // remaining label still shows the difference prefixed with "-".
                    if (currentPosition > duration) {
                        this.section.positionLabel.setText(this.section.durationString);
                        this.section.remainingLabel.setText("-" + this.section.remainingTimeText);
                    } else {
                        this.section.positionLabel.setText(this.section.positionText);
                        this.section.remainingLabel.setText("-" + this.section.remainingTimeText);
                    }
                    this.section.progressPercent = this.section.timeFormatter.percentOf(currentPosition, duration);
                    this.section.timeBar.setPosition(this.section.exoPlayer.getCurrentPosition());
                    this.section.timeBar.setBufferedPosition(this.section.exoPlayer.bufferedPosition());
                    this.section.runtimeText.setText(this.section.remainingTimeText);
                    if (this.section.resumeOption.getVisibility() == View.VISIBLE) {
                        this.section.resumeProgress.setProgress(this.section.progressPercent);
                        try {
                            // The computeOffset result is divided by 60 and shown as minutes left.
                            // A value of 40 shows "40m" and 135 shows "2h 15m", each followed by
                            // the Left_string text.
                            long computeOffset = Interpolator2.computeOffset(duration / 100, this.section.progressPercent, duration, 1000L) / 60;
                            if (computeOffset < 60) {
                                this.section.timeLeftText.setText(computeOffset + "m " + this.section.getResources().getString(R.string.Left_string));
                            } else {
                                int i = (int) (computeOffset % 60);
                                this.section.timeLeftText.setText(((int) (computeOffset / 60)) + "h " + i + "m " + this.section.getResources().getString(R.string.Left_string));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (this.section.videoPlayer != null) {
                    long duration2 = this.section.videoPlayer.getDuration();
                    long currentPosition2 = this.section.videoPlayer.getCurrentPosition();
                    if (currentPosition2 > 0) {
                        this.section.lastPosition = currentPosition2;
                    }
                    if (this.section.videoPlayer.getDuration() < 0) {
                        duration2 = 0;
                    }
                    this.section.positionText = this.section.timeFormatter.formatTime(currentPosition2);
                    this.section.durationString = this.section.timeFormatter.formatTime(duration2);
                    this.section.remainingTimeText = this.section.timeFormatter.formatTime(duration2 - currentPosition2);
                    if (currentPosition2 > duration2) {
                        this.section.positionLabel.setText(this.section.durationString);
                        this.section.remainingLabel.setText("-" + this.section.remainingTimeText);
                    } else {
                        this.section.positionLabel.setText(this.section.positionText);
                        this.section.remainingLabel.setText("-" + this.section.remainingTimeText);
                    }
                    this.section.progressPercent = this.section.timeFormatter.percentOf(currentPosition2, duration2);
                    this.section.timeBar.setPosition(this.section.videoPlayer.getCurrentPosition());
                    // This player has no separate buffered reading here, so the current position
                    // is also used as the buffered mark.
                    this.section.timeBar.setBufferedPosition(this.section.videoPlayer.getCurrentPosition());
                    this.section.runtimeText.setText(this.section.remainingTimeText);
                    if (this.section.resumeOption.getVisibility() == View.VISIBLE) {
                        this.section.resumeProgress.setProgress(this.section.progressPercent);
                        try {
                            // Same minutes-left formatting as the ExoPlayer branch, using this
                            // player's duration.
                            long computeOffset2 = Interpolator2.computeOffset(duration2 / 100, this.section.progressPercent, duration2, 1000L) / 60;
                            if (computeOffset2 < 60) {
                                this.section.timeLeftText.setText(computeOffset2 + "m " + this.section.getResources().getString(R.string.Left_string));
                            } else {
                                int i2 = (int) (computeOffset2 % 60);
                                this.section.timeLeftText.setText(((int) (computeOffset2 / 60)) + "h " + i2 + "m " + this.section.getResources().getString(R.string.Left_string));
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
            // An exception above jumps past this check, so a failed update also ends the 700 ms
            // loop.
            if (this.section.destroyed || !this.section.progressUpdating) {
                return;
            }
            this.section.progressHandler.postDelayed(this, 700L);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
