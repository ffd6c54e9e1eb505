/*
 * Click listener for a dialog shown by ExoMoviesPlayerActivity: mode 0 closes the dialog and then
 * calls saveProgressAndFinish for the activity, and any other mode only closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.ExoMoviesPlayerActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final ExoMoviesPlayerActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(ExoMoviesPlayerActivity activity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        ExoMoviesPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // isShowing is checked first so an already closed dialog is not dismissed
                    // again.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ExoMoviesPlayerActivity.saveProgressAndFinish(activity);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
