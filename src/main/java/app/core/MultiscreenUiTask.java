package app.core;

import com.jalvorio.modernz.m3u_multiscreen;

/**
 * UI step of a ShortEpgTask on m3u_multiscreen, picked by kind. 7: copies the fetched short-EPG
 * title (channelId) into the stream and refreshes the channel list.
 */
public final class MultiscreenUiTask implements Runnable {
    public final int kind;
    public final Object source;

    public MultiscreenUiTask(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ShortEpgTask task = (ShortEpgTask) source;
            m3u_multiscreen activity = (m3u_multiscreen) task.host;
            try {
                if (task.secondary != null && activity.channelAdapter != null) {
                    ((LiveStream) task.secondary).extra = activity.channelId;
                    activity.channelAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
