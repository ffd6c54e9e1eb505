/*
 * Runs one of several UI jobs for the TV player activity, chosen by taskId, reading and writing
 * that activity's fields directly. Most jobs are polling timers. Each compares
 * SystemClock.uptimeMillis() with a timestamp the activity stored; once enough time has passed it
 * hides a view and sets a flag, otherwise it posts one of the activity's Runnable fields again
 * through a new Handler. The no-argument Handler binds to the calling thread's Looper, so branches
 * that create one need a Looper thread. Other jobs refresh the clock labels, replay the channel,
 * enter full screen or rebuild the channel list.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

public final class PlayerUpdateTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 9 takes the default branch.
     */
    public final int taskId;
    public final M3uNormalTvPlayerActivity activity;

    public PlayerUpdateTask(M3uNormalTvPlayerActivity m3uActivity, int taskId) {
        this.taskId = taskId;
        this.activity = m3uActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        M3uNormalTvPlayerActivity this_ = this.activity;
        switch (this.taskId) {
            case 0:
                try {
                    // One Calendar reading is used for all six labels, so they show the same
                    // moment; the formats use the default locale.
                    Calendar calendar = Calendar.getInstance();
                    DateFormat displayDayFormat = new SimpleDateFormat("EEEE");
                    DateFormat displayDateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat displayTimeFormat = new SimpleDateFormat("HH:mm");
                    this_.vodDayText.setText(displayDayFormat.format(calendar.getTime()));
                    this_.vodDateText.setText(displayDateFormat.format(calendar.getTime()));
                    this_.vodTimeText.setText(displayTimeFormat.format(calendar.getTime()));
                    this_.vodDay1Text.setText(displayDayFormat.format(calendar.getTime()));
                    this_.vodDate1Text.setText(displayDateFormat.format(calendar.getTime()));
                    this_.vodTime1Text.setText(displayTimeFormat.format(calendar.getTime()));
                    // Re-arms the clock refresh every 20 seconds until the activity is marked
                    // destroyed.
                    if (!this_.destroyed) {
                        new Handler().postDelayed(this_.dateRefreshRunnable, 20000);
                    }
                    return;
                } catch (Exception exception) {
                    Log.d("Alex", "Exception in setTime");
                    return;
                }
            case 1:
                try {
                    // With bannerTimeMs 5000, shown at 10000 and run at 15500, 5500 exceeds 5000
                    // and the overlay hides. Otherwise it checks again each second until auto-hide
                    // has fired.
                    if (SystemClock.uptimeMillis() - this_.lastOverlayShownTime > this_.bannerTimeMs) {
                        this_.infoOverlayAutoHide = true;
                        this_.hideChannelInfoOverlay();
                    } else if (!this_.infoOverlayAutoHide) {
                        new Handler().postDelayed(this_.hideInfoRunnable, 1000);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    new ActionTask(15, this_).execute(new String[0]);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                // Schedules reloadRunnable one second later unless the activity is destroyed; this
                // branch does nothing else.
                if (!this_.destroyed) {
                    new Handler().postDelayed(this_.reloadRunnable, 1000);
                    return;
                }
                return;
            case 4:
                try {
                    // Replays the current channel only while loadingFlag is set.
                    if (this_.loadingFlag) {
                        this_.playChannel(this_.currentChannel);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 5:
                try {
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            case 6:
                this_.enterFullScreen();
                return;
            case 7:
                try {
                    // Keeps the sample image up for 700 ms, polling every 100 ms until the flag
                    // marks it hidden.
                    if (SystemClock.uptimeMillis() - this_.playingSampleShownAt > 700) {
                        this_.playingSampleAnimating = true;
                        this_.playingSampleImage.setVisibility(View.GONE);
                    } else if (!this_.playingSampleAnimating) {
                        new Handler().postDelayed(this_.hideSampleRunnable, 100);
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 8:
                try {
                    // After 500 ms the next/previous preview is hidden and the switch is
                    // committed. History and the last channel are saved for non-adult categories,
                    // and then playback is started.
                    if (SystemClock.uptimeMillis() - this_.nextPrevShownAt > 500) {
                        this_.nextPrevAnimating = true;
                        this_.nextPrevSampleImage.setVisibility(View.GONE);
                        try {
                            // With no current channel, control falls to the repost check below,
                            // which does nothing because nextPrevAnimating was just set.
                            if (this_.currentChannel != null) {
                                if (!this_.isAdultChannel(this_.currentCategoryName)) {
                                    try {
                                        this_.cacheHelper.saveChannelHistory(this_.currentChannel);
                                    } catch (Exception e6) {
                                        e6.printStackTrace();
                                    }
                                }
                                String nextChannelName = this_.currentChannel.name;
                                try {
                                    // Each null guard skips the save instead of failing.
                                    if (!(this_.reloadState == null || this_.currentCategoryName == null || nextChannelName == null)) {
                                        if (!this_.isAdultChannel(this_.currentCategoryName)) {
                                            this_.reloadState.saveLastChannel(this_.currentCategoryName, this_.currentCategoryName, nextChannelName);
                                        }
                                    }
                                } catch (Exception e7) {
                                    e7.printStackTrace();
                                }
                                if (this_.currentChannel.url == null || !this_.currentChannel.url.startsWith("udp://")) {
                                    new Thread(new ShortEpgTask(12, this_, this_, this_.currentChannel.url)).start();
                                    return;
                                } else {
                                    M3uNormalTvPlayerActivity.setupUdp(this_, this_.currentChannel.url);
                                    return;
                                }
                            }
                        } catch (Exception e8) {
                            e8.printStackTrace();
                            return;
                        }
                    }
                    if (!this_.nextPrevAnimating) {
                        new Handler().postDelayed(this_.nextPrevRunnable, 100);
                        return;
                    }
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 9:
                try {
                    // After 500 ms, hides the preview and, outside full-screen mode, refills the
                    // shared channels vector with the category at pendingIndex.
                    if (SystemClock.uptimeMillis() - this_.sampleRefreshTime > 500) {
                        this_.epgVisible = true;
                        this_.sampleImage.setVisibility(View.GONE);
                        try {
                            if (!this_.fullScreenMode) {
                                Vector<ChannelItem2> clist = this_.channels;
                                try {
                                    clist.clear();
                                    // The localized my_collection entry is built from favourites
                                    // instead of a category lookup.
                                    if (this_.categoryNames.get(this_.pendingIndex).equals(this_.getResources().getString(R.string.my_collection))) {
                                        this_.currentCategoryName = this_.getResources().getString(R.string.my_collection);
                                        AppState.collectionNames.clear();
                                        this_.favouritesLoading = true;
                                        Vector<String> categoryItems = this_.favouritesManager.getChannelFavourites();
                                        for (String items : categoryItems) {
                                            try {
                                                // Keeps only keys with the favourite prefix whose
                                                // remainder names a live channel; the inner catch
                                                // skips a failing entry without stopping the loop.
                                                if (items.startsWith(AppConfig.favouriteKeyPrefix) && ChannelItem2.liveChannels.get(items.substring(AppConfig.favouriteKeyPrefix.length())) != null) {
                                                    clist.add(ChannelItem2.liveChannels.get(items.substring(AppConfig.favouriteKeyPrefix.length())));
                                                    AppState.collectionNames.add(ChannelItem2.liveChannels.get(items.substring(AppConfig.favouriteKeyPrefix.length())).name);
                                                }
                                            } catch (Exception e10) {
                                                e10.printStackTrace();
                                            }
                                        }
                                        this_.channelAdapter.notifyDataSetChanged();
                                        this_.channelList.invalidate();
                                        this_.channelList.setSelection(0);
                                    } else {
                                        this_.favouritesLoading = false;
                                        NamedList2 sportsList = M3uNormalTvPlayerActivity.findCategoryByName(this_.categoryNames.get(this_.pendingIndex));
                                        this_.currentCategoryName = sportsList.name;
                                        // A name containing adult in any case opens the PIN
                                        // dialog, and the cleared list is not refilled here.
                                        if (this_.currentCategoryName.toLowerCase().contains("adults") || this_.currentCategoryName.toLowerCase().contains("adult")) {
                                            this_.showPinDialog(sportsList);
                                        } else {
                                            clist.addAll(sportsList.items);
                                            this_.channelAdapter.notifyDataSetChanged();
                                            this_.channelList.invalidate();
                                            this_.channelList.setSelection(0);
                                        }
                                    }
                                    try {
                                        if (!clist.isEmpty()) {
                                            ChannelItem2 firstChannel = clist.get(0);
                                        }
                                    } catch (Exception e11) {
                                        e11.printStackTrace();
                                    }
                                    try {
                                        // The label shows the current position over the new size,
                                        // for example (3 / 40); after the PIN branch the size is
                                        // 0.
                                        this_.channelCount = clist.size();
                                        TextView countText = this_.channelsCountText;
                                        if (countText != null) {
                                            countText.setText("(" + this_.currentChannelPosition + " / " + this_.channelCount + ")");
                                            return;
                                        }
                                        return;
                                    } catch (Exception e12) {
                                        e12.printStackTrace();
                                        return;
                                    }
                                } catch (Exception e13) {
                                    e13.printStackTrace();
                                    return;
                                }
                            } else {
                                return;
                            }
                        } catch (Exception e14) {
                            e14.printStackTrace();
                            return;
                        }
                    } else if (!this_.epgVisible) {
                        new Handler().postDelayed(this_.retryRunnable, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e15) {
                    e15.printStackTrace();
                    return;
                }
            default:
                try {
                    // Any other taskId hides the EPG preview 700 ms after the last channel change,
                    // polling every 100 ms until keyLocked is set.
                    if (SystemClock.uptimeMillis() - this_.lastChannelChangeTime > 700) {
                        this_.keyLocked = true;
                        this_.epgSampleImage.setVisibility(View.GONE);
                    } else if (!this_.keyLocked) {
                        new Handler().postDelayed(this_.dismissRunnable, 100);
                    }
                    return;
                } catch (Exception e16) {
                    e16.printStackTrace();
                    return;
                }
        }
    }
}
