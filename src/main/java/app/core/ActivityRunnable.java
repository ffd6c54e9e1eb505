/*
 * Runs one delayed step for a player screen, choosing the runner by the activity's class and the
 * step by kind. Several steps reschedule themselves or a related task on a Handler, forming
 * polling loops. The timeshift clock repeats each second, the progress refresh every 500 ms and
 * the movie clocks every 20 seconds, each until a stop or inactive flag is set. The hide, seek and
 * speed steps repost every 100 to 300 ms until the time since the screen's last recorded
 * interaction passes its threshold or a flag ends the loop. All timestamps, formats and flags live
 * on the activity.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Delayed task of one player screen; kind selects the work. For a LiveTimeshiftStalkerActivity:
 * 0 saves the current program, 1 handles a position without recording, 2 is the one-second clock
 * tick, 3 plays the stream once the seek preview rests, 4 hides the bars. For a
 * VlcNewMoviesPlayerActivity: 0 hides the controls, 1 hides the speed label, 2 and 3 repeat the
 * fast forward and rewind steps, 4 re-arms the speed keys, 5 loads the logo, 6 refreshes the clock,
 * 7 the progress, and any other value applies the pending seek. A VlcM3uMoviesPlayerActivity has
 * the same kinds, with its own fields.
 */
public final class ActivityRunnable implements Runnable {
    /**
     * Screen whose fields the task reads and writes.
     */
    public final Activity activity;
    /**
     * Step number; each runner gives the numbers its own meaning.
     */
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The M3U class is tested before the fallback, so only the remaining activities reach
        // runVlc.
        if (activity instanceof LiveTimeshiftStalkerActivity) {
            runTimeshift((LiveTimeshiftStalkerActivity) activity);
        } else if (activity instanceof VlcM3uMoviesPlayerActivity) {
            runVlcM3u((VlcM3uMoviesPlayerActivity) activity);
        } else {
            // Every activity that is neither timeshift nor M3U is cast to
            // VlcNewMoviesPlayerActivity.
            runVlc((VlcNewMoviesPlayerActivity) activity);
        }
    }

    /**
     * Timeshift steps; kinds 0 to 3 are explicit and any other value hides the bars.
     */
    private void runTimeshift(LiveTimeshiftStalkerActivity a) {
        switch (kind) {
            case 0:
                // Nothing is saved once the screen is no longer active.
                if (a.isActive) {
                    LiveTimeshiftStalkerActivity.saveCurrentProgram(a);
                }
                return;
            case 1:
                try {
                    // The player is released and the loading indicator shown before either
                    // outcome, so both the go-live dialog and the next program start from a
                    // stopped player.
                    a.releasePlayer();
                    a.loadingIndicator.setVisibility(View.VISIBLE);
                    // A program still on air has nothing recorded after it, so live is offered.
                    Date end = a.dateTimeFormat.parse(a.currentTimeShiftObj.endTime);
                    if (end == null || end.after(new Date())) {
                        Toast.makeText(a, a.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                        a.showGoLiveDialog();
                        return;
                    }
                    // Otherwise the recording of this finished program is missing: the user is
                    // told, and the next program is tried 3000 ms later.
                    Toast.makeText(a, a.programTitle + a.getResources().getString(R.string.rec_not_available_search_next), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(() -> LiveTimeshiftStalkerActivity.playNextProgram(a), 3000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                // Inactive or destroyed ends the tick for good, since it only reposts itself
                // further down.
                if (!a.isActive || a.isDestroyed) {
                    return;
                }
                try {
                    // While seeking, currentTime is the seek target and stays as it is.
                    if (!a.isSeeking) {
                        // The shown time string is parsed with timeFormat, moved on one second and
                        // written back to currentTime and runTimeView.
                        Calendar time = Calendar.getInstance();
                        time.setTime(a.timeFormat.parse(a.currentTime));
                        time.add(Calendar.SECOND, 1);
                        // If timeFormat carries no date fields, the parsed time falls on January 1
                        // (day 1); a second added past 23:59:59 rolls it to day 2, which is what
                        // triggers this branch.
                        if (time.get(Calendar.DAY_OF_YEAR) != 1) {
                            // Past midnight the archive date moves on one day.
                            a.currentDate = a.getNextDate(a.currentDate);
                            a.dateView.setText(a.displayDateFormat.format(a.dateFormat.parse(a.currentDate)));
                            // dayOffset counts down once for each midnight crossed.
                            a.dayOffset--;
                        }
                        a.currentTime = a.timeFormat.format(time.getTime());
                        a.runTimeView.setText(a.currentTime);
                        // The seek bar gets the new time of day; toMillis takes seconds first,
                        // then hours and minutes.
                        a.setSeekPosition(a.toMillis(time.get(Calendar.SECOND), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
                        // Program info refreshes only on seconds divisible by 5, such as :05 and
                        // :10, so once every five ticks.
                        if (time.get(Calendar.SECOND) % 5 == 0) {
                            a.updateProgramInfo();
                        }
                    }
                    // Reposting this same object on a.handler keeps one tick per second, also
                    // while seeking when the time is frozen.
                    a.handler.postDelayed(this, 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    // The stream starts at the previewed position 1000 ms after the last seek key.
                    if (SystemClock.uptimeMillis() - a.sampleShownAt > 1000L) {
                        // If the screen went inactive meanwhile, the stream is not started and the
                        // loop ends.
                        if (a.isActive) {
                            LiveTimeshiftStalkerActivity.prepareUrlAndPlayStream(a);
                        }
                    } else if (!a.isSampleHidden) {
                        // Under 1000 ms the preview task is polled again in 100 ms, unless
                        // isSampleHidden is set, which ends the loop.
                        new Handler().postDelayed(a.sampleImageRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Hiding waits until bannerDurationMs have passed since the controls were
                    // shown; before that the hide task is polled every 300 ms unless
                    // controlsPinned is set.
                    if (SystemClock.uptimeMillis() - a.controlsShownAt > a.bannerDurationMs) {
                        // Nothing is hidden while seeking, loading, or paused with the info shown.
                        if (a.isActive && !a.isSeeking && a.loadingIndicator.getVisibility() != View.VISIBLE
                                && (a.infoLayout.getVisibility() != View.VISIBLE || a.isPlayerPlaying())) {
                            a.bottomInfoLayout.setVisibility(View.GONE);
                            a.topInfoLayout.setVisibility(View.GONE);
                            a.middleLayout.setVisibility(View.GONE);
                            if (!a.isPlayerPlaying()) {
                                a.infoLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if (!a.controlsPinned) {
                        new Handler().postDelayed(a.hideControlsRunnable, 300L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Steps of the new movie player; kinds 0 to 7 are explicit and any other value applies the
     * pending seek.
     */
    private void runVlc(VlcNewMoviesPlayerActivity a) {
        switch (kind) {
            case 0:
                try {
                    // The controls hide 3000 ms after the last touch; paused, only the panel goes.
                    if (SystemClock.uptimeMillis() - a.lastControlsTouch > 3000L) {
                        // A null player counts as playing, so the controls hide fully.
                        if (a.player == null || a.player.isPlaying()) {
                            a.hideControls();
                            return;
                        }
                        // Setting keepControls makes any later run skip the 200 ms repost below,
                        // ending the poll.
                        a.keepControls = true;
                        a.controlsTimerActive = false;
                        a.playerControlsLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (!a.keepControls) {
                        new Handler().postDelayed(a.hideControlsTask, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // The speed label hides only once playback is back at the 1x value; any other
                // speed keeps it up.
                if (a.playbackSpeed == a.speed1x) {
                    a.hideSpeedIndicator();
                }
                return;
            case 2:
                try {
                    // One forward step is applied, and forwardResetTask is posted again every 100
                    // ms while forwardSpeedPending stays set.
                    VlcNewMoviesPlayerActivity.forwardThePlaybackSpeed(a);
                    if (a.forwardSpeedPending) {
                        new Handler().postDelayed(a.forwardResetTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    VlcNewMoviesPlayerActivity.backwardThePlaybackSpeed(a);
                    if (a.rewindSpeedPending) {
                        new Handler().postDelayed(a.rewindResetTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                // Both flags are set together, so forward and rewind re-arm at the same moment.
                a.firstForwardPress = true;
                a.firstRewindPress = true;
                return;
            case 5:
                try {
                    // The logo url is read from the launching intent's logo extra; any load
                    // failure hides the logo view instead.
                    ImageLoader.with(a).load(a.getIntent().getStringExtra("logo")).into(a.logoView);
                } catch (Exception e) {
                    e.printStackTrace();
                    a.logoView.setVisibility(View.GONE);
                }
                return;
            case 6:
                try {
                    Date now = Calendar.getInstance().getTime();
                    // The views are filled only when all three exist; the 20-second repost happens
                    // either way until isStopped is set.
                    if (a.vodDayView != null && a.vodDateView != null && a.vodTimeView != null) {
                        a.vodDayView.setText(a.dayFormat.format(now));
                        a.vodDateView.setText(a.dateFormat.format(now));
                        a.vodTimeView.setText(a.timeFormat.format(now));
                    }
                    if (!a.isStopped) {
                        new Handler().postDelayed(a.clockTask, 20000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                try {
                    // The bar is left alone while the seek overlay shows the seek target.
                    if (a.forwardBackwardLayout.getVisibility() != View.VISIBLE && a.player != null) {
                        // Negative durations become 0 and elapsed time is capped at duration:
                        // position 70000 with duration 60000 shows 60000 elapsed and minus 0
                        // remaining.
                        long duration = Math.max(0, a.player.getDuration());
                        long position = a.player.getCurrentPosition();
                        a.progressBar.setDuration(duration);
                        a.progressBar.setPosition(position);
                        // The buffered mark is set equal to the play position.
                        a.progressBar.setBufferedPosition(position);
                        a.startDurationView.setText(TimeFormatter.format(Math.min(position, duration)));
                        a.endDurationView.setText("-" + TimeFormatter.format(Math.max(0, duration - position)));
                    }
                    if (!a.isStopped) {
                        // Reposts on a.handler every 500 ms until isStopped, even while the seek
                        // overlay is up.
                        a.handler.postDelayed(this, 500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // The seek is applied 1000 ms after the last seek key; until then this polls.
                    if (SystemClock.uptimeMillis() - a.seekOverlayShownAt > 1000L) {
                        // seekPending set here makes later runs skip the 100 ms poll below.
                        a.seekPending = true;
                        VideoPlayer player = a.player;
                        if (player != null) {
                            // The target is clamped to 0 through the duration before the int cast:
                            // a rewind target of -5000 seeks to 0, and a forward target past the
                            // end seeks to the end.
                            long target = a.isForwarding ? a.forwardTargetMs : a.rewindTargetMs;
                            player.seekTo((int) Math.max(0, Math.min(target, player.getDuration())));
                        }
                        // Offsets and direction flags are cleared so the next seek key starts from
                        // zero.
                        a.forwardOffsetSec = 0;
                        a.rewindOffsetSec = 0;
                        a.isForwarding = false;
                        a.isRewinding = false;
                        a.afterForward = true;
                        a.afterRewind = true;
                        a.forwardBackwardLayout.setVisibility(View.GONE);
                        a.showControls();
                        return;
                    }
                    if (!a.seekPending) {
                        new Handler().postDelayed(a.seekTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Steps of the M3U movie player, numbered as in runVlc but reading this screen's own fields
     * and handler.
     */
    private void runVlcM3u(VlcM3uMoviesPlayerActivity a) {
        switch (kind) {
            case 0:
                try {
                    // The controls hide 3000 ms after they were shown; paused, they stay up.
                    if (SystemClock.uptimeMillis() - a.controlsShownAt > 3000L) {
                        // As in runVlc, a null player counts as playing and the controls hide
                        // fully.
                        if (a.player == null || a.player.isPlaying()) {
                            a.hideControls();
                            return;
                        }
                        // Paused: pausedByUser makes later runs skip the 200 ms repost, and no
                        // layout is hidden here.
                        a.pausedByUser = true;
                        a.controlsHidePending = false;
                        return;
                    }
                    if (!a.pausedByUser) {
                        new Handler().postDelayed(a.controlsHideRunnable, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // The speed label hides only once playbackSpeed equals normalSpeed.
                if (a.playbackSpeed == a.normalSpeed) {
                    a.hideSpeedIndicator();
                }
                return;
            case 2:
                try {
                    // One forward step is applied, and forwardSpeedTask is posted again every 100
                    // ms while forwardStartFresh stays set.
                    VlcM3uMoviesPlayerActivity.updateForwardBySpeed(a);
                    if (a.forwardStartFresh) {
                        new Handler().postDelayed(a.forwardSpeedTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    VlcM3uMoviesPlayerActivity.updateRewindBySpeed(a);
                    if (a.rewindStartFresh) {
                        new Handler().postDelayed(a.rewindSpeedTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                // Both request flags are set together.
                a.forwardRequested = true;
                a.rewindRequested = true;
                return;
            case 5:
                try {
                    // The logo url comes from the activity's logoUrl field, not from the intent.
                    ImageLoader.with(a).load(a.logoUrl).into(a.logoView);
                } catch (Exception e) {
                    e.printStackTrace();
                    a.logoView.setVisibility(View.GONE);
                }
                return;
            case 6:
                try {
                    Date now = Calendar.getInstance().getTime();
                    // The three views are filled only when all exist; the clock task is posted
                    // again in 20 seconds until destroyed is set.
                    if (a.dayView != null && a.dateView != null && a.timeView != null) {
                        a.dayView.setText(a.dayFormat.format(now));
                        a.dateView.setText(a.dateFormat.format(now));
                        a.timeView.setText(a.timeFormat.format(now));
                    }
                    if (!a.destroyed) {
                        new Handler().postDelayed(a.clockRefreshRunnable, 20000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                try {
                    // The bar is left alone while the seek panel shows the seek target.
                    if (a.forwardBackwardLayout.getVisibility() != View.VISIBLE && a.player != null) {
                        // Same clamping as runVlc: negative duration becomes 0, and elapsed time
                        // never shows past the duration.
                        long duration = Math.max(0, a.player.getDuration());
                        long position = a.player.getCurrentPosition();
                        a.progressBar.setDuration(duration);
                        a.progressBar.setPosition(position);
                        a.progressBar.setBufferedPosition(position);
                        a.startDurationView.setText(TimeFormatter.formatTime(Math.min(position, duration)));
                        a.endDurationView.setText("-" + TimeFormatter.formatTime(Math.max(0, duration - position)));
                    }
                    // Reposts on delayHandler, not a.handler, every 500 ms until destroyed is set.
                    if (!a.destroyed) {
                        a.delayHandler.postDelayed(this, 500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // The seek is applied 1000 ms after the last seek key; until then this polls.
                    if (SystemClock.uptimeMillis() - a.lastInteractionTime > 1000L) {
                        // speedHidePending set here makes later runs skip the 100 ms poll below.
                        a.speedHidePending = true;
                        VideoPlayer player = a.player;
                        if (player != null) {
                            // forwardActive picks the forward target; otherwise the rewind target
                            // is used, clamped to 0 through the duration.
                            long target = a.forwardActive ? a.forwardTarget : a.rewindTarget;
                            player.seekTo((int) Math.max(0, Math.min(target, player.getDuration())));
                        }
                        a.forwardOffset = 0;
                        a.rewindOffset = 0;
                        // Direction and speed state are cleared through resetPlaybackSpeed rather
                        // than field by field.
                        a.resetPlaybackSpeed();
                        a.forwardBackwardLayout.setVisibility(View.GONE);
                        a.showPlayerControls();
                        return;
                    }
                    if (!a.speedHidePending) {
                        new Handler().postDelayed(a.seekIndicatorRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
