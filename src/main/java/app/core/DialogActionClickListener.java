/*
 * Turns a click on one button of a MainFragment options dialog into an action chosen by the code
 * fixed at construction, then tries to dismiss the dialog. Actions 0 and the default reach the
 * hosting ModernMoviesSection activity; action 1 goes back to the fragment.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final MainFragment owner;
    public final Dialog dialog;

    public DialogActionClickListener(MainFragment fragment, Dialog dialog, int action) {
        this.action = action;
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 toggles the activity's selected movie in the collection, action 1 forwards code
        // 2 to the fragment, and any other value starts rearranging in the activity.
        switch (action) {
            case 0:
                try {
                    // getActivity can return null once the fragment is detached; then only the
                    // dismiss runs.
                    if ((ModernMoviesSection) owner.getActivity() != null) {
                        ModernMoviesSection section = (ModernMoviesSection) owner.getActivity();
                        try {
                            // The toggle has its own try, so a failure there still lets the dialog
                            // be dismissed.
                            if (section.selectedMovie != null) {
                                section.toggleMyCollection();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                return;
            case 1:
                try {
                    owner.handleAction(2);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                return;
            default:
                try {
                    if ((ModernMoviesSection) owner.getActivity() != null) {
                        ((ModernMoviesSection) owner.getActivity()).startRearrange();
                    }
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                return;
        }
    }

}
