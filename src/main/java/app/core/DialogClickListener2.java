/*
 * Click handler for a dialog in ModernM3uExpandMoviesSection. The action code set at construction
 * chooses between confirming and applying a pending selection, and either path then dismisses the
 * dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final ModernM3uExpandMoviesSection section;

    public DialogClickListener2(ModernM3uExpandMoviesSection moviesM3uListingsActivity, Dialog dialog2, int i) {
        this.action = i;
        this.section = moviesM3uListingsActivity;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog2 = this.dialog;
        ModernM3uExpandMoviesSection moviesM3uListingsActivity = this.section;
        switch (i) {
            case 0:
                try {
                    // If confirmAction throws, dismiss is skipped, so the dialog stays open and
                    // the error is swallowed.
                    ModernM3uExpandMoviesSection.confirmAction(moviesM3uListingsActivity);
                    dialog2.dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Any action other than 0 lands here. With no pendingSelection the dialog is only
            // dismissed.
            default:
                try {
                    if (moviesM3uListingsActivity.pendingSelection != null) {
                        moviesM3uListingsActivity.applyPendingSelection();
                    }
                    dialog2.dismiss();
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
