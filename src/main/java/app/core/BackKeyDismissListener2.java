/*
 * Handles a back-key press on a dialog. It dismisses the activity's subscription dialog and, when
 * the flag passed in is false, also finishes the activity. Any failure is ignored, and the key is
 * never reported as consumed.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jalvorio.modernz.HomeActivity;

public final class BackKeyDismissListener2 implements DialogInterface.OnKeyListener {
    public final HomeActivity activity;
    public final boolean finishOnBack;

    public BackKeyDismissListener2(HomeActivity activity, boolean finishOnBack) {
        this.activity = activity;
        this.finishOnBack = finishOnBack;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down action is handled, so the matching up event of the same press does not
        // dismiss a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                activity.subscriptionDialog.dismiss();
                if (!finishOnBack) {
                    this.activity.finish();
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
