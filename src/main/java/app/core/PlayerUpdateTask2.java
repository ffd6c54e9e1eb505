/*
 * Performs one of several timed UI steps on the M3U player activity, chosen by the action code
 * given at construction. Most branches are debounce loops: they compare SystemClock.uptimeMillis()
 * with a timestamp stored on the activity, act once the delay has passed, and otherwise re-post a
 * runnable held by the activity to check again. A boolean flag on the activity, set when the
 * action fires, stops further re-posting. Each new Handler() binds to the current thread's Looper,
 * so run must execute on a Looper thread, such as the one the views belong to.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public final class PlayerUpdateTask2 implements Runnable {
    public final int action;
    public final M3uPremiumTvPlayerActivity activity;

    public PlayerUpdateTask2(M3uPremiumTvPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both fields are copied into locals; every branch reads the activity's shared fields
        // directly and writes some of them.
        int action = this.action;
        M3uPremiumTvPlayerActivity activity = this.activity;

        switch (action) {
            // Fills the day name, the date and the 24-hour time into both sets of clock labels
            // from a single Calendar snapshot. While the activity is not destroyed, hideSampleTask
            // is then posted 20 seconds later, and any failure is only logged.
            case 0: {
                try {
                    Calendar cal = Calendar.getInstance();
                    // The formats use the default locale, so the day and month names follow the
                    // device language.
                    SimpleDateFormat dayFmt = new SimpleDateFormat("EEEE");
                    SimpleDateFormat dateFmt = new SimpleDateFormat("dd.MMMM yyyy");
                    SimpleDateFormat timeFmt = new SimpleDateFormat("HH:mm");

                    activity.vodDay.setText(dayFmt.format(cal.getTime()));
                    activity.vodDate.setText(dateFmt.format(cal.getTime()));
                    activity.vodTime.setText(timeFmt.format(cal.getTime()));
                    activity.vodDay1.setText(dayFmt.format(cal.getTime()));
                    activity.vodDate1.setText(dateFmt.format(cal.getTime()));
                    activity.vodTime1.setText(timeFmt.format(cal.getTime()));

                    boolean enabled = activity.destroyed;
                    if (!enabled) {
                        new Handler().postDelayed(activity.hideSampleTask, 20000L);
                    }
                } catch (Exception e) {
                    Log.d("Jorin", "Exception in setTime");
                }
                break;
            }
            // Hides the channel info panel once more than bannerTimeMs has passed since
            // lastInfoShownTime, and otherwise checks again every second. For example, with
            // bannerTimeMs set to 5000 and the banner shown at an uptime of 10000, a check at
            // 14000 re-posts, and a check at 15001 hides the panel.
            case 1: {
                try {
                    long now = SystemClock.uptimeMillis();
                    if (now - activity.lastInfoShownTime > activity.bannerTimeMs) {
                        // Setting infoTimerCancelled before hiding the panel stops any later check
                        // from re-posting.
                        activity.infoTimerCancelled = true;
                        activity.hideChannelPanel();
                    } else {
                        boolean flag = activity.infoTimerCancelled;
                        if (!flag) {
                            new Handler().postDelayed(activity.hideInfoTask, 1000L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    // Starts an ActionTask with code 16 for this activity. The task runs
                    // asynchronously, and exceptions thrown while starting it are only printed.
                    new ActionTask(16, activity).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                // Calls playChannel on the current channel with false only while the loading
                // indicator is still visible; otherwise nothing happens.
                try {
                    if (activity.isLoadingVisible) {
                        activity.playChannel(activity.currentChannel, false);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                // Schedules freshLoadTask one second later unless the activity has been destroyed.
                boolean enabled = activity.destroyed;
                if (!enabled) {
                    new Handler().postDelayed(activity.freshLoadTask, 1000L);
                    break;
                }
                break;
            }
            // Action codes 5 and 6 do nothing.
            case 5: {
                break;
            }
            case 6: {
                break;
            }
            case 7: {
                try {
                    long now2 = SystemClock.uptimeMillis();
                    // Hides the zapping overlay image once more than 700 ms have passed since
                    // playingSampleTime, and otherwise re-checks via zappingTask every 100 ms.
                    if (now2 - activity.playingSampleTime > 700L) {
                        activity.playingSampleShowing = true;
                        activity.playingSampleImage.setVisibility(View.GONE);
                    } else {
                        boolean flag2 = activity.playingSampleShowing;
                        if (!flag2) {
                            new Handler().postDelayed(activity.zappingTask, 100L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                try {
                    long now3 = SystemClock.uptimeMillis();
                    // Once 500 ms have passed since sampleShownTime, the next/previous overlay is
                    // hidden and the channel that was switched to is committed: its history is
                    // saved, the last channel is stored, and the stream is set up. Before that,
                    // the check repeats every 100 ms through showSampleTask.
                    if (now3 - activity.sampleShownTime > 500L) {
                        activity.sampleShowing = true;
                        activity.sampleNextPrevImage.setVisibility(View.GONE);
                        try {
                            // The overlay is already hidden at this point, so a null current
                            // channel ends the action quietly without saving history or starting
                            // playback.
                            if (activity.currentChannel == null) {
                                return;
                            }
                            // Channels in adult categories are kept out of the viewing history.
                            if (!activity.isAdultCategory(activity.currentCategory)) {
                                try {
                                    HistoryDbHelper historyDb = activity.historyDb;
                                    historyDb.saveChannelHistory(activity.currentChannel);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }

                            String channelKey = activity.currentChannel.name;

                            try {
                                GroupTask groupTask = activity.historyDatabase;
                                String groupName = activity.currentCategory;

                                // The last channel is stored only when the database, the category
                                // and the channel name are all present and the category is not
                                // adult. The category name is passed as both of the first two
                                // arguments.
                                if (groupTask != null && groupName != null && channelKey != null && !activity.isAdultCategory(groupName)) {
                                    GroupTask lastChannelTask = activity.historyDatabase;
                                    String lastGroup = activity.currentCategory;
                                    lastChannelTask.saveLastChannel(lastGroup, lastGroup, channelKey);
                                }
                            } catch (Exception e3) {
                                try {
                                    e3.printStackTrace();
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                    return;
                                }
                            }

                            String url = activity.currentChannel.url;
                            if (url != null && url.startsWith("udp://")) {
                                M3uPremiumTvPlayerActivity.setupUdp(activity, activity.currentChannel.url);
                            } else {
                                new Thread(new ShortEpgTask(13, activity, activity, activity.currentChannel.url)).start();
                            }
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    } else {
                        boolean flag3 = activity.sampleShowing;
                        if (!flag3) {
                            new Handler().postDelayed(activity.showSampleTask, 100L);
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                break;
            }
            case 9: {
                try {
                    long now4 = SystemClock.uptimeMillis();
                    // Once 500 ms have passed since epgShownTime, the channel list is rebuilt for
                    // the category at index epgCounter. Before that, the check repeats every 100
                    // ms through hideDelayTask.
                    if (now4 - activity.epgShownTime > 500L) {
                        activity.epgShowing = true;
                        activity.sampleImage.setVisibility(View.GONE);
                        Vector<ChannelItem2> channels = activity.channelsList;
                        try {
                            // The activity's channel list is cleared in place, so the adapter
                            // backed by it sees the new contents after notifyDataSetChanged.
                            channels.clear();
                        } catch (Exception e7) {
                            e7.printStackTrace();
                            return;
                        }

                        try {
                            String categoryName = activity.categories.get(activity.epgCounter);
                            // The localized my_collection name selects favourites mode instead of
                            // a playlist category.
                            if (categoryName.equals(activity.getResources().getString(R.string.my_collection))) {
                                activity.currentCategory = activity.getResources().getString(R.string.my_collection);
                                ContentStore.favouriteChannels.clear();
                                activity.favouritesMode = true;

                                Vector<String> favoriteKeys = activity.clientHelper.getChannelFavourites();
                                Iterator iterator = favoriteKeys.iterator();
                                for (; iterator.hasNext(); ) {
                                    Object next = iterator.next();
                                    String favoriteKey = (String) next;
                                    try {
                                        // Only favourite keys that start with
                                        // AppConstants.playlistKey are used. The prefix is
                                        // stripped to look the channel up in
                                        // ChannelItem2.liveChannels, and keys with no live match
                                        // are skipped. A failure on one key does not stop the
                                        // loop.
                                        if (favoriteKey.startsWith(AppConstants.playlistKey)) {
                                            HashMap allItems = ChannelItem2.liveChannels;
                                            ChannelItem2 fav = (ChannelItem2) allItems.get(favoriteKey.substring(AppConstants.playlistKey.length()));
                                            if (fav != null) {
                                                channels.add(fav);
                                                ContentStore.favouriteChannels.add(fav.name);
                                            }
                                        }
                                    } catch (Exception itemError) {
                                        itemError.printStackTrace();
                                    }
                                }
                                activity.channelAdapter.notifyDataSetChanged();
                                activity.channelList.invalidate();
                                activity.channelList.setSelection(0);
                            } else {
                                activity.favouritesMode = false;
                                // The text "adult" also matches "adults", so any category name
                                // containing "adult" in any letter case opens the PIN dialog. In
                                // that case the list is left empty and the adapter is not notified
                                // here.
                                NamedList2 list = M3uPremiumTvPlayerActivity.findCategory(categoryName);
                                activity.currentCategory = list.name;
                                if (list.name.toLowerCase().contains("adults") || list.name.toLowerCase().contains("adult")) {
                                    activity.showPinDialog(list);
                                } else {
                                    channels.addAll(list.items);
                                    activity.channelAdapter.notifyDataSetChanged();
                                    activity.channelList.invalidate();
                                    activity.channelList.setSelection(0);
                                }
                            }

                            try {
                                if (!channels.isEmpty()) {
                                    ChannelItem2 focused = channels.get(0);
                                }
                            } catch (Exception e8) {
                                e8.printStackTrace();
                            }
                        } catch (Exception e9) {
                            e9.printStackTrace();
                        }
                    } else {
                        boolean flag4 = activity.epgShowing;
                        if (!flag4) {
                            new Handler().postDelayed(activity.hideDelayTask, 100L);
                        }
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                break;
            }
            default:
                try {
                    long now5 = SystemClock.uptimeMillis();
                    // For any other action code, the EPG overlay image is hidden once more than
                    // 700 ms have passed since epgSampleTime, and otherwise the check repeats
                    // every 100 ms through resumeTask.
                    if (now5 - activity.epgSampleTime > 700L) {
                        activity.epgSampleShowing = true;
                        activity.epgSampleImage.setVisibility(View.GONE);

                    } else {
                        boolean flag5 = activity.epgSampleShowing;
                        if (!flag5) {
                            new Handler().postDelayed(activity.resumeTask, 100L);
                        }
                    }
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                break;
        }
    }
}
