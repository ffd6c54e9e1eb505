/*
 * Runs one of many small UI jobs for the TV activity, chosen by the integer taskId. Each branch
 * reads and writes shared activity fields: timestamps, "hidden"/"handled"/"finished" flags, the
 * current and preview channels, and the player. Several jobs reschedule through runnables held by
 * the activity, such as tickRunnable, clockRunnable, seekRunnable and infoBarRunnable. The tick
 * job repeats every second and the clock every 20 s. The overlay, seek and channel-switch jobs
 * poll every 100 ms until 500 ms (1 s for seek) have passed since their timestamp was last set.
 * Network, EPG and channel loading is handed to new threads or AsyncTasks.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernTvActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Immutable pairing of a job id with its target activity. Nothing is scheduled until a caller
 * posts or runs the instance.
 */
public final class ActivityTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Every id from 0 to 18 has its own case, so any other id falls
     * to the default branch that auto-hides the player controls.
     */
    public final int taskId;

    public final XModernTvActivity activity;

    public ActivityTaskRunnable(XModernTvActivity context, int taskId) {
        this.taskId = taskId;
        this.activity = context;
    }

    @Override
    public void run() {
        XModernTvActivity activity = this.activity;
        switch (taskId) {
            // Licence check. When AppUtils.checkLicense returns false, one uncached request is
            // queued whose success and error listeners are both InfoTextCallback instances.
            // handleLicenseResult then gets the boolean in either case.
            case 5:
                try {
                    if (!activity.isClosing) {
                        String url;
                        RequestQueue queue;
                        Request3 request;
                        boolean checkLicense = AppUtils.checkLicense(activity);
                        if (!checkLicense) {
                            byte[] key = "PLACEHOLDER_KEY".getBytes();
                            // Appending the current time in milliseconds as a query value makes
                            // each URL distinct, so together with shouldCache = false no earlier
                            // response is reused.
                            url = CipherUtil.decode("FUh9QelJjkJN4ZXYQV7-F5lvjivzPz8Wjsx0B0DWBilnthdfhuzXeuj31u_tQ0GC", key) + "?=" + System.currentTimeMillis();
                            queue = Assertions.newRequestQueue(activity);
                            request = new Request3(0, url, new InfoTextCallback(this), new InfoTextCallback(this));
                            request.retryPolicy = new RetryPolicy(4000, 0);
                            request.shouldCache = false;
                            queue.add(request);
                        }
                        // Runs right after the request is queued, so it never waits for or sees
                        // the network response, only the checkLicense result.
                        activity.handleLicenseResult(checkLicense);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only sets the flag; the delay comes from whichever code posted this job.
            case 16:
                activity.secondDelayPassed = true;
                break;
            // One-second heartbeat. It increments tickCount and, while live TV is active,
            // refreshes EPG progress, the player time bar and pending channel-number entry. It
            // re-posts tickRunnable even when live TV is off, until the activity starts closing.
            case 9:
                int previousTick = activity.tickCount;
                // Digits typed by the user; clearChannelNumberInput empties it after each lookup
                // attempt.
                StringBuffer numberInput = activity.channelNumberInput;
                int tick = previousTick + 1;
                activity.tickCount = tick;
                if (activity.liveTvActive) {
                    try {
                        // EPG state and progress bars are refreshed every 38 ticks
                        if (activity.epgEnabled && tick % 38 == 0 && activity.currentChannel != null && activity.currentChannel.details != null && !activity.currentChannel.details.items.isEmpty()) {
                            // At one tick per second this block runs on ticks 38, 76, 114 and so
                            // on, roughly every 38 s.
                            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                            // Acts only when the first EPG entry's time string starts with today's
                            // date in epgDayFormat. If job 8 has set epgRefreshDue, the flag is
                            // cleared and one reload (last argument 0) starts. Otherwise any
                            // pending epgRefreshRunnable is removed and posted again 22 s from
                            // now.
                            if (((EpgEntry) activity.currentChannel.details.items.get(0)).time.startsWith(activity.epgDayFormat.format(calendar.getTime()))) {
                                if (activity.epgRefreshDue) {
                                    activity.epgRefreshDue = false;
                                    new Thread(new ActivityLoadTask(activity, "" + activity.currentChannel.channelId, activity.currentChannel, 0)).start();
                                } else {
                                    activity.epgHandler.removeCallbacks(activity.epgRefreshRunnable);
                                    activity.epgHandler.postDelayed(activity.epgRefreshRunnable, 22000L);
                                }
                            }
                            try {
                                try {
                                    if (activity.currentChannel != null && activity.currentChannel.details != null && !activity.currentChannel.details.items.isEmpty()) {
                                        Date start = activity.epgTimeFormat.parse(((EpgEntry) activity.currentChannel.details.items.get(0)).time);
                                        // The long millisecond difference is divided as integers,
                                        // so it truncates to whole minutes before becoming double.
                                        // Example: a start 12 min 59 s ago with duration 1800
                                        // gives 12 / 30 × 100 = 40 %. If duration / 60 comes out
                                        // 0, the double division gives Infinity, which the bar
                                        // shows as 100.
                                        double elapsedMinutes = (((new Date().getTime() - start.getTime()) / 1000) / 60);
                                        double programMinutes = (((EpgEntry) activity.currentChannel.details.items.get(0)).duration / 60);
                                        double percent = (elapsedMinutes / programMinutes) * 100.0d;
                                        if (percent > 100.0d) {
                                            activity.currentProgress.setProgress(100);
                                        } else {
                                            activity.currentProgress.setProgress((int) percent);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Same calculation for the preview channel's bar. The separate try
                                // means a parse failure on one channel does not skip the other.
                                try {
                                    if (activity.previewChannel != null && activity.previewChannel.details != null && !activity.previewChannel.details.items.isEmpty()) {
                                        Date start = activity.epgTimeFormat.parse(((EpgEntry) activity.previewChannel.details.items.get(0)).time);
                                        double elapsedMinutes = (((new Date().getTime() - start.getTime()) / 1000) / 60);
                                        double programMinutes = (((EpgEntry) activity.previewChannel.details.items.get(0)).duration / 60);
                                        double percent = (elapsedMinutes / programMinutes) * 100.0d;
                                        if (percent > 100.0d) {
                                            activity.previewProgress.setProgress(100);
                                        } else {
                                            activity.previewProgress.setProgress((int) percent);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Updates only when the player reports a positive duration, progress
                        // updates are enabled, and the seek overlay is not VISIBLE (0), so a seek
                        // in progress is not overwritten.
                        if (activity.player != null && activity.player.getDuration() > 0 && activity.progressUpdatesEnabled && activity.seekOverlay.getVisibility() != 0) {
                            long duration = activity.player.getDuration();
                            long currentPosition = activity.player.getCurrentPosition();
                            if (activity.player.getDuration() < 0) {
                                duration = 0;
                            }
                            activity.timeBar.setPosition(activity.player.getCurrentPosition());
                            activity.timeBar.setBufferedPosition(activity.player.getBufferedPosition());
                            activity.positionText = TimeFormatter.format(currentPosition);
                            // Past the end, the position text shows the duration instead of the
                            // position; both branches write the remaining text the same way.
                            if (currentPosition > duration) {
                                activity.positionView.setText(TimeFormatter.format(duration));
                                TextView textView = activity.remainingView;
                                StringBuilder stringBuilder = new StringBuilder("-");
                                stringBuilder.append(TimeFormatter.format(duration - currentPosition));
                                textView.setText(stringBuilder.toString());
                            } else {
                                activity.positionView.setText(activity.positionText);
                                TextView textView = activity.remainingView;
                                StringBuilder stringBuilder = new StringBuilder("-");
                                stringBuilder.append(TimeFormatter.format(duration - currentPosition));
                                textView.setText(stringBuilder.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A typed channel number is applied once no digit came for two seconds
                        if ((activity.numberInputActive) && SystemClock.uptimeMillis() - activity.numberInputTime > 2000L) {
                            activity.numberInputActive = false;
                            activity.numberInputView.setVisibility(View.GONE);
                            // An empty buffer just closes the number overlay, with no lookup and
                            // no message.
                            if (numberInput.length() > 0) {
                                try {
                                    // Two lookup modes. The first uses the channel's own number,
                                    // through the static Channel.byNumber map keyed by the typed
                                    // string. The second uses the 1-based position in the current
                                    // channel list.
                                    boolean lookupByNumber = activity.lookupByChannelNumber;
                                    Vector channelList = activity.channels;
                                    if (lookupByNumber) {
                                        // The key is the raw typed text, so "07" and "7" are
                                        // looked up as different keys.
                                        Channel byNumber = (Channel) Channel.byNumber.get(numberInput.toString());
                                        if (byNumber != null) {
                                            activity.clearChannelNumberInput();
                                            // The digits are cleared before this check, so a
                                            // refused adult channel is not tried again on the next
                                            // tick.
                                            if (byNumber.category == null || !activity.isAdultCategory(byNumber.category)) {
                                                activity.channelListPanel.setVisibility(View.GONE);
                                                activity.closeMenus();
                                                // Selects the channel's category in the category
                                                // list first, then reloads the channel list for that
                                                // category, then searches for the index by name. The
                                                // first name match wins, so duplicate names resolve
                                                // to the earliest entry.
                                                for (int index = 0; index < activity.categories.size(); index++) {
                                                    if (((GroupItem) activity.categories.get(index)).name.equals(byNumber.category)) {
                                                        activity.prepareCategorySelection();
                                                        activity.categoryListView.setSelectedPosition(index);
                                                        break;
                                                    }
                                                }
                                                activity.selectedCategory = byNumber.category;
                                                activity.loadChannelList(true);
                                                for (int index = 0; index < channelList.size(); index++) {
                                                    if (((Channel) channelList.get(index)).name.equals(byNumber.name)) {
                                                        activity.currentChannelIndex = index;
                                                        break;
                                                    }
                                                }
                                                activity.playChannel(byNumber, true);
                                            } else {
                                                Toast.makeText(activity, activity.getResources().getString(R.string.cannot_play_adult_stream), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(activity, activity.getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                                            activity.clearChannelNumberInput();
                                        }
                                    } else if (channelList != null && !channelList.isEmpty()) {
                                        // Position mode: "3" picks channelList.get(2). A number
                                        // above the list size leaves channel null and shows "no
                                        // result". "0" calls get(-1), which throws, and
                                        // non-numeric or overflowing text makes parseInt throw;
                                        // both end in the catch below.
                                        int number = Integer.parseInt(numberInput.toString());
                                        Channel channel = null;
                                        if (number <= channelList.size()) {
                                            channel = (Channel) channelList.get(number - 1);
                                        }
                                        if (channel != null) {
                                            activity.clearChannelNumberInput();
                                            if (channel.category == null || !activity.isAdultCategory(channel.category)) {
                                                activity.channelListPanel.setVisibility(View.GONE);
                                                activity.resetChannelFilter();
                                                activity.closeMenus();
                                                activity.currentChannelIndex = number - 1;
                                                activity.playChannel(channel, true);
                                            } else {
                                                Toast.makeText(activity, activity.getResources().getString(R.string.cannot_play_adult_stream), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(activity, activity.getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                                            activity.clearChannelNumberInput();
                                        }
                                    } else {
                                        Toast.makeText(activity, activity.getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                                        activity.clearChannelNumberInput();
                                    }
                                } catch (Exception e) {
                                    try {
                                        activity.clearChannelNumberInput();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        int cyclePosition = activity.tickCount % 480;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // new Handler() binds to the calling thread's Looper, so this job must run on a
                // Looper thread. Once isClosing is set, the chain ends after this tick.
                if (!activity.isClosing) {
                    new Handler().postDelayed(activity.tickRunnable, 1000L);
                    break;
                }
                break;
            case 12:
                // No timing check here; whoever posts id 12 decides when the banner goes away.
                activity.bannerView.setVisibility(View.GONE);
                activity.onBannerHidden();
                break;
            // One Calendar snapshot feeds the same time, date and weekday strings to the clock,
            // player and menu views. An exception from any view also skips the 20 s re-post, which
            // stops the clock until clockRunnable is posted again.
            case 2:
                try {
                    Calendar instance = Calendar.getInstance();
                    activity.clockTimeView.setText(activity.timeFormat.format(instance.getTime()));
                    activity.clockDateView.setText(activity.dateFormat.format(instance.getTime()));
                    activity.clockDayView.setText(activity.dayFormat.format(instance.getTime()));
                    activity.playerTimeView.setText(activity.timeFormat.format(instance.getTime()));
                    activity.playerDateView.setText(activity.dateFormat.format(instance.getTime()));
                    activity.playerDayView.setText(activity.dayFormat.format(instance.getTime()));
                    activity.menuTimeView.setText(activity.timeFormat.format(instance.getTime()));
                    activity.menuDateView.setText(activity.dateFormat.format(instance.getTime()));
                    activity.menuDayView.setText(activity.dayFormat.format(instance.getTime()));
                    if (!activity.isClosing) {
                        new Handler().postDelayed(activity.clockRunnable, 20000L);
                    }
                } catch (Exception e) {
                    Log.d("Alex", "Exception in setTime");
                }
                break;
            // Id 10 performs no work.
            case 10:
                break;
            // Reads the boolean FII_CS_KEY from private preferences file FII_CS_1. When it is
            // true, the activity's catalogLoader loads (skipped when null). Otherwise
            // ContentLoadTask2 runs on AsyncTask's thread pool rather than the serial executor.
            // Exceptions are dropped without logging.
            case 6:
                try {
                    if (!activity.isClosing) {
                        if (activity.getSharedPreferences("FII_CS_1", 0).getBoolean("FII_CS_KEY", false)) {
                            if (activity.catalogLoader != null) {
                                activity.catalogLoader.load();
                            }
                        } else {
                            new ContentLoadTask2(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Marks an EPG refresh as due and reloads the current channel's EPG on a new thread.
            // The tick job reads epgRefreshDue to choose between reloading and postponing
            // epgRefreshRunnable.
            case 8:
                try {
                    if (activity.currentChannel != null && activity.liveTvActive) {
                        Log.d("StalkerProtocol", "oneMinRunnable: called. ");
                        activity.epgRefreshDue = true;
                        new Thread(new ActivityLoadTask(activity, "" + activity.currentChannel.channelId, activity.currentChannel, 0)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Re-enables both seek keys; job 0 posts this id 150 ms after applying a seek.
            case 1:
                activity.forwardKeyEnabled = true;
                activity.backwardKeyEnabled = true;
                break;
            // Debounce for focus moves in the channel list. The preview load fires only once more
            // than 500 ms have passed since previewRequestedAt; until then the job re-polls every
            // 100 ms unless previewHandled is already true. Example: focus at t = 0 fails at 100
            // through 500 ms and passes at about 600 ms.
            case 14:
                try {
                    if (SystemClock.uptimeMillis() - activity.previewRequestedAt > 500L) {
                        activity.previewHandled = true;
                        activity.previewOverlay.setVisibility(View.GONE);
                        try {
                            // The focused index is read from activity.channels when the job fires,
                            // so the last focused channel wins. An out-of-range index makes
                            // Vector.get throw, which hides the preview EPG view.
                            activity.previewChannel = (Channel) activity.channels.get(activity.focusedChannelIndex);
                            if (activity.previewChannel == null || activity.categoryListView.hasFocus()) {
                                activity.previewEpgView.setVisibility(View.GONE);
                            } else {
                                // The channel id is added to pendingEpgRequests before the load
                                // starts. The load passes 1 as its last argument, where
                                // current-channel loads pass 0.
                                activity.pendingEpgRequests.add(Integer.valueOf(activity.previewChannel.channelId));
                                new Thread(new ActivityLoadTask(activity, "" + activity.previewChannel.channelId, activity.previewChannel, 1)).start();
                            }
                        } catch (Exception e) {
                            activity.previewEpgView.setVisibility(8);
                            e.printStackTrace();
                        }
                    } else if (!activity.previewHandled) {
                        new Handler().postDelayed(activity.previewRunnable, 100L);
                    }
                } catch (Exception e) {
                    activity.previewEpgView.setVisibility(8);
                    e.printStackTrace();
                }
                break;
            // Replays the current channel only when autoPlayEnabled; a null currentChannel is
            // passed through to playChannel unchecked.
            case 3:
                try {
                    if (activity.autoPlayEnabled) {
                        activity.playChannel(activity.currentChannel, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Auto-hide for the info bar, using the same 500 ms test as the preview job. Hiding it
            // also reloads the current channel's EPG when EPG is enabled. Unlike the preview job,
            // re-polling also stops once the activity is closing.
            case 13:
                try {
                    if (SystemClock.uptimeMillis() - activity.infoBarShownAt > 500L) {
                        activity.infoBarHidden = true;
                        activity.infoBarView.setVisibility(8);
                        try {
                            if (activity.currentChannel != null && activity.epgEnabled) {
                                new Thread(new ActivityLoadTask(activity, "" + activity.currentChannel.channelId, activity.currentChannel, 0)).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!activity.isClosing && !activity.infoBarHidden) {
                        new Handler().postDelayed(activity.infoBarRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                // 0 is View.VISIBLE.
                activity.loadingView.setVisibility(0);
                break;
            case 4:
                try {
                    // execute() uses AsyncTask's serial executor, so this load queues behind other
                    // serial tasks, unlike the thread-pool load in job 6.
                    new ChannelLoadTask2(activity, 2).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    // Switching only completes after 500 ms without a new switch request
                    if (SystemClock.uptimeMillis() - activity.channelSwitchStartTime <= 500L) {
                        // Inside the window it re-polls every 100 ms; setting
                        // channelSwitchFinished to true ends the polling.
                        if (!activity.channelSwitchFinished) {
                            new Handler().postDelayed(activity.channelSwitchRunnable, 100L);
                        }
                        break;
                    }
                    // Once a switch completes, the order is: hide the overlay, update the category
                    // labels, record history, then start playback.
                    activity.channelSwitchFinished = true;
                    activity.channelSwitchOverlay.setVisibility(8);
                    if (activity.currentChannel != null) {
                        try {
                            // When the user is browsing My collection, labels and
                            // currentCategoryId stay on that collection ("my_collection").
                            // Otherwise they follow the channel's own category and genreId.
                            if (activity.currentCategoryName != null && activity.currentCategoryName.equals(activity.getResources().getString(R.string.my_collection))) {
                                activity.categoryTitleView.setText(activity.getResources().getString(R.string.my_collection));
                                activity.playerCategoryView.setText(activity.getResources().getString(R.string.my_collection));
                                activity.currentCategoryId = "my_collection";
                                activity.currentCategoryName = activity.getResources().getString(R.string.my_collection);
                                XModernTvActivity.applyChannelName(activity, activity.currentChannel.name);
                            } else {
                                activity.categoryTitleView.setText("" + activity.currentChannel.category);
                                activity.playerCategoryView.setText("" + activity.currentChannel.category);
                                activity.currentCategoryId = activity.currentChannel.genreId;
                                activity.currentCategoryName = activity.currentChannel.category;
                                XModernTvActivity.applyChannelName(activity, activity.currentChannel.name);
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        try {
                            try {
                                // History is written only for non-adult categories, and
                                // currentCategoryName here is the value just assigned above.
                                if (activity.currentCategoryName != null && !activity.isAdultCategory(activity.currentCategoryName)) {
                                    try {
                                        String historyTag = AppConfig.tag;
                                        activity.historyStore.addHistory(activity.currentChannel);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Everything up to and including the first space is dropped, so "x
                            // y/z" becomes "y/z". A cmd with no space, or whose space is at index
                            // 0, is used whole.
                            String str = activity.currentChannel.cmd;
                            int spaceIndex = str.indexOf(" ");
                            if (spaceIndex > 0) {
                                str = str.substring(spaceIndex + 1);
                            }
                            Log.e("StalkerProtocol", "run: " + str);
                            // With Stalker mode, a channel flagged httpTmpLink and tmpLinkEnabled,
                            // the stripped command goes to StalkerTask on a new thread. The job
                            // ends there, skipping the info bar and ChannelLoadTask2 steps below;
                            // otherwise the stream plays directly.
                            if (activity.stalkerEnabled && activity.currentChannel.httpTmpLink) {
                                if (activity.tmpLinkEnabled) {
                                    new Thread(new StalkerTask(activity, activity, str, activity.currentChannel, 3)).start();
                                    break;
                                }
                            }
                            activity.playStream(str);
                            try {
                                // A visible info bar only gets a new timestamp, so its pending
                                // hide job waits another 500 ms. A hidden bar is shown with
                                // infoBarHidden reset and a fresh hide poll posted.
                                if (activity.infoBarView.getVisibility() == 0) {
                                    activity.infoBarShownAt = SystemClock.uptimeMillis();
                                } else {
                                    activity.infoBarHidden = false;
                                    new Handler().postDelayed(activity.infoBarRunnable, 100L);
                                    activity.infoBarShownAt = SystemClock.uptimeMillis();
                                    activity.infoBarView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Passes the channel id and cmd id as Integer parameters to
                                // ChannelLoadTask2 created with 3.
                                new ChannelLoadTask2(activity, 3).execute(new Integer[]{Integer.valueOf(activity.currentChannel.channelId), Integer.valueOf(activity.currentChannel.cmdId)});
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Auto-hide for the notice view, with the same 500 ms test and 100 ms polling.
            case 7:
                try {
                    if (SystemClock.uptimeMillis() - activity.noticeShownAt > 500) {
                        activity.noticeHidden = true;
                        activity.noticeView.setVisibility(8);
                    } else if (!activity.noticeHidden) {
                        new Handler().postDelayed(activity.noticeRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                activity.firstDelayPassed = true;
                break;
            // Auto-hide for the category overlay. After hiding, the channel list reloads with
            // false, where number entry passes true.
            case 17:
                try {
                    if (SystemClock.uptimeMillis() - activity.categoryOverlayShownAt > 500L) {
                        activity.categoryOverlayHidden = true;
                        activity.categoryOverlay.setVisibility(8);
                        activity.loadChannelList(false);
                    } else if (!activity.categoryOverlayHidden) {
                        new Handler().postDelayed(activity.categoryOverlayRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Commits a seek once no seek key has been pressed for over 1000 ms, polling every 100
            // ms until then. Nothing is applied while seekPreview is null, but seekHandled is
            // still set, which stops polling.
            case 0:
                try {
                    if (SystemClock.uptimeMillis() - activity.seekKeyPressedAt > 1000) {
                        activity.seekHandled = true;
                        if (activity.seekPreview != null) {
                            Log.d("StalkerProtocol", "run: " + TimeFormatter.format(activity.seekBasePosition));
                            if (activity.seekingForward) {
                                Log.d("StalkerProtocol", "run: " + TimeFormatter.format(activity.forwardTarget));
                                activity.forwardButton.setBackgroundResource(R.drawable.forward1);
                                activity.backwardButton.setBackgroundResource(R.drawable.backward1);
                                if (activity.player != null) {
                                    // forwardSeconds is converted to milliseconds in place before
                                    // seeking. Example: base 60 000 ms and 30 s give 90 000 ms if
                                    // the duration is at least that; otherwise the seek goes to
                                    // the duration. The backward branch uses the same formula,
                                    // adding backwardSeconds.
                                    if (activity.seekBasePosition + activity.forwardSeconds * 1000L <= activity.player.getDuration()) {
                                        activity.forwardSeconds *= 1000;
                                        activity.player.seekInCurrentItem(5, activity.seekBasePosition + activity.forwardSeconds);
                                    } else {
                                        activity.player.seekInCurrentItem(5, activity.player.getDuration());
                                    }
                                }
                            }
                            if (activity.seekingBackward) {
                                Log.d("StalkerProtocol", "run: " + TimeFormatter.format(activity.rewindTarget));
                                activity.backwardButton.setBackgroundResource(R.drawable.backward1);
                                activity.forwardButton.setBackgroundResource(R.drawable.forward1);
                                if (activity.player != null) {
                                    if (activity.seekBasePosition + activity.backwardSeconds * 1000L <= activity.player.getDuration()) {
                                        activity.backwardSeconds *= 1000;
                                        activity.player.seekInCurrentItem(5, activity.seekBasePosition + activity.backwardSeconds);
                                    } else {
                                        activity.player.seekInCurrentItem(5, activity.player.getDuration());
                                    }
                                }
                            }
                            activity.seekingForward = false;
                            activity.seekingBackward = false;
                            // A fresh instance with id 1 re-enables both seek keys 150 ms later.
                            // The offsets reset to 0 below, so the in-place multiplication only
                            // lasts for this job.
                            new Handler().postDelayed(new ActivityTaskRunnable(activity, 1), 150);
                            activity.forwardSeconds = 0;
                            activity.backwardSeconds = 0;
                            activity.seekingForward = false;
                            activity.seekingBackward = false;
                            activity.seekOverlay.setVisibility(8);
                            activity.onSeekFinished();
                        }
                    } else if (!activity.seekHandled) {
                        new Handler().postDelayed(activity.seekRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Auto-hide for player controls: they hide once controlsTimeout ms have passed since
            // controlsShownAt. Until then the job polls every 300 ms unless controlsHidden is
            // already set.
            default:
                try {
                    if (SystemClock.uptimeMillis() - activity.controlsShownAt > activity.controlsTimeout) {
                        activity.controlsHidden = true;
                        activity.controlsVisible = false;
                        activity.hideControls();
                    } else if (!activity.controlsHidden) {
                        new Handler().postDelayed(activity.controlsRunnable, 300L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
