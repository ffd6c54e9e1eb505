/*
 * Runs one of several scheduled actions against a series player activity, chosen by the task id
 * given at construction. Most branches act as polling loops: they check elapsed time or a flag on
 * the activity and, if the condition is not yet met, post one of the activity's runnable fields
 * again after a short delay, so a loop ends only when that flag changes. Other branches refresh
 * the clock and progress texts, load a thumbnail, load a season's episodes, or commit an
 * accumulated seek. All state lives on the activity; this task holds only the activity and the id.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

import java.util.Calendar;

import app.core.ImageRequest3;
import app.core.DiskCacheStrategy;

/**
 * Delayed task for {@link VlcTvSeriesPlayerActivity}; {@code taskId} selects the action to run.
 */
public final class PlayerTask2 implements Runnable {
    public final VlcTvSeriesPlayerActivity activity;
    /**
     * Selects the branch in run: 0 to 9 are matched explicitly, and any other value commits a
     * pending seek.
     */
    public final int taskId;

    public PlayerTask2(VlcTvSeriesPlayerActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;

        // Each new Handler() binds to the looper of the calling thread, so run must execute on a
        // looper thread such as the main thread for the reposts to work.
        VlcTvSeriesPlayerActivity viewPager = this.activity;
        switch (taskId) {
            case 0:
                try {
                    // Controls hide only after more than 3000 ms without a touch. For example, a
                    // touch at 10000 and a run at 12000 give 2000, so hideControlsRunnable is
                    // posted again 200 ms later and the check repeats.
                    if (SystemClock.uptimeMillis() - viewPager.lastControlsTouchTime > 3000) {
                        VideoPlayer exoPlayer = viewPager.exoPlayer;
                        // A missing or playing player hides the controls at once. A paused player
                        // only hides the layout and sets needsControlsRefresh, which also stops
                        // the 200 ms repost below.
                        if (exoPlayer == null || exoPlayer.isPlaying()) {
                            viewPager.hideControlsNow();
                            return;
                        }
                        viewPager.needsControlsRefresh = true;
                        viewPager.isHideTimerActive = false;
                        viewPager.playerControlsLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (!viewPager.needsControlsRefresh) {
                        new Handler().postDelayed(viewPager.hideControlsRunnable, 200L);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case 1:
                // Runs only while the flag is false, and sets it afterwards.
                if (!viewPager.isSpeedTextReset) {
                    viewPager.hideSpeedOverlay();
                    viewPager.isSpeedTextReset = true;
                    return;
                }
                return;

            case 2:
                try {
                    // Applies one seek step, then repeats every 100 ms while isForwardPending
                    // stays true; case 3 does the same backward with isRewindPending and
                    // rewindRunnable.
                    VlcTvSeriesPlayerActivity.seekForwardBySpeed(viewPager);
                    if (viewPager.isForwardPending) {
                        new Handler().postDelayed(viewPager.forwardRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case 3:
                try {
                    VlcTvSeriesPlayerActivity.seekBackwardBySpeed(viewPager);
                    if (viewPager.isRewindPending) {
                        new Handler().postDelayed(viewPager.rewindRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case 4:
                // Only re-arms both direction flags; nothing is scheduled.
                viewPager.isForwardActive = true;
                viewPager.isBackwardActive = true;
                Log.d("ExoTvSeriesPlayerActivi", "run: reseet please");
                return;

            case 5:
                try {
                    // pendingSeekPosition is compared with uptime, so it holds a time in ms. The
                    // season loads once more than 500 ms have passed since that stamp; otherwise
                    // resetFocusRunnable polls every 100 ms until isReadyForSeek is true.
                    if (SystemClock.uptimeMillis() - viewPager.pendingSeekPosition > 500L) {
                        viewPager.isReadyForSeek = true;
                        viewPager.sampleImage.setVisibility(View.GONE);
                        try {
                            if (viewPager.activeDialog != null && viewPager.loadingGifView != null) {
                                viewPager.loadingGifView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!viewPager.isM3uSeries) {
                                // Non-M3U seasons come from ChannelRegistry.tagList at the
                                // selected position; their episode names, cmd and name are copied
                                // onto the activity before details load.
                                SeriesItem seriesItem = (SeriesItem) ChannelRegistry.tagList.get(viewPager.selectedSeasonPosition);
                                viewPager.episodeNameList.clear();
                                viewPager.episodeNameList.addAll(seriesItem.series);
                                viewPager.commandValue = seriesItem.cmd;
                                AppConstants.valueS = seriesItem.name;
                                viewPager.stalkerSeasonNumber = seriesItem.name;
                                // Season details load only when both the TMDB series id and the
                                // media type are non-empty; otherwise loadNonTmdbContent runs with
                                // a reason text.
                                if (viewPager.tmdbSeriesId == null || viewPager.tmdbSeriesId.isEmpty() ||
                                        viewPager.tmdbMediaType == null || viewPager.tmdbMediaType.isEmpty()) {
                                    viewPager.loadNonTmdbContent("selected item id not found");
                                    return;
                                }
                                viewPager.loadSeasonDetails(seriesItem.name);
                                return;
                            }
                            // A null episode list ends the branch without loading anything.
                            if (viewPager.episodeItems == null) {
                                return;
                            }
                            viewPager.initialSeasonNumber = ((M3uItem) viewPager.seasonEntries.get(viewPager.selectedSeasonPosition)).seasonNumber;
                            AppConstants.counterT = viewPager.initialSeasonNumber;
                            viewPager.episodeItems.clear();
                            // The holder is looked up by season number, not by list position. A
                            // missing holder throws a NullPointerException at its items field,
                            // which lands in the catch and hides the loading indicator.
                            IndexedItemHolder indexedItemHolder = (IndexedItemHolder) ContentStore.handlersById.get(viewPager.initialSeasonNumber);
                            for (int i = 0; i < indexedItemHolder.items.size(); i++) {
                                viewPager.episodeItems.add((Episode) indexedItemHolder.items.get(i));
                            }
                            if (viewPager.tmdbSeriesId == null || viewPager.tmdbSeriesId.isEmpty() ||
                                    viewPager.tmdbMediaType == null || viewPager.tmdbMediaType.isEmpty()) {
                                viewPager.loadNonTmdbContent("selected m3u item id not found");
                                return;
                            }
                            // M3U seasons are named from their number, so season 2 becomes "Season
                            // 2".
                            viewPager.loadSeasonDetails("Season " + viewPager.initialSeasonNumber);
                            return;
                        } catch (Exception e) {
                            // Any failure while loading hides the loading indicator before
                            // logging.
                            viewPager.hideLoadingIndicator();
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (!viewPager.isReadyForSeek) {
                        new Handler().postDelayed(viewPager.resetFocusRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    viewPager.hideLoadingIndicator();
                    e.printStackTrace();
                    return;
                }

            case 6:
                if (viewPager.isActivityVisible) {
                    try {
                        // Runs only while the activity is visible. It loads cachedGenre into
                        // thumbnailImage with a 500 by 200 override and the DATA disk strategy,
                        // and hands this task to ImageLoadCallback2 with id 9.
                        ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(viewPager).get(viewPager).load(viewPager.cachedGenre).diskCacheStrategy(DiskCacheStrategy.DATA).override(500, 200);
                        request.C(new ImageLoadCallback2(9, this));
                        request.into(viewPager.thumbnailImage);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the request cannot be built, the series name is shown as text in
                        // place of the thumbnail.
                        viewPager.thumbnailImage.setVisibility(View.GONE);
                        viewPager.episodeCountText.setVisibility(View.VISIBLE);
                        viewPager.episodeCountText.setText(viewPager.seriesName);
                        return;
                    }
                }
                return;

            case 7:
                ((ImageView) viewPager.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;

            case 8:
                try {
                    viewPager.getClass();
                    Calendar calendar = Calendar.getInstance();
                    // The texts are set only when all three views exist. The clock then
                    // reschedules itself every 20000 ms until isExiting is set.
                    if (viewPager.dayText != null && viewPager.dateText != null && viewPager.timeText != null) {
                        viewPager.dayText.setText(viewPager.dayFormat.format(calendar.getTime()));
                        viewPager.dateText.setText(viewPager.dateFormat.format(calendar.getTime()));
                        viewPager.timeText.setText(viewPager.timeFormat.format(calendar.getTime()));
                    }
                    if (!viewPager.isExiting) {
                        new Handler().postDelayed(viewPager.clockUpdateRunnable, 20000L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.d("Dana", "Exception in setTime");
                    return;
                }

            case 9:
                try {
                    // The refresh is skipped while forwardBackwardLayout is visible or there is no
                    // player, but the task is still rescheduled below.
                    if (viewPager.forwardBackwardLayout.getVisibility() != View.VISIBLE && viewPager.exoPlayer != null) {
                        VideoPlayer player = viewPager.exoPlayer;
                        long durationMs = player.getDuration();
                        long positionMs = player.getCurrentPosition();
                        // A negative duration is clamped to 0.
                        if (player.getDuration() < 0) {
                            durationMs = 0L;
                        }
                        viewPager.timeFormatter.getClass();
                        viewPager.cachedTitle = TimeFormatter.formatTime(positionMs);
                        viewPager.timeFormatter.getClass();
                        String formattedTime = TimeFormatter.formatTime(durationMs);
                        // Past the end, the start text shows the duration instead of the position.
                        // The end text always shows "-" plus duration minus position, so a
                        // duration of 300000 and a position of 65000 give "-" followed by 235000
                        // ms formatted.
                        if (positionMs > durationMs) {
                            viewPager.startTimeText.setText(formattedTime);
                            TextView endTimeText = viewPager.endTimeText;
                            StringBuilder sb = new StringBuilder("-");
                            viewPager.timeFormatter.getClass();
                            endTimeText.setText(sb.append(TimeFormatter.formatTime(durationMs - positionMs)).toString());
                        } else {
                            viewPager.startTimeText.setText(viewPager.cachedTitle);
                            TextView endTimeText = viewPager.endTimeText;
                            StringBuilder sb = new StringBuilder("-");
                            viewPager.timeFormatter.getClass();
                            endTimeText.setText(sb.append(TimeFormatter.formatTime(durationMs - positionMs)).toString());
                        }
                        // Both the position and the buffered marks are set to the current
                        // position.
                        viewPager.progressTimeBar.setPosition(player.getCurrentPosition());
                        viewPager.progressTimeBar.setBufferedPosition(player.getCurrentPosition());
                    }
                    if (!viewPager.isExiting) {
                        // Unlike the other loops, this one reposts this task itself on uiHandler
                        // every 500 ms until isExiting is true.
                        viewPager.uiHandler.postDelayed(this, 500L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            default:
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // A seek is committed only after more than 1000 ms since lastSeekActionTime.
                    // Earlier runs repost hideSpeedHintRunnable every 100 ms while isReadyForSeek
                    // is false.
                    if (uptimeMillis - viewPager.lastSeekActionTime > 1000L) {
                        viewPager.isReadyForSeek = true;
                        // With no secForwardText, the branch stops after marking ready, so no
                        // seek, reset or controls restore happens.
                        if (viewPager.secForwardText == null) {
                            return;
                        }
                        viewPager.timeFormatter.getClass();
                        Log.d("ExoTvSeriesPlayerActivi", "run: " + TimeFormatter.formatTime(viewPager.seekBasePosition));
                        VideoPlayer player = viewPager.exoPlayer;
                        // offsets are counted in seconds, positions in milliseconds
                        if (viewPager.isForwardSeeking) {
                            viewPager.timeFormatter.getClass();
                            Log.d("ExoTvSeriesPlayerActivi", "run: " + TimeFormatter.formatTime(viewPager.forwardSeekTarget));
                            if (player != null) {
                                // Targets past the end clamp to the duration. For example, base
                                // 60000 and offset 10 give 70000, which is used when the duration
                                // is at least that. The compound *= leaves the offset field in ms
                                // until it is zeroed below.
                                if (viewPager.seekBasePosition + viewPager.forwardOffsetSeconds * 1000L <= player.getDuration()) {
                                    player.seekTo((int) (viewPager.seekBasePosition + (viewPager.forwardOffsetSeconds *= 1000)));
                                } else {
                                    player.seekTo(player.getDuration());
                                }
                            }
                        }
                        // Mirrors the forward branch using the backward fields; both branches run
                        // if both flags are set.
                        if (viewPager.isBackwardSeeking) {
                            viewPager.timeFormatter.getClass();
                            Log.d("ExoTvSeriesPlayerActivi", "run: " + TimeFormatter.formatTime(viewPager.backwardSeekTarget));
                            if (player != null) {
                                if (viewPager.seekBasePosition + viewPager.backwardOffsetSeconds * 1000L <= player.getDuration()) {
                                    player.seekTo((int) (viewPager.seekBasePosition + (viewPager.backwardOffsetSeconds *= 1000)));
                                } else {
                                    player.seekTo(player.getDuration());
                                }
                            }
                        }
                        // After seeking, the seek state, the focusability of the five control
                        // icons, the offsets, the direction flags, the overlay and the icon
                        // backgrounds are restored before the controls are toggled.
                        viewPager.resetSeekState();
                        viewPager.progressTimeBar.setNextFocusDownId(R.id.play_pause_icon);
                        try {
                            viewPager.playPauseIcon.setFocusable(true);
                            viewPager.nextIcon.setFocusable(true);
                            viewPager.prevIcon.setFocusable(true);
                            viewPager.forwardIcon.setFocusable(true);
                            viewPager.backwardIcon.setFocusable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewPager.isForwardIconDefault = true;
                        viewPager.isBackwardIconDefault = true;
                        viewPager.forwardOffsetSeconds = 0;
                        viewPager.backwardOffsetSeconds = 0;
                        viewPager.isForwardSeeking = false;
                        viewPager.isBackwardSeeking = false;
                        viewPager.forwardBackwardLayout.setVisibility(View.GONE);
                        viewPager.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                        viewPager.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                        viewPager.toggleControlsVisibility();
                        return;
                    }
                    if (!viewPager.isReadyForSeek) {
                        new Handler().postDelayed(viewPager.hideSpeedHintRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
