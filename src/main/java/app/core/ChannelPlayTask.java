/*
 * Dispatches on an integer action code to start playback in up to four multiscreen slots of
 * channels_list_for_multiscreen, to rebuild the channel list for the selected guide entry, or to
 * poll the shared recent-channel queue. Each slot object's cmd is cut to the text after its first
 * space. That URL goes to CodeModeTable.setChannelResourceText on the calling thread, or to a
 * ChannelLoaderTask on a new thread when httpTmpLink is set, together with that slot's label
 * string. Many actions end by posting a DelayedAction2 or ChannelChangeRunnable that carries this
 * task, delayed by activity.focusDelayMs, so slots are started in separate steps rather than in
 * one pass. All state read and written lives on the activity and on ChannelRegistry's static
 * queues. Every new Handler() binds to the current thread's Looper, so run must be called on a
 * thread that has one.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Runs channel playback on the slots of channels_list_for_multiscreen; the action code picks
 * which slots are started and which task is posted next.
 */
public final class ChannelPlayTask implements Runnable {

    /**
     * Selects the branch of run: 0 rebuilds the channel list, 2 to 25 start slots, and any value
     * not matched by a case goes to pollChannelQueue.
     */
    public final int action;
    /**
     * The screen whose slot fields, flags, adapters and timing values the branches read and
     * change; apart from this reference and action, the task keeps no state of its own.
     */
    public final channels_list_for_multiscreen activity;

