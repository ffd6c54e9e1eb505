/*
 * Timers for the timeshift player screen; every mode reads and writes fields of the same
 * LiveTimeshiftStalkerCase2Activity through Handler posts. Mode 0 hides the sample image after a
 * second and restarts the stream. Mode 1 saves the current program every 400 ms, and mode 2 reacts
 * to a missing recording. Mode 3 hides the info overlays after bannerTimeMs, and any other mode is
 * the one-second playback clock. Polling modes repost themselves or a sibling task stored on the
 * activity, so stopping them depends on the activity's flags and on removeCallbacks.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.R;

import java.text.ParseException;
import java.util.Date;

public final class LiveTimeshiftTask implements Runnable {
    /**
     * Selects the branch of run(); values other than 0 to 3 all fall through to the clock branch.
     */
    public final int mode;
    public final LiveTimeshiftStalkerCase2Activity activity;

    public LiveTimeshiftTask(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity, int i) {
        this.mode = i;
        this.activity = liveTimeshiftStalkerCase2Activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity = this.activity;
        switch (i) {
            case 0:
                try {
                    // sampleShownAt is an uptimeMillis stamp; while less than 1000 ms have passed,
                    // the sample is polled again below unless it is already hidden.
                    if (SystemClock.uptimeMillis() - liveTimeshiftStalkerCase2Activity.sampleShownAt > 1000) {
                        if (liveTimeshiftStalkerCase2Activity.isActive) {
                            liveTimeshiftStalkerCase2Activity.sampleHidden = true;
                            liveTimeshiftStalkerCase2Activity.sampleImage.setVisibility(View.GONE);
                            int i2 = liveTimeshiftStalkerCase2Activity.stepCount;
                            Handler handler = liveTimeshiftStalkerCase2Activity.handler;
                            LiveTimeshiftTask liveTimeshiftTask = liveTimeshiftStalkerCase2Activity.progressTask;
                            // Both stepCount branches cancel the pending progressTask, restart
                            // playback through prepareUrlAndPlayStream and reset the seek icons;
                            // only the positive branch returns before updateProgramInfo.
                            if (i2 > 0) {
                                handler.removeCallbacks(liveTimeshiftTask);
                                LiveTimeshiftStalkerCase2Activity.prepareUrlAndPlayStream(liveTimeshiftStalkerCase2Activity);
                                liveTimeshiftStalkerCase2Activity.forwardIcon.setBackgroundResource(R.drawable.forward1);
                                liveTimeshiftStalkerCase2Activity.backwardIcon.setBackgroundResource(R.drawable.backward1);
                                return;
                            } else {
                                handler.removeCallbacks(liveTimeshiftTask);
                                LiveTimeshiftStalkerCase2Activity.prepareUrlAndPlayStream(liveTimeshiftStalkerCase2Activity);
                                liveTimeshiftStalkerCase2Activity.forwardIcon.setBackgroundResource(R.drawable.forward1);
                                liveTimeshiftStalkerCase2Activity.backwardIcon.setBackgroundResource(R.drawable.backward1);
                            }
                        }
                    } else if (!liveTimeshiftStalkerCase2Activity.sampleHidden) {
                        // A new Handler on the current thread's looper runs sampleTask again after
                        // 100 ms, until the one-second window has passed.
                        new Handler().postDelayed(liveTimeshiftStalkerCase2Activity.sampleTask, 100L);
                    }
                    // Reached on every path except the positive-stepCount restart.
                    liveTimeshiftStalkerCase2Activity.updateProgramInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // Saving needs isActive, but the 400 ms repost of pendingTask happens either
                    // way, so this loop keeps running while the screen is inactive; only an
                    // exception ends it.
                    if (liveTimeshiftStalkerCase2Activity.isActive) {
                        LiveTimeshiftStalkerCase2Activity.saveCurrentProgram(liveTimeshiftStalkerCase2Activity);
                    }
                    liveTimeshiftStalkerCase2Activity.uiHandler.postDelayed(liveTimeshiftStalkerCase2Activity.pendingTask, 400L);
                    return;
                } catch (Exception e2) {
                    Log.d("LiveTimeshiftStalker", "Exception in timeshiftObjHandler");
                    return;
                }
            case 2:
                // The toast puts the missing recording's title in front of the not-available text.
                // Playback is then released, and the loading GIF and the catch-up play icon are
                // shown before the next step is chosen.
                Toast.makeText(liveTimeshiftStalkerCase2Activity, liveTimeshiftStalkerCase2Activity.currentProgram.title + liveTimeshiftStalkerCase2Activity.getResources().getString(R.string.rec_not_available_search_next), Toast.LENGTH_LONG).show();
                liveTimeshiftStalkerCase2Activity.releasePlayer();
                liveTimeshiftStalkerCase2Activity.loadingGif.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.getRetriever(liveTimeshiftStalkerCase2Activity).get(liveTimeshiftStalkerCase2Activity).load(R.drawable.play_glow_catchup).into(liveTimeshiftStalkerCase2Activity.playPauseIcon);
                // If the program is neither live nor already caught up with live, DelayedTask3
                // mode 28 runs with this task after 3000 ms. Otherwise the user is told no more
                // recordings exist and is offered a return to live.
                if (!LiveTimeshiftStalkerCase2Activity.isCurrentProgramLive(liveTimeshiftStalkerCase2Activity) && !LiveTimeshiftStalkerCase2Activity.hasReachedLive(liveTimeshiftStalkerCase2Activity)) {
                    new Handler().postDelayed(new DelayedTask3(28, this), 3000L);
                    return;
                }
                Toast.makeText(liveTimeshiftStalkerCase2Activity, liveTimeshiftStalkerCase2Activity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                liveTimeshiftStalkerCase2Activity.showGoToLiveDialog();
                return;
            case 3:
                try {
                    // bannerTimeMs is the banner's lifetime, measured from the infoShownAt uptime
                    // stamp. Once it has passed, infoPinned is set, which stops the 300 ms polling
                    // below even if nothing gets hidden.
                    if (SystemClock.uptimeMillis() - liveTimeshiftStalkerCase2Activity.infoShownAt > liveTimeshiftStalkerCase2Activity.bannerTimeMs) {
                        liveTimeshiftStalkerCase2Activity.infoPinned = true;
                        // Overlays are hidden only when the screen is active, not seeking and not
                        // loading, and the info layout is either already hidden or playback is
                        // running.
                        if (liveTimeshiftStalkerCase2Activity.isActive && !liveTimeshiftStalkerCase2Activity.isSeeking && liveTimeshiftStalkerCase2Activity.loadingGif.getVisibility() != View.VISIBLE && (liveTimeshiftStalkerCase2Activity.infoLayout.getVisibility() != View.VISIBLE || liveTimeshiftStalkerCase2Activity.isPlaying())) {
                            if (liveTimeshiftStalkerCase2Activity.fullBlackLayout.getVisibility() == View.GONE && liveTimeshiftStalkerCase2Activity.isPlaying()) {
                                liveTimeshiftStalkerCase2Activity.bottomInfoLayout.setVisibility(View.GONE);
                                liveTimeshiftStalkerCase2Activity.topInfoLayout.setVisibility(View.GONE);
                                liveTimeshiftStalkerCase2Activity.middleView.setVisibility(View.GONE);
                                return;
                            } else if (liveTimeshiftStalkerCase2Activity.fullBlackLayout.getVisibility() == View.GONE && !liveTimeshiftStalkerCase2Activity.isPlaying()) {
                                liveTimeshiftStalkerCase2Activity.bottomInfoLayout.setVisibility(View.GONE);
                                liveTimeshiftStalkerCase2Activity.topInfoLayout.setVisibility(View.GONE);
                                liveTimeshiftStalkerCase2Activity.middleView.setVisibility(View.GONE);
                                liveTimeshiftStalkerCase2Activity.infoLayout.setVisibility(View.GONE);
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    } else if (liveTimeshiftStalkerCase2Activity.infoPinned) {
                        return;
                    } else {
                        // Before the timeout, hideInfoTask is posted again every 300 ms.
                        new Handler().postDelayed(liveTimeshiftStalkerCase2Activity.hideInfoTask, 300L);
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    // Clock tick: advances playbackTime by one second, updates the label and
                    // progress, and reposts progressTask one second later while the activity is
                    // active and not destroyed.
                    if (liveTimeshiftStalkerCase2Activity.isActive) {
                        Date date = null;
                        try {
                            // playbackTime is a time-of-day string in timeFormat. If it fails to
                            // parse, date stays null and the call below throws; the outer catch
                            // swallows the exception and the clock is not reposted.
                            date = liveTimeshiftStalkerCase2Activity.timeFormat.parse(liveTimeshiftStalkerCase2Activity.playbackTime);
                        } catch (ParseException e4) {
                            e4.printStackTrace();
                        }
                        Date date2 = null;
                        try {
                            // The midnight reference is parsed but used only by getTime(), so a
                            // parse failure here also ends in the outer catch.
                            date2 = liveTimeshiftStalkerCase2Activity.timeFormat.parse("00:00:00");
                        } catch (ParseException e5) {
                            e5.printStackTrace();
                        }
                        date.getTime();
                        date2.getTime();
                        liveTimeshiftStalkerCase2Activity.hours = date.getHours() + 0;
                        liveTimeshiftStalkerCase2Activity.minutes = date.getMinutes() + 0;
                        // Carry is done by hand after adding one second: 10:59:59 gives seconds
                        // 60, which carries to minutes 60, which carries to 11:00:00.
                        liveTimeshiftStalkerCase2Activity.seconds = date.getSeconds() + 1;
                        if (liveTimeshiftStalkerCase2Activity.seconds > 59) {
                            liveTimeshiftStalkerCase2Activity.minutes++;
                            liveTimeshiftStalkerCase2Activity.seconds -= 60L;
                        }
                        int i3 = liveTimeshiftStalkerCase2Activity.minutes;
                        if (i3 > 59) {
                            liveTimeshiftStalkerCase2Activity.hours++;
                            liveTimeshiftStalkerCase2Activity.minutes = i3 - 60;
                        }
                        int i4 = liveTimeshiftStalkerCase2Activity.hours;
                        LiveTimeshiftTask hideBarTask = liveTimeshiftStalkerCase2Activity.progressTask;
                        Handler handler = liveTimeshiftStalkerCase2Activity.handler;
                        // 23:59:59 carries to hour 24. That moves playbackDate to the next day,
                        // resets the clock to 00:00:01 and decrements dayOffset.
                        if (i4 == 24) {
                            liveTimeshiftStalkerCase2Activity.playbackDate = liveTimeshiftStalkerCase2Activity.getNextDate(liveTimeshiftStalkerCase2Activity.playbackDate);
                            Log.d("LiveTimeshiftStalker", "archiveDateChange: " + liveTimeshiftStalkerCase2Activity.playbackDate);
                            // dayFormat parses the stored date, and displayDateFormat renders it
                            // for dateTv.
                            liveTimeshiftStalkerCase2Activity.dateTv.setText(liveTimeshiftStalkerCase2Activity.displayDateFormat.format(liveTimeshiftStalkerCase2Activity.dayFormat.parse(liveTimeshiftStalkerCase2Activity.playbackDate)));
                            liveTimeshiftStalkerCase2Activity.seconds = 1L;
                            liveTimeshiftStalkerCase2Activity.minutes = 0;
                            liveTimeshiftStalkerCase2Activity.hours = 0;
                            String valueOf = String.valueOf(0);
                            String valueOf2 = String.valueOf(liveTimeshiftStalkerCase2Activity.minutes);
                            String valueOf3 = String.valueOf(liveTimeshiftStalkerCase2Activity.seconds);
                            int i5 = liveTimeshiftStalkerCase2Activity.hours;
                            if (i5 < 10) {
                                // Padding keeps every field at two digits, so hour 0 becomes "00"
                                // and the joined string always has the same colon-separated shape.
                                valueOf = "0" + liveTimeshiftStalkerCase2Activity.hours;
                            }
                            if (liveTimeshiftStalkerCase2Activity.minutes < 10) {
                                valueOf2 = "0" + liveTimeshiftStalkerCase2Activity.minutes;
                            }
                            if (liveTimeshiftStalkerCase2Activity.seconds < 10) {
                                valueOf3 = "0" + liveTimeshiftStalkerCase2Activity.seconds;
                            }
                            // While seeking, playbackTime is not advanced, so each tick recomputes
                            // from the same stored value and the label stays one second past it.
                            if (!liveTimeshiftStalkerCase2Activity.isSeeking) {
                                liveTimeshiftStalkerCase2Activity.playbackTime = String.valueOf(valueOf + ":" + valueOf2 + ":" + valueOf3);
                            }
                            liveTimeshiftStalkerCase2Activity.runTimeTv.setText(String.valueOf(valueOf + ":" + valueOf2 + ":" + valueOf3));
                            if (!liveTimeshiftStalkerCase2Activity.isSeeking) {
                                // toMillis takes seconds first, then hours, then minutes; the
                                // padded strings are parsed back to ints for it.
                                liveTimeshiftStalkerCase2Activity.setProgress((int) liveTimeshiftStalkerCase2Activity.toMillis(Integer.parseInt(valueOf3), Integer.parseInt(valueOf), Integer.parseInt(valueOf2)));
                            }
                            liveTimeshiftStalkerCase2Activity.dayOffset--;
                            // After a day change, program info is refreshed at once instead of
                            // waiting for the five-second cadence.
                            liveTimeshiftStalkerCase2Activity.updateProgramInfo();
                            // The destroyed check skips the repost, so the clock stops along with
                            // the activity.
                            if (liveTimeshiftStalkerCase2Activity.isDestroyed) {
                                return;
                            }
                        } else {
                            String valueOf4 = String.valueOf(i4);
                            String valueOf5 = String.valueOf(liveTimeshiftStalkerCase2Activity.minutes);
                            String valueOf6 = String.valueOf(liveTimeshiftStalkerCase2Activity.seconds);
                            if (liveTimeshiftStalkerCase2Activity.hours < 10) {
                                valueOf4 = "0" + liveTimeshiftStalkerCase2Activity.hours;
                            }
                            if (liveTimeshiftStalkerCase2Activity.minutes < 10) {
                                valueOf5 = "0" + liveTimeshiftStalkerCase2Activity.minutes;
                            }
                            if (liveTimeshiftStalkerCase2Activity.seconds < 10) {
                                valueOf6 = "0" + liveTimeshiftStalkerCase2Activity.seconds;
                            }
                            if (!liveTimeshiftStalkerCase2Activity.isSeeking) {
                                liveTimeshiftStalkerCase2Activity.playbackTime = String.valueOf(valueOf4 + ":" + valueOf5 + ":" + valueOf6);
                            }
                            liveTimeshiftStalkerCase2Activity.runTimeTv.setText(String.valueOf(valueOf4 + ":" + valueOf5 + ":" + valueOf6));
                            if (!liveTimeshiftStalkerCase2Activity.isSeeking) {
                                liveTimeshiftStalkerCase2Activity.setProgress((int) liveTimeshiftStalkerCase2Activity.toMillis(Integer.parseInt(valueOf6), Integer.parseInt(valueOf4), Integer.parseInt(valueOf5)));
                            }
                            // Program info is refreshed only on ticks where seconds is a multiple
                            // of five, such as :00, :05 and :10.
                            if (liveTimeshiftStalkerCase2Activity.seconds % 5 == 0) {
                                liveTimeshiftStalkerCase2Activity.updateProgramInfo();
                            }
                            if (liveTimeshiftStalkerCase2Activity.isDestroyed) {
                                return;
                            }
                        }
                        // Posted on the activity's handler, the same one the sample branch calls
                        // removeCallbacks on, so that call cancels this repost.
                        handler.postDelayed(hideBarTask, 1000L);
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
        }
    }
}
