package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;

/**
 * The buttons of the timeshift screen's exit dialog. Mode 0 closes the dialog and finishes the
 * activity; any other mode only closes the dialog.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    public final LiveTimeshiftM3uActivity activity;
    public final Dialog dialog;
    public final int mode;

    public ExitDialogClickListener(LiveTimeshiftM3uActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (mode == 0) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
