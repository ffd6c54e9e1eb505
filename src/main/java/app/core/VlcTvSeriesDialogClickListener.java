/*
 * Picks one of three dialog actions by the mode fixed when the listener is made, reading and
 * driving the activity's public player fields directly. In the OK and restart branches, any
 * exception is caught and printed, so the click itself never throws.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

/**
 * Buttons of VlcTvSeriesPlayerActivity's dialogs (the twin of TvSeriesDialogClickListener): 0 is
 * the exit dialog's OK (saves the position and leaves), 1 only dismisses, any other value is the
 * resume dialog's "start from beginning".
 */
public final class VlcTvSeriesDialogClickListener implements View.OnClickListener {
    public final VlcTvSeriesPlayerActivity activity;
    public final Dialog dialog;
    /**
     * Fixed for the life of the listener; 0 and 1 have their own branches, and every other value,
     * negative ones included, runs the restart branch.
     */
    public final int mode;

    public VlcTvSeriesDialogClickListener(VlcTvSeriesPlayerActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The dialog is dismissed before finish so its window is gone when the
                    // activity ends. The position is saved before finish so it is stored while the
                    // player still exists.
                    activity.saveCurrentPlaybackPosition();
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            default:
                try {
                    // The saved position is dropped and playback restarts from 0.
                    activity.playbackPositionStore.deleteRecord(activity.currentEpisodeKey);
                    activity.resetSeekState();
                    // start is only called when both player fields are set. The seek to 0, the
                    // hidden controls, the pause icon and the toggle that follow run in this
                    // order.
                    if (activity.mediaPlayer != null && activity.exoPlayer != null) {
                        activity.exoPlayer.start();
                    }
                    activity.exoPlayer.seekTo(0);
                    activity.playerControlsLayout.setVisibility(View.GONE);
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.toggleControlsVisibility();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
