/*
 * Closes dialogs on a button click. Built around a plain dialog, a click only dismisses that
 * dialog. Built around the timeshift activity, a click dismisses its go-live dialog and then
 * either finishes the activity (kind 0) or, for any other kind, sets liveDialogDismissed.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final LiveTimeshiftStalkerCase2Activity activity;
    /** Set by the dialog-only constructor: a click then just closes this dialog. */
    public final android.app.Dialog dialog;

    public DialogDismissListener(final LiveTimeshiftStalkerCase2Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = null;
    }

    /** A cancel button that only closes its dialog (the mobile player's lock and search dialogs). */
    public DialogDismissListener(final android.app.Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The dialog constructor leaves activity null, so this check must come first and return
        // before the activity is touched.
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            return;
        }
        final LiveTimeshiftStalkerCase2Activity activity = this.activity;
        switch (kind) {
            case 0:
                // Exceptions while dismissing or finishing are only printed here, while the
                // default branch lets them propagate.
                try {
                    if (activity.goLiveDialog.isShowing()) {
                        activity.goLiveDialog.dismiss();
                    }
                    activity.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                if (activity.goLiveDialog.isShowing()) {
                    activity.goLiveDialog.dismiss();
                }
                activity.liveDialogDismissed = true;
                return;
        }
    }
}
