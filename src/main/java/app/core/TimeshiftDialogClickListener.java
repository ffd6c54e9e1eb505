/*
 * Click handler for a dialog shown by the timeshift activity. Mode 0 dismisses the dialog and then
 * finishes the activity; any other mode only dismisses it.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;

public final class TimeshiftDialogClickListener implements View.OnClickListener {
    public final LiveTimeshiftStalkerCase2Activity activity;
    public final int mode;
    public final Dialog dialog;

    public TimeshiftDialogClickListener(LiveTimeshiftStalkerCase2Activity activity2, Dialog dialog2, int i) {
        this.mode = i;
        this.activity = activity2;
        this.dialog = dialog2;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                try {
                    // The isShowing check keeps a click that arrives after the dialog is gone from
                    // dismissing it twice. In mode 0 errors are printed and swallowed; in the
                    // other mode they propagate.
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    this.activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
        }
    }
}
