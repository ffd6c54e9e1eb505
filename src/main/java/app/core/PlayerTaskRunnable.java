/*
 * Carries out one of several timed tasks for the movie player activity, chosen by the action code
 * given at construction. Every case reads and writes the activity's fields directly, such as seek
 * state, control visibility, clock text and progress. Several cases reschedule themselves or
 * another runnable held by the activity, forming polling loops that end when a flag flips or the
 * activity is marked destroyed. new Handler() binds to the calling thread's Looper, so these cases
 * must run on a Looper thread, and since they touch views that should be the UI thread.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PlayerTaskRunnable implements Runnable {
    public PlayerTaskRunnable(M3uExoMoviePlayerActivity M3uExoMoviePlayerActivity, int i) {
        action = (i);
        this.activity = (M3uExoMoviePlayerActivity);
    }

    // action selects which player task this runnable performs
    @Override
    public final void run() {
        switch (action) {
            default: {
                try {
                    // Commits an accumulated seek only after a full second with no interaction;
                    // otherwise it polls again below.
                    if (SystemClock.uptimeMillis() - activity.lastInteractionTime > 1000L) {
                        // The flag is set before the secondsText check, so the retry below stops
                        // even if the commit is skipped because secondsText is null.
                        activity.speedTimerSet = (true);
                        if (activity.secondsText != null) {
                            if (activity.seekingForward) {
                                if (activity.player != null) {
                                    // seekOffset is held in seconds and turned into milliseconds
                                    // in place; for example base 60000 and offset 10 give a target
                                    // of 70000, and with a duration of 65000 the seek goes to
                                    // 65000 instead.
                                    activity.seekOffset = (activity.seekOffset * 1000);
                                    if (activity.seekBasePosition + activity.seekOffset <= activity.player.getDuration()) {
                                        activity.player.sendCommand(5, activity.seekBasePosition + activity.seekOffset);
                                    } else {
                                        activity.player.sendCommand(5, activity.player.getDuration());
                                    }
                                }
                            }
                            if (activity.seekingBackward && activity.player != null) {
                                // For example, base 5000 with seekSteps of -10 becomes -10000, and
                                // Math.max clamps the sum of -5000 to 0; the else branch clamps
                                // targets past the end to the duration.
                                activity.seekSteps = (activity.seekSteps * 1000);
                                if (activity.seekBasePosition + activity.seekSteps <= activity.player.getDuration()) {
                                    activity.player.sendCommand(5, Math.max(0, activity.seekBasePosition + activity.seekSteps));
                                } else {
                                    activity.player.sendCommand(5, activity.player.getDuration());
                                }
                            }
                            activity.resetSpeedState();
                            activity.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                            try {
                                // Focus on the transport buttons is restored here; a failure is
                                // logged so the seek state below is still reset.
                                activity.playPauseButton.setFocusable(true);
                                activity.nextButton.setFocusable(true);
                                activity.prevButton.setFocusable(true);
                                activity.forwardButton.setFocusable(true);
                                activity.backwardButton.setFocusable(true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            activity.forwardStyleReset = (true);
                            activity.backwardStyleReset = (true);
                            // Both counters go back to 0, undoing the in-place scaling above, so
                            // the next seek gesture starts from nothing.
                            activity.seekOffset = (0);
                            activity.seekSteps = (0);
                            activity.seekingForward = (false);
                            activity.seekingBackward = (false);
                            activity.forwardBackwardLayout.setVisibility(View.GONE);
                            activity.forwardButton.setBackgroundResource(R.drawable.forward_back);
                            activity.backwardButton.setBackgroundResource(R.drawable.backward_back);
                            activity.showControls();
                        }
                    } else {
                        if (!activity.speedTimerSet) {
                            // Retries every 100 ms until a second has passed since the last
                            // interaction.
                            new Handler().postDelayed(activity.speedResetRunnable, 100L);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 0: {
                try {
                    // Hides the controls once three seconds have passed since the last touch; both
                    // branches do the same thing, the inner one only adding its own exception
                    // logging.
                    if (SystemClock.uptimeMillis() - activity.lastControlsTouch > 3000L) {
                        if (activity.player != null && !activity.player.isPrepared()) {
                            // Setting controlsShown here stops the 200 ms re-posting in the else
                            // branch from running again.
                            activity.controlsShown = true;
                            activity.controlsHideScheduled = (false);
                            activity.controlsLayout.setVisibility(View.GONE);
                        } else {
                            try {
                                activity.controlsShown = true;
                                activity.controlsHideScheduled = (false);
                                activity.controlsLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        if (!activity.controlsShown) {
                            new Handler().postDelayed(activity.hideControlsRunnable, 200L);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                // The flag makes the hide run at most once until something else clears it.
                if (!activity.speedLabelHidden) {
                    activity.hideSpeedLabel();
                    activity.speedLabelHidden = (true);
                }
                return;
            }
            case 2: {
                try {
                    M3uExoMoviePlayerActivity.applyForwardSeek(activity);
                    // The forward seek is applied again every 100 ms for as long as
                    // forwardSpeedPending stays true.
                    if (activity.forwardSpeedPending) {
                        new Handler().postDelayed(activity.forwardSpeedRunnable, 100L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 3: {
                try {
                    M3uExoMoviePlayerActivity.applyRewindSeek(activity);
                    // Like case 2 but for rewinding, repeating while backwardSpeedPending stays
                    // true.
                    if (activity.backwardSpeedPending) {
                        new Handler().postDelayed(activity.backwardSpeedRunnable, 100L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 4: {
                activity.forwardSeekActive = (true);
                activity.backwardSeekActive = (true);
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                return;
            }
            case 5: {
                ImageView view = (ImageView) activity.findViewById(R.id.sample100_img);
                view.setVisibility(View.GONE);
                return;
            }
            case 6: {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // These formats use the default locale, so day and month names follow the
                    // device language; HH gives a 24-hour time such as 14:05.
                    DateFormat edef = new SimpleDateFormat("EEEE");
                    DateFormat ddef = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat hdef = new SimpleDateFormat("HH:mm");
                    // All three text views must exist; otherwise the update is skipped but the
                    // next tick is still scheduled.
                    if (activity.dayText != null && activity.dateText != null && activity.timeText != null) {
                        activity.dayText.setText(edef.format(calendar.getTime()));
                        activity.dateText.setText(ddef.format(calendar.getTime()));
                        activity.timeText.setText(hdef.format(calendar.getTime()));
                    }
                    if (!activity.destroyed) {
                        // Re-posts the clock every 20 seconds until the activity sets destroyed;
                        // an exception skips the re-post and stops the loop.
                        new Handler().postDelayed(activity.clockUpdater, 20000L);
                    }

                } catch (Exception ex) {
                    Log.d("Rowan", "Exception in setTime");
                }
                return;
            }
            case 7: {
                try {
                    // Time labels and the progress bar are left alone while the seek overlay is
                    // visible, so they do not fight the seek preview.
                    if (activity.forwardBackwardLayout.getVisibility() != View.VISIBLE) {
                        if (activity.player != null) {
                            long duration = activity.player.getDuration();
                            long position = activity.player.getCurrentPosition();
                            // A negative duration is treated as 0; for example, position 5000 with
                            // duration 0 then takes the branch below.
                            if (activity.player.getDuration() < 0L) {
                                duration = 0L;

                            }
                            activity.positionText = activity.timeFormatter.formatTime(position);
                            String endTime = activity.timeFormatter.formatTime(duration);
                            // Past the end, the start label shows the duration instead of the
                            // position, while the remaining time is still formatted from the
                            // negative difference.
                            if (position > duration) {
                                activity.startTimeText.setText(endTime);
                                activity.endTimeText
                                        .setText("-" + activity.timeFormatter.formatTime(duration - position));
                            } else {
                                activity.startTimeText.setText(activity.positionText);
                                activity.endTimeText
                                        .setText("-" + activity.timeFormatter.formatTime(duration - position));
                            }
                            // The progress bar reads the player again instead of reusing position,
                            // so it can be slightly newer than the labels.
                            activity.progressBar.setPosition(activity.player.getCurrentPosition());
                            activity.progressBar.setBufferedPosition(activity.player.getBufferedPosition());
                        }
                    }
                    if (!activity.destroyed) {
                        // Reposts itself on the activity's handler every 500 ms until the activity
                        // is marked destroyed.
                        activity.uiHandler.postDelayed(this, 500L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }

    }
    /**
     * Selects the task in run; any value outside 0 to 7 runs the default seek-commit branch.
     */
    public final int action;
    public final M3uExoMoviePlayerActivity activity;
}
