/*
 * Handles clicks on HomeMainFragment dialog buttons, with the action fixed at construction
 * choosing the behavior. Action 0 resumes playback when the host activity has a current movie,
 * action 1 calls onHistoryCleared(2), and any other value exits playback. Each branch then
 * dismisses the dialog. Every exception is swallowed, so a failing step can leave the dialog open.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;

public final class DialogButtonListener3 implements View.OnClickListener {

    public final int action;
    public final HomeMainFragment owner;
    public final Dialog dialog;

    public DialogButtonListener3(HomeMainFragment owner, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int act = action;
        Dialog dlg = dialog;
        HomeMainFragment host = owner;

        switch (act) {
            case 0: {
                try {
                    // If the activity is not a ModernMoviesSection, this cast throws, the outer
                    // catch swallows it, and the dialog is not dismissed.
                    if ((ModernMoviesSection) host.getActivity() != null) {
                        ModernMoviesSection section = (ModernMoviesSection) host.getActivity();
                        // resumePlayback has its own try, so a failure there still lets the dialog
                        // be dismissed.
                        try {
                            if (section.currentMovie != null) {
                                section.resumePlayback();
                            }
                        } catch (Exception e) {
                        }
                    }
                    dlg.dismiss();
                } catch (Exception e2) {
                }
                break;
            }
            case 1: {
                try {
                    host.onHistoryCleared(2);
                    dlg.dismiss();
                } catch (Exception e3) {
                }
                break;
            }
            default: {
                try {
                    if ((ModernMoviesSection) host.getActivity() != null) {
                        ModernMoviesSection section = (ModernMoviesSection) host.getActivity();
                        // There is no inner try here, so a failing exitPlayback skips the dismiss
                        // below.
                        section.exitPlayback();
                    }
                    dlg.dismiss();
                } catch (Exception e4) {
                }
                break;
            }
        }
    }
}
