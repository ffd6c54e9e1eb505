/*
 * Handles a button in a dialog shown over ExoTvSeriesPlayerActivity, with the mode fixed at
 * construction choosing the action. Mode 0 closes the dialog, saves watch progress and finishes
 * the activity. Any value other than 0 or 1 deletes the stored record for watchKey, starts
 * playback, calls seekTo(5, 0L), hides controlsLayout, shows the pause icon and calls showControls
 * before dismissing. Errors are printed and swallowed.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.R;

public final class TvSeriesDialogClickListener implements View.OnClickListener {
    // 0 saves and closes, 1 only dismisses, any other value restarts playback
    public final int mode;
    public final ExoTvSeriesPlayerActivity activity;
    public final Dialog dialog;

    public TvSeriesDialogClickListener(ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = exoTvSeriesPlayerActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // The isShowing check keeps dismiss from running on a dialog that is already
                    // closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    int i2 = ExoTvSeriesPlayerActivity.ZERO;
                    // Progress is saved before finish() so it is written while the activity is
                    // still running.
                    exoTvSeriesPlayerActivity.saveWatchProgress();
                    exoTvSeriesPlayerActivity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                try {
                    int i3 = ExoTvSeriesPlayerActivity.ZERO;
                    // The stored record is removed before playback restarts.
                    exoTvSeriesPlayerActivity.watchHistoryDb.deleteRecord(exoTvSeriesPlayerActivity.watchKey);
                    exoTvSeriesPlayerActivity.player.setPlayWhenReady(true);
                    exoTvSeriesPlayerActivity.player.seekTo(5, 0L);
                    exoTvSeriesPlayerActivity.controlsLayout.setVisibility(View.GONE);
                    exoTvSeriesPlayerActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    exoTvSeriesPlayerActivity.showControls();
                    // Dismissing comes last, so if any step above throws, the dialog stays open.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
