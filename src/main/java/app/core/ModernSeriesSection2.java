package app.core;

import android.view.View;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;

/**
 * Player listener of one slot (0 to 3) of M3uNsMultiscreenActivity, added by ShortEpgTask when the slot
 * changes channel: buffering shows the slot's progress bar, ready hides it, and an error hides
 * the bar and shows the slot's error view.
 */
public final class ModernSeriesSection2 implements PlayerEventListener2 {
    public final ShortEpgTask task;
    public final int slot;

    public ModernSeriesSection2(ShortEpgTask task, int slot) {
        this.task = task;
        this.slot = slot;
    }

    private View progressBar() {
        M3uNsMultiscreenActivity activity = (M3uNsMultiscreenActivity) task.host;
        switch (slot) {
            case 0: return activity.progressBar1;
            case 1: return activity.progressBar2;
            case 2: return activity.progressBar3;
            default: return activity.progressBar4;
        }
    }

    private View errorView() {
        M3uNsMultiscreenActivity activity = (M3uNsMultiscreenActivity) task.host;
        switch (slot) {
            case 0: return activity.errorText1;
            case 1: return activity.errorText2;
            case 2: return activity.errorText3;
            default: return activity.statusText;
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