    /**
     * Both values are stored without checks. The slot-starting branches dereference activity
     * outside any try block, so a null activity makes run throw there.
     */
    public ChannelPlayTask(channels_list_for_multiscreen activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Each case returns or breaks right after its work, so one branch runs per call. Exceptions
     * are caught only in action 0 and in pollChannelQueue. In every other branch a failure, such
     * as a null cmd, propagates out of run to whichever Handler or thread invoked it.
     */
    @Override
    public final void run() {
        switch(action) {
        case 0:
            try {
                // A trigger within 500 ms of lastClickTime counts as a repeat. For example,
                // lastClickTime 10000 and uptime 10400 give 400, which is at most 500, so nothing
                // is rebuilt. The subtraction only means something if lastClickTime also comes
                // from SystemClock.uptimeMillis.
                if(SystemClock.uptimeMillis() - activity.lastClickTime <= 500L) {
                    // While the left list is still hidden, a repeat re-posts the focus listener
                    // 100 ms later instead of dropping it; once the list is shown, repeats are
                    // ignored.
                    if (!activity.isLeftListShown) new Handler().postDelayed(activity.focusListener, 100L);
                    return;
                }
                // Setting the flag before the rebuild means later repeats inside the window no
                // longer re-post the focus listener.
                activity.isLeftListShown = true;
                activity.leftListIcon.setVisibility(View.GONE);
            } catch (Exception ex) {
                // If the flag or icon update throws, the whole rebuild is skipped, and
                // isLeftListShown may already be true.
                ex.printStackTrace();
                return;
            }
            // cachedPrograms is indexed by guideSelection; an index out of range throws inside the
            // try below and is only logged.
            Vector g = activity.cachedPrograms;
            try {
                // The guide entry is compared as text with the localized my_collection label, so
                // the collection branch is taken only when the cached entry equals that resource
                // string in the current locale.
                if (!g.get(activity.guideSelection).equals(activity.getResources().getString(R.string.my_collection))) {
                    // Ordinary categories turn auto-enlarge off; the collection branch turns it
                    // on.
                    activity.autoEnlarge = false;
                    CategoryInfo c;
                    // The cast requires cachedPrograms to hold Strings. If findChannel returns
                    // null, reading c.items throws a NullPointerException that the outer catch
                    // only logs, and the list keeps its old adapter.
                    c = ChannelRegistry.findChannel((String) g.get(activity.guideSelection));
                    Vector items = c.items;
                    try {
                        // The category's items, the Channel cache and the shared recent queue are
                        // emptied before loading, so entries left from the previous selection are
                        // dropped before the new download is requested.
                        items.clear();
                        Channel.clearCache();
                        ChannelRegistry.recentQueue.clear();
                        // Both branches below assign channelLoader to adapter, so the refresh and
                        // the setAdapter call after them act on the same object.
                        BaseAdapter adapter;
                        // A censored value of 0 loads the category at once; any other value,
                        // negative ones included, takes the branch that may ask for a PIN.
                        if (c.censored == 0) {
                            // The first uncensored load sets initialized, and from then on
                            // censored categories show the PIN dialog instead of loading.
                            if (!activity.initialized) activity.initialized = true;
                            // The ChannelListAdapter3 is created once and reused; later selections
                            // only swap its data through setData.
                            if (activity.channelLoader == null) activity.channelLoader = new ChannelListAdapter3(activity, activity);
                            activity.channelLoader.setData(c);
                            // The "*" category is measured against ChannelRegistry.queuedChannels
                            // rather than its own items. With 40 queued and a total of 50, the
                            // download is queued; with 50 queued, it is not.
                            if (c.id.equalsIgnoreCase("*")) {
                                if (ChannelRegistry.queuedChannels.size() < c.total) activity.queueDownload(c, 0, 1);
                            } else if (c.total == 0 || items.size() < c.total) {
                                activity.queueDownload(c, 0, 1);
                            }
                            adapter = activity.channelLoader;
                        } else {
                            // Once initialized is set, a censored category opens the PIN dialog
                            // and returns before any adapter change, so the list keeps showing the
                            // previous category.
                            if (activity.initialized) {
                                activity.showPinDialog(c);
                                return;
                            }
                            // Before initialized is set, a censored category loads exactly like an
                            // uncensored one but leaves the flag false. Censored selections
                            // therefore keep loading without a PIN until an uncensored category or
                            // the collection is opened.
                            if (activity.channelLoader == null) activity.channelLoader = new ChannelListAdapter3(activity, activity);
                            activity.channelLoader.setData(c);
                            if (c.id.equalsIgnoreCase("*")) {
                                if (ChannelRegistry.queuedChannels.size() < c.total) activity.queueDownload(c, 0, 1);
                            } else if (c.total == 0 || items.size() < c.total) {
                                activity.queueDownload(c, 0, 1);
                            }
                            adapter = activity.channelLoader;
                        }
                        // Notifying before attaching makes the reused adapter report the new data
                        // even when it is already the list's adapter.
                        adapter.notifyDataSetChanged();
                        activity.channelList2.setAdapter(activity.channelLoader);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        // Opening the collection also sets initialized, so censored categories ask
                        // for a PIN afterwards.
                        if (!activity.initialized) activity.initialized = true;
                        activity.autoEnlarge = true;
                        // Detaching the adapter first keeps the list from showing pendingItems
                        // while they are cleared and refilled; if the rebuild stops early, the
                        // list stays detached.
                        activity.channelList2.setAdapter(null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    // pendingItems is the Vector later handed to ChannelListAdapter4, so it is
                    // cleared and refilled in place.
                    Vector itemsm3u = activity.pendingItems;
                    try {
                        itemsm3u.clear();
                        // The same static recent queue is cleared here and polled at the end of
                        // this branch, so any entry taken later was added after this clear.
                        LinkedList fqueue = ChannelRegistry.recentQueue;
                        fqueue.clear();
                        Channel.clearCache();
                        activity.getResources().getString(R.string.my_collection);
                        ChannelDatabase db = activity.channelDatabase;
                        // A null channelDatabase ends the rebuild after the clears, with no
                        // adapter attached and no EPG load started.
                        if (db == null) return;
                        // Rows for AppConfig.playlistKey are appended to the now empty list, so it
                        // holds only that playlist's channels.
                        itemsm3u.addAll(db.getChannels(AppConfig.playlistKey));
                        // THREAD_POOL_EXECUTOR lets the EPG loader run in parallel with other
                        // AsyncTasks instead of waiting behind them on the default serial
                        // executor; it gets no string arguments.
                        new ChannelEpgLoader(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        activity.loadChannels();
                        // The TV flag only chooses the row layout; both variants get the same
                        // items, the current right-list flag and the value 2.
                        if (AppConfig.isTv)
                            activity.playbackController = new ChannelListAdapter4(activity, R.layout.f2_m3u_premium_live_chan_tv, itemsm3u, activity.isRightListShown, 2);
                        else
                            activity.playbackController = new ChannelListAdapter4(activity, R.layout.f2_m3u_premium_live_chan, itemsm3u, activity.isRightListShown, 2);
                        activity.playbackController.notifyDataSetChanged();
                        activity.channelList2.setAdapter(activity.playbackController);
                        try {
                            // Only the head of the recent queue is taken here, so each rebuild
                            // starts at most one info fetch.
                            if (!fqueue.isEmpty()) {
                                // poll removes the entry, so a number skipped below as null is
                                // still consumed.
                                String number = (String) fqueue.poll();
                                Log.d("channels_list_activity", "dequeue the channels epg: " + number);
                                // Both a null element and the literal text "null" are treated as
                                // no channel.
                                if (number != null && !number.equals("null")) {
                                    // A number that getByNumber cannot resolve is dropped without
                                    // a fetch.
                                    Channel channel = Channel.getByNumber(number);
                                    if (channel != null) {
                                        // The fetch runs on its own thread with mode 1, while
                                        // pollChannelQueue passes mode 0 for the same kind of
                                        // fetch. Concatenating with "" turns channelId into a
                                        // String.
                                        new Thread(new InfoFetchTask(activity, "" + channel.channelId, channel, 1)).start();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A failure while starting the fetch is only logged, and the adapter
                            // attached just above stays in place.
                            ex.printStackTrace();
                        }
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;

        case 1:
            break;

        // Slots map to labels as currentProgram to change_channel_first, activeFragment to second,
        // playerFragmentTwo to third and fourthSlotController to fourth. After the second slot,
        // filled or not, DelayedAction2 with code 17 is posted after focusDelayMs.
        case 2:
            if(activity.activeFragment != null)
            {
                // Logged at error level as a marker of which slot ran, not because anything
                // failed.
                Log.e("condition", "second Condition");
                // cmd is read without a null check, so a slot object with a null cmd throws out of
                // run.
                String channelUrl = activity.activeFragment.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                // Without httpTmpLink, the slot label and URL go to CodeModeTable on this thread.
                // With it, a ChannelLoaderTask started on a new thread receives the URL and the
                // label string.
                if(!activity.activeFragment.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)))).start();
                // Logged on both paths once the start has been requested.
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(17, this), activity.focusDelayMs);
            break;

        // Second slot, then DelayedAction2 with code 18 is posted whether or not the slot was
        // filled.
        case 3:
            if(activity.activeFragment != null)
            {
                Log.e("condition", "second Condition");
                String channelUrl = activity.activeFragment.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.activeFragment.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(18, this), activity.focusDelayMs);
            // Returning here and breaking in action 2 leave run in the same way.
            return;

        // Second slot, then DelayedAction2 with code 19 is posted whether or not the slot was
        // filled.
        case 4:
            if(activity.activeFragment != null)
            {
                Log.e("condition", "second Condition");
                String channelUrl = activity.activeFragment.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.activeFragment.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(19, this), activity.focusDelayMs);
            return;

        // Third slot, then DelayedAction2 with code 20 is posted whether or not the slot was filled.
        case 5:
            if(activity.playerFragmentTwo != null)
            {
                Log.e("condition", "Third Condition");
                String channelUrl = activity.playerFragmentTwo.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.playerFragmentTwo.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_third, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(20, this), activity.focusDelayMs);
            return;

        case 6:
        {
            // Only the first filled slot among second, third and fourth is started
            String url;
            // The else-if chain gives the second slot priority, then the third, then the fourth.
            // With activeFragment null and both other slots set, only playerFragmentTwo is
            // started.
            if(activity.activeFragment != null)
            {
                Log.e("condition", "second Condition");
                url = activity.activeFragment.cmd;
                int spaceIndex = url.indexOf(" ");
                if(spaceIndex > 0)
                    url = url.substring(spaceIndex + 1);
                if(!activity.activeFragment.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)))).start();
            } else
            if(activity.playerFragmentTwo != null)
            {
                Log.e("condition", "Third Condition");
                url = activity.playerFragmentTwo.cmd;
                int spaceIndex = url.indexOf(" ");
                if(spaceIndex > 0)
                    url = url.substring(spaceIndex + 1);
                if(!activity.playerFragmentTwo.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_third, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third)))).start();
            } else
            if(activity.fourthSlotController != null)
            {
                Log.e("condition", "Fourth Condition");
                // currentChannelId is overwritten with the fourth label before the check below and
                // keeps that value even when the check fails.
                activity.currentChannelId = activity.getResources().getString(R.string.change_channel_fourth);
                url = activity.fourthSlotController.cmd;
                int spaceIndex = url.indexOf(" ");
                if(spaceIndex > 0)
                    url = url.substring(spaceIndex + 1);
                if(!activity.fourthSlotController.httpTmpLink)
                {
                    // On the direct path, the fourth slot is started only when
                    // containsChannelResource accepts the change_channel resource with the new
                    // currentChannelId; the loader-thread path skips that check.
                    if(CodeModeTable.containsChannelResource(activity, R.string.change_channel, activity.currentChannelId))
                        CodeModeTable.setChannelResourceText(activity, R.string.change_channel_fourth, activity, url);
                } else
                {
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth)))).start();
                }
            } else
            {
                // With all three slots empty, run returns before logging and posts nothing.
                return;
            }
            // url is assigned on every path that reaches this line, because the all-empty case has
            // already returned.
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            return;
        }

        // First slot, then DelayedAction2 with code 22 is posted whether or not the slot was filled.
        case 7:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(22, this), activity.focusDelayMs);
            return;

        // First slot, then DelayedAction2 with code 23 is posted whether or not the slot was filled.
        case 8:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(23, this), activity.focusDelayMs);
            return;

        // First slot, then DelayedAction2 with code 24 is posted whether or not the slot was filled.
        case 9:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(24, this), activity.focusDelayMs);
            return;

        // Third slot, then DelayedAction2 with code 25 is posted whether or not the slot was filled.
        case 10:
            // This third-slot start matches action 5; only the code posted afterwards differs, 25
            // instead of 20.
            if(activity.playerFragmentTwo != null)
            {
                Log.e("condition", "Third Condition");
                String channelUrl = activity.playerFragmentTwo.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.playerFragmentTwo.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_third, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(25, this), activity.focusDelayMs);
            return;

        // Starts the first, third and fourth slots in one pass, each only when it is filled, and
        // posts nothing afterwards; the second slot is not read.
        case 11:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            if(activity.playerFragmentTwo != null)
            {
                Log.e("condition", "Third Condition");
                String channelUrl = activity.playerFragmentTwo.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.playerFragmentTwo.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_third, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            // Unlike action 6, every filled slot in this action is started, not only the first one
            // found.
            if(activity.fourthSlotController != null)
            {
                Log.e("condition", "Fourth Condition");
                activity.currentChannelId = activity.getResources().getString(R.string.change_channel_fourth);
                String channelUrl = activity.fourthSlotController.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.fourthSlotController.httpTmpLink)
                {
                    if(CodeModeTable.containsChannelResource(activity, R.string.change_channel, activity.currentChannelId))
                        CodeModeTable.setChannelResourceText(activity, R.string.change_channel_fourth, activity, url);
                } else
                {
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth)))).start();
                }
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            return;

        // First slot, then DelayedAction2 with code 27 is posted whether or not the slot was filled.
        case 12:
            // Actions 12 to 14 start the first slot as actions 7 to 9 do, but post the codes 27 to
            // 29.
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(27, this), activity.focusDelayMs);
            return;

        // First slot, then DelayedAction2 with code 28 is posted whether or not the slot was filled.
        case 13:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(28, this), activity.focusDelayMs);
            return;

        // First slot, then DelayedAction2 with code 29 is posted whether or not the slot was filled.
        case 14:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new DelayedAction2(29, this), activity.focusDelayMs);
            return;

        // Starts the second slot, then posts a ChannelChangeRunnable with this task and code 0
        // instead of a DelayedAction2.
        case 15:
            if(activity.activeFragment != null)
            {
                Log.e("condition", "second Condition");
                String channelUrl = activity.activeFragment.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.activeFragment.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new ChannelChangeRunnable(this, 0), activity.focusDelayMs);
            return;

        // Starts the filled slots among first, second and fourth in one pass, with no delay
        // between them.
        case 16:
            playPendingChannels();
            return;

        // First slot, then a ChannelChangeRunnable with code 2; action 18 differs only in posting
        // code 3.
        case 17:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new ChannelChangeRunnable(this, 2), activity.focusDelayMs);
            return;

        case 18:
            if(activity.currentProgram != null)
            {
                Log.e("condition", "first Condition");
                String channelUrl = activity.currentProgram.cmd;
                int spaceIndex = channelUrl.indexOf(" ");
                String url = channelUrl;
                if(spaceIndex > 0)
                    url = channelUrl.substring(spaceIndex + 1);
                if(!activity.currentProgram.httpTmpLink)
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
                else
                    (new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)))).start();
                CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
            }
            (new Handler()).postDelayed(new ChannelChangeRunnable(this, 3), activity.focusDelayMs);
            return;

        // Actions 19 and 20 each start one slot and then post a ChannelChangeRunnable; actions 21
        // to 25 start slots and post nothing.
        case 19:
            playFirstChannelDelayed();
            return;

        case 20:
            playSecondChannelDelayed();
            return;

        // Action 21 starts the first three slots together; actions 22 to 25 each start the single
        // slot at their position.
        case 21:
            playFirstThroughThirdChannels();
            return;

        case 22:
            playFirstChannel();
            return;

        case 23:
            playSecondChannel();
            return;

        case 24:
            playThirdChannel();
            return;

        case 25:
            playFourthChannel();
            return;

        // Every action above 25, and any negative value, polls the recent queue instead of
        // starting a slot.
        default:
            pollChannelQueue();
            return;
        }
    }

    /**
     * Starts the first, second and fourth slots in that order, each only when its object is set.
     * playerFragmentTwo is not read, and nothing is posted afterwards.
     */
    private void playPendingChannels() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.currentProgram != null) {
            Log.e("condition", "first Condition");
            String channelUrl = activity.currentProgram.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.currentProgram.httpTmpLink) {
                // The direct path runs on the caller's thread, so for a filled first slot it
                // returns before the second slot is examined.
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
        if (activity.activeFragment != null) {
            Log.e("condition", "second Condition");
            String channelUrl = activity.activeFragment.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.activeFragment.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
        if (activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            // Setting currentChannelId to the fourth label comes before the resource check below,
            // which reads it.
            activity.currentChannelId = activity.getResources().getString(R.string.change_channel_fourth);
            String channelUrl = activity.fourthSlotController.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.fourthSlotController.httpTmpLink) {
                if (CodeModeTable.containsChannelResource(activity, R.string.change_channel, activity.currentChannelId)) {
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_fourth, activity, url);
                }
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
    }

    /**
     * Starts the first slot, then posts a ChannelChangeRunnable with this task and code 4 after
     * focusDelayMs, whether or not the slot was filled.
     */
    private void playFirstChannelDelayed() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.currentProgram != null) {
            Log.e("condition", "first Condition");
            String channelUrl = activity.currentProgram.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.currentProgram.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
        // The Handler is created on the calling thread, which must have a Looper or the
        // constructor throws.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new ChannelChangeRunnable(this, 4), activity.focusDelayMs);
    }

    /**
     * Starts the second slot, then posts a ChannelChangeRunnable with code 5 the same way, filled
     * or not.
     */
    private void playSecondChannelDelayed() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.activeFragment != null) {
            Log.e("condition", "second Condition");
            String channelUrl = activity.activeFragment.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.activeFragment.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
        Handler mHandler = new Handler();
        mHandler.postDelayed(new ChannelChangeRunnable(this, 5), activity.focusDelayMs);
    }

    /**
     * Starts the first, second and third slots in order with no delay between them and nothing
     * posted afterwards; the fourth slot is not read.
     */
    private void playFirstThroughThirdChannels() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.currentProgram != null) {
            Log.e("condition", "first Condition");
            String channelUrl = activity.currentProgram.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.currentProgram.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
        if (activity.activeFragment != null) {
            Log.e("condition", "second Condition");
            String channelUrl = activity.activeFragment.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.activeFragment.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
        if (activity.playerFragmentTwo != null) {
            Log.e("condition", "Third Condition");
            String channelUrl = activity.playerFragmentTwo.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.playerFragmentTwo.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_third, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
    }

    /**
     * Starts only the first slot from currentProgram; nothing is posted, so this task schedules no
     * further step.
     */
    private void playFirstChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.currentProgram != null) {
            Log.e("condition", "first Condition");
            String channelUrl = activity.currentProgram.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.currentProgram.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_first, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
    }

    /**
     * Starts only the second slot from activeFragment, with its change_channel_second label.
     */
    private void playSecondChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.activeFragment != null) {
            Log.e("condition", "second Condition");
            String channelUrl = activity.activeFragment.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.activeFragment.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
    }

    /**
     * Starts only the third slot from playerFragmentTwo, with its change_channel_third label.
     */
    private void playThirdChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.playerFragmentTwo != null) {
            Log.e("condition", "Third Condition");
            String channelUrl = activity.playerFragmentTwo.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.playerFragmentTwo.httpTmpLink) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_third, activity, url);
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
    }

    /**
     * Among the single-slot methods, only the fourth updates activity.currentChannelId, and on its
     * direct path it proceeds only when containsChannelResource accepts that value.
     */
    private void playFourthChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            activity.currentChannelId = activity.getResources().getString(R.string.change_channel_fourth);
            String channelUrl = activity.fourthSlotController.cmd;
            int spaceIndex = channelUrl.indexOf(" ");
            String url = channelUrl;
            if (spaceIndex > 0) {
                url = channelUrl.substring(spaceIndex + 1);
            }
            if (!activity.fourthSlotController.httpTmpLink) {
                if (CodeModeTable.containsChannelResource(activity, R.string.change_channel, activity.currentChannelId)) {
                    CodeModeTable.setChannelResourceText(activity, R.string.change_channel_fourth, activity, url);
                }
            } else {
                Thread thread = new Thread(new ChannelLoaderTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth)));
                thread.start();
            }
            CodeModeTable.logThreeMessages("channel_url", url, "Bala", "ijkVideoView Actually Starts ", "Bala", "at the end of play channel ");
        }
    }

    /**
     * Once more than reloadDelayMs has passed since lastUpdateTime, this changes the screen flags,
     * hides the sample image and fetches info for one queued channel. Inside that window, it
     * re-posts refreshTask after 300 ms while isLandscape is false.
     */
    private void pollChannelQueue() {
        channels_list_for_multiscreen activity = this.activity;
        try {
            // The test is strictly greater. With reloadDelayMs 3000 and lastUpdateTime 20000,
            // uptime 23000 is still inside the window and 23001 is past it.
            if (SystemClock.uptimeMillis() - activity.lastUpdateTime > activity.reloadDelayMs) {
                // The flags are set before the queue is read, so they change even when the queue
                // is empty or the fetch fails.
                activity.isTrackingEnabled = false;
                activity.isLandscape = true;
                activity.listSampleImage.setVisibility(View.GONE);
                try {
                    LinkedList entries = ChannelRegistry.recentQueue;
                    if (!entries.isEmpty()) {
                        // poll removes the head, so each call consumes at most one queued number,
                        // even one skipped as null.
                        String front = (String) entries.poll();
                        if (front != null && !front.equals("null")) {
                            Channel ch = Channel.getByNumber(front);
                            if (ch != null) {
                                // The fetch uses mode 0 and runs on a new thread, so this method
                                // returns without waiting for it.
                                new Thread(new InfoFetchTask(activity, "" + ch.channelId, ch, 0)).start();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!activity.isLandscape) {
                new Handler().postDelayed(activity.refreshTask, 300L);
            }
        } catch (Exception ex) {
            // Any failure here is only logged; flags set before it keep their new values.
            ex.printStackTrace();
        }
    }
}
