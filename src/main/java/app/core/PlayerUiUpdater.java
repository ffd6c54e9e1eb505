/*
 * Runnable whose mode selects one UI job on an M3uExoMoviesMobilePlayer. Modes 0 and 1 hide a
 * view. Mode 2 refreshes a clock text. Mode 3 refreshes the elapsed and total time and the
 * progress bar. Mode 4 hides the seek indicator and reposts the startup runnable a limited number
 * of times. The default mode applies a seek built up from key presses once input has paused. Modes
 * 2 and 3 repost a runnable for as long as player.isDestroyed is false.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.Mobile.M3uExoMoviesMobilePlayer;
import com.jalvorio.modernz.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PlayerUiUpdater implements Runnable {
    public final M3uExoMoviesMobilePlayer player;
    /**
     * The values handled are 0 to 4, plus the default branch.
     */
    public final int mode;

    public PlayerUiUpdater(M3uExoMoviesMobilePlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        M3uExoMoviesMobilePlayer player = this.player;
        switch (mode) {
            case 0:
                player.controlsLayout.setVisibility(View.GONE);
                return;
            case 1:
                ((ImageView) player.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 2:
                try {
                    Calendar instance = Calendar.getInstance();
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    DateFormat dateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
                    TextView textView = player.vodDateTimeText;
                    if (textView != null) {
                        // Shows "HH:mm | weekday, day. month year", using the device's default
                        // locale for names.
                        textView.setText(timeFormat.format(instance.getTime()) + " | " + dateFormat.format(instance.getTime()));
                    }
                    if (!player.isDestroyed) {
                        // This reposts player.clockUpdater, not this object, every 20 s on a
                        // Handler for the current thread's Looper.
                        new Handler().postDelayed(player.clockUpdater, 20000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.d("Rowan", "Exception in setTime");
                    return;
                }
            case 3:
                try {
                    // While the seek overlay is visible, the times and progress are left alone,
                    // but the 500 ms repost still happens.
                    if (player.seekLayout.getVisibility() != View.VISIBLE) {
                        long duration = player.player.getDuration();
                        long currentPosition = player.player.getCurrentPosition();
                        // A negative duration, as reported while the length is unknown, is treated
                        // as 0.
                        if (player.player.getDuration() < 0) {
                            duration = 0;
                        }
                        player.timeFormatter.getClass();
                        player.pendingTitle = TimeFormatter.formatTime(currentPosition);
                        player.timeFormatter.getClass();
                        player.pendingDescription = TimeFormatter.formatTime(duration);
                        player.totalTimeText.setText("" + player.pendingDescription);
                        // The shown position is capped at the total, so it never reads past the
                        // end.
                        if (currentPosition > duration) {
                            player.currentTimeText.setText("" + player.pendingDescription);
                        } else {
                            player.currentTimeText.setText("" + player.pendingTitle);
                        }
                        try {
                            if (player.player.getCurrentPosition() != 0) {
                                player.player.getCurrentPosition();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        player.timeFormatter.getClass();
                        // The percentage from TimeFormatter.progressPercent is cast to long,
                        // dropping any fraction, before it sets the bar.
                        currentPosition = (long) TimeFormatter.progressPercent(currentPosition, duration);
                        player.progressBar.setProgress((float) currentPosition);
                        IndicatorSeekBar seekBar = player.progressBar;
                        // The seek bar replaces ${PROGRESS} in this template. The formatted
                        // position is appended after it.
                        seekBar.setIndicatorTextFormat("${PROGRESS}" + player.pendingTitle);
                    }
                    if (!player.isDestroyed) {
                        // Reposts every 500 ms. An exception ends up in the catch, which returns
                        // without reposting, so the refresh loop stops.
                        player.uiHandler.postDelayed(this, 500);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                IndicatorSeekBar indicatorSeekBar = player.progressBar;
                if (indicatorSeekBar != null) {
                    indicatorSeekBar.getIndicator().l.setVisibility(View.INVISIBLE);
                }
                // Reposting happens only while bufferCheckCount is below 5. The count rises on
                // each run, so the retries stop once it reaches 5.
                if (player.bufferCheckCount < 5) {
                    new Handler().postDelayed(player.startupRunnable, 50);
                }
                player.bufferCheckCount = player.bufferCheckCount + 1;
                return;
            default:
                try {
                    // A seek is applied only after more than 1000 ms without input. Before that,
                    // if no seek is pending, seekHideRunnable checks again in 100 ms.
                    if (SystemClock.uptimeMillis() - player.lastInteractionTime > 1000) {
                        // Set before the commit. Later runs within the next second then stop
                        // rescheduling.
                        player.isSeekPending = true;
                        // With secForwardText null, nothing is applied and the counters keep their
                        // values.
                        if (player.secForwardText != null) {
                            if (player.isSeekingForward && player.player != null) {
                                long currentPosition = player.player.getCurrentPosition();
                                // seekForwardSeconds is in seconds and is overwritten with
                                // milliseconds. For example, 10 s at position 50000 with duration
                                // 100000 seeks to 60000; a target past the end seeks to the
                                // duration.
                                if (((long) player.seekForwardSeconds) * 1000 + currentPosition <= player.player.getDuration()) {
                                    player.seekForwardSeconds = player.seekForwardSeconds * 1000;
                                    player.player.seekTo(5, ((long) player.seekForwardSeconds) + currentPosition);
                                } else {
                                    ScreenPlayer videoPlayer = player.player;
                                    videoPlayer.seekTo(5, videoPlayer.getDuration());
                                }
                            }
                            if (player.isSeekingBackward && player.player != null) {
                                long currentPosition = player.player.getCurrentPosition();
                                // The same add-and-clamp computation as above, using
                                // seekBackSeconds.
                                if (((long) player.seekBackSeconds) * 1000 + currentPosition <= player.player.getDuration()) {
                                    player.seekBackSeconds = player.seekBackSeconds * 1000;
                                    player.player.seekTo(5, ((long) player.seekBackSeconds) + currentPosition);
                                } else {
                                    ScreenPlayer videoPlayer = player.player;
                                    videoPlayer.seekTo(5, videoPlayer.getDuration());
                                }
                            }
                            // Counters and direction flags are reset, so the next run of key
                            // presses builds from zero. Controls are then shown and their
                            // auto-hide is scheduled.
                            player.seekForwardSeconds = 0;
                            player.seekBackSeconds = 0;
                            player.isSeekingForward = false;
                            player.isSeekingBackward = false;
                            player.seekLayout.setVisibility(View.GONE);
                            IndicatorSeekBar seekBar = player.progressBar;
                            if (seekBar != null) {
                                seekBar.getIndicator().l.setVisibility(View.INVISIBLE);
                            }
                            player.showControls();
                            player.scheduleHideControls();
                            return;
                        }
                        return;
                    } else if (!player.isSeekPending) {
                        new Handler().postDelayed(player.seekHideRunnable, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
