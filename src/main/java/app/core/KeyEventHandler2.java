package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of an info or keyboard dialog; kind says whose. The back key closes the dialog the
 * owner's way: kind 3 empties and hides the episode info dialog, kind 4 dismisses the search
 * keyboard, kind 5 lets the season screen handle back (which hides its info panel). Other keys go
 * on to the dialog.
 */
public final class KeyEventHandler2 implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object owner;

    public KeyEventHandler2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            switch (this.kind) {
                case 3:
                    ((EpisodeInfoDialog) this.owner).hideDialog();
                    return true;
                case 5:
                    ((BackHandler) this.owner).handleBack();
                    return true;
                default:
                    dialog.dismiss();
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
