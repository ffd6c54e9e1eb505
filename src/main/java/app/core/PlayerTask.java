/*
 * Runs one of eleven UI jobs for the series player activity, chosen by the task code given at
 * construction: control auto-hide, speed-indicator reset, fast-forward and rewind stepping, speed
 * flag reset, season loading, logo loading, hiding an image, clock refresh, progress refresh and,
 * for any other code, committing a pending seek. All state lives in the activity's fields. Several
 * jobs poll: they compare SystemClock.uptimeMillis with a timestamp the activity records and,
 * until the threshold passes, re-post an activity runnable through a new Handler, which binds to
 * the calling thread's Looper.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Vector;

public final class PlayerTask implements Runnable {
    public final int task;
    public final ExoTvSeriesPlayerActivity activity;

    public PlayerTask(ExoTvSeriesPlayerActivity activity, int task) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int task = this.task;
        Exception exception;
        ExoTvSeriesPlayerActivity activity = this.activity;
        switch (task) {
            case 0:
                try {
                    // Controls stay up until 3000 ms have passed since controlsShownTime; earlier
                    // runs re-post controlsHider every 200 ms unless keepControlsVisible is set,
                    // and that flag ends the polling.
                    if (SystemClock.uptimeMillis() - activity.controlsShownTime > 3000) {
                        ScreenPlayer videoPlayer = activity.player;
                        // With no player, or while it plays, the activity hides the controls
                        // itself; when paused the layout is hidden directly and
                        // keepControlsVisible is set, which stops later early runs from
                        // re-posting.
                        if (videoPlayer == null || videoPlayer.isPlaying()) {
                            activity.hideControlsNow();
                        } else {
                            activity.keepControlsVisible = true;
                            activity.controlsTimerRunning = false;
                            activity.controlsLayout.setVisibility(View.GONE);
                        }
                    } else if (!activity.keepControlsVisible) {
                        new Handler().postDelayed(activity.controlsHider, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // The atNormalSpeed flag makes repeated runs call hideSpeedIndicator only once,
                // until the activity clears the flag again.
                if (!activity.atNormalSpeed) {
                    activity.hideSpeedIndicator();
                    activity.atNormalSpeed = true;
                }
                break;
            case 2:
                try {
                    // Each run advances one step and re-posts fastForwardStopper after 100 ms
                    // while fastForwardActive stays true, so clearing that flag stops the
                    // stepping.
                    ExoTvSeriesPlayerActivity.fastForwardPlayback(activity);
                    if (activity.fastForwardActive) {
                        new Handler().postDelayed(activity.fastForwardStopper, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Same stepping as the fast-forward case, driven by rewindActive and
                    // rewindStopper.
                    ExoTvSeriesPlayerActivity.rewindPlayback(activity);
                    if (activity.rewindActive) {
                        new Handler().postDelayed(activity.rewindStopper, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                activity.rewindSpeedFresh = true;
                activity.forwardSpeedFresh = true;
                Log.d("ExoTvSeriesPlayerActivi", "run: reseet please");
                break;
            case 5:
                try {
                    // Loading waits until 500 ms have passed since lastSeekTime; before that,
                    // autoNextRunnable is re-posted every 100 ms unless controlsFocused is set,
                    // and the loading branch sets that flag itself.
                    if (SystemClock.uptimeMillis() - activity.lastSeekTime > 500) {
                        activity.controlsFocused = true;
                        activity.sampleImage.setVisibility(View.GONE);
                        try {
                            // The loading animation is shown only when the episode dialog exists,
                            // and a failure here is printed without stopping the load.
                            if (activity.episodeDialog != null && activity.loadingGif != null) {
                                activity.loadingGif.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception exception1) {
                            exception1.printStackTrace();
                        }
                        String seasonKey = null;
                        if (activity.isM3uSeries) {
                            Vector<Episode> episodeVector = activity.m3uEpisodeItems;
                            // Without an episode vector the job returns and leaves the loading
                            // view as it was set above.
                            if (episodeVector == null) {
                                return;
                            }
                            try {
                                // The season number comes from the season entry at selectedIndex
                                // and is kept in both AppConfig.counterT and currentSeasonNumber,
                                // which the lookup below reads.
                                int index = ((M3uItem) activity.m3uSeasons.get(activity.selectedIndex)).seasonNumber;
                                AppConfig.counterT = index;
                                activity.currentSeasonNumber = index;
                                // The vector is emptied before the lookup, so a season missing
                                // from ContentStore.handlersById leaves it empty and the exception
                                // path hides the loading view.
                                episodeVector.clear();
                                IndexedItemHolder handlerById = (IndexedItemHolder) ContentStore.handlersById.get(activity.currentSeasonNumber);
                                int i2 = 0;
                                while (i2 < handlerById.items.size()) {
                                    episodeVector.add((Episode) handlerById.items.get(i2));
                                    i2++;
                                }

                                // Without both tmdbId and mediaType the fallback loader receives a
                                // message string; otherwise episodes are fetched by a key built
                                // from the number, for example season 3 gives Season 3.
                                if (activity.tmdbId == null || activity.tmdbId.isEmpty() || activity.mediaType == null || activity.mediaType.isEmpty()) {
                                    seasonKey = "selected m3u item id not found";
                                    activity.loadNonTmdbContent(seasonKey);
                                } else {
                                    activity.fetchSeasonEpisodes("Season " + activity.currentSeasonNumber);
                                }
                            } catch (Exception e2) {
                                activity.hideLoading();
                                e2.printStackTrace();
                            }
                        } else {
                            try {
                                // Here the season is the tag list entry at selectedIndex: its
                                // episode names replace the current list, its cmd is copied, and
                                // its name becomes the season key for both AppConfig.valueS and
                                // currentStalkerSeason.
                                SeriesItem seriesItem = (SeriesItem) ChannelRegistry.tagList.get(activity.selectedIndex);
                                activity.episodeNames.clear();
                                activity.episodeNames.addAll(seriesItem.series);
                                String tag = seriesItem.name;
                                activity.cmdCopy = seriesItem.cmd;
                                AppConfig.valueS = tag;
                                activity.currentStalkerSeason = tag;
                                if (activity.tmdbId == null || activity.tmdbId.isEmpty() || activity.mediaType == null || activity.mediaType.isEmpty()) {
                                    seasonKey = "selected item id not found";
                                }
                                // seasonKey is non-null only when the ids are missing, so it picks
                                // between the fallback loader and fetching by the season name.
                                if (seasonKey != null) {
                                    activity.loadNonTmdbContent(seasonKey);
                                } else {
                                    activity.fetchSeasonEpisodes(tag);
                                }
                            } catch (Exception e3) {
                                activity.hideLoading();
                                e3.printStackTrace();
                            }
                        }
                    } else if (!activity.controlsFocused) {
                        new Handler().postDelayed(activity.autoNextRunnable, 100L);
                    }
                } catch (Exception e4) {
                    exception = e4;
                    int errorCount = ExoTvSeriesPlayerActivity.ZERO;
                    // A failure outside the inner handlers also hides the loading view so it does
                    // not stay on screen.
                    activity.hideLoading();
                    exception.printStackTrace();
                }
                break;
            case 6:
                // The logo is requested only when playAllowed is set; Glide caches the fetched
                // source data on disk and sizes the request to 500 by 200 pixels before loading it
                // into backwardIcon.
                if (activity.playAllowed) {
                    try {
                        ImageRequest3 imageRequest3 = Glide.getRetriever(activity).get(activity).load(activity.logoUrl).diskCacheStrategy(DiskCacheStrategy.DATA).override(500, 200);
                        imageRequest3.C(new ImageLoadCallback(this, 4));
                        imageRequest3.into(activity.backwardIcon);
                    } catch (Exception e2) {
                        // If building the request throws, the icon is hidden and the plain name
                        // orgName is shown in its place.
                        e2.printStackTrace();
                        activity.backwardIcon.setVisibility(View.GONE);
                        activity.vodNameText.setVisibility(View.VISIBLE);
                        activity.vodNameText.setText(activity.orgName);
                    }
                }
                break;
            case 7:
                ((ImageView) activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                break;
            case 8:
                try {
                    // One Calendar instant feeds all three labels so day, date and time agree;
                    // they are written only when all three views exist.
                    Calendar calendar = Calendar.getInstance();
                    if (activity.dayText != null && activity.dateText != null && activity.timeText != null) {
                        activity.dayText.setText(activity.dayFormat.format(calendar.getTime()));
                        activity.dateText.setText(activity.dateFormat.format(calendar.getTime()));
                        activity.timeText.setText(activity.timeFormat.format(calendar.getTime()));
                    }
                    // Re-posts clockUpdater every 20000 ms until the activity starts closing.
                    if (!activity.isClosing) {
                        new Handler().postDelayed(activity.clockUpdater, 20000L);
                    }
                } catch (Exception e5) {
                    Log.d("Marlo", "Exception in setTime");
                }
                break;
            case 9:
                try {
                    // Progress text is left alone while the seek overlay is visible, but the 500
                    // ms loop keeps running.
                    if (activity.seekOverlay.getVisibility() != View.VISIBLE) {
                        ScreenPlayer videoPlayer = activity.player;
                        if (videoPlayer != null) {
                            long duration = videoPlayer.getDuration();
                            long currentPosition = activity.player.getCurrentPosition();
                            // Only a positive position is remembered in lastClickTime, so a player
                            // at 0 keeps the last known value.
                            if (currentPosition > 0) {
                                activity.lastClickTime = currentPosition;
                            }
                            // A negative duration is treated as 0 for formatting.
                            if (activity.player.getDuration() < 0) {
                                duration = 0;
                            }
                            activity.timeFormatter.getClass();
                            activity.progressText = TimeFormatter.formatTime(currentPosition);
                            activity.timeFormatter.getClass();
                            String formattedDuration = TimeFormatter.formatTime(duration);
                            // Past the end, the start label shows the duration instead of the
                            // position. The end label is always a minus sign followed by the
                            // duration minus the position: at 65000 ms of 300000 ms it formats
                            // 235000 ms after the minus.
                            if (currentPosition > duration) {
                                activity.startDurationText.setText(formattedDuration);
                                TextView textView = activity.endDurationText;
                                StringBuilder sb = new StringBuilder();
                                sb.append("-");
                                activity.timeFormatter.getClass();
                                sb.append(TimeFormatter.formatTime(duration - currentPosition));
                                textView.setText(sb.toString());
                            } else {
                                activity.startDurationText.setText(activity.progressText);
                                TextView textView2 = activity.endDurationText;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("-");
                                activity.timeFormatter.getClass();
                                sb2.append(TimeFormatter.formatTime(duration - currentPosition));
                                textView2.setText(sb2.toString());
                            }
                            activity.progressBar.setPosition(activity.player.getCurrentPosition());
                            activity.progressBar.setBufferedPosition(activity.player.getBufferedPosition());
                        }
                    }
                    if (!activity.isClosing) {
                        // Unlike the other polling jobs, this one re-posts itself on the
                        // activity's own handler every 500 ms until isClosing is set.
                        activity.handler.postDelayed(this, 500L);
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                break;

            default:
                try {
                    // The seek commits once 1000 ms have passed since seekOverlayTime; until then
                    // seekOverlayHider is re-posted every 100 ms unless seekOverlayTimerRunning is
                    // set, and the commit sets it to stop further polling.
                    if (SystemClock.uptimeMillis() - activity.seekOverlayTime > 1000) {
                        activity.seekOverlayTimerRunning = true;
                        // Without seekText the commit only sets the flag and returns, with no seek
                        // and no reset.
                        if (activity.seekText != null) {
                            TimeFormatter timeFormatter = activity.timeFormatter;
                            timeFormatter.getClass();
                            Log.d("ExoTvSeriesPlayerActivi", "run: " + TimeFormatter.formatTime(activity.seekStartPosition));
                            if (activity.isSeekingForward) {
                                TimeFormatter timeFormatter2 = activity.timeFormatter;
                                timeFormatter2.getClass();
                                Log.d("ExoTvSeriesPlayerActivi", "run: " + TimeFormatter.formatTime(activity.forwardTargetPosition));
                                ScreenPlayer videoPlayer = activity.player;
                                if (videoPlayer != null) {
                                    // forwardSeconds is a count of seconds checked against the
                                    // duration in milliseconds, then converted in place: a start
                                    // of 60000 ms and 30 seconds checks 90000 against the
                                    // duration, stores 30000 and seeks to 90000, while a target
                                    // past the end seeks to the duration.
                                    if (activity.seekStartPosition + activity.forwardSeconds * 1000L <= videoPlayer.getDuration()) {
                                        activity.forwardSeconds *= 1000;
                                        activity.player.seekTo(5, activity.seekStartPosition + activity.forwardSeconds);
                                    } else {
                                        activity.player.seekTo(5, activity.player.getDuration());
                                    }
                                }
                            }
                            if (activity.isSeekingBackward) {
                                TimeFormatter timeFormatter3 = activity.timeFormatter;
                                timeFormatter3.getClass();
                                Log.d("ExoTvSeriesPlayerActivi", "run: " + TimeFormatter.formatTime(activity.backwardTargetPosition));
                                ScreenPlayer videoPlayer2 = activity.player;
                                if (videoPlayer2 != null) {
                                    // Same check, in-place conversion and clamp as the forward
                                    // branch, applied to backwardSeconds, which is also added to
                                    // seekStartPosition.
                                    if (activity.seekStartPosition + activity.backwardSeconds * 1000L <= videoPlayer2.getDuration()) {
                                        activity.backwardSeconds *= 1000;
                                        activity.player.seekTo(5, activity.seekStartPosition + activity.backwardSeconds);
                                    } else {
                                        activity.player.seekTo(5, activity.player.getDuration());
                                    }
                                }
                            }
                            activity.resetPlaybackSpeed();
                            activity.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                            // Focusability is restored in its own try so a missing icon does not
                            // stop the rest of the reset.
                            try {
                                activity.playPauseIcon.setFocusable(true);
                                activity.nextIcon.setFocusable(true);
                                activity.prevIcon.setFocusable(true);
                                activity.forwardIcon.setFocusable(true);
                                activity.backwardIcon.setFocusable(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            activity.forwardIconsPending = true;
                            activity.backwardIconsPending = true;
                            // Zeroing the counters after the conversion above makes the next seek
                            // count seconds from zero again.
                            activity.forwardSeconds = 0;
                            activity.backwardSeconds = 0;
                            activity.isSeekingForward = false;
                            activity.isSeekingBackward = false;
                            activity.seekOverlay.setVisibility(View.GONE);
                            activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                            activity.showControls();
                        }

                        // Returning here skips the re-post below, which ends the polling.
                        return;
                    }

                    if (!activity.seekOverlayTimerRunning) {
                        new Handler().postDelayed(activity.seekOverlayHider, 100L);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                break;
        }
    }
}
