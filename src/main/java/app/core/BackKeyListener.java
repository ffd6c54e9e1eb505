/*
 * Closes the owner's dialog when the back key goes down while that dialog is showing, and plays a
 * 300 ms fade-out-down animation on the given layout.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final MenuController owner;
    public final RelativeLayout layout;

    public BackKeyListener(MenuController owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                MenuController cont = owner;
                // Only a showing dialog is dismissed and animated; otherwise a back press does
                // nothing here.
                if (cont.dialog.isShowing()) {
                    cont.dialog.dismiss();
                    YoYo.with(Techniques.FadeOutDown).duration(300).repeat(0).playOn(layout);
                }
                // Returns false even after dismissing, so the key event is not reported as
                // consumed.
                return false;
            }
        }
        return false;
    }
}
