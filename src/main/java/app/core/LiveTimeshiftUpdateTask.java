/*
 * Runnable that applies one UI update, chosen by mode, to the LiveTimeshiftStalkerCase2Activity
 * held by a PlayerStateHandler. The updates are: show loading with the play graphic, hide loading
 * and info with the pause graphic, show the sample image, toast a retry notice, or give up
 * retrying. host.activity is cast on each use, so it must be that activity type or the cast
 * throws. The task touches views directly, so it has to run on the UI thread.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.R;

public final class LiveTimeshiftUpdateTask implements Runnable {

    public final int mode;
    public final PlayerStateHandler host;

    public LiveTimeshiftUpdateTask(PlayerStateHandler host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public final void run() {
        LiveTimeshiftStalkerCase2Activity timeshift;
        int mode = this.mode;
        PlayerStateHandler host = this.host;
        switch (mode) {
            case 0:
                timeshift = (LiveTimeshiftStalkerCase2Activity) host.activity;
                timeshift.loadingGif.setVisibility(View.VISIBLE);
                timeshift = (LiveTimeshiftStalkerCase2Activity) host.activity;
                com.bumptech.glide.Glide.with(timeshift).load(R.drawable.play_glow_catchup).into(timeshift.playPauseIcon);
                break;
            case 1:
                timeshift = (LiveTimeshiftStalkerCase2Activity) host.activity;
                timeshift.loadingGif.setVisibility(View.GONE);
                timeshift = (LiveTimeshiftStalkerCase2Activity) host.activity;
                timeshift.infoLayout.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(timeshift).load(R.drawable.pause_glow_catchup).into(timeshift.playPauseIcon);
                break;
            case 2:
                ((LiveTimeshiftStalkerCase2Activity) host.activity).showSampleImage();
                break;
            case 3:
                LiveTimeshiftStalkerCase2Activity activity = (LiveTimeshiftStalkerCase2Activity) host.activity;
                Toast.makeText(activity, activity.getResources().getString(R.string.stream_fail_to_play_retrying), Toast.LENGTH_LONG).show();
                break;
            case 4:
                ((LiveTimeshiftStalkerCase2Activity) host.activity).showSampleImage();
                break;
            // Any mode other than 0 to 4 ends retrying: the step counter is reset to 0 and a
            // failure toast is shown before the next step is chosen.
            default:
                timeshift = (LiveTimeshiftStalkerCase2Activity) host.activity;
                timeshift.stepCount = 0;
                Toast.makeText(timeshift, timeshift.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                timeshift = (LiveTimeshiftStalkerCase2Activity) host.activity;
                // The next program plays only when both checks are false; if the current program
                // is live or the live point has been reached, a "no more recordings" toast and the
                // go-to-live dialog are shown instead.
                if (!LiveTimeshiftStalkerCase2Activity.isCurrentProgramLive(timeshift) && !LiveTimeshiftStalkerCase2Activity.hasReachedLive(timeshift)) {
                    LiveTimeshiftStalkerCase2Activity.playNextProgram(timeshift);
                    break;
                } else {
                    Toast.makeText(timeshift, timeshift.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                    timeshift.showGoToLiveDialog();
                    break;
                }
        }
    }
}
