/*
 * Handles clicks for the portal dialog and for the removal confirmation it opens; the
 * confirmation's cancel button reuses this class as kind 2. Every branch closes its own dialog
 * before doing anything else, and the portal index is read from fragment.selectedPortalIndex at
 * click time.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.jalvorio.modernz.R;

/**
 * Buttons of the dialog shown for one M3U/Xtream portal in Settings → Portals (M3uServersFragment).
 * Kind 0 edits the selected portal, kind 1 asks to confirm removing it (OK removes it through
 * M3uServerItemListener), any other kind only closes the dialog.
 */
public final class M3uButtonListener implements View.OnClickListener {
    public final M3uServersFragment fragment;
    public final Dialog dialog;
    public final int kind;

    public M3uButtonListener(M3uServersFragment fragment, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        M3uServersFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                try {
                    // Opens the keyboard editor for the selected portal in "exist" mode. Any
                    // exception from the lookup or the editor is only logged, and the dialog is
                    // already closed by then.
                    fragment.initializeKeyboard(StreamItem.getAt(fragment.selectedPortalIndex), "exist", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1: {
                this.dialog.dismiss();
                // The index is copied here, so OK removes the portal that was selected when the
                // confirmation opened.
                int position = fragment.selectedPortalIndex;
                try {
                    Dialog confirm = new Dialog(fragment.getActivity());
                    // Both layouts must contain exit_ok_button and exit_cancel_button. Otherwise
                    // setting a listener throws, and the whole confirmation is skipped with only a
                    // log.
                    View view2 = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.remove_server_dialog_tv, null)
                            : fragment.getLayoutInflater().inflate(R.layout.remove_server_dialog, null);
                    Button okButton = (Button) view2.findViewById(R.id.exit_ok_button);
                    Button cancelButton = (Button) view2.findViewById(R.id.exit_cancel_button);
                    confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirm.setContentView(view2);
                    // With cancel turned off, the back key does not close it; only OK or cancel
                    // does.
                    confirm.setCancelable(false);
                    try {
                        confirm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    okButton.setOnClickListener(new M3uServerItemListener(fragment, position, confirm));
                    cancelButton.setOnClickListener(new M3uButtonListener(fragment, confirm, 2));
                    try {
                        // Stretches the window to the full display size. A failure here is logged
                        // and leaves the default size.
                        confirm.getWindow().setLayout(fragment.getResources().getDisplayMetrics().widthPixels,
                                fragment.getResources().getDisplayMetrics().heightPixels);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    confirm.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
        }
    }
}
