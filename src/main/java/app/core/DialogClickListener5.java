/*
 * Routes one dialog button's click to a MediaListFragment and then dismisses the dialog. The
 * fragment, dialog and mode are fixed at construction, so each instance always takes the same
 * branch of onClick, and every branch swallows its exceptions.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

/**
 * Handles one dialog button chosen by mode2. Mode 0 runs the host's primary action, mode 1 its
 * secondary action, and any other value passes 2 to clearHistoryFromMenu.
 */
public final class DialogClickListener5 implements View.OnClickListener {

    public final int mode2;
    public final MediaListFragment mediaListFragment;
    public final Dialog mediaListdialog;

    public DialogClickListener5(MediaListFragment mediaListFragment, Dialog dialog, int i2) {
        this.mode2 = i2;
        this.mediaListFragment = mediaListFragment;
        this.mediaListdialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.mode2;
        Dialog dialog = this.mediaListdialog;
        MediaListFragment mediaListFragment = this.mediaListFragment;
        switch (i2) {
            case 0:
                try {
                    // The host from getHostActivity is cast to ModernSeriesM3uSection; a null host
                    // skips the action but still dismisses the dialog.
                    ModernSeriesM3uSection liveTvM3uActivity = (ModernSeriesM3uSection) mediaListFragment.getHostActivity();
                    if (liveTvM3uActivity != null) {
                        liveTvM3uActivity.runPrimaryAction();
                    }
                    // dismiss runs only after the cast and the action return, so an exception from
                    // either is swallowed by the catch and leaves the dialog open.
                    dialog.dismiss();
                    return;
                } catch (Exception unused) {

                    return;
                }
            case 1:
                try {
                    ModernSeriesM3uSection liveTvM3uActivity2 = (ModernSeriesM3uSection) mediaListFragment.getHostActivity();
                    if (liveTvM3uActivity2 != null) {
                        liveTvM3uActivity2.runSecondaryAction();
                    }
                    dialog.dismiss();
                    return;
                } catch (Exception unused2) {

                    return;
                }
            default:
                try {
                    // If clearHistoryFromMenu throws, the catch skips dismiss and the dialog stays
                    // open.
                    mediaListFragment.clearHistoryFromMenu(2);
                    dialog.dismiss();
                    return;
                } catch (Exception unused3) {

                    return;
                }
        }
    }
}
