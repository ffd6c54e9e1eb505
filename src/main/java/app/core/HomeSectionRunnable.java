/*
 * Runs one of many small UI jobs for a movie playback screen, chosen by the integer task code
 * fixed at construction, so one Runnable class can be posted to Handlers and Views for focus
 * setup, data loading, opening detail screens, progress refresh, hiding bars and hints, applying
 * deferred seeks, clock ticks and runtime text. All state lives on the shared section object,
 * whose fields each branch reads and writes directly; this class keeps only the task code and the
 * section. Several branches form polling loops: they compare the time since a last-touch field
 * with a threshold and either act or post a task stored on the section again after a short delay.
 * Most branches catch and print exceptions so a failing step does not escape to the caller.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.MoviesNewVivaDetailActivity;
import com.jalvorio.modernz.MoviesSkyDetailActivity;
import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

public final class HomeSectionRunnable implements Runnable {
    /**
     * Picks the branch in run(): codes 0 to 13 each map to one job, and any other value, negative
     * ones included, falls through to updateRuntimeText.
     */
    public final int taskId;
    public final HomeModernMoviesSection section;
    public HomeSectionRunnable(HomeModernMoviesSection section, int taskId) {
        this.taskId = taskId;
        this.section = section;
    }

    /**
     * Hides the top bar only after more than 500 ms without a touch; until then, while the bar is
     * not yet marked hidden, it posts hideTopBarTask again after 100 ms so the check repeats until
     * the user goes idle. After hiding, it may open a video for the registry's selected item.
     */
    private void hideTopBar() {
        HomeModernMoviesSection topBar = this.section;
        try {
            // Example: with lastTouchTime 1000 and an uptime of 1600 the gap is 600 > 500, so the
            // bar hides; at an uptime of 1400 the gap is 400, so the check is posted again
            // instead.
            if (SystemClock.uptimeMillis() - topBar.lastTouchTime > 500L) {
                topBar.topBarHidden = true;
                this.section.topBar.setVisibility(View.GONE);
                topBar = this.section;
                topBar.topBarShown = false;
                try {
                    String name;
                    Channel hideBottomBar = ChannelRegistry.selectedItem;
                    if (hideBottomBar != null) {
                        // A selection with the expand-button marker name opens nothing; the
                        // adult_background name opens without recording history; every other name
                        // first records the current item's name in recentNames.
                        if (!hideBottomBar.name.equals("it_is_click_on_expand_button")) {
                            if (hideBottomBar.name.equals("adult_background")) {
                                topBar = this.section;
                                name = AppConstants.searchUrl;
                            } else {
                                // If currentItem is null this read throws, the inner catch prints
                                // it and no video is opened, while the bar stays hidden.
                                this.section.recentNames.add(this.section.currentItem.name);
                                topBar = this.section;
                                name = AppConstants.searchUrl;
                            }
                            HomeModernMoviesSection.openVideo(topBar, name, hideBottomBar.name);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (!topBar.topBarHidden) {
                new Handler().postDelayed(topBar.hideTopBarTask, 100L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void hideBottomBar() {
        HomeModernMoviesSection bottomBar = this.section;
        try {
            // Same 500 ms idle rule as the top bar, measured from lastBottomTouch; the section is
            // told through onBottomBarHidden only when the bar is actually hidden.
            if (SystemClock.uptimeMillis() - bottomBar.lastBottomTouch > 500L) {
                bottomBar.bottomBarHidden = true;
                this.section.bottomBar.setVisibility(View.GONE);
                HomeModernMoviesSection.onBottomBarHidden(this.section);
            } else if (!bottomBar.bottomBarHidden) {
                // Once bottomBarHidden is true no further post is made, which ends the polling
                // loop.
                new Handler().postDelayed(bottomBar.hideBottomBarTask, 100L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void highlightFocusedControls() {
        HomeModernMoviesSection focusedIcon = this.section;
        try {
            // Nothing is tinted unless the controls layout is visible.
            if (focusedIcon.controlsLayout.getVisibility() == View.VISIBLE) {
                String hex;
                // Buttons are checked in a fixed order (play, progress, second, third, fourth) and
                // only the first focused one has its label and icon set to white; the progress row
                // also whitens the time-left text. No colors are reset here, so an earlier
                // highlight stays until other code changes it.
                if (focusedIcon.btnPlay.hasFocus()) {
                    focusedIcon.textPlay.setTextColor(Color.parseColor("#FFFFFF"));
                    focusedIcon = this.section;
                    hex = "#FFFFFF";
                    focusedIcon.iconPlay.setColorFilter(Color.parseColor(hex));
                } else if (this.section.progressLayout.hasFocus()) {
                    this.section.textProgress.setTextColor(Color.parseColor("#FFFFFF"));
                    this.section.iconProgress.setColorFilter(Color.parseColor("#FFFFFF"));
                    this.section.leftTimeView.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (this.section.btnSecond.hasFocus()) {
                    this.section.textSecond.setTextColor(Color.parseColor("#FFFFFF"));
                    focusedIcon = this.section;
                    hex = "#FFFFFF";
                    focusedIcon.iconSecond.setColorFilter(Color.parseColor(hex));
                } else if (this.section.btnThird.hasFocus()) {
                    this.section.textThird.setTextColor(Color.parseColor("#FFFFFF"));
                    focusedIcon = this.section;
                    hex = "#FFFFFF";
                    focusedIcon.iconThird.setColorFilter(Color.parseColor(hex));
                } else if (this.section.btnFourth.hasFocus()) {
                    this.section.textFourth.setTextColor(Color.parseColor("#FFFFFF"));
                    focusedIcon = this.section;
                    hex = "#FFFFFF";
                    focusedIcon.iconFourth.setColorFilter(Color.parseColor(hex));
                } else {
                    focusedIcon = this.section;
                    focusedIcon.btnFifth.hasFocus();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Formats runtimeText, a count of whole minutes, into runtimeView; any value that is missing
     * or unusable is replaced, in both the field and the view, with the no_information string.
     */
    private void updateRuntimeText() {
        int runtime;
        try {
            // Treats null, empty, "N/A" in any case, and the literal text "null" as missing.
            if (section.runtimeText == null || section.runtimeText.isEmpty() || section.runtimeText.equalsIgnoreCase("N/A") || section.runtimeText.equals("null")) {
                section.runtimeText = section.getResources().getString(R.string.no_information);
                section.runtimeView.setText(section.runtimeText);
            } else {
                // Runtime is given in minutes
                try {
                    runtime = Integer.parseInt(section.runtimeText);
                    // Example: "45" is below 60 and shows as "45m".
                    if (runtime < 60) {
                        section.runtimeView.setText(section.runtimeText + "m");
                    } else {
                        // Example: "135" gives 135 % 60 = 15 minutes and 135 / 60 = 2 hours, shown
                        // as "2h 15m".
                        int minutes = Integer.parseInt(section.runtimeText) % 60;
                        int hours = Integer.parseInt(section.runtimeText) / 60;
                        section.runtimeView.setText(hours + "h " + minutes + "m");
                    }
                } catch (Exception e) {
                    // Reached for text such as "90 min" that Integer.parseInt rejects, so such
                    // values show the no_information string instead.
                    e.printStackTrace();
                    section.runtimeText = section.getResources().getString(R.string.no_information);
                    section.runtimeView.setText(section.runtimeText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        // Stays 0 unless the fallback player in task 3 reports a non-negative duration.
        long totalDuration = 0;
        HomeModernMoviesSection section = this.section;
        switch (taskId) {
            case 0:
                try {
                    // On the first run this only sets firstFocusDone; focus is moved on later
                    // runs. The target is the progress bar when focusOnPlay is set, otherwise the
                    // sub control if it is visible, otherwise the progress row if it is visible or
                    // the play button, with the controls overlay made visible first in those last
                    // two cases.
                    if (section.firstFocusDone) {
                        View view;
                        if (section.focusOnPlay) {
                            // Sets the container to FOCUS_BEFORE_DESCENDANTS in both paths, a mode
                            // in which its children may take the focus requested below.
                            section.controlsContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            view = section.progressBar;
                        } else {
                            section.controlsContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (section.subControl.getVisibility() == View.VISIBLE) {
                                view = section.subControl;
                            } else {
                                section.controlsOverlay.setVisibility(View.VISIBLE);
                                if (section.progressLayout.getVisibility() == View.VISIBLE) {
                                    view = section.progressLayout;
                                } else {
                                    view = section.btnPlay;
                                }
                            }
                        }
                        view.requestFocus();
                    }
                    section.firstFocusDone = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    String searchText = section.searchText;
                    // A missing search text is retried through retryLoad while retryCount is below
                    // 3: counts 0, 1 and 2 each retry and return, and at 3 the branch goes on to
                    // loadData.
                    if (searchText == null || searchText.equals("")) {
                        int retry = section.retryCount;
                        if (retry < 3) {
                            section.retryCount = retry + 1;
                            HomeModernMoviesSection.retryLoad(section);
                            return;
                        }
                    }
                    String defaultText = AppConstants.defaultText;
                    // If currentItem is null this read throws and loadData is skipped, with the
                    // exception printed.
                    String itemName = section.currentItem.name;
                    section.loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                section.getClass();
                try {
                    // Copies the registry's selected item and extra into the section before
                    // deciding where to go.
                    VodItem stream = ChannelRegistry.selectedItem;
                    section.currentItem = stream;
                    section.currentExtra = ChannelRegistry.selectedExtra;
                    if (stream != null) {
                        try {
                            int hasFiles = stream.hasFiles;
                            // An item with hasFiles above zero opens MoviesNewVivaDetailActivity;
                            // otherwise a non-empty seriesList opens MoviesSkyDetailActivity. Both
                            // return at once, so none of the reset steps below run for them.
                            if (hasFiles > 0) {
                                Intent intent = new Intent(section, MoviesNewVivaDetailActivity.class);
                                section.startActivity(intent);
                                return;
                            }
                            ArrayList seriesList = stream.seriesList;
                            if (seriesList != null) {
                                int size = seriesList.size();
                                if (size > 0) {
                                    Intent detailIntent = new Intent(section, MoviesSkyDetailActivity.class);
                                    section.startActivity(detailIntent);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only items that open neither activity reach here: the saved position goes
                    // back to 0 and focusOrder is rebuilt as 0, 1, 2, 3, 4.
                    section.lastPosition = 0L;
                    Vector<Integer> vector = section.focusOrder;
                    try {
                        vector.clear();
                        vector.add(Integer.valueOf(0));
                        vector.add(Integer.valueOf(1));
                        vector.add(Integer.valueOf(2));
                        vector.add(Integer.valueOf(3));
                        vector.add(Integer.valueOf(4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    section.resetUi();
                    section.clearState();
                    section.progressBar.setPosition(0L);
                    section.controlsOverlay.setVisibility(View.INVISIBLE);
                    section.controlsContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    VodItem currentStream = section.currentItem;
                    if (currentStream != null) {
                        // Slides the progress panel down by 675 pixels over 400 ms; further steps
                        // are left to SectionAnimatorListener2 with code 3 once the animation
                        // ends.
                        section.progressPanel.animate().translationY(675.000f).setDuration(400L).setListener(new SectionAnimatorListener2(3, section));
                    }
                } catch (Exception e) {
                    // Clears transitionActive when any reset step fails, so the section does not
                    // stay marked as mid-transition.
                    section.transitionActive = false;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Times refresh only while playing and while the loading view is not visible;
                    // the main player is used when present and the fallback player otherwise.
                    if (section.isPlaying && section.loadingView.getVisibility() != View.VISIBLE) {
                        ScreenPlayer videoPlayer = section.videoPlayer;
                        if (videoPlayer != null) {
                            long duration = videoPlayer.getDuration();
                            long currentPosition = section.videoPlayer.getCurrentPosition();
                            // Only positive positions are saved, so a 0 read at start does not
                            // overwrite the stored resume position.
                            if (currentPosition > 0) {
                                section.lastPosition = currentPosition;
                            }
                            // An unknown, negative duration is treated as 0 for all the text and
                            // percent math below.
                            if (section.videoPlayer.getDuration() < 0) {
                                duration = 0;
                            }
                            section.timeFormatter.getClass();
                            section.currentTimeText = TimeFormatter.formatTime(currentPosition);
                            section.timeFormatter.getClass();
                            section.durationText = TimeFormatter.formatTime(duration);
                            section.timeFormatter.getClass();
                            section.remainingText = TimeFormatter.formatTime(duration - currentPosition);
                            // When the position is past the duration, the current-time view shows
                            // the duration text instead.
                            if (currentPosition > duration) {
                                section.currentTimeView.setText(section.durationText);
                                section.remainingView.setText("-" + section.remainingText);
                            } else {
                                section.currentTimeView.setText(section.currentTimeText);
                                section.remainingView.setText("-" + section.remainingText);
                            }
                            section.timeFormatter.getClass();
                            // The computed percent feeds both the seek bar and the time-left text
                            // below.
                            section.progressPercent = TimeFormatter.getProgressPercent(currentPosition, duration);
                            section.progressBar.setPosition(section.videoPlayer.getCurrentPosition());
                            section.progressBar.setBufferedPosition(section.videoPlayer.getBufferedPosition());
                            section.runtimeView.setText(section.remainingText);
                            if (section.progressLayout.getVisibility() == View.VISIBLE) {
                                section.seekBar.setProgress(section.progressPercent);
                                try {
                                    long step = duration / 100;
                                    long minutesLeft = ViewUtils3.computeOffset(step, section.progressPercent, duration, 1000L) / 60;
                                    // Example: minutesLeft 45 shows "45m" plus the Left string;
                                    // 150 gives 150 % 60 = 30 and 150 / 60 = 2, shown as "2h 30m"
                                    // plus the Left string.
                                    if (minutesLeft < 60) {
                                        section.leftTimeView.setText(minutesLeft + "m " + section.getResources().getString(R.string.Left_string));
                                    } else {
                                        int minutes = (int) (minutesLeft % 60);
                                        int hours = (int) (minutesLeft / 60);
                                        section.leftTimeView.setText(hours + "h " + minutes + "m " + section.getResources().getString(R.string.Left_string));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Same refresh for the fallback player, using totalDuration, which
                            // stays 0 when that player reports a negative duration.
                            VideoPlayer localVideoView = section.sectionPlayer;
                            if (localVideoView != null) {
                                long duration2 = localVideoView.getDuration();
                                long currentPosition2 = localVideoView.getCurrentPosition();
                                if (currentPosition2 > 0) {
                                    section.lastPosition = currentPosition2;
                                }
                                if (localVideoView.getDuration() >= 0) {
                                    totalDuration = duration2;
                                }
                                section.timeFormatter.getClass();
                                section.currentTimeText = TimeFormatter.formatTime(currentPosition2);
                                section.timeFormatter.getClass();
                                section.durationText = TimeFormatter.formatTime(totalDuration);
                                section.timeFormatter.getClass();
                                section.remainingText = TimeFormatter.formatTime(totalDuration - currentPosition2);
                                if (currentPosition2 > totalDuration) {
                                    section.currentTimeView.setText(section.durationText);
                                    section.remainingView.setText("-" + section.remainingText);
                                } else {
                                    section.currentTimeView.setText(section.currentTimeText);
                                    section.remainingView.setText("-" + section.remainingText);
                                }
                                section.timeFormatter.getClass();
                                section.progressPercent = TimeFormatter.getProgressPercent(currentPosition2, totalDuration);
                                section.progressBar.setPosition(localVideoView.getCurrentPosition());
                                section.progressBar.setBufferedPosition(localVideoView.getCurrentPosition());
                                section.runtimeView.setText(section.remainingText);
                                if (section.progressLayout.getVisibility() == View.VISIBLE) {
                                    section.seekBar.setProgress(section.progressPercent);
                                    try {
                                        long step2 = totalDuration / 100;
                                        // The computeOffset result is divided by 60 and shown as
                                        // minutes, with the same under-60 and hours split as the
                                        // main-player path.
                                        long secondsLeft = ViewUtils3.computeOffset(step2, section.progressPercent, totalDuration, 1000L);
                                        long minutes2 = secondsLeft / 60;
                                        if (minutes2 < 60) {
                                            section.leftTimeView.setText(minutes2 + "m " + section.getResources().getString(R.string.Left_string));
                                        } else {
                                            int remainder = (int) (minutes2 % 60);
                                            int quotient = (int) (minutes2 / 60);
                                            section.leftTimeView.setText(quotient + "h " + remainder + "m " + section.getResources().getString(R.string.Left_string));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Keep refreshing the progress while the screen is active
                    if (!section.paused && section.runtimeEnabled) {
                        HomeModernMoviesSection topBar = section;
                        // Posting this same instance keeps taskId 3, so the next run repeats this
                        // branch. It posts again even when nothing was refreshed, and the loop
                        // stops at the first run that finds paused set or runtimeEnabled cleared.
                        topBar.screenView.postDelayed(this, 700L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Hints hide after more than 5000 ms without a touch; until then, while they
                    // are not marked hidden, hideHintTask is posted again every 200 ms.
                    if (SystemClock.uptimeMillis() - section.lastHintTouch > 5000L) {
                        section.hintHidden = true;
                        section.hintShown = false;
                        section.hintView1.setVisibility(View.GONE);
                        section.hintView2.setVisibility(View.GONE);
                        section.hintView3.setVisibility(View.GONE);
                        section.hintView4.setVisibility(View.GONE);
                    } else if (!section.hintHidden) {
                        new Handler().postDelayed(section.hideHintTask, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // This branch has no try block, so an exception from refreshState propagates to
                // the caller and leaves the pending flag set.
                if (section.stateRefreshPending) {
                    section.refreshState();
                    section.stateRefreshPending = false;
                }
                break;
            case 6:
                try {
                    // Runs one step, then posts topBarTask again after 100 ms for as long as
                    // topStepPending reads true after that step.
                    HomeModernMoviesSection.hideTopBarStep(section);
                    if (section.topStepPending) {
                        new Handler().postDelayed(section.topBarTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    // Same stepped loop for the bottom bar, driven by bottomStepPending and
                    // bottomBarTask.
                    HomeModernMoviesSection.hideBottomBarStep(section);
                    if (section.bottomStepPending) {
                        new Handler().postDelayed(section.bottomBarTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                // Apply the pending seek once the seek keys have been idle long enough
                try {
                    // Within 1000 ms of the last seek-key touch, centerTask is polled again every
                    // 100 ms unless centerHidden is already set.
                    if (SystemClock.uptimeMillis() - section.lastCenterTouch <= 1000L) {
                        if (!section.centerHidden) {
                            new Handler().postDelayed(section.centerTask, 100L);
                            return;
                        }
                        return;
                    }
                    // Marked before the overlay check, so polling stops even when there is no seek
                    // overlay and no seek is applied.
                    section.centerHidden = true;
                    if (section.seekOverlay == null) {
                        return;
                    }
                    VideoPlayer localVideoView2 = section.sectionPlayer;
                    try {
                        if (section.seekBackPending) {
                            ScreenPlayer videoContainer = section.videoPlayer;
                            if (videoContainer != null) {
                                // This path tests the target using seconds times 1000, then scales
                                // the field itself to milliseconds and seeks to seekBase plus that
                                // value, or to the duration when the target would pass it. Command
                                // code 5 is passed as is.
                                if (section.seekBase + section.seekBackSeconds * 1000L <= videoContainer.getDuration()) {
                                    section.seekBackSeconds *= 1000;
                                    section.videoPlayer.seekWithCommand(5, section.seekBase + section.seekBackSeconds);
                                } else {
                                    section.videoPlayer.seekWithCommand(5, section.videoPlayer.getDuration());
                                }
                            } else if (localVideoView2 != null) {
                                // The fallback player is sought to the sum once the seconds are scaled.
                                section.seekBackSeconds *= 1000;
                                if (section.seekBase + section.seekBackSeconds <= localVideoView2.getDuration()) {
                                    localVideoView2.seekTo(section.seekBase + section.seekBackSeconds);
                                } else {
                                    localVideoView2.seekTo(localVideoView2.getDuration());
                                }
                            }
                        }
                        if (section.seekForwardPending) {
                            ScreenPlayer videoContainer2 = section.videoPlayer;
                            if (videoContainer2 != null) {
                                section.seekForwardSeconds *= 1000;
                                // Example: seekBase 60000 and seekForwardSeconds 15 scale to 15000
                                // for a target of 75000; with a duration of 70000 the seek goes to
                                // 70000 instead.
                                if (section.seekBase + section.seekForwardSeconds <= videoContainer2.getDuration()) {
                                    section.videoPlayer.seekWithCommand(5, section.seekBase + section.seekForwardSeconds);
                                } else {
                                    section.videoPlayer.seekWithCommand(5, section.videoPlayer.getDuration());
                                }
                            } else if (localVideoView2 != null) {
                                section.seekForwardSeconds *= 1000;
                                if (section.seekBase + section.seekForwardSeconds <= localVideoView2.getDuration()) {
                                    localVideoView2.seekTo(section.seekBase + section.seekForwardSeconds);
                                } else {
                                    localVideoView2.seekTo(localVideoView2.getDuration());
                                }
                            }
                        }
                        // After seeking, the seek buttons are made focusable again and the
                        // play/pause icon is set as the progress bar's next focus down.
                        section.resetControls();
                        section.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                        try {
                            section.prevButton.setFocusable(true);
                            section.forwardButton.setFocusable(true);
                            section.backwardButton.setFocusable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        section.seekReady = true;
                        section.seekResetDone = true;
                        // The counters hold milliseconds after the scaling above, so zeroing them
                        // and clearing both pending flags lets the next seek gesture start from
                        // zero seconds.
                        section.seekBackSeconds = 0;
                        section.seekForwardSeconds = 0;
                        section.seekBackPending = false;
                        section.seekForwardPending = false;
                        section.loadingView.setVisibility(View.GONE);
                        section.forwardButton.setBackgroundResource(R.drawable.forward_back);
                        section.backwardButton.setBackgroundResource(R.drawable.backward_back);
                        section.updateFocusState();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The clock views are written only when all three exist; each is formatted
                    // from one Calendar reading.
                    if (section.clockHour != null && section.clockMinute != null && section.clockAmPm != null) {
                        section.clockHour.setText(section.hourFormat.format(calendar.getTime()));
                        section.clockMinute.setText(section.minuteFormat.format(calendar.getTime()));
                        section.clockAmPm.setText(section.ampmFormat.format(calendar.getTime()));
                    }
                    if (!section.paused) {
                        // Reposts clockTask every 20 seconds while not paused; an exception before
                        // this point skips the repost and ends the clock loop.
                        new Handler().postDelayed(section.clockTask, 20000L);
                    }
                } catch (Exception e) {
                    // Only a short message is logged here, with no stack trace.
                    Log.d("Jorin", "Exception in setTime");
                }
                break;
            case 10:
                // Sets both reset flags on the section; the log call is the only other effect of
                // this branch.
                section.resetRequested = true;
                section.resetDone = true;
                Log.d("HomeModernMoviesSection", "run: reseet please");
                break;
            case 11:
                // Codes 11, 12 and 13 go to the hide and highlight helpers above, and every other
                // unmatched code formats the runtime text.
                hideTopBar();
                break;
            case 12:
                hideBottomBar();
                break;
            case 13:
                highlightFocusedControls();
                break;
            default:
                updateRuntimeText();
                break;
        }
    }
}
