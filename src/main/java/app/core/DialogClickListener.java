/*
 * Handles a button click in a dialog shown by a CategoryRowsFragment: the mode fixed at
 * construction picks an action on the host, after which the dialog is dismissed. Modes 0 and 1
 * call into the host activity as a ModernMoviesM3uSection, and every other mode asks the fragment
 * to clear history.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final CategoryRowsFragment host;

    public DialogClickListener(CategoryRowsFragment owner, Dialog mDialog, int mode) {
        this.mode = mode;
        host = owner;
        dialog = mDialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    // If the cast or applyOption throws, the catch skips dismiss and the dialog
                    // stays open.
                    if (((ModernMoviesM3uSection) host.hostActivity()) != null){
                        ((ModernMoviesM3uSection) host.hostActivity()).applyOption();
                    }
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                break;
            case 1:
                try {
                    if (((ModernMoviesM3uSection) host.hostActivity()) != null){
                        ModernMoviesM3uSection section = (ModernMoviesM3uSection) host.hostActivity();
                        // applySelection runs only when a selection exists, and this inner catch
                        // swallows its failures so the dialog below is still dismissed.
                        try {
                            if (section.selection != null){
                                section.applySelection();
                            }
                        }
                        catch (Exception ignored) {
                        }
                    }
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    host.onClearHistoryRequested(2);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
