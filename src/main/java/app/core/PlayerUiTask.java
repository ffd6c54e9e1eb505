/*
 * Performs one of nine player-screen jobs on the activity's fields, selected by mode: 0 hides idle
 * controls, 1 hides the speed indicator, 2 and 3 step playback speed, 4 sets seek-pending flags, 5
 * hides a sample image, 6 updates the clock, 7 refreshes the position display, and any other value
 * commits an accumulated seek. Several jobs poll by reposting a runnable through a Handler until a
 * timestamp or flag says to stop. The activity's fields therefore act as shared state between
 * posts. new Handler() binds to the calling thread's Looper, so run needs a thread that has one.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;

/**
 * Runs one of the player screen's delayed UI jobs, chosen by {@code mode}.
 */
public final class PlayerUiTask implements Runnable {
    public final int mode;
    public final ExoVivaMoviesPlayerActivity activity;

    public PlayerUiTask(ExoVivaMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                try {
                    // Wait until the seek keys have been idle for a second, then apply the accumulated seek
                    if (SystemClock.uptimeMillis() - this.activity.lastInteractionTime <= 1000L) {
                        // While keys are still active, the hide-forward runnable is polled every
                        // 100 ms unless overlayPending is set. Setting it below, once idle, stops
                        // later runs inside the window from queuing more polls.
                        if (!this.activity.overlayPending) {
                            new Handler().postDelayed(this.activity.hideForwardRunnable, 100L);
                            return;
                        }
                        return;
                    }
                    this.activity.overlayPending = true;
                    // Without the seconds overlay text view nothing is committed, although
                    // overlayPending has already been set.
                    if (this.activity.secondsOverlayText == null) return;
                    if (this.activity.forwardSeeking && this.activity.player != null) {
                        // The target is the base position plus the offset in milliseconds; for
                        // example, base 60000 with offset 10 seeks to 70000. A target past the end
                        // seeks to the duration instead.
                        if (this.activity.seekBasePosition + this.activity.forwardOffsetSeconds * 1000L <= this.activity.player.getDuration()) {
                            ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity = this.activity;
                            int n = this.activity.forwardOffsetSeconds;
                            exoVivaMoviesPlayerActivity.forwardOffsetSeconds = n * 1000;
                            this.activity.player.seekTo(5, this.activity.seekBasePosition + n * 1000);
                        } else {
                            ScreenPlayer screenPlayer = this.activity.player;
                            screenPlayer.seekTo(5, screenPlayer.getDuration());
                        }
                    }
                    // Backward seeking uses the same arithmetic and clamp with its own offset.
                    if (this.activity.backwardSeeking && this.activity.player != null) {
                        if (this.activity.seekBasePosition + this.activity.backwardOffsetSeconds * 1000L <= this.activity.player.getDuration()) {
                            ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity = this.activity;
                            int n = this.activity.backwardOffsetSeconds;
                            exoVivaMoviesPlayerActivity.backwardOffsetSeconds = n * 1000;
                            this.activity.player.seekTo(5, this.activity.seekBasePosition + n * 1000);
                        } else {
                            ScreenPlayer screenPlayer = this.activity.player;
                            screenPlayer.seekTo(5, screenPlayer.getDuration());
                        }
                    }
                    // After seeking, offsets and direction flags are cleared, the overlay is
                    // hidden and the controls are shown again, ready for the next seek.
                    this.activity.resetPlayerState();
                    // Focus moves down from the progress bar to play/pause, and the three icons
                    // become focusable again.
                    this.activity.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                    try {
                        this.activity.playPauseIcon.setFocusable(true);
                        this.activity.forwardIcon.setFocusable(true);
                        this.activity.backwardIcon.setFocusable(true);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    this.activity.forwardHighlighted = true;
                    this.activity.backwardHighlighted = true;
                    this.activity.forwardOffsetSeconds = 0;
                    this.activity.backwardOffsetSeconds = 0;
                    this.activity.forwardSeeking = false;
                    this.activity.backwardSeeking = false;
                    this.activity.forwardBackwardLayout.setVisibility(View.GONE);
                    this.activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                    this.activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                    this.activity.showControls();
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 7: {
                try {
                    // Skipped while the seek overlay is visible or there is no player, but the
                    // repost below still happens.
                    if (this.activity.forwardBackwardLayout.getVisibility() != View.VISIBLE && this.activity.player != null) {
                        ScreenPlayer screenPlayer = this.activity.player;
                        long duration = this.activity.player.getDuration();
                        long position = screenPlayer.getCurrentPosition();
                        // A negative duration is shown as 0.
                        if (this.activity.player.getDuration() < 0L) {
                            duration = 0L;
                        }
                        this.activity.queuedTitle = TimeFormatter.formatTime(position);
                        String durationText = TimeFormatter.formatTime(duration);
                        // When the position passes the duration, the start label shows the
                        // duration instead. The end label shows the remainder after a dash; for
                        // example, position 30000 and duration 90000 give "-" followed by the
                        // formatted 60000.
                        if (position > duration) {
                            this.activity.startDurationView.setText(durationText);
                            TextView textView = this.activity.endDurationView;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder = stringBuilder.append("-");
                            stringBuilder = stringBuilder.append(TimeFormatter.formatTime(duration - position));
                            textView.setText(stringBuilder.toString());
                        } else {
                            this.activity.startDurationView.setText(this.activity.queuedTitle);
                            TextView textView = this.activity.endDurationView;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder = stringBuilder.append("-");
                            stringBuilder = stringBuilder.append(TimeFormatter.formatTime(duration - position));
                            textView.setText(stringBuilder.toString());
                        }
                        this.activity.progressBar.setPosition(this.activity.player.getCurrentPosition());
                        this.activity.progressBar.setBufferedPosition(this.activity.player.getBufferedPosition());
                    }
                    // Reposts this same task every 500 ms until the activity is finishing, which
                    // makes mode 7 a self-sustaining refresh loop.
                    if (!this.activity.finishing) {
                        this.activity.uiHandler.postDelayed(this, 500L);
                        return;
                    }
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 6: {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // All three clock views must exist for the update; the 20-second repost still
                    // runs without them until the activity finishes.
                    if (this.activity.dayText != null && this.activity.dateText != null && this.activity.timeText != null) {
                        this.activity.dayText.setText(this.activity.dayFormat.format(calendar.getTime()));
                        this.activity.dateText.setText(this.activity.dateFormat.format(calendar.getTime()));
                        this.activity.timeText.setText(this.activity.timeFormat.format(calendar.getTime()));
                    }
                    if (!this.activity.finishing) {
                        new Handler().postDelayed(this.activity.clockRunnable, 20000L);
                        return;
                    }
                    return;
                } catch (Exception exception) {
                    Log.d("Marlow", "Exception in setTime");
                }
                return;
            }
            case 5: {
                ((ImageView)this.activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            }
            case 4: {
                // Only sets both flags for the activity to read.
                this.activity.forwardSeekPending = true;
                this.activity.backwardSeekPending = true;
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                return;
            }
            case 3: {
                try {
                    // The static call steps the speed first; the reset runnable is then polled
                    // every 100 ms only while the backward timer flag stays set.
                    ExoVivaMoviesPlayerActivity.backwardThePlaybackSpeedPlease(this.activity);
                    if (this.activity.backwardSpeedTimerActive) {
                        new Handler().postDelayed(this.activity.resetBackwardRunnable, 100L);
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    // Same pattern as mode 3, for the forward direction.
                    ExoVivaMoviesPlayerActivity.forwardThePlaybackSpeedPlease(this.activity);
                    if (this.activity.forwardSpeedTimerActive) {
                        new Handler().postDelayed(this.activity.resetForwardRunnable, 100L);
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 1: {
                // speedChanging acts as a once-only guard: the indicator is hidden on the first
                // run, and later runs do nothing until the flag is cleared.
                if (!this.activity.speedChanging) {
                    this.activity.hideSpeedIndicator();
                    this.activity.speedChanging = true;
                }
                return;
            }
            case 0: 
        }
        try {
            // Hide the controls once they have been idle for three seconds
            if (SystemClock.uptimeMillis() - this.activity.lastTouchTime <= 3000L) {
                // While touched recently, the hide runnable is polled every 200 ms unless
                // controlsShown is already set, which stops the polling.
                if (!this.activity.controlsShown) {
                    new Handler().postDelayed(this.activity.hideControlsRunnable, 200L);
                }
                return;
            }
            // Paused and playing players end the same way: controlsShown is set, which stops the
            // polling above, and the controls layout is hidden.
            if (this.activity.player != null && !this.activity.player.isPlaying()) {
                this.activity.controlsShown = true;
                this.activity.controlsPending = false;
                this.activity.controlsLayout.setVisibility(View.GONE);
                return;
            }
            try {
                this.activity.controlsShown = true;
                this.activity.controlsPending = false;
                this.activity.controlsLayout.setVisibility(View.GONE);
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
