/*
 * Handles a click in the movie player's dialog. Mode 0 only closes the dialog, while any other
 * mode closes it and then has the activity save progress and finish.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final int mode;

    public final M3uExoMoviePlayerActivity activity;

    public final Dialog dialog;

    public DialogDismissListener2(M3uExoMoviePlayerActivity m3uExoMoviePlayerActivity, Dialog dialog2, int i) {
        this.mode = i;
        this.activity = m3uExoMoviePlayerActivity;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Dismissing only while the dialog is showing makes repeated clicks do nothing.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            default:
                try {
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    M3uExoMoviePlayerActivity m3uExoMoviePlayerActivity = this.activity;
                    int i = M3uExoMoviePlayerActivity.initialSpeedIndex;
                    // This runs after the dismiss, so the dialog is closed before the activity
                    // finishes. A failure here is printed, and the click is otherwise ignored.
                    m3uExoMoviePlayerActivity.saveProgressAndFinish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

}
