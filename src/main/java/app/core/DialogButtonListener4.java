package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;

/**
 * Buttons of the movies player's exit dialog. Kind 0 (Cancel) only closes the dialog; kind 1 (OK)
 * closes it, saves the watch position and leaves the player.
 */
public final class DialogButtonListener4 implements View.OnClickListener {
    public final ExoNewMoviesPlayerActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener4(ExoNewMoviesPlayerActivity activity, Dialog dialog, int kind) {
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
            if (kind != 0) {
                activity.saveWatchProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
