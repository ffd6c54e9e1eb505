/*
 * Click handler for buttons in a dialog shown over the VLC movie player. The mode chosen at
 * construction picks the action. Mode 0 only closes the dialog. Mode 1 discards the saved position
 * and resumes playback with the controls reset. Any other mode closes the dialog and lets the
 * activity save its position and finish.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final VlcM3uMoviesPlayerActivity activity;
    public final Dialog dialog;
    /**
     * 0 closes only, 1 restarts from the beginning, and any other value saves and exits.
     */
    public final int mode;

    public DialogActionListener(VlcM3uMoviesPlayerActivity vlcM3uMoviesPlayerActivity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = vlcM3uMoviesPlayerActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        VlcM3uMoviesPlayerActivity vlcM3uMoviesPlayerActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // The isShowing check avoids dismissing a dialog that is already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                try {
                    // The saved position is dropped before playback restarts, so this runs even when no
                    // player exists.
                    vlcM3uMoviesPlayerActivity.movieStore.deleteRecord(vlcM3uMoviesPlayerActivity.currentMovieName);
                    // Playback is started only when both the mediaPlayer and the player exist; the
                    // UI reset below runs either way.
                    if (vlcM3uMoviesPlayerActivity.mediaPlayer != null && vlcM3uMoviesPlayerActivity.player != null) {
                        vlcM3uMoviesPlayerActivity.player.start();
                    }
                    vlcM3uMoviesPlayerActivity.controlsLayout.setVisibility(View.GONE);
                    // The pause drawable is shown because playback is now running, so the button
                    // offers to pause.
                    vlcM3uMoviesPlayerActivity.playPauseButton.setBackgroundResource(R.drawable.pause_back);
                    vlcM3uMoviesPlayerActivity.showPlayerControls();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // The dialog is dismissed before savePositionAndFinish runs, so it is gone
                    // before the activity finishes.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    vlcM3uMoviesPlayerActivity.savePositionAndFinish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
