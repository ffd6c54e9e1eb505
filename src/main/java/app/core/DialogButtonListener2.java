/*
 * Sends a dialog button click to the activity: mode 0 runs the static positive handler, any other
 * mode runs the activity's negative handler, and the dialog is dismissed afterwards; exceptions
 * are swallowed.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.XModernM3uTvActivity;

public final class DialogButtonListener2 implements View.OnClickListener {
    public final int mode;
    public final XModernM3uTvActivity activity;
    public final Dialog dialog;

    public DialogButtonListener2(XModernM3uTvActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        XModernM3uTvActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    XModernM3uTvActivity.handlePositiveChoice(activity);
                    // Dismiss comes after the handler, so if the handler throws, the catch returns
                    // with the dialog still showing.
                    dialog.dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    activity.handleNegativeChoice();
                    dialog.dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
