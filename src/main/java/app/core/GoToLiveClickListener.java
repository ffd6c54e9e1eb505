package app.core;

import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;

/**
 * The buttons of the timeshift screen's go-to-live dialog. Mode 0 closes the dialog and leaves
 * the timeshift screen for the live channel; any other mode only closes the dialog.
 */
public final class GoToLiveClickListener implements View.OnClickListener {
    public final LiveTimeshiftM3uActivity activity;
    public final int mode;

    public GoToLiveClickListener(LiveTimeshiftM3uActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (activity.goToLiveExitDialog.isShowing()) {
                activity.goToLiveExitDialog.dismiss();
            }
            if (mode == 0) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
