/*
 * Click handler for a dialog button. Kind 0 only dismisses the dialog if it is showing; any other
 * kind dismisses it and then asks the activity to save the watch position.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;

public final class ExoVivaDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ExoVivaMoviesPlayerActivity activity;
    public final Dialog dialog;

    public ExoVivaDialogClickListener(ExoVivaMoviesPlayerActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            return;
        }
        // Failures while dismissing or saving are logged and not rethrown, so the click never
        // passes an exception on.
        try {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            this.activity.saveWatchPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
