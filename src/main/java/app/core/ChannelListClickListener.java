/*
 * Click handler for a dialog belonging to channels_list_for_multiscreen. Mode 0 dismisses the
 * dialog and replaces the activity with XModernTvActivity, and any other mode only dismisses the
 * dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvorio.modernz.XModernTvActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;

public final class ChannelListClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final channels_list_for_multiscreen activity;

    public ChannelListClickListener(channels_list_for_multiscreen activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                channels_list_for_multiscreen activity = this.activity;
                Dialog dialog = this.dialog;
                try {
                    // Dismissing only when showing avoids acting on a dialog that is already
                    // closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(activity, XModernTvActivity.class);
                    intent.putExtra("lastPlay", "");
                    // finish() right after the start removes this screen from the back stack, and
                    // the zero animation pair makes the switch happen without a transition.
                    activity.startActivityForResult(intent, 0);
                    activity.finish();
                    activity.overridePendingTransition(
                            0,
                            0);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
        }
    }
}
