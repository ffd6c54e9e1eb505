/*
 * Fetches programme-guide information for one channel on a background thread, stores it on the
 * channel and notifies the multiscreen activity. It then chains to the next channel number waiting
 * in the shared ChannelRegistry.recentQueue. Each run starts at most one follow-up thread, after a
 * pause of the activity's retryDelayMs, so queued channels are handled one after another rather
 * than in parallel. Mode 0 is skipped entirely while the activity has tracking enabled and posts
 * UI code 6; any other mode always fetches, posts code 7 and chains with mode 1.
 */
package app.core;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

import java.util.Vector;

public final class InfoFetchTask implements Runnable {
    public final int mode;
    public final channels_list_for_multiscreen activity;
    public final String query;
    public final Channel channel;

    /**
     * Filled in by run before the ChannelChangeRunnable that receives this task is posted to the
     * UI thread.
     */
    public ItemPageList info;

    public InfoFetchTask(channels_list_for_multiscreen activity, String query,
    		                Channel channel, int mode) {
    	this.mode = mode;
    	this.activity = activity;
    	this.query = query;
    	this.channel = channel;
    }

    @Override
    public final void run() {
    	int mode = this.mode;
    	channels_list_for_multiscreen activity = this.activity;
    	Channel channel = this.channel;
        switch (mode) {
        case 0:
            try {
                if (activity.isTrackingEnabled) {
                    return;
                }

                info = ApiClient.fetchEpgInfo(
                    AppConfig.serverUrl,
                    AppConfig.username,
                    AppConfig.password,
                    query,
                    activity.timeFormat,
                    activity.dateFormat
                );

                // A null result ends the run without touching the channel or draining the queue,
                // so the chain of follow-up fetches stops here.
                if (info == null) return;

                channel.details = info;
                Vector<EpgEntry> d = info.items;
                // The channel's summary text is the title of the first guide entry, or the
                // localized no-information string when the list is empty.
                channel.extra = !d.isEmpty() ? d.get(0).title : activity.getResources().getString(R.string.no_information);

                channels_list_for_multiscreen.updateProgress(activity, info, channel);

                activity.runOnUiThread(new ChannelChangeRunnable(this, 6));

                // Continue with the next queued channel, if any
                try {
                    if (ChannelRegistry.recentQueue.isEmpty()) {
                        return;
                    }

                    String v = (String) ChannelRegistry.recentQueue.poll();
                    // A null poll result and the literal text "null" are both skipped. In that
                    // case no follow-up is started, and the chain ends even if more entries remain
                    // queued.
                    if (v != null && !"null".equals(v)) {
                        Channel it = Channel.getByNumber(v);

                        // Stops chaining once the activity is destroyed; the polled entry has
                        // already been removed from the queue.
                        if (activity.destroyed) {
                            return;
                        }

                        try {
                            Thread.sleep(activity.retryDelayMs);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // The follow-up keeps mode 0, so the tracking check applies to every task
                        // in this chain.
                        new Thread(new InfoFetchTask(activity, "" + it.channelId, it, 0)).start();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            break;
        default:
            try {
                info = ApiClient.fetchEpgInfo(
                    AppConfig.serverUrl,
                    AppConfig.username,
                    AppConfig.password,
                    query,
                    activity.timeFormat,
                    activity.dateFormat
                );

                if (info == null) return;

                channel.details = info;

                Vector<EpgEntry> d2 = info.items;
                channel.extra = !d2.isEmpty() ? d2.get(0).title : activity.getResources().getString(R.string.no_information);

                channels_list_for_multiscreen.updateProgress(activity, info, channel);

                activity.runOnUiThread(new ChannelChangeRunnable(this, 7));

                // Continue with the next queued channel, if any
                try {
                    if (ChannelRegistry.recentQueue.isEmpty()) {
                        return;
                    }

                    String v = (String) ChannelRegistry.recentQueue.poll();
                    if (v != null && !"null".equals(v)) {
                        Channel channelData = Channel.getByNumber(v);

                        if (activity.destroyed) {
                            return;
                        }

                        try {
                            Thread.sleep(activity.retryDelayMs);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // Follow-ups from this branch always use mode 1, whatever mode this task
                        // had.
                        new Thread(new InfoFetchTask(activity, "" + channelData.channelId, channelData, 1)).start();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            break;
        }
    }
}
