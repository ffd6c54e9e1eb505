/*
 * Dialog key listener that, on a back-key press, closes the host's menu dialog if it is showing
 * and plays a 300 ms fade-out-down animation on the overlay layout. It returns false on every
 * path, so the dialog's own key handling still runs.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final RelativeLayout overlay;
    public final MenuController dialogHost;

    public BackKeyDismissListener(MenuController snackbarHelper, RelativeLayout relativeLayout) {
        dialogHost = snackbarHelper;
        overlay = relativeLayout;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down event is acted on, so one press triggers this once instead of again on
        // release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (dialogHost.menuDialog.isShowing()) {
                dialogHost.menuDialog.dismiss();
                YoYo.with(Techniques.FadeOutDown).duration(300L).repeat(0).playOn(overlay);
            }
        }
        return false;
    }
}
