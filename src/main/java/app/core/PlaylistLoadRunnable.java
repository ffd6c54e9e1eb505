/*
 * Runnable that turns the task's title into a media source through the multiscreen activity and
 * loads it into one of that activity's four players. It then attaches a PlaybackListener2 to the
 * same player. action picks the player: 0 first, 1 second, 2 third, any other value the fourth.
 * Each listener receives this runnable and the slot index 0 to 3.
 */
package app.core;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;

public final class PlaylistLoadRunnable implements Runnable {
    /**
     * Values above 2 all go to the fourth player, e.g. 7 loads fourthStream with listener index 3.
     */
    public final int action;
    public final ChannelLayoutTask task;

    public PlaylistLoadRunnable(ChannelLayoutTask channelLayoutTask, int i) {
        this.action = i;
        this.task = channelLayoutTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ChannelLayoutTask channelLayoutTask = this.task;
        switch (i) {
            case 0:
                try {
                    M3uNsMultiscreenActivity m3uNsMultiscreenActivity = channelLayoutTask.activity;
                    // The source is set before the listener is added. If building or setting it
                    // throws, the exception is printed and that player gets no listener.
                    m3uNsMultiscreenActivity.firstStream.setMediaSource(m3uNsMultiscreenActivity.buildMediaSource(channelLayoutTask.title));
                    channelLayoutTask.activity.firstStream.addListener(new PlaybackListener2(this, 0));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    M3uNsMultiscreenActivity m3uNsMultiscreenActivity2 = channelLayoutTask.activity;
                    m3uNsMultiscreenActivity2.secondStream.setMediaSource(m3uNsMultiscreenActivity2.buildMediaSource(channelLayoutTask.title));
                    channelLayoutTask.activity.secondStream.addListener(new PlaybackListener2(this, 1));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    M3uNsMultiscreenActivity m3uNsMultiscreenActivity3 = channelLayoutTask.activity;
                    m3uNsMultiscreenActivity3.thirdStream.setMediaSource(m3uNsMultiscreenActivity3.buildMediaSource(channelLayoutTask.title));
                    channelLayoutTask.activity.thirdStream.addListener(new PlaybackListener2(this, 2));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            // Negative actions also land here.
            default:
                try {
                    M3uNsMultiscreenActivity m3uNsMultiscreenActivity4 = channelLayoutTask.activity;
                    m3uNsMultiscreenActivity4.fourthStream.setMediaSource(m3uNsMultiscreenActivity4.buildMediaSource(channelLayoutTask.title));
                    channelLayoutTask.activity.fourthStream.addListener(new PlaybackListener2(this, 3));
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
