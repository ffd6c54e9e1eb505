/*
 * Runs one UI step on the LiveTimeshiftStalkerActivity reached through activityRef, chosen by
 * action: showing or hiding the loading state with a matching play or pause icon, showing the
 * controls, or telling the user about a retry. It touches views, so it must run on the main
 * thread, and activityRef.activity must be that activity type or the cast fails.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

public final class TimeshiftRetryTask implements Runnable {


    @Override
    public final void run() {
        switch (this.action) {
            // Action 0 shows the loading indicator and loads play_glow_catchup into playPauseIcon;
            // action 1 hides the indicator and infoLayout and loads pause_glow_catchup instead.
            case 0:
                ((LiveTimeshiftStalkerActivity) this.activityRef.activity).loadingIndicator.setVisibility(View.VISIBLE);
                Glide.with(((LiveTimeshiftStalkerActivity) this.activityRef.activity)).load(R.drawable.play_glow_catchup).into(((LiveTimeshiftStalkerActivity) this.activityRef.activity).playPauseIcon);
                return;
            case 1:
                ((LiveTimeshiftStalkerActivity) this.activityRef.activity).loadingIndicator.setVisibility(View.GONE);
                ((LiveTimeshiftStalkerActivity) this.activityRef.activity).infoLayout.setVisibility(View.GONE);
                Glide.with(((LiveTimeshiftStalkerActivity) this.activityRef.activity)).load(R.drawable.pause_glow_catchup).into(((LiveTimeshiftStalkerActivity) this.activityRef.activity).playPauseIcon);
                return;
            // Actions 2 and 4 both just show the controls.
            case 2:
                ((LiveTimeshiftStalkerActivity) this.activityRef.activity).showControls();
                return;
            case 3:
                // Action 3 only informs the user; it starts no retry itself.
                Toast.makeText(((LiveTimeshiftStalkerActivity) this.activityRef.activity), ((LiveTimeshiftStalkerActivity) this.activityRef.activity).getResources().getString(R.string.stream_fail_to_play_retrying), Toast.LENGTH_LONG).show();
                return;
            case 4:
                ((LiveTimeshiftStalkerActivity) this.activityRef.activity).showControls();
                return;
            // Any other action ends the retry cycle. errorCount goes back to 0 before the
            // retry_failed toast, whichever way the choice below goes.
            default:

                ((LiveTimeshiftStalkerActivity) this.activityRef.activity).errorCount = 0;
                Toast.makeText(((LiveTimeshiftStalkerActivity) this.activityRef.activity), ((LiveTimeshiftStalkerActivity) this.activityRef.activity).getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                LiveTimeshiftStalkerActivity activity = (LiveTimeshiftStalkerActivity) this.activityRef.activity;
                // The next program plays only when both checks are false. Otherwise
                // no_more_rec_available is shown and showGoLiveDialog runs.
                if (!LiveTimeshiftStalkerActivity.hasArchiveForCurrentProgram(activity) && !LiveTimeshiftStalkerActivity.isNextToLiveProgramStream(activity)) {
                    LiveTimeshiftStalkerActivity.playNextProgram(activity);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                    activity.showGoLiveDialog();
                }
                return;
        }
    }

    //~ Instance/static fields ---------------------------------------------------------------------------------------------------------

    public final PlayerStateHandler activityRef;
    /**
     * Selects the branch in run; any value other than 0 to 4 takes the final branch.
     */
    public final int action;

    //~ Constructors -------------------------------------------------------------------------------------------------------------------

    public TimeshiftRetryTask(PlayerStateHandler activityRef, int action) {
        this.action = action;
        this.activityRef = activityRef;
    }
}
