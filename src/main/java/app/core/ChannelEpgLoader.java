package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.channels_list_for_multiscreen;

import java.util.Vector;

/**
 * Queues the EPG of the multiscreen list's saved channels (my_collection): each channel in
 * pendingItems is registered under its number and its number queued in recentQueue; the first
 * one is then fetched by InfoFetchTask (mode 1), which goes on through the queue.
 */
public final class ChannelEpgLoader extends AsyncTask {
    public final channels_list_for_multiscreen activity;

    public ChannelEpgLoader(channels_list_for_multiscreen activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            Vector items = new Vector(activity.pendingItems);
            for (Object item : items) {
                Channel channel = (Channel) item;
                if (channel.number != null) {
                    Channel.byNumber.put(channel.number, channel);
                    ChannelRegistry.recentQueue.add(channel.number);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onPostExecute(Object result) {
        try {
            String number = (String) ChannelRegistry.recentQueue.poll();
            Channel channel = number == null ? null : Channel.getByNumber(number);
            if (channel != null) {
                new Thread(new InfoFetchTask(activity, "" + channel.channelId, channel, 1)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
