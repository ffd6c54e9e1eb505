/*
 * Runnable whose action code picks one timed job for the player activity: auto-hiding controls,
 * hiding the speed indicator once, repeating fast-forward or rewind steps, refreshing the clock,
 * updating the progress bar, or committing a pending seek. Most jobs compare timestamps and flags
 * kept on the activity and reschedule an activity-held Runnable through a new Handler on the
 * calling thread's Looper, so those activity fields decide whether each loop continues or stops.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.CatchupNewPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;

public final class PlayerTimerTask implements Runnable {
    public PlayerTimerTask(CatchupNewPlayerActivity host, int action) { this.action = action; this.activity = host; }
    public final int action;
    public final CatchupNewPlayerActivity activity;

    @Override
    public final void run() {
        var act = activity; {
            switch (action) {
                case 0: try {
                    // Acts only once 3 s have passed since act.lastHideTime; earlier runs repost
                    // hideControlsTask every 200 ms unless controlsDirty is set, which stops the
                    // polling.
                    if (SystemClock.uptimeMillis() - act.lastHideTime > 3000L) {
                        // When paused, the controls are collapsed directly and controlsDirty is
                        // marked; a playing or null player takes the hideControls path instead.
                        if (act.player != null && !act.player.isPlaying()) {
                            act.setInfoLayoutLargeHeight();
                            act.controlsDirty = true;
                            act.controlsPending = false;
                            act.controlsLayout.setVisibility(View.GONE);
                            act.fullScreenDescText.setVisibility(View.GONE);
                            act.fullScreenDarkImage.setVisibility(View.GONE);
                        } else act.hideControls();
                    } else {
                        if (!act.controlsDirty)
                            new Handler().postDelayed(act.hideControlsTask, 200);
                    }
                } catch (Exception e) { e.printStackTrace(); }
                return;
                // speedChanged makes the hide happen once; later runs do nothing until something
                // clears the flag.
                case 1: if (!act.speedChanged) { act.hideSpeedIndicator(); act.speedChanged = true; } return;
                // Each run takes one step and schedules the next 100 ms later while
                // fastForwardPending stays set; case 3 mirrors this for rewind with rewindPending.
                case 2: try { CatchupNewPlayerActivity.fastForwardStep(act); if (act.fastForwardPending) new Handler().postDelayed(act.forwardRepeater, 100); } catch (Exception e) { e.printStackTrace(); } return;
                case 3: try { CatchupNewPlayerActivity.rewindStep(act); if (act.rewindPending)      new Handler().postDelayed(act.rewindRepeater, 100); } catch (Exception e) { e.printStackTrace(); } return;
                // Only sets the two activity flags and logs; no seek happens here.
                case 4:
                    act.wasFastForwarding = true;
                    act.isBackwardSeek = true;
                    Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                    return;
                case 5: ((ImageView) act.findViewById(R.id.sample100_img)).setVisibility(View.GONE); return;
                case 6: try {
                    // Refreshes the three clock labels only when all of them exist, then schedules
                    // hideInfoTask 20 s later unless the activity is destroyed.
                    Calendar c = Calendar.getInstance();
                    if (act.dayText != null && act.dateText != null && act.timeText != null) {
                        act.dayText.setText(act.dayFormat.format(c.getTime()));
                        act.dateText.setText(act.dateFormat.format(c.getTime()));
                        act.timeText.setText(act.timeFormat.format(c.getTime()));
                    }
                    if (!act.isDestroyed)
                        new Handler().postDelayed(act.hideInfoTask, 20000L);
                } catch (Exception e) { Log.d("DevLog", "Exception in setTime"); }
                return;
                case 7: try {
                    long duration, pos, buffered;
                    // Skipped while the seek overlay is visible or no player exists; the 500 ms
                    // repost below still runs, so updates resume afterward.
                    if (act.seekOverlayLayout.getVisibility() != View.VISIBLE && act.player != null) {
                        duration = act.player.getDuration();
                        pos = act.player.getCurrentPosition();
                        // A negative duration is treated as 0.
                        if (act.player.getDuration() < 0L) duration = 0L;
                        act.pendingLabel = act.timeFormatter.formatDuration(pos);
                        String label = act.timeFormatter.formatDuration(duration);
                        // E.g. duration 60000 and pos 15000 show the position label and "-" plus
                        // the label for 45000; once pos passes duration, the start text shows the
                        // total duration instead.
                        if ( pos > duration) {
                            act.startTimeText.setText(label);
                            act.endDurationText.setText("-" + act.timeFormatter.formatDuration(duration - pos));
                        } else {
                            act.startTimeText.setText(act.pendingLabel);
                            act.endDurationText.setText("-" + act.timeFormatter.formatDuration(duration - pos));
                        }
                        try {
                            // A zero reading never overwrites savedPosition, so the last non-zero
                            // position is kept.
                            if (act.player.getCurrentPosition() != 0L) act.savedPosition = act.player.getCurrentPosition();
                        } catch (Exception e) { e.printStackTrace(); }
                        act.progressBar.setPosition(act.player.getCurrentPosition());
                        buffered = act.player.bufferedPosition();
                        act.progressBar.setBufferedPosition(buffered);
                    }
                    // uiHandler reposts this same task; the loop ends only when isDestroyed is
                    // set.
                    if (!act.isDestroyed) act.uiHandler.postDelayed(this, 500L);
                } catch (Exception e) { e.printStackTrace(); } return;
                case 8:
                default: try {
                    // Commits the seek only after 1 s without interaction; earlier runs repost
                    // hideOverlayTask every 100 ms unless hideControlsPending is already set.
                    if (SystemClock.uptimeMillis() - act.lastInteractionTime > 1000L) {
                        act.hideControlsPending = true;
                        // Without seekTimeText nothing is committed; this branch never reposts, so
                        // the loop ends either way.
                        if (act.seekTimeText != null) {
                            Log.d("ExoNewMoviesPlayerAct", "run: " + act.timeFormatter.formatDuration(act.resumePosition));
                            if (act.isForwardMode) {
                                Log.d("ExoNewMoviesPlayerAct", "run: " + act.timeFormatter.formatDuration(act.forwardTargetPosition));
                                if (act.player != null) {
                                    // Step counts are turned into milliseconds: resumePosition
                                    // 30000 with 10 steps seeks to 40000, or to the duration if
                                    // that would pass the end.
                                    if (act.resumePosition + act.forwardStepCount * 1000L <= act.player.getDuration()) {
                                        // The field is scaled in place before the seek uses it; it
                                        // is reset to 0 further down.
                                        act.forwardStepCount *= 1000;
                                        act.player.seekWithCommand(5, act.resumePosition + (long)act.forwardStepCount);
                                    } else act.player.seekWithCommand(5, act.player.getDuration());
                                }
                            }
                            if (act.isRewindMode) {
                                Log.d("ExoNewMoviesPlayerAct", "run: " + act.timeFormatter.formatDuration(act.rewindTargetPosition));
                                if (act.player != null) {
                                    // The rewind branch uses the same sum and end clamp with
                                    // rewindStepCount.
                                    if (act.resumePosition + act.rewindStepCount * 1000L <= act.player.getDuration()) {
                                        act.rewindStepCount *= 1000;
                                        act.player.seekWithCommand(5, act.resumePosition + (long)act.rewindStepCount);
                                    } else act.player.seekWithCommand(5, act.player.getDuration());
                                }
                            }
                            // After seeking, the seek state and both step counts are cleared, the
                            // navigation icons become focusable again, the overlay is hidden and
                            // the regular controls are shown.
                            act.resetSeekState();
                            act.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                            try {
                                act.playPauseIcon.setFocusable(true);
                                act.forwardIcon.setFocusable(true);
                                act.backwardIcon.setFocusable(true);
                            } catch (Exception e) { e.printStackTrace(); }
                            act.forwardIconHighlighted = true;
                            act.backwardIconHighlighted = true;
                            act.forwardStepCount = 0; act.rewindStepCount = 0;
                            act.isForwardMode = false; act.isRewindMode = false;
                            act.seekOverlayLayout.setVisibility(View.GONE);
                            act.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            act.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                            act.showControls();
                        }
                    } else {
                        if (!act.hideControlsPending)
                            new Handler().postDelayed(act.hideOverlayTask, 100);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
    }
}
