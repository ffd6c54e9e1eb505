package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

/**
 * Back key on a dialog: kind 0 closes an OptionsDialog, kind 2 closes the episode dialog of
 * ExoTvSeriesPlayerActivity, kind 6 the season dialog of VlcTvSeriesPlayerActivity. Only the press acts; the event is left to the dialog's own handling.
 */
public final class KeyboardBackListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyboardBackListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            if (this.kind == 2) {
                ((ExoTvSeriesPlayerActivity) this.target).episodeDialog.dismiss();
            } else if (this.kind == 6) {
                ((VlcTvSeriesPlayerActivity) this.target).activeDialog.dismiss();
            } else {
                ((OptionsDialog) this.target).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
