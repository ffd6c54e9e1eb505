/*
 * Runs one step of the multiscreen activity's channel handling, chosen by the action code given at
 * construction. Code 0 rebuilds the channel list for the selected category once the user has been
 * idle for more than 500 ms, filling it from favourites or from a named category. Most other codes
 * load a channel URL into one or more screen slots through CodeModeTable.setActivityResourceText.
 * Many then post a new ConditionTask, built with another code, after the activity's delayMillis.
 * Every branch reads and writes the activity's fields and views directly, so run must execute on
 * the thread that owns those views.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

import java.util.List;

public final class ChannelSwitchTask implements Runnable {
    /**
     * Selects the branch in run: 1 does nothing, and negative codes or codes above 24 fall into
     * the default branch.
     */
    public final int action;
    /**
     * Every read and write in run goes through this activity, so tasks built on the same activity
     * share its lists, selection and slot channels.
     */
    public final M3uNsMultiscreenActivity activity;

    public ChannelSwitchTask(M3uNsMultiscreenActivity M3uNsMultiscreenActivity, int i) {
        this.action = i;
        this.activity = M3uNsMultiscreenActivity;
    }

    /**
     * Each run performs a single step with no internal loop; any further work happens only through
     * the delayed posts it schedules.
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                try {
                    // Within 500 ms of the last touch the list is left as it is. hideMenuTask is
                    // posted again 100 ms later only while the sample image is still shown;
                    // otherwise this run does nothing.
                    if (SystemClock.uptimeMillis() - this.activity.lastTouchTime <= 500) {
                        if (!this.activity.sampleImageHidden) {
                            // new Handler() uses the calling thread's Looper, so this needs a
                            // Looper thread such as the main thread.
                            new Handler().postDelayed(this.activity.hideMenuTask, 100);
                            break;
                        }
                    } else {
                        // Past the idle window the sample image is hidden and the list is emptied
                        // before being refilled. Setting sampleImageHidden first stops later runs
                        // inside the touch window from posting hideMenuTask again.
                        this.activity.sampleImageHidden = true;
                        this.activity.sampleImage.setVisibility(View.GONE);
                        try {
                            this.activity.channels.clear();
                            try {
                                // The category at layoutIndex picks the source: the my_collection
                                // string selects favourites, and any other name selects a regular
                                // category.
                                if (this.activity.categories.get(this.activity.layoutIndex).equals(this.activity.getResources().getString(R.string.my_collection))) {
                                    try {
                                        this.activity.getResources().getString(R.string.my_collection);
                                        // favoriteChannels is cleared and rebuilt alongside the
                                        // list, so it ends up holding only the names of favourites
                                        // that resolve to live channels.
                                        ContentStore.favoriteChannels.clear();
                                        List<String> bouquetList = this.activity.controller.getChannelFavourites();
                                        for (String str3 : bouquetList) {
                                            // Each entry has its own try, so a failing favourite
                                            // is printed and skipped while the rest still load.
                                            try {
                                                // A favourite counts only if it starts with
                                                // playlistKey and the remainder is a key in
                                                // liveChannels; with the prefix srv_playlist, the
                                                // entry srv_playlistNews looks up News.
                                                if (!str3.startsWith(AppConstants.playlistKey) || ChannelItem2.liveChannels.get(str3.substring(AppConstants.playlistKey.length())) == null) {
                                                    continue;
                                                } else {
                                                    this.activity.channels.add(ChannelItem2.liveChannels.get(str3.substring(AppConstants.playlistKey.length())));
                                                    ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(str3.substring(AppConstants.playlistKey.length())).name);
                                                }
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }
                                        // The list is refreshed once after the loop, and the view
                                        // moves to the first row even when no favourite matched.
                                        this.activity.channelAdapter.notifyDataSetChanged();
                                        this.activity.channelList.invalidate();
                                        this.activity.channelList.setSelection(0);
                                    } catch (Exception exception2) {
                                        exception2.printStackTrace();
                                    }

                                } else {
                                    NamedList2 namedList2 = M3uNsMultiscreenActivity.findChannelByName((String) this.activity.categories.get(this.activity.layoutIndex));
                                    // A category whose lower-cased name contains adult goes to
                                    // showPinDialog instead, and this task adds none of its
                                    // channels to the list.
                                    if (namedList2.name.toLowerCase().contains("adults") || namedList2.name.toLowerCase().contains("adult")) {
                                        this.activity.showPinDialog(namedList2);
                                    } else {
                                        this.activity.channels.addAll(namedList2.items);
                                        this.activity.channelAdapter.notifyDataSetChanged();
                                        this.activity.channelList.invalidate();
                                        this.activity.channelList.setSelection(0);
                                    }
                                }
                                try {
                                    // With an empty list the previous selectedChannel stays in
                                    // place; otherwise the first entry becomes the selection.
                                    if (!this.activity.channels.isEmpty()) {
                                        this.activity.selectedChannel = (ChannelItem2) this.activity.channels.firstElement();
                                    }
                                    break;
                                } catch (Exception selected_exception) {
                                    selected_exception.printStackTrace();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                // Notifying here keeps the adapter in step with the list cleared
                                // above, even when refilling it fails.
                                this.activity.channelAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 1:
                break;
            // Codes 2, 3 and 4 load the second slot, then post a ConditionTask built with 8, 9 and
            // 10. A null slot skips only the load; the post still happens.
            case 2:
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    // setActivityResourceText receives the activity twice, the slot's string
                    // resource id and the channel URL.
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                // The follow-up is queued on this thread's Looper and runs after delayMillis, not
                // immediately.
                new Handler().postDelayed(new ConditionTask(8, this), this.activity.delayMillis);
                break;
            case 3:
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(9, this), this.activity.delayMillis);
                break;
            case 4:
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(10, this), this.activity.delayMillis);
                break;
            // Loads the third slot, then posts a ConditionTask built with 11 after the delay.
            case 5:
                if (this.activity.thirdChannel != null) {
                    Log.e("condition","Third Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_third, this.activity, this.activity.thirdChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(11, this), this.activity.delayMillis);
                break;
            // Sends one postMessage for the first slot set among second, third and fourth, in that
            // order, passing the resolved string text instead of a resource id. It posts nothing
            // afterwards and does nothing when all three are null.
            case 6:
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    M3uNsMultiscreenActivity.postMessage(this.activity, this.activity.secondChannel.url, this.activity.getResources().getString(R.string.change_channel_second));
                } else if (this.activity.thirdChannel != null) {
                    Log.e("condition","Third Condition");
                    M3uNsMultiscreenActivity.postMessage(this.activity, this.activity.thirdChannel.url, this.activity.getResources().getString(R.string.change_channel_third));
                } else if (this.activity.fourthChannel != null) {
                    Log.e("condition","Fourth Condition");
                    M3uNsMultiscreenActivity.postMessage(this.activity, this.activity.fourthChannel.url, this.activity.getResources().getString(R.string.change_channel_fourth));
                }
                break;
            // Codes 7, 8 and 9 load the first slot, then post a ConditionTask built with 13, 14
            // and 15.
            case 7:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(13, this), this.activity.delayMillis);
                break;
            case 8:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(14, this), this.activity.delayMillis);
                break;
            case 9:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(15, this), this.activity.delayMillis);
                break;
            // Loads the third slot, then posts a ConditionTask built with 16.
            case 10:
                if (this.activity.thirdChannel != null) {
                    Log.e("condition","Third Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_third, this.activity, this.activity.thirdChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(16, this), this.activity.delayMillis);
                break;
            // Loads the first, third and fourth slots in that order, each only if set. It leaves
            // the second slot alone and posts no follow-up.
            case 11:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                if (this.activity.thirdChannel != null) {
                    Log.e("condition","Third Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_third, this.activity, this.activity.thirdChannel.url);
                }
                if (this.activity.fourthChannel != null) {
                    Log.e("condition","Fourth Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_fourth, this.activity, this.activity.fourthChannel.url);
                }
                break;
            // Codes 12, 13 and 14 load the first slot, then post a ConditionTask built with 18, 19
            // and 20.
            case 12:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(18, this), this.activity.delayMillis);
                break;
            case 13:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(19, this), this.activity.delayMillis);
                break;
            case 14:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(20, this), this.activity.delayMillis);
                break;
            // Loads the second slot, then posts a ConditionTask built with 21.
            case 15:
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(21, this), this.activity.delayMillis);
                break;
            // Loads the first, second and fourth slots, skipping the third, with no follow-up.
            case 16:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                if (this.activity.fourthChannel != null) {
                    Log.e("condition","Fourth Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_fourth, this.activity, this.activity.fourthChannel.url);
                }
                break;
            // Codes 17, 18 and 19 load the first slot, then post a ConditionTask built with 23, 24
            // and 25.
            case 17:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(23, this), this.activity.delayMillis);
                break;
            case 18:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(24, this), this.activity.delayMillis);
                break;
            case 19:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(25, this), this.activity.delayMillis);
                break;
            // Loads the second slot, then posts a ConditionTask built with 26.
            case 20:
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                new Handler().postDelayed(new ConditionTask(26, this), this.activity.delayMillis);
                break;
            // Loads the first, second and third slots, skipping the fourth, with no follow-up.
            case 21:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                if (this.activity.thirdChannel != null) {
                    Log.e("condition","Third Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_third, this.activity, this.activity.thirdChannel.url);
                }
                break;
            // Codes 22, 23 and 24 each load a single slot (the first, second and third
            // respectively) and stop there.
            case 22:
                if (this.activity.firstChannel != null) {
                    Log.e("condition","first Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_first, this.activity, this.activity.firstChannel.url);
                }
                break;
            case 23:
                if (this.activity.secondChannel != null) {
                    Log.e("condition","second Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_second, this.activity, this.activity.secondChannel.url);
                }
                break;
            case 24:
                if (this.activity.thirdChannel != null) {
                    Log.e("condition","Third Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_third, this.activity, this.activity.thirdChannel.url);
                }
                break;
            // Every unlisted code, including 25, loads only the fourth slot if it is set.
            default:
                if (this.activity.fourthChannel != null) {
                    Log.e("condition","Fourth Condition");
                    CodeModeTable.setActivityResourceText(this.activity, R.string.change_channel_fourth, this.activity, this.activity.fourthChannel.url);
                }
                break;
        }
    }
}
