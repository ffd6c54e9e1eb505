/*
 * Runnables for ExoMoviesPlayerActivity, where kind picks the job. Kind 0 refreshes the time
 * labels and seek bar and reposts itself every 500 ms. Kind 1 hides the seek bar indicator and
 * re-posts the initial seek task while a counter is below 5. Kind 2 applies the collected forward
 * or rewind seconds once seek keys go quiet. Kinds 3 to 5 hide or resize single views, and any
 * other kind shows the clock and date. Kind 0 and the clock kind stop rescheduling once isClosing
 * is set.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorio.modernz.ExoMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PlaybackTicker implements Runnable {
    public final int kind;
    public final ExoMoviesPlayerActivity activity;

    public PlaybackTicker(ExoMoviesPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void run() {

        ExoMoviesPlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Refreshes the time texts and the progress bar every 500 ms
                try {
                    // While the seek layout is visible, or there is no player, the labels and bar
                    // are left as they are, but the task is still rescheduled below.
                    if (activity.seekLayout.getVisibility() != View.VISIBLE && activity.player != null) {
                        long total = activity.player.getDuration();
                        long current = activity.player.getCurrentPosition();
                        if (activity.player.getDuration() < 0) {
                            total = 0L;
                        }
                        long current2 = total;
                        activity.pendingTitle = TimeFormatter.formatTime(current);
                        activity.pendingDescription = TimeFormatter.formatTime(current2);
                        activity.totalTimeLabel.setText("" + activity.pendingDescription);
                        // If the position runs past the clamped total, the current label shows the
                        // total instead. For example, with a negative duration the total becomes
                        // 0, so a position of 5,000 ms displays 0.
                        if (current > current2) {
                            TextView textView = activity.currentTimeLabel;
                            textView.setText("" + activity.pendingDescription);
                        } else {
                            TextView textView2 = activity.currentTimeLabel;
                            textView2.setText("" + activity.pendingTitle);
                        }

                        try {
                            // A position of 0 is not stored, so playbackStartTime keeps the last
                            // nonzero position.
                            if (activity.player.getCurrentPosition() != 0L) {
                                activity.playbackStartTime = activity.player.getCurrentPosition();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int percent = TimeFormatter.getProgressPercent(current, current2);
                        activity.progressBar.setProgress((float) percent);
                        IndicatorSeekBar indicatorSeekBar = activity.progressBar;
                        indicatorSeekBar.setIndicatorTextFormat("${PROGRESS}" + activity.pendingTitle);
                    }
                    // Reposting this same runnable makes the loop, which ends after this tick once
                    // isClosing is true. An exception anywhere above skips the repost and also
                    // stops the loop.
                    if (!activity.isClosing) {
                        activity.uiHandler.postDelayed(this, 500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                {
                    IndicatorSeekBar bar = activity.progressBar;
                    if (bar != null) {
                        bar.getIndicator().l.setVisibility(View.INVISIBLE);
                    }
                    // pendingSeekPosition counts runs. The initial seek task is posted again after
                    // 50 ms only while the count is below 5, and the count rises on every run. new
                    // Handler() binds to the looper of the calling thread.
                    if (activity.pendingSeekPosition < 5) {
                        new Handler().postDelayed(activity.initialSeekTask, 50L);
                    }
                    activity.pendingSeekPosition++;
                    return;
                }
            case 2:
                // Applies the collected seek once no seek key was pressed for a second
                try {
                    // lastInteractionTime is compared against uptimeMillis, so it has to come from
                    // the same clock. Before a full second has passed, the reset task is polled
                    // again every 100 ms unless hideControlsPending is already true.
                    if (SystemClock.uptimeMillis() - activity.lastInteractionTime > 1000L) {
                        activity.hideControlsPending = true;
                        // If seekTimeText is null, hideControlsPending is still set, but no seek
                        // is applied and the seek state is not cleared.
                        if (activity.seekTimeText != null) {
                            if (activity.seekingForward && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                // For example, forwardSeconds 10 at 60,000 ms of a 90,000 ms
                                // duration seeks to 70,000 ms; a target past the duration seeks to
                                // the end instead.
                                if (activity.forwardSeconds * 1000L + currentPosition <= activity.player.getDuration()) {
                                    // forwardSeconds holds milliseconds from here until it is
                                    // zeroed below.
                                    int offset = activity.forwardSeconds *= 1000;
                                    activity.player.seekWithCommand(5, currentPosition + offset);
                                } else {
                                    activity.player.seekWithCommand(5, activity.player.getDuration());
                                }
                            }
                            if (activity.seekingBackward && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                // The offset is added as in the forward branch, so rewindSeconds
                                // -10 at 60,000 ms gives a target of 50,000 ms.
                                if (activity.rewindSeconds * 1000L + currentPosition <= activity.player.getDuration()) {
                                    int offset = activity.rewindSeconds *= 1000;
                                    activity.player.seekWithCommand(5, currentPosition + offset);
                                } else {
                                    activity.player.seekWithCommand(5, activity.player.getDuration());
                                }
                            }
                            // The counters and direction flags are cleared only after both
                            // branches have run, so the next seek key press counts from zero.
                            activity.controlsLayout.setFocusable(true);
                            activity.forwardSeconds = 0;
                            activity.rewindSeconds = 0;
                            activity.seekingForward = false;
                            activity.seekingBackward = false;
                            activity.seekLayout.setVisibility(View.GONE);
                            IndicatorSeekBar bar = activity.progressBar;
                            if (bar != null) {
                                bar.getIndicator().l.setVisibility(View.INVISIBLE);
                            }
                            activity.showControls();
                            activity.resetHideControlsTimer();
                        }
                    } else if (!activity.hideControlsPending) {
                        new Handler().postDelayed(activity.seekResetTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                activity.controlsLayout.setVisibility(View.GONE);
                return;
            case 4:
                {
                    // Kind 4 stretches the seek bar to the parent's full width with wrapped
                    // height; the bar's params must be LinearLayout params or the cast throws.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.progressBar.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    activity.progressBar.setLayoutParams(layoutParams);
                    return;
                }
            case 5:
                ((ImageView) activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            default:
                // Shows the current time and date, refreshed every 20 seconds
                try {
                    Calendar calendar = Calendar.getInstance();
                    // New formatters on each run use the default locale, so the label reads the
                    // 24-hour time, a vertical bar, then the weekday, day, month name and year.
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    DateFormat dateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
                    TextView clockText = activity.dateTimeText;
                    if (clockText != null) {
                        clockText.setText(timeFormat.format(calendar.getTime()) + " | " + dateFormat.format(calendar.getTime()));
                    }
                    if (!activity.isClosing) {
                        // This posts the activity's dateTimeUpdater rather than this object, so
                        // the refresh keeps repeating only if that field holds a runnable of this
                        // kind.
                        new Handler().postDelayed(activity.dateTimeUpdater, 20000L);
                    }
                } catch (Exception e) {
                    // Any exception only logs a fixed message, and it also stops further clock
                    // updates because the repost sits inside the try.
                    Log.d("Pello", "Exception in setTime");
                }
                return;
        }
    }
}
