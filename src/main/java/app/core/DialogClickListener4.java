/*
 * Click handler for a dialog button that chooses its behaviour by action. Action 0 closes the
 * dialog if it is showing and then opens the TV player through the activity's static helper. Any
 * other action only closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;

public final class DialogClickListener4 implements View.OnClickListener {
    public final int action;
    public final M3uNsMultiscreenActivity activity;
    public final Dialog dialog;

    public DialogClickListener4(M3uNsMultiscreenActivity activity, Dialog dialog, int i) {
        this.action = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                try {
                    // Both steps run in one try, so a failure to close or to launch is only
                    // printed and no error reaches the user.
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    M3uNsMultiscreenActivity.openTvPlayerActivity(this.activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
        }
    }
}
