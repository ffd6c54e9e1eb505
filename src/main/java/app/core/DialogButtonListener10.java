/*
 * Click handler whose behaviour is picked by the mode number given at construction. Every mode
 * ends by dismissing the dialog. Mode 2 first asks the host's context, taken as a HomeActivity, to
 * stop the intro video. The other modes dismiss only when the dialog is showing.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.HomeActivity;

public final class DialogButtonListener10 implements View.OnClickListener {

    public final Dialog dialog;
    public final MenuController host;
    public final int mode;

    public DialogButtonListener10(MenuController menuHost, Dialog menuDialog, int paramInt) {
        mode = paramInt;
        host = menuHost;
        dialog = menuDialog;
    }

    @Override
    public final void onClick(View paramView) {
        switch (mode) {
            case 0:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;

            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;

            case 2:
                try {
                    // The context is cast to HomeActivity. Any exception, including a failed cast
                    // or one thrown by stopIntroVideo, is printed, and the dismiss is skipped
                    // because it sits in the same try block.
                    if (host.context != null) {
                        ((HomeActivity) host.context).stopIntroVideo();
                    }

                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 3:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;

            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

        }
    }
}
