/*
 * Handles a click on a button of the given dialog for one of three player activities, chosen by
 * kind: 0 for VlcM3uMoviesPlayerActivity, 1 for VlcNewMoviesPlayerActivity, and any other value
 * for VlcTvSeriesPlayerActivity. Each branch casts target to its activity, resets its speed or
 * seek state, starts playback when both player references exist, hides the controls layout, sets
 * the pause image, calls the activity's control-showing method, seeks to position and dismisses
 * the dialog. Any exception is printed and ends the handler at that step, so the remaining steps,
 * including the dismissal, do not run.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

public final class ResumePlaybackClickListener implements View.OnClickListener {
    /**
     * Must match the concrete class of target; a mismatch throws ClassCastException at the first
     * cast, which is caught and printed.
     */
    public final int kind;
    public final int position;
    public final BaseActivity target;
    /**
     * Dismissed at the end of each branch, but only while it is still showing.
     */
    public final Dialog dialog;

    /**
     * The argument order differs from the field order: the int after the activity is the position
     * and the last int is the kind. For example, (activity, 5000, dialog, 1) seeks a
     * VlcNewMoviesPlayerActivity to 5000.
     */
    public ResumePlaybackClickListener(BaseActivity baseActivity, int i, Dialog dialog, int i2) {
        this.kind = i2;
        this.target = baseActivity;
        this.position = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    VlcM3uMoviesPlayerActivity vlcM3uMoviesPlayerActivity = (VlcM3uMoviesPlayerActivity) this.target;
                    int i = VlcM3uMoviesPlayerActivity.defaultFlags;
                    vlcM3uMoviesPlayerActivity.resetPlaybackSpeed();
                    ((VlcM3uMoviesPlayerActivity) this.target).getClass();
                    VlcM3uMoviesPlayerActivity vlcM3uMoviesPlayerActivity2 = (VlcM3uMoviesPlayerActivity) this.target;
                    // Playback is started only when both references are non-null; otherwise start
                    // is skipped and the following steps still run.
                    if (vlcM3uMoviesPlayerActivity2.mediaPlayer != null && vlcM3uMoviesPlayerActivity2.player != null) {
                        ((VlcM3uMoviesPlayerActivity) this.target).player.start();
                    }
                    ((VlcM3uMoviesPlayerActivity) this.target).controlsLayout.setVisibility(View.GONE);
                    ((VlcM3uMoviesPlayerActivity) this.target).playPauseButton.setBackgroundResource(R.drawable.pause_back);
                    ((VlcM3uMoviesPlayerActivity) this.target).showPlayerControls();
                    ((VlcM3uMoviesPlayerActivity) this.target).player.seekTo(this.position);
                    // isShowing is checked first, so a dialog that is already closed is left
                    // alone.
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity = (VlcNewMoviesPlayerActivity) this.target;
                    int i2 = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                    vlcNewMoviesPlayerActivity.resetPlaybackSpeed();
                    ((VlcNewMoviesPlayerActivity) this.target).getClass();
                    VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity2 = (VlcNewMoviesPlayerActivity) this.target;
                    // Same start rule as kind 0, but the references checked are vlcPlayer and
                    // player.
                    if (vlcNewMoviesPlayerActivity2.vlcPlayer != null && vlcNewMoviesPlayerActivity2.player != null) {
                        ((VlcNewMoviesPlayerActivity) this.target).player.start();
                    }
                    ((VlcNewMoviesPlayerActivity) this.target).playerControlsLayout.setVisibility(View.GONE);
                    ((VlcNewMoviesPlayerActivity) this.target).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((VlcNewMoviesPlayerActivity) this.target).showControls();
                    VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity3 = (VlcNewMoviesPlayerActivity) this.target;
                    // In this branch the seek also needs both references; if either is null the
                    // position is not applied, but the dialog is still dismissed.
                    if (vlcNewMoviesPlayerActivity3.vlcPlayer != null && vlcNewMoviesPlayerActivity3.player != null) {
                        ((VlcNewMoviesPlayerActivity) this.target).player.seekTo(this.position);
                    }
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity = (VlcTvSeriesPlayerActivity) this.target;
                    int i3 = VlcTvSeriesPlayerActivity.NO_FLAGS;
                    // This branch calls resetSeekState, where the two movie branches call
                    // resetPlaybackSpeed.
                    vlcTvSeriesPlayerActivity.resetSeekState();
                    ((VlcTvSeriesPlayerActivity) this.target).getClass();
                    VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity2 = (VlcTvSeriesPlayerActivity) this.target;
                    // Checks mediaPlayer and exoPlayer and starts exoPlayer, which is also the
                    // player that receives the seek below.
                    if (vlcTvSeriesPlayerActivity2.mediaPlayer != null && vlcTvSeriesPlayerActivity2.exoPlayer != null) {
                        ((VlcTvSeriesPlayerActivity) this.target).exoPlayer.start();
                    }
                    ((VlcTvSeriesPlayerActivity) this.target).playerControlsLayout.setVisibility(View.GONE);
                    ((VlcTvSeriesPlayerActivity) this.target).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((VlcTvSeriesPlayerActivity) this.target).toggleControlsVisibility();
                    ((VlcTvSeriesPlayerActivity) this.target).exoPlayer.seekTo(this.position);
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
