package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * The "next" and "watch again" buttons of the episode-end dialogs that StreamLoader2 builds for the
 * series screens (codes 1 to 7 and 0 name the screen and the button). Those screens hold no
 * next-episode or replay step of their own, so either button closes the dialog and the screen goes
 * on as it stands.
 */
public final class DialogButtonListener6 implements View.OnClickListener {
    public final Object owner;
    public final Dialog dialog;
    public final int code;

    public DialogButtonListener6(Object owner, Dialog dialog, int code) {
        this.owner = owner;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
