package app.core;

import android.view.View;

import com.jalvorio.modernz.m3u_multiscreen;

/**
 * Player listener of one slot (0 to 3) of m3u_multiscreen, added by ShortEpgTask when the slot
 * changes channel: buffering shows the slot's progress bar, ready hides it, and an error hides
 * the bar and shows the slot's error view.
 */
public final class M3uPlayerListener implements PlayerEventListener2 {
    public final ShortEpgTask task;
    public final int slot;

    public M3uPlayerListener(ShortEpgTask task, int slot) {
        this.task = task;
        this.slot = slot;
    }

    private View progressBar() {
        m3u_multiscreen activity = (m3u_multiscreen) task.host;
        switch (slot) {
            case 0: return activity.firstProgressBar;
            case 1: return activity.secondProgressBar;
            case 2: return activity.thirdProgressBar;
            default: return activity.fourthProgressBar;
        }
    }

    private View errorView() {
        m3u_multiscreen activity = (m3u_multiscreen) task.host;
        switch (slot) {
            case 0: return activity.channelNameView;
            case 1: return activity.programTitleView;
            case 2: return activity.programTimeView;
            default: return activity.programDescView;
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
