/*
 * Runs one of five timeshift-player jobs on the activity, chosen by taskType: 0 hides the top
 * controls and restarts the current program stream, 1 schedules the bottom banner and saves the
 * timeshift state, 2 handles a missing recording, 3 hides the bottom info panels, and any other
 * value advances the on-screen clock by one second. Every job reads and writes the activity's
 * public fields directly, so all of them share its flags (isActive, isSeeking, isTopBarHidden,
 * isBottomRLHidden) and its handlers. The timed hides poll: if the last-shown time is too recent,
 * they repost a runnable and check again later. The clock job reposts hideTopRunnable on
 * hideTopHandler each second until it hits an inactive or destroyed activity or an error.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Timeshift player task; {@code taskType} selects the work done in {@link #run()}.
 */
public final class LiveTimeshiftTask2 implements Runnable {
    /**
     * Selects the job: 0, 1, 2 or 3, with any other value running the clock tick.
     */
    public final int taskType;
    public final LiveTimeshiftM3uActivity activity;

    public LiveTimeshiftTask2(LiveTimeshiftM3uActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveTimeshiftM3uActivity activity = this.activity;
        switch (this.taskType) {
            case 0:
                try {
                    // Acts only once more than 1000 ms have passed since lastControlsShown.
                    // Earlier calls just repost the hide callback below while the top bar is still
                    // shown.
                    if (SystemClock.uptimeMillis() - activity.lastControlsShown > 1000L) {
                        if (activity.isActive) {
                            activity.isTopBarHidden = true;
                            activity.alinkSampleImg.setVisibility(View.GONE);
                            // With a positive clickCount, the same steps run, but the early return
                            // skips updateProgramInfo.
                            if (activity.clickCount > 0) {
                                // Cancels any pending hideTopRunnable before playSameProgramStream
                                // restarts the stream, so the queued timer does not fire against
                                // it.
                                activity.hideTopHandler.removeCallbacks(activity.hideTopRunnable);
                                LiveTimeshiftM3uActivity.playSameProgramStream(activity);
                                activity.forwardIcon.setBackgroundResource(R.drawable.forward1);
                                activity.backwardIcon.setBackgroundResource(R.drawable.backward1);
                                return;
                            }
                            activity.hideTopHandler.removeCallbacks(activity.hideTopRunnable);
                            LiveTimeshiftM3uActivity.playSameProgramStream(activity);
                            activity.forwardIcon.setBackgroundResource(R.drawable.forward1);
                            activity.backwardIcon.setBackgroundResource(R.drawable.backward1);
                        }
                    } else if (!activity.isTopBarHidden) {
                        // Polls again after 100 ms. A Handler built without arguments binds to the
                        // calling thread's Looper.
                        new Handler().postDelayed(activity.hideControlsCallback, 100L);
                    }
                    activity.updateProgramInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // The 400 ms banner post happens even when the activity is inactive; only the
                    // save depends on isActive.
                    activity.uiHandler.postDelayed(activity.showBottomRunnable, 400L);
                    if (activity.isActive) {
                        LiveTimeshiftM3uActivity.saveTimeShiftObjectOfCurrentProgram(activity);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.d("LiveTimeshiftM3u", "Exception in timeshiftObjHandler");
                    return;
                }
            case 2:
                // Appends the string resource directly after the program title, so the resource
                // text supplies any separator.
                Toast.makeText(activity, activity.currentProgram.title + activity.getResources().getString(R.string.rec_not_available_search_next), Toast.LENGTH_LONG).show();
                // Releases the player, shows the loading indicator and swaps the play icon before
                // deciding what to do next.
                activity.releasePlayer();
                activity.loading.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.getRetriever(activity).get(activity).load(R.drawable.play_glow_catchup).into(activity.playPauseIcon);
                // When the current program is neither now playing nor next to live, this posts
                // UiTaskRunnable with code 21 after 3 seconds. Otherwise it reports that no more
                // recordings exist and shows the go-to-live dialog.
                if (!LiveTimeshiftM3uActivity.isCurrentProgramNowPlaying(activity) && !LiveTimeshiftM3uActivity.isNextToLiveProgramStream(activity)) {
                    new Handler().postDelayed(new UiTaskRunnable(21, this), 3000L);
                    return;
                }
                Toast.makeText(activity, activity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                activity.showGoToLiveDialog();
                return;
            case 3:
                try {
                    // Hides only after bannerTimeInmsec has passed since lastBottomShown.
                    // Otherwise it reposts hideControlsRunnable after 300 ms while the bottom
                    // panel is still marked shown.
                    if (SystemClock.uptimeMillis() - activity.lastBottomShown > activity.bannerTimeInmsec) {
                        // The flag is set once the timeout passes, even when the conditions below
                        // leave every view visible.
                        activity.isBottomRLHidden = true;
                        // Skips hiding while seeking, while loading is shown, or while infoRL is
                        // visible and playback is paused.
                        if (activity.isActive && !activity.isSeeking && activity.loading.getVisibility() != View.VISIBLE && (activity.infoRL.getVisibility() != View.VISIBLE || activity.isPlaying())) {
                            // Playing with fullInfoRL gone hides the bottom, top and middle views,
                            // and paused with it gone also hides infoRL. If fullInfoRL is not
                            // gone, nothing changes.
                            if (activity.fullInfoRL.getVisibility() == View.GONE && activity.isPlaying()) {
                                activity.bottonInfoRL.setVisibility(View.GONE);
                                activity.topInfoRL.setVisibility(View.GONE);
                                activity.middleView.setVisibility(View.GONE);
                                return;
                            } else if (activity.fullInfoRL.getVisibility() != View.GONE || activity.isPlaying()) {
                                return;
                            } else {
                                activity.bottonInfoRL.setVisibility(View.GONE);
                                activity.topInfoRL.setVisibility(View.GONE);
                                activity.middleView.setVisibility(View.GONE);
                                activity.infoRL.setVisibility(View.GONE);
                                return;
                            }
                        }
                        return;
                    }
                    if (!activity.isBottomRLHidden) {
                        new Handler().postDelayed(activity.hideControlsRunnable, 300L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default: {
                // An inactive activity ends the tick without reposting, so the clock stops.
                if (!activity.isActive) {
                    return;
                }
                // timeFormat must parse the zero-padded hours:minutes:seconds text written back
                // into programStartTime below, because the next tick reads it.
                DateFormat timeFormat = activity.timeFormat;
                int currentHours;
                try {
                    Date d1 = null;
                    try {
                        d1 = timeFormat.parse(activity.programStartTime);
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    }
                    Date d2 = null;
                    try {
                        // d2 only confirms that the midnight string parses; its value plays no
                        // part in the result.
                        d2 = timeFormat.parse("00:00:00");
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    }
                    // Fails here when either time could not be parsed
                    d1.getTime();
                    d2.getTime();
                    // Adds one second with carry. For 12:59:59, seconds becomes 60, then minutes
                    // 60 and seconds 0, then hours 13 and minutes 0. Each carry adds at most one,
                    // so a single subtraction is enough.
                    activity.hours = 0 + d1.getHours();
                    activity.minutes = 0 + d1.getMinutes();
                    activity.seconds = d1.getSeconds() + 1;
                    if (activity.seconds > 59) {
                        activity.minutes += 1;
                        activity.seconds -= 60;
                    }
                    if (activity.minutes > 59) {
                        activity.hours += 1;
                        activity.minutes -= 60;
                    }
                    currentHours = activity.hours;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Runnable hcr = activity.hideTopRunnable;
                Handler handler = activity.hideTopHandler;
                try {
                    String hours;
                    String minutes;
                    String seconds;
                    // Hour 24 arises when 23:59:59 is advanced. It moves currentDate to the next
                    // day, reformats the date label, resets the clock to 00:00:01 and decrements
                    // dayOffset.
                    if (currentHours == 24) {
                        activity.currentDate = activity.getNextDate(activity.currentDate);
                        Log.d("LiveTimeshiftM3u", "archiveDateChange: " + activity.currentDate);
                        activity.livedate.setText(activity.displayDateFormat.format(activity.dateFormat.parse(activity.currentDate)));
                        activity.seconds = 1;
                        activity.minutes = 0;
                        activity.hours = 0;
                        hours = String.valueOf(0);
                        minutes = String.valueOf(activity.minutes);
                        seconds = String.valueOf(activity.seconds);
                        // These checks always hold here, so the parts are padded to "00", "00" and
                        // "01".
                        if (activity.hours < 10) {
                            hours = "0" + activity.hours;
                        }
                        if (activity.minutes < 10) {
                            minutes = "0" + activity.minutes;
                        }
                        if (activity.seconds < 10) {
                            seconds = "0" + activity.seconds;
                        }
                        // While seeking, currentTime and the seek bar are left alone, but the time
                        // label still updates.
                        if (!activity.isSeeking) {
                            activity.currentTime = hours + ":" + minutes + ":" + seconds;
                        }
                        activity.runTimeTv.setText(hours + ":" + minutes + ":" + seconds);
                        activity.programStartTime = hours + ":" + minutes + ":" + seconds;
                        if (!activity.isSeeking) {
                            // toMillis takes seconds first, then hours, then minutes.
                            activity.setSeekBarProgress((int) activity.toMillis(Integer.parseInt(seconds), Integer.parseInt(hours), Integer.parseInt(minutes)));
                        }
                        activity.dayOffset--;
                        activity.updateProgramInfo();
                        if (activity.isDestroyed) {
                            return;
                        }
                    } else {
                        hours = String.valueOf(currentHours);
                        minutes = String.valueOf(activity.minutes);
                        seconds = String.valueOf(activity.seconds);
                        if (activity.hours < 10) {
                            hours = "0" + activity.hours;
                        }
                        if (activity.minutes < 10) {
                            minutes = "0" + activity.minutes;
                        }
                        if (activity.seconds < 10) {
                            seconds = "0" + activity.seconds;
                        }
                        if (!activity.isSeeking) {
                            activity.currentTime = hours + ":" + minutes + ":" + seconds;
                        }
                        activity.runTimeTv.setText(hours + ":" + minutes + ":" + seconds);
                        activity.programStartTime = hours + ":" + minutes + ":" + seconds;
                        if (!activity.isSeeking) {
                            activity.setSeekBarProgress((int) activity.toMillis(Integer.parseInt(seconds), Integer.parseInt(hours), Integer.parseInt(minutes)));
                        }
                        // Program info is refreshed only when seconds is a multiple of 5, for
                        // example at :05 and :10.
                        if (activity.seconds % 5 == 0) {
                            activity.updateProgramInfo();
                        }
                        if (activity.isDestroyed) {
                            return;
                        }
                    }
                    // Reposting hideTopRunnable keeps the one-second tick going, and the
                    // isDestroyed checks above end it.
                    handler.postDelayed(hcr, 1000L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
