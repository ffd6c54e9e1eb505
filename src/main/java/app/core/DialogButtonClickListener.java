/*
 * A single click listener serves three dialog buttons, chosen by action. Action 0 opens sort
 * options on the hosting ModernMoviesM3uSection, action 1 refreshes its movies, and any other
 * value passes code 2 to the fragment's onContextAction. Each branch then dismisses the dialog.
 * Exceptions are swallowed, so a failure before dismiss leaves the dialog open.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

public final class DialogButtonClickListener implements View.OnClickListener {
    public DialogButtonClickListener(M3uMainFragment fragment, Dialog dialog, int action) {
        this.action = action;
        this.host = fragment;
        this.dialog = dialog;
    }
    public final int action;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                try {
                    // A null host skips the call but still dismisses. A host of another type
                    // throws ClassCastException, which is caught, so the dismiss is skipped.
                    if (((ModernMoviesM3uSection) host.getHostActivity()) != null) {
                        ((ModernMoviesM3uSection) host.getHostActivity()).openSortOptions();
                    }
                    dialog.dismiss();
                } catch (Exception unused) {
                }
                return;
            }
            case 1: {
                try {
                    if (((ModernMoviesM3uSection) host.getHostActivity()) != null) {
                        ModernMoviesM3uSection section = (ModernMoviesM3uSection) host.getHostActivity();
                        try {
                            // With no adapter nothing is refreshed. The inner catch keeps refresh
                            // errors from blocking the dismiss.
                            if (section.moviesAdapter != null) {
                                section.refreshMovies();
                            }
                        } catch (Exception unused) {
                        }
                    }
                    dialog.dismiss();
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                try {
                    host.onContextAction(2);
                    dialog.dismiss();
                } catch (Exception unused) {
                }
            }
        }
    }
    public final M3uMainFragment host;
    public final Dialog dialog;
}
