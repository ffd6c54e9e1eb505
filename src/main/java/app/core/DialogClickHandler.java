/*
 * Handles clicks on buttons of a dialog shown over the m3u_multiscreen activity. Mode 0 dismisses
 * the dialog if it is showing, opens XModernM3uTvActivity, finishes the current activity and
 * suppresses the transition animation. Any other mode only dismisses the dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.m3u_multiscreen;

public final class DialogClickHandler implements View.OnClickListener {
    public final m3u_multiscreen activity;
    public final Dialog dialog;
    public final int mode;

    public DialogClickHandler(m3u_multiscreen activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    m3u_multiscreen activity = this.activity;
                    // getClass() only forces a null check, so a null activity throws here and is
                    // caught below.
                    activity.getClass();
                    activity.startActivity(new Intent(activity, XModernM3uTvActivity.class));
                    activity.finish();
                    // Passing 0, 0 removes the enter and exit animations, so the switch appears
                    // instant.
                    activity.overridePendingTransition(0, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
