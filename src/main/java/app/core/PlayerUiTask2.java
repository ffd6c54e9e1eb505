/*
 * Most modes poll: they compare SystemClock.uptimeMillis() with a timestamp stored on the activity
 * and, while too little time has passed, repost a runnable held in an activity field after a short
 * delay. Once the threshold passes they set a flag and hide an overlay, and that same flag also
 * stops later reposting. Each repost creates a new Handler bound to the current thread's Looper,
 * so run must be called on a thread that has one, such as the main thread. The other modes refresh
 * the clock labels, start ActionTask mode 14, repost a delayed load, replay the current channel,
 * or enter full screen.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

// Runnable that performs one of several UI tasks of M3uClassicTvPlayerActivity,
// selected by mode.
public final class PlayerUiTask2 implements Runnable {

    public final int                       mode;
    public final M3uClassicTvPlayerActivity activity;

    public PlayerUiTask2(M3uClassicTvPlayerActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        M3uClassicTvPlayerActivity c = this.activity;

        switch (mode) {

            case 0: {
                // Refreshes the day, date and clock labels every 20 seconds.
                try {
                    // One Calendar snapshot is shared, so all six labels show the same instant.
                    // The formats use the default locale: EEEE gives the full day name and MMMM
                    // the full month name.
                    Calendar cal = Calendar.getInstance();
                    DateFormat dayFmt  = new SimpleDateFormat("EEEE");
                    DateFormat dateFmt = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat timeFmt = new SimpleDateFormat("HH:mm");
                    c.vodDayText.setText(dayFmt.format(cal.getTime()));
                    c.vodDateText.setText(dateFmt.format(cal.getTime()));
                    c.vodTimeText.setText(timeFmt.format(cal.getTime()));
                    c.vodDay1Text.setText(dayFmt.format(cal.getTime()));
                    c.vodDate1Text.setText(dateFmt.format(cal.getTime()));
                    c.vodTime1Text.setText(timeFmt.format(cal.getTime()));
                    // Reposting stops once destroyed is true, which ends the refresh loop.
                    if (c.destroyed == false) {
                        new Handler().postDelayed(c.dateRefreshRunnable, 20000L);
                    }
                } catch (Exception e) {
                    // After an exception nothing is reposted, so the clock stops updating.
                    Log.d("DevLog", "Exception in setTime");
                    return;
                }
                break;
            }

            case 1: {
                try {
                    // Example: with bannerTimeMs 5000 and lastShowTime 10000, a run at 15001 hides
                    // the info. A run at 12000 instead rechecks one second later, unless
                    // infoHidden is already true.
                    if (SystemClock.uptimeMillis() - c.lastShowTime > c.bannerTimeMs) {
                        c.infoHidden = true;
                        c.hideChannelInfo();
                        return;
                    }
                    if (c.infoHidden == true) return;
                    new Handler().postDelayed(c.hideInfoRunnable, 1000L);
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }

            case 2: {
                try {
                    // Each run creates a new ActionTask in mode 14 with no string arguments.
                    new ActionTask(14, c).execute(new String[0]);
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }

            case 3: {
                if (c.destroyed == false) {
                    // delayedLoadRunnable is posted after one second only while the activity is
                    // not destroyed.
                    new Handler().postDelayed(c.delayedLoadRunnable, 1000L);
                    return;
                }
                return;
            }

            case 4: {
                try {
                    // The current channel is replayed only when progressStopped is set.
                    if (c.progressStopped) c.playChannel(c.currentChannel);
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }

            case 5: {
                // no work for this mode
                return;
            }

            case 6: {
                c.enterFullScreen();
                return;
            }

            case 7: {
                try {
                    // The sample image stays visible for 700 ms after playingSampleTime and is
                    // checked every 100 ms. At 650 ms the check is posted again; at 701 ms the
                    // image is hidden.
                    if (SystemClock.uptimeMillis() - c.playingSampleTime <= 700L) {
                        if (c.sampleHidden == true) return;
                        new Handler().postDelayed(c.hideSampleRunnable, 100L);
                        return;
                    }
                    c.sampleHidden = true;
                    c.playingSampleImage.setVisibility(View.GONE);
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }

            case 8: {
                // After 500 ms without input: hide the overlay, record the channel and start it.
                try {
                    // Because lastInteractionTime is read again on every run, a newer value pushes
                    // the 500 ms deadline further out.
                    if (SystemClock.uptimeMillis() - c.lastInteractionTime > 500L) {
                        c.sampleHidden = true;
                        c.sampleNextPrevImage.setVisibility(View.GONE);
                        try {
                            // A null channel returns after the overlay has already been hidden, so
                            // polling stops and nothing plays.
                            if (c.currentChannel == null) return;
                            // Adult categories skip both the history save and the last-channel
                            // save.
                            if (c.isAdultCategory(c.currentCategoryId) == false) {
                                try {
                                    c.eventTracker.saveChannelHistory(c.currentChannel);
                                } catch (Exception e) { e.printStackTrace(); }
                            }
                            String channelName = c.currentChannel.name;
                            try {
                                if (c.themeSettings != null
                                        && c.currentCategoryId != null
                                        && channelName != null
                                        && c.isAdultCategory(c.currentCategoryId) == false) {
                                    // currentCategoryId is passed as both the first and the second
                                    // argument.
                                    c.themeSettings.saveLastChannel(c.currentCategoryId, c.currentCategoryId, channelName);
                                }
                            } catch (Exception e) { e.printStackTrace(); }

                            String streamUrl = c.currentChannel.url;
                            if (streamUrl == null || !streamUrl.startsWith("udp://")) {
                                Thread epgThread = new Thread(new ShortEpgTask(
                                        11, c, c, c.currentChannel.url));
                                epgThread.start();
                            } else {
                                M3uClassicTvPlayerActivity.startStream(c, c.currentChannel.url);
                            }
                            // Success path — don't schedule another run.
                            return;
                        } catch (Exception innerEx) { innerEx.printStackTrace(); }
                    }
                    else {
                        // sampleHidden being true means the overlay is already hidden, so polling
                        // ends.
                        if (c.sampleHidden == true) return;
                        new Handler().postDelayed(c.epgRunnable, 100L);
                    }
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }

            case 9: {
                // After 500 ms without input: load the channels of the selected category.
                try {
                    // Works like mode 8, but the timestamp is epgTimestamp and the flag is
                    // epgVisible.
                    if (SystemClock.uptimeMillis() - c.epgTimestamp > 500L) {
                        // epgVisible is set before the full-screen check, so in full screen the
                        // overlay is hidden but the channel list is not reloaded.
                        c.epgVisible = true;
                        c.sampleImage.setVisibility(View.GONE);
                        try {
                            if (c.isFullScreen) return;
                            c.currentChannels.clear();
                            // epgIndex must be a valid index into categoryNames.
                            String targetCategory = (String) c.categoryNames.get(c.epgIndex);
                            String myCollection = c.getResources().getString(R.string.my_collection);
                            if (targetCategory.equals(myCollection)) {
                                c.currentCategoryId = c.getResources().getString(R.string.my_collection);
                                ContentStore.favoriteChannels.clear();
                                c.favouritesLoading = true;
                                // Favourite keys are valueJ followed by a liveChannels id. Other
                                // keys and unknown ids are skipped, and each key has its own try
                                // so one failure does not end the loop.
                                String favPrefix = AppConstants.valueJ;
                                for (String key : c.clientHelper.getChannelFavourites()) {
                                    try {
                                        if (key.startsWith(favPrefix)) {
                                            String idPart = key.substring(favPrefix.length());
                                            if (ChannelItem2.liveChannels.get(idPart) != null) {
                                                c.currentChannels.add(
                                                        ChannelItem2.liveChannels.get(idPart));
                                                ContentStore.favoriteChannels.add(
                                                        ChannelItem2.liveChannels.get(idPart).name);
                                            }
                                        }
                                    } catch (Exception e1) { e1.printStackTrace(); }
                                }
                                c.channelAdapter.notifyDataSetChanged();
                                c.channelList.invalidate();
                                c.channelList.setSelection(0);
                            } else {
                                c.favouritesLoading = false;
                                NamedList2 cat = M3uClassicTvPlayerActivity.findCategoryByName(targetCategory);
                                c.currentCategoryId = cat.name;
                                // Any name containing "adult" in any letter case, "adults"
                                // included, goes to showPassLockDialog, and nothing is added to
                                // the list here.
                                if (c.currentCategoryId.toLowerCase().contains("adults")
                                        || c.currentCategoryId.toLowerCase().contains("adult")) {
                                    c.showPassLockDialog(cat);
                                } else {
                                    c.currentChannels.addAll(cat.items);
                                    c.channelAdapter.notifyDataSetChanged();
                                    c.channelList.invalidate();
                                    c.channelList.setSelection(0);
                                }
                            }
                            try {
                                if (c.currentChannels.isEmpty() == false) {
                                    ChannelItem2 firstChannel = (ChannelItem2) c.currentChannels.get(0);
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                            try {
                                // In the pass-lock branch the list is still empty at this point,
                                // so channelCount becomes 0.
                                c.channelCount = c.currentChannels.size();
                                if (c.channelsCountText != null) {
                                    c.channelsCountText.setText("(" + c.currentChannelPosition
                                            + " / " + c.channelCount + ")");
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                        } catch (Exception e) { e.printStackTrace(); }
                        return;
                    } else if (c.epgVisible != true) {
                        new Handler().postDelayed(c.channelInfoRunnable, 100L);
                        return;
                    } else return;
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }

            default: { // hides the EPG sample overlay after 700 ms without input
                try {
                    // Checked every 100 ms; hasBanner being true stops further reposting.
                    if (SystemClock.uptimeMillis() - c.lastKeyTime > 700L) {
                        c.hasBanner = true;
                        c.epgSampleImage.setVisibility(View.GONE);
                        return;
                    }
                    if (c.hasBanner == true) return;
                    new Handler().postDelayed(c.epgHideRunnable, 100L);
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }
        }
    }
}
