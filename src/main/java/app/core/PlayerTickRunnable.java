/*
 * Carries a task id and the player activity, and on run() executes one branch per id from 0 to 18,
 * with a default for any other id; nearly every branch reads and writes the activity's public
 * fields and views. Many branches are debounce polls. They compare SystemClock.uptimeMillis()
 * against a timestamp the activity records, act once the gap passes a threshold and set a flag,
 * and otherwise repost one of the activity's own task fields after a short delay. Task 18 is the
 * once-a-second playback tick that refreshes the time bar and, every 38th tick, checks the current
 * EPG program. Task 17 fetches the short EPG and sets isInitialLoad, which that tick later
 * consumes.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Runs one of the player activity's delayed tasks, chosen by its task id.
 */
public final class PlayerTickRunnable implements Runnable {
    public final int taskId;

    /**
     * The runnable keeps no state besides the id; every branch works on this activity's fields,
     * views and handlers.
     */
    public final XModernM3uTvActivity activity;

    /**
     * The id is stored unchecked, so an id outside 0 to 18 only reaches the default branch when
     * run() executes.
     */
    public PlayerTickRunnable(XModernM3uTvActivity activity, int i) {
        this.taskId = i;
        this.activity = activity;
    }

    /**
     * Playback tick for task 18. It bumps selectedIndex as a tick counter, redraws EPG progress on
     * every 38th tick and updates the live-VOD time bar and labels. Finally it reposts
     * progressTask one second later unless the activity is exiting. That repost sits outside every
     * try, so an exception in the body does not stop the ticking.
     */
    private void updateProgress() {
        XModernM3uTvActivity c2 = this.activity;
        // hideBannerTask is captured here so it can be rescheduled below when the current
        // program's end falls in the current minute and no initial load is pending.
        PlayerTickRunnable runnable = c2.hideBannerTask;
        // The counter continues from wherever selectedIndex stood. With selectedIndex 37 it
        // becomes 38 and passes the 38-tick EPG test below; the next pass is at 76.
        int i = c2.selectedIndex + 1;
        c2.selectedIndex = i;
        try {
            if (c2.isVisibleToUser) {
                boolean seekVisible = false;
                // The EPG block needs EPG enabled, API level 26 or newer, and both a current
                // channel and a current program; otherwise only the time-bar update below runs.
                if (c2.epgEnabled && i % 38 == 0 && Build.VERSION.SDK_INT >= 26 && c2.currentChannel != null && c2.currentProgram != null) {
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    boolean isDifferentMinute = false;
                    try {
                        String str = c2.currentProgram.end;
                        // Only the first 16 characters of the program's end string and of the
                        // current time formatted with epgDateFormat are compared, so both strings
                        // must share that leading layout. An end string shorter than 16 characters
                        // throws and is caught below, which skips the refresh but still redraws
                        // progress.
                        if (!str.substring(0, 16).equalsIgnoreCase(c2.epgDateFormat.format(calendar.getTime()).substring(0, 16))) {
                            isDifferentMinute = true;
                        }
                        if (!isDifferentMinute) {
                            // isInitialLoad is set by task 17. The first matching tick consumes it
                            // and fetches the short EPG with a limit of 50; later matching ticks
                            // instead restart hideBannerTask's 22-second delay.
                            if (c2.isInitialLoad) {
                                c2.isInitialLoad = false;
                                XModernM3uTvActivity.fetchRemoteText(c2, AppConfig.serverUrl + "/player_api.php?username=" + AppConfig.username + "&password=" + AppConfig.password + "&action=get_short_epg&stream_id=" + c2.currentChannel.streamId + "&limit=50");
                            } else {
                                Handler handler = c2.mainHandler;
                                // Removing the callback before posting keeps at most one pending
                                // copy of the task on mainHandler.
                                handler.removeCallbacks(runnable);
                                handler.postDelayed(runnable, 22000L);
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    // Progress is redrawn on every 38th tick even when the end-time check threw:
                    // the previous program is drawn with the "selected" style and the current one
                    // with the "full" style.
                    EpgEvent previousProgram = c2.previousProgram;
                    if (previousProgram != null) {
                        XModernM3uTvActivity.updateProgramProgress(c2, previousProgram, "selected", null);
                    }
                    EpgEvent currentProgram = c2.currentProgram;
                    if (currentProgram != null) {
                        XModernM3uTvActivity.updateProgramProgress(c2, currentProgram, "full", null);
                    }
                }
                ScreenPlayer player = c2.exoPlayer;
                // Time-bar work needs a player that reports a positive duration and live VOD
                // enabled, and it is skipped while the seek layout is visible, so the tick leaves
                // the seek UI untouched.
                if (player != null && player.getDuration() > 0) {
                    XModernM3uTvActivity c3 = c2;
                    if (c3.isLiveVodEnabled) {
                        if (c3.seekLayout.getVisibility() == View.VISIBLE) {
                            seekVisible = true;
                        }
                        if (!seekVisible) {
                            long duration = c2.exoPlayer.getDuration();
                            long currentPosition = c2.exoPlayer.getCurrentPosition();
                            if (c2.exoPlayer.getDuration() < 0) {
                                duration = 0;
                            }
                            c2.timeBar.setPosition(c2.exoPlayer.getCurrentPosition());
                            c2.timeBar.setBufferedPosition(c2.exoPlayer.getBufferedPosition());
                            TimeFormatter formatter = c2.timeFormatter;
                            formatter.getClass();
                            // searchQuery is reused to hold the formatted current position that
                            // the start label shows.
                            c2.searchQuery = TimeFormatter.formatDuration(currentPosition);
                            formatter = c2.timeFormatter;
                            formatter.getClass();
                            String w = TimeFormatter.formatDuration(duration);
                            c2.getClass();
                            // When the position passes the duration, the start label shows the
                            // total duration instead. The end label always shows a minus sign plus
                            // the formatted value of duration minus position: a duration of 120000
                            // and a position of 45000 give a minus sign followed by the formatting
                            // of 75000.
                            if (currentPosition > duration) {
                                c2.startDurationView.setText(w);
                                c2.endDurationView.setText("-" + c2.timeFormatter.formatDuration(duration - currentPosition));
                            } else {
                                c2.startDurationView.setText(c2.searchQuery);
                                c2.endDurationView.setText("-" + c2.timeFormatter.formatDuration(duration - currentPosition));
                            }
                        }
                    }
                }
                try {
                    if (c2.selectedIndex % 480 == 0) {
                        boolean isActive = c2.isActivityActive;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This repost uses a new Handler on the calling thread's looper, not mainHandler, and
        // isExitRequested is its only stop condition.
        if (!c2.isExitRequested) {
            new Handler().postDelayed(c2.progressTask, 1000);
        }
    }

    /**
     * Each case returns directly. Most cases wrap their work in try/catch and only print the
     * exception, so a failing task does not propagate to the Looper that ran it.
     */
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                XModernM3uTvActivity c = this.activity;
                try {
                    // An AsyncTask instance can be executed only once, so each run of task 0
                    // builds a fresh PlaylistSyncTask with mode 0 and no arguments.
                    new PlaylistSyncTask(c, 0).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                XModernM3uTvActivity c2 = this.activity;
                try {
                    if (!c2.isExitRequested) {
                        // sendDeviceActivation receives the license result whether the check
                        // passed or failed. A failed check also queues one uncached GET whose URL
                        // ends with the current time, so each request URL differs.
                        boolean isLicensed = AppUtils.checkLicense(c2);
                        if (!isLicensed) {
                            String url = CipherUtil.decrypt("FUh9QelJjkJN4ZXYQV7-F5lvjivzPz8Wjsx0B0DWBilnthdfhuzXeuj31u_tQ0GC", "REPLACE_WITH_KEY".getBytes())
                                    + "?=" + System.currentTimeMillis();
                            RequestQueue queue = Assertions.newRequestQueue(c2);
                            // Both the success and the error callback are InfoTextListener
                            // instances bound to this runnable; retryPolicy is set to
                            // RetryPolicy(4000, 0) before the request is queued.
                            TextRequest request = new TextRequest(0, url, new InfoTextListener(this), new InfoTextListener(this));
                            request.retryPolicy = new RetryPolicy(4000, 0);
                            request.shouldCache = false;
                            queue.add(request);
                        }
                        c2.sendDeviceActivation(isLicensed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                XModernM3uTvActivity searchActivity = this.activity;
                boolean isSearchJsonLoaded = false;
                try {
                    if (!searchActivity.isExitRequested) {
                        // Reads FII_CS_KEY from the FII_CS_1 preferences, defaulting to false.
                        // When it is set, only the bottom menu is refreshed. Otherwise
                        // ContentLoadTask2 runs on AsyncTask's shared thread pool rather than the
                        // default serial executor, so it does not wait behind other AsyncTasks.
                        // Exceptions in this case are dropped without printing.
                        SharedPreferences listSearchLiveAll1 = searchActivity.getSharedPreferences("FII_CS_1", 0);
                        boolean hasRequiredFilesForSearch = listSearchLiveAll1.getBoolean("FII_CS_KEY", isSearchJsonLoaded);
                        if (hasRequiredFilesForSearch) {
                            MenuController menuController = searchActivity.bottomMenuController;
                            if (menuController != null) {
                                menuController.update();
                            }
                        } else {
                            new ContentLoadTask2(searchActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    }
                } catch (Exception exItab) {
                }
                return;
            case 3:
                XModernM3uTvActivity c3 = this.activity;
                try {
                    // Auto-hide poll. Once more than controlsTimeout ms have passed since
                    // lastControlsTouchTime, the overlays are hidden and hideControlsPending stops
                    // further polling; before that, hideInfoTask is reposted every 300 ms. For
                    // example, with a timeout of 5000 a touch 4200 ms ago causes a repost, and a
                    // touch 5300 ms ago hides the overlays.
                    if (SystemClock.uptimeMillis() - c3.lastControlsTouchTime > c3.controlsTimeout) {
                        c3.hideControlsPending = true;
                        c3.isControlsAutoHide = false;
                        c3.hideOverlays();
                    } else if (!c3.hideControlsPending) {
                        new Handler().postDelayed(c3.hideInfoTask, 300);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            case 4:
                XModernM3uTvActivity activity4 = this.activity;
                try {
                    // Commits an accumulated seek after one second without control input; until
                    // then hideSeekTask is reposted every 100 ms unless isSeekBarVisible is
                    // already set. isSeekBarVisible is set on commit even when seekTimeView is
                    // null, so a null view ends the polling without seeking.
                    if (SystemClock.uptimeMillis() - activity4.lastControlsTime > 1000) {
                        activity4.isSeekBarVisible = true;
                        if (activity4.seekTimeView != null) {
                            TimeFormatter time =activity4.timeFormatter;
                            long duration = activity4.seekBasePosition;
                            time.getClass();
                            Log.d("StalkerProtocol", "run: "+TimeFormatter.formatDuration(duration));
                            // When isSpeedSeeking is set, the seek starts from seekBasePosition
                            // plus forwardSeekSteps. If seekBasePosition + forwardSeekSteps
                            // seconds exceeds the player's duration, it seeks to the duration instead.
                            if (activity4.isSpeedSeeking) {
                                TimeFormatter time1 =activity4.timeFormatter;
                                long duration1 = activity4.pendingSeekPosition;
                                time1.getClass();
                                Log.d("StalkerProtocol", "run: "+TimeFormatter.formatDuration(duration1));
                                activity4.forwardIcon.setBackgroundResource(R.drawable.forward1);
                                activity4.backwardIcon.setBackgroundResource(R.drawable.backward1);
                                ScreenPlayer forwardPlayer = activity4.exoPlayer;
                                if (forwardPlayer != null) {
                                    // Steps count whole seconds up to this point. With
                                    // seekBasePosition 60000 and 10 steps, the target 70000 ms is
                                    // checked against the duration, the field becomes 10000, and
                                    // the player seeks to 70000. A target past the end seeks to
                                    // the duration instead.
                                    if (activity4.seekBasePosition + activity4.forwardSeekSteps * 1000L <= forwardPlayer.getDuration()) {
                                        activity4.forwardSeekSteps *= 1000;
                                        activity4.exoPlayer.seekWithCommand(5, activity4.seekBasePosition + activity4.forwardSeekSteps);
                                    } else {
                                        ScreenPlayer endPlayer = activity4.exoPlayer;
                                        endPlayer.seekWithCommand(5, endPlayer.getDuration());
                                    }
                                }
                            }
                            // isInfoVisible drives the same clamp using pendingSeekSteps. If both
                            // flags are set, both seeks are issued in this order.
                            if (activity4.isInfoVisible) {
                                TimeFormatter time3 =activity4.timeFormatter;
                                long timeStamp = activity4.pendingSeekTarget;
                                time3.getClass();
                                Log.d("StalkerProtocol", "run: "+TimeFormatter.formatDuration(timeStamp));
                                activity4.backwardIcon.setBackgroundResource(R.drawable.backward1);
                                activity4.forwardIcon.setBackgroundResource(R.drawable.forward1);
                                ScreenPlayer backwardPlayer = activity4.exoPlayer;
                                if (backwardPlayer != null) {
                                    if (activity4.seekBasePosition + activity4.pendingSeekSteps * 1000L <= backwardPlayer.getDuration()) {
                                        activity4.pendingSeekSteps *= 1000;
                                        activity4.exoPlayer.seekWithCommand(5, activity4.seekBasePosition + activity4.pendingSeekSteps);
                                    } else {
                                        ScreenPlayer endPlayer = activity4.exoPlayer;
                                        endPlayer.seekWithCommand(5, endPlayer.getDuration());
                                    }
                                }
                            }
                            // Flags and step counts are cleared after both seek paths, so the next
                            // key presses count from zero. Task 6 runs 150 ms later to set
                            // isPlaybackSpeedPending and isFirstForward.
                            activity4.isSpeedSeeking = false;
                            activity4.isInfoVisible = false;
                            new Handler().postDelayed(new PlayerTickRunnable(activity4, 6), 150);
                            activity4.forwardSeekSteps = 0;
                            activity4.pendingSeekSteps = 0;
                            activity4.isSpeedSeeking = false;
                            activity4.isInfoVisible = false;
                            activity4.seekLayout.setVisibility(View.GONE);
                            activity4.showSeekControls();
                        }
                    } else if (!activity4.isSeekBarVisible) {
                        new Handler().postDelayed(activity4.hideSeekTask, 100);
                    }
                } catch (Exception exItab3) {
                    exItab3.printStackTrace();
                }
                return;
            case 5:
                XModernM3uTvActivity c6 = this.activity;
                try {
                    // The current channel is replayed only when loading was cancelled, with false
                    // as playChannel's second argument.
                    if (c6.isLoadingCancelled) {
                        c6.playChannel(c6.currentChannel, false);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                return;
            case 6:
                this.activity.isPlaybackSpeedPending = true;
                this.activity.isFirstForward = true;
                return;
            case 7:
                XModernM3uTvActivity c7 = this.activity;
                try {
                    // One Calendar snapshot feeds all nine day, date and time labels of the
                    // live-VOD and VOD screens, so they agree with each other. hideEpgTask is then
                    // posted 20 seconds later unless the activity is exiting; a label failure logs
                    // a message and skips that post.
                    Calendar calendar = Calendar.getInstance();
                    c7.liveVodDayView.setText(c7.dayFormat.format(calendar.getTime()));
                    c7.liveVodDateView.setText(c7.dateFormat.format(calendar.getTime()));
                    c7.liveVodTimeView.setText(c7.timeFormat.format(calendar.getTime()));
                    c7.vodDayView.setText(c7.dayFormat.format(calendar.getTime()));
                    c7.vodDateView.setText(c7.dateFormat.format(calendar.getTime()));
                    c7.vodTimeView.setText(c7.timeFormat.format(calendar.getTime()));
                    c7.vodDay1View.setText(c7.dayFormat.format(calendar.getTime()));
                    c7.vodDate1View.setText(c7.dateFormat.format(calendar.getTime()));
                    c7.vodTime1View2.setText(c7.timeFormat.format(calendar.getTime()));
                    if (!c7.isExitRequested) {
                        new Handler().postDelayed(c7.hideEpgTask, 20000);
                    }
                } catch (Exception e9) {
                    Log.d("Bala", "Exception in setTime");
                }
                return;
            case 8:
                try {
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                return;
            case 9:
                XModernM3uTvActivity c9 = this.activity;
                try {
                    // Same debounce pattern: once 500 ms have passed since lastEventTime, the
                    // subcategory sample image is hidden and isPendingRefresh stops the polling;
                    // before that, retryTask is reposted every 100 ms.
                    if (SystemClock.uptimeMillis() - c9.lastEventTime > 500) {
                        c9.isPendingRefresh = true;
                        c9.sampleSubcatImage.setVisibility(View.GONE);
                    } else if (!c9.isPendingRefresh) {
                        new Handler().postDelayed(c9.retryTask, 100);
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                return;
            case 10:
                // Tasks 10 and 11 only make the category list and the channel list focusable again
                // after whatever delay they were posted with.
                this.activity.isCategoryFocusable = true;
                return;
            case 11:
                this.activity.isChannelListFocusable = true;
                return;
            case 12:
                XModernM3uTvActivity c12 = this.activity;
                try {
                    // Once 500 ms have passed since lastSeekTime, this hides the sample image and
                    // calls selectCategory(false). Here vodTime1View is a boolean flag that ends
                    // the 100 ms seekTask polling.
                    if (SystemClock.uptimeMillis() - c12.lastSeekTime > 500) {
                        c12.vodTime1View = true;
                        c12.sampleImage.setVisibility(View.GONE);
                        c12.selectCategory(false);
                    } else if (!c12.vodTime1View) {
                        new Handler().postDelayed(c12.seekTask, 100);
                    }
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                return;
            case 13:
                XModernM3uTvActivity c13 = this.activity;
                try {
                    // Once 700 ms have passed since lastPlayTime, this loads the short EPG for the
                    // channel at index maxAttemptCount and records its stream id in
                    // recentChannelIds first. When that channel is null, the category list has
                    // focus, or the lookup throws (for example on an index out of range), the EPG
                    // placeholder is hidden instead.
                    if (SystemClock.uptimeMillis() - c13.lastPlayTime > 700) {
                        c13.isSeekPending = true;
                        c13.epgSampleImage.setVisibility(View.GONE);
                        try {
                            c13.lastChannel = (LiveStream) c13.channels.get(c13.maxAttemptCount);
                            if (c13.lastChannel != null && !c13.categoryList.hasFocus()) {
                                c13.recentChannelIds.add(c13.lastChannel.streamId);
                                XModernM3uTvActivity.fetchStreamUrl(c13, AppConfig.serverUrl + "/player_api.php?username=" + AppConfig.username + "&password=" + AppConfig.password + "&action=get_short_epg&stream_id=" + c13.lastChannel.streamId + "&limit=50", c13.lastChannel);
                            } else {
                                c13.epgPlaceholderLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e13) {
                            c13.epgPlaceholderLayout.setVisibility(View.GONE);
                            e13.printStackTrace();
                        }
                    } else if (!c13.isSeekPending) {
                        new Handler().postDelayed(c13.recallTask, 100);
                    }
                } catch (Exception e14) {
                    c13.epgPlaceholderLayout.setVisibility(View.GONE);
                    e14.printStackTrace();
                }
                return;
            case 14:
                XModernM3uTvActivity c14 = this.activity;
                try {
                    // Once 500 ms have passed since lastPlayTimeStamp, the channel switch is
                    // committed. Labels and the selected category follow the current channel,
                    // history and the last channel are saved for non-adult categories, and the
                    // stream URL goes to WorkerTask 14 on a new thread rather than this one.
                    if (SystemClock.uptimeMillis() - c14.lastPlayTimeStamp > 500) {
                        c14.isImageAnimating = true;
                        c14.nextPrevChannelImage.setVisibility(View.GONE);
                        try {
                            if (c14.currentChannel != null) {
                                try {
                                    // A channel opened from the my_collection category keeps that
                                    // category instead of switching to the channel's own. In the
                                    // other branch, the empty-string concatenation shows a null
                                    // categoryName as the text "null".
                                    if (c14.currentCategoryName != null && c14.currentCategoryName.equals(c14.getResources().getString(R.string.my_collection))) {
                                        c14.categoryNameView.setText(c14.getResources().getString(R.string.my_collection));
                                        c14.liveVodGenreView.setText(c14.getResources().getString(R.string.my_collection));
                                        c14.selectedCategoryId = "my_collection";
                                        c14.currentCategoryName = c14.getResources().getString(R.string.my_collection);
                                    } else {
                                        c14.categoryNameView.setText("" + c14.currentChannel.categoryName);
                                        c14.liveVodGenreView.setText("" + c14.currentChannel.categoryName);
                                        c14.selectedCategoryId = c14.currentChannel.categoryId;
                                        c14.currentCategoryName = c14.currentChannel.categoryName;
                                    }
                                } catch (Exception e15) {
                                    e15.printStackTrace();
                                }
                                String selectedCat = c14.currentCategoryName;
                                // History is written only for a known, non-adult category; an
                                // adult category skips both this save and the last-channel save
                                // below.
                                boolean isLive = (selectedCat != null && !c14.isAdultChannel(selectedCat));
                                if (isLive) {
                                    try {
                                        RecallHistoryDb controllerDatabase = c14.categoryRepository;
                                        LiveStream info = c14.currentChannel;
                                        String parentName = AppConfig.parentName;
                                        controllerDatabase.saveChannel(info);
                                    } catch (Exception e16) {
                                        e16.printStackTrace();
                                    }
                                }
                                String channelName = c14.currentChannel.name;
                                try {
                                    // A null prefsManager, category id, category name or channel
                                    // name skips saving the last channel without throwing.
                                    if (!(c14.prefsManager == null || c14.selectedCategoryId == null || c14.currentCategoryName == null || channelName == null || c14.isAdultChannel(c14.currentCategoryName))) {
                                        c14.prefsManager.saveLastChannel(c14.selectedCategoryId, c14.currentCategoryName, channelName);
                                    }
                                } catch (Exception e17) {
                                    e17.printStackTrace();
                                }
                                String url = XModernM3uTvActivity.buildStreamUrl(c14, c14.currentChannel.streamId);
                                new Thread(new WorkerTask(14, c14, url)).start();
                            }
                        } catch (Exception exItab12) {
                            exItab12.printStackTrace();
                        }
                    } else if (!c14.isImageAnimating) {
                        new Handler().postDelayed(c14.hidePlayerIconTask, 100);
                    }
                } catch (Exception e18) {
                    e18.printStackTrace();
                }
                return;
            case 15:
                XModernM3uTvActivity c15 = this.activity;
                // Hides the channel info panel and the channel EPG together, with no exception
                // handling around either call.
                c15.channelInfoLayout.setVisibility(View.GONE);
                c15.hideChannelEpg();
                return;
            case 16:
                XModernM3uTvActivity c16 = this.activity;
                try {
                    // Once 700 ms have passed since lastIconTime, this hides the playing sample
                    // image and, with EPG enabled and a current channel, fetches the short EPG.
                    // Before that, handleImageTask is polled every 100 ms unless the activity is
                    // exiting or the work has already run.
                    if (SystemClock.uptimeMillis() - c16.lastIconTime > 700) {
                        c16.isIconAnimating = true;
                        c16.playingSampleImage.setVisibility(View.GONE);
                        try {
                            if (c16.currentChannel != null && c16.epgEnabled) {
                                XModernM3uTvActivity.fetchRemoteText(c16, AppConfig.serverUrl + "/player_api.php?username=" + AppConfig.username + "&password=" + AppConfig.password + "&action=get_short_epg&stream_id=" + c16.currentChannel.streamId + "&limit=50");
                            }
                        } catch (Exception e17) {
                            e17.printStackTrace();
                        }
                    } else if (!c16.isExitRequested && !c16.isIconAnimating) {
                        new Handler().postDelayed(c16.handleImageTask, 100);
                    }
                } catch (Exception e18) {
                    e18.printStackTrace();
                }
                return;
            case 17:
                XModernM3uTvActivity c17 = this.activity;
                try {
                    // Runs only with a current channel and a visible activity. It sets
                    // isInitialLoad, so updateProgress's next end-minute match fetches once more,
                    // and it fetches the short EPG immediately.
                    if (c17.currentChannel != null && c17.isVisibleToUser) {
                        Log.d("StalkerProtocol", "oneMinRunnable: called. ");
                        c17.isInitialLoad = true;
                        XModernM3uTvActivity.fetchRemoteText(c17, AppConfig.serverUrl + "/player_api.php?username=" + AppConfig.username + "&password=" + AppConfig.password + "&action=get_short_epg&stream_id=" + c17.currentChannel.streamId + "&limit=50");
                    }
                } catch (Exception e19) {
                    e19.printStackTrace();
                }
                return;
            case 18:
                updateProgress();
                return;
            default:
                // Any id outside 0 to 18 only makes the player view visible.
                this.activity.playerView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
