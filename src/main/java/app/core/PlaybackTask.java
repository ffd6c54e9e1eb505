/*
 * Bundles the timed jobs of a movie player activity into one Runnable whose taskType picks the
 * job. All state lives in public fields of the activity. Several jobs schedule a runnable again
 * after a delay: the control-hide check every 200 ms, speed seeking every 100 ms, the clock every
 * 20 s, the progress display every 500 ms and the seek-commit check every 100 ms. Each loop stops
 * when its activity flag changes; the clock and progress loops stop when stopRequested is set.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;

public final class PlaybackTask implements Runnable {
    public final ExoNewMoviesPlayerActivity activity;
    public final int taskType;

    public PlaybackTask(ExoNewMoviesPlayerActivity activity, int i) {
        this.taskType = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                try {
                    // Controls time out 3000 ms after controlsShownTime. Example: shown at 10000
                    // and checked at 11000, only 1000 ms have passed, so uiHideRunnable is posted
                    // again in 200 ms unless keepControlsVisible is set.
                    if (SystemClock.uptimeMillis() - this.activity.controlsShownTime > 3000) {
                        ScreenPlayer screenPlayer = this.activity.player;
                        // True only for a non-null player that is not ready. In that case the
                        // layout is hidden directly and keepControlsVisible is set, which stops
                        // later re-posting; in every other case hideControls does the work.
                        if ((screenPlayer == null || screenPlayer.isReady()) ? false : true) {
                            this.activity.keepControlsVisible = true;
                            this.activity.isControlsVisible = false;
                            this.activity.playerControlsLayout.setVisibility(View.GONE);
                            return;
                        } else {
                            this.activity.hideControls();
                            return;
                        }
                    }
                    if (this.activity.keepControlsVisible) {
                        return;
                    }
                    // new Handler() binds to the calling thread's looper, so this task must run on
                    // a looper thread such as the main thread.
                    new Handler().postDelayed(this.activity.uiHideRunnable, 200L);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 1:
                // Acts only when speedTextHidden is already true, and leaves it true.
                if (this.activity.speedTextHidden) {
                    this.activity.hidePlaybackSpeed();
                    this.activity.speedTextHidden = true;
                    return;
                }
                return;
            case 2:
                try {
                    ExoNewMoviesPlayerActivity.seekForwardBySpeed(this.activity);
                    // seekForwardBySpeed runs once per tick. The 100 ms repeat continues only
                    // while forwardSpeedActive stays true.
                    if (this.activity.forwardSpeedActive) {
                        new Handler().postDelayed(this.activity.forwardRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Mirror of the forward loop, driven by backwardSpeedActive and
                    // backwardRunnable.
                    ExoNewMoviesPlayerActivity.seekBackwardBySpeed(this.activity);
                    if (this.activity.backwardSpeedActive) {
                        new Handler().postDelayed(this.activity.backwardRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 4:
                this.activity.forwardActive = true;
                this.activity.backwardActive = true;
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                return;
            case 5:
                ((ImageView) this.activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 6:
                try {
                    Calendar calendar = Calendar.getInstance();
                    TextView textView = this.activity.dayText;
                    // The three text views are updated only when all of them exist, but the
                    // reschedule below still happens when any is missing.
                    if (textView != null && this.activity.dateText != null && this.activity.timeText != null) {
                        this.activity.dayText.setText(this.activity.dayFormat.format(calendar.getTime()));
                        this.activity.dateText.setText(this.activity.dateFormat.format(calendar.getTime()));
                        this.activity.timeText.setText(this.activity.timeFormat.format(calendar.getTime()));
                    }
                    if (this.activity.stopRequested) {
                        return;
                    }
                    // The period is twenty seconds. An exception ends the loop after a debug log,
                    // because the repost is skipped.
                    new Handler().postDelayed(this.activity.clockRunnable, 20000L);
                    return;
                } catch (Exception unused) {
                    Log.d("Bala", "Exception in setTime");
                    return;
                }
            case 7:
                try {
                    // Progress is frozen while the seek overlay is visible or there is no player,
                    // but the 500 ms loop keeps running.
                    if (this.activity.seekControlLayout.getVisibility() != View.VISIBLE && this.activity.player != null) {
                        long duration = this.activity.player.getDuration();
                        long currentPosition = this.activity.player.getCurrentPosition();
                        // A zero position never overwrites an earlier resumePosition.
                        if (currentPosition > 0) {
                            this.activity.resumePosition = currentPosition;
                        }
                        // A negative duration is shown as 0.
                        if (this.activity.player.getDuration() < 0) {
                            duration = 0;
                        }
                        this.activity.pendingSubtitle = this.activity.timeFormatter.format(currentPosition);
                        String format = this.activity.timeFormatter.format(duration);
                        // Past the end, the start label shows the duration instead of the
                        // position. Example: duration 90000 and position 30000 show format(30000)
                        // and -format(60000). The remaining text always formats duration minus
                        // position, which is negative past the end.
                        if (currentPosition > duration) {
                            this.activity.startDurationText.setText(format);
                            this.activity.endDurationText.setText("-" + this.activity.timeFormatter.format(duration - currentPosition));
                        } else {
                            this.activity.startDurationText.setText(this.activity.pendingSubtitle);
                            this.activity.endDurationText.setText("-" + this.activity.timeFormatter.format(duration - currentPosition));
                        }
                        this.activity.seekBar.setPosition(this.activity.player.getCurrentPosition());
                        this.activity.seekBar.setBufferedPosition(this.activity.player.getBufferedPosition());
                    }
                    if (this.activity.stopRequested) {
                        return;
                    }
                    // Unlike the other loops, this one reposts itself through the activity's
                    // handler.
                    this.activity.handler.postDelayed(this, 500L);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            default:
                try {
                    // The seek is committed once 1000 ms pass with no new action. Until then,
                    // while seekRunnableActive is false, the check repeats every 100 ms.
                    if (SystemClock.uptimeMillis() - this.activity.lastActionTime > 1000) {
                        // Set before the commit so no further check is scheduled. It is set even
                        // when secondsForwardText is null and nothing else happens.
                        this.activity.seekRunnableActive = true;
                        if (this.activity.secondsForwardText != null) {
                            if (this.activity.forwardSeeking && this.activity.player != null) {
                                // forwardStepTotal is multiplied by 1000 before being added.
                                // Example: base 60000 and a total of 10 give 70000. If that is
                                // within the duration, the player seeks there and forwardStepTotal
                                // becomes 10000; otherwise it seeks to the duration.
                                if (this.activity.baseSeekPosition + this.activity.forwardStepTotal * 1000L <= this.activity.player.getDuration()) {
                                    this.activity.forwardStepTotal *= 1000;
                                    this.activity.player.seekTo(5, this.activity.baseSeekPosition + this.activity.forwardStepTotal);
                                } else {
                                    this.activity.player.seekTo(5, this.activity.player.getDuration());
                                }
                            }
                            // backwardStepTotal is scaled and added to baseSeekPosition exactly as
                            // the forward total is.
                            if (this.activity.backwardSeeking && this.activity.player != null) {
                                if (this.activity.baseSeekPosition + this.activity.backwardStepTotal * 1000L <= this.activity.player.getDuration()) {
                                    this.activity.backwardStepTotal *= 1000;
                                    this.activity.player.seekTo(5, this.activity.baseSeekPosition + this.activity.backwardStepTotal);
                                } else {
                                    this.activity.player.seekTo(5, this.activity.player.getDuration());
                                }
                            }
                            // After the seek, state and focus are reset: the seek bar's next-down
                            // target becomes the play/pause icon and the transport icons regain
                            // focusability. Both totals and seeking flags are then cleared, the
                            // overlay is hidden and the icon backgrounds restored before
                            // showControls runs.
                            this.activity.resetPlaybackState();
                            this.activity.seekBar.setNextFocusDownId(R.id.play_pause_icon);
                            // Focusability is restored in its own try, so a failure there does not
                            // skip the state reset that follows.
                            try {
                                this.activity.playPauseIcon.setFocusable(true);
                                this.activity.nextIcon.setFocusable(true);
                                this.activity.prevIcon.setFocusable(true);
                                this.activity.forwardIcon.setFocusable(true);
                                this.activity.backwardIcon.setFocusable(true);
                            } catch (Exception e6) {
                                e6.printStackTrace();
                            }
                            this.activity.isForwardFocused = true;
                            this.activity.isBackwardFocused = true;
                            this.activity.forwardStepTotal = 0;
                            this.activity.backwardStepTotal = 0;
                            this.activity.forwardSeeking = false;
                            this.activity.backwardSeeking = false;
                            this.activity.seekControlLayout.setVisibility(View.GONE);
                            this.activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            this.activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                            this.activity.showControls();
                        }
                    } else if (!this.activity.seekRunnableActive) {
                        new Handler().postDelayed(this.activity.seekRunnable, 100L);
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
        }
    }
}
