package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.R;

/**
 * The buttons of a player's exit dialog: the OK button (exit_ok_button) closes the dialog and
 * leaves the player, the cancel button only closes the dialog. The players number the two buttons
 * differently (the M3U film player gives OK kind 1, the Stalker timeshift player kind 0), so the
 * button is told by its id. The M3U film player saves the position reached as it leaves.
 */
public final class ExitDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public ExitDialogListener(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (view != null && view.getId() == R.id.exit_ok_button && activity instanceof com.jalvorio.modernz.ExoM3uMoviesPlayerActivity) {
                // the film player keeps the position reached before it closes
                ((com.jalvorio.modernz.ExoM3uMoviesPlayerActivity) activity).saveProgressAndFinish();
            } else if (view != null && view.getId() == R.id.exit_ok_button) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
