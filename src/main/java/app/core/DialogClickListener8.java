/*
 * Handles a click on a button of a dialog shown by the player activity, with the mode fixed at
 * construction choosing the action. Mode 0 only closes the dialog. Mode 1 calls
 * resumeStore.deleteRecord for the activity's currentKey, restarts playback, switches the
 * play/pause icon and shows the controls. Any other mode closes the dialog and then calls the
 * activity's saveResumePositionAndFinish.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

public final class DialogClickListener8 implements View.OnClickListener {
    public final int                          mode;
    public final VlcNewMoviesPlayerActivity   activity;
    public final Dialog                       dialog;

    public DialogClickListener8(VlcNewMoviesPlayerActivity activity, Dialog dialog, int mode) {
        this.mode     = mode;
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // The isShowing check means a second click on an already closed dialog does
                // nothing.
                if (this.dialog.isShowing()) this.dialog.dismiss();
                break;
            }
            case 1: {
                // Resume playback and close the dialog.
                try {
                    // An exception here or in any later step skips the remaining steps and is only
                    // printed, so the dialog can stay open.
                    this.activity.resumeStore.deleteRecord(this.activity.currentKey);

                    // start is called only when both vlcPlayer and player are set; the UI steps
                    // below run either way.
                    if (this.activity.vlcPlayer != null && this.activity.player != null) {
                        this.activity.player.start();
                    }
                    this.activity.playerControlsLayout.setVisibility(View.GONE);
                    this.activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    this.activity.showControls();
                    if (this.dialog.isShowing()) this.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    if (this.dialog.isShowing()) this.dialog.dismiss();
                    this.activity.saveResumePositionAndFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
