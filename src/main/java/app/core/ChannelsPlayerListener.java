package app.core;

import android.view.View;

import com.jalvorio.modernz.channels_list_for_multiscreen;

/**
 * Player listener of one slot (0 to 3) of channels_list_for_multiscreen, added by ShortEpgTask when the slot
 * changes channel: buffering shows the slot's progress bar, ready hides it, and an error hides
 * the bar and shows the slot's error view.
 */
public final class ChannelsPlayerListener implements PlayerEventListener2 {
    public final ShortEpgTask task;
    public final int slot;

    public ChannelsPlayerListener(ShortEpgTask task, int slot) {
        this.task = task;
        this.slot = slot;
    }

    private View progressBar() {
        channels_list_for_multiscreen activity = (channels_list_for_multiscreen) task.host;
        switch (slot) {
            case 0: return activity.progressBar1;
            case 1: return activity.progressBar2;
            case 2: return activity.progressBar3;
            default: return activity.progressBar4;
        }
    }

    private View errorView() {
        channels_list_for_multiscreen activity = (channels_list_for_multiscreen) task.host;
        switch (slot) {
            case 0: return activity.error1View;
            case 1: return activity.error2View;
            case 2: return activity.error3View;
            default: return activity.error4View;
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == 2) {
            progressBar().setVisibility(View.VISIBLE);
        } else if (playbackState == 3) {
            progressBar().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        progressBar().setVisibility(View.GONE);
        errorView().setVisibility(View.VISIBLE);
    }
}
