/*
 * Handles clicks on buttons of playlist dialogs, with the behavior picked by mode. Mode 0 closes
 * the given dialog if it is showing. Any other mode opens a confirmation dialog for removing the
 * fragment's selected playlist, then closes the given dialog. The new dialog's OK button gets a
 * PlaylistClickListener for the captured index, and its cancel button gets a mode-0 instance of
 * this class, so cancelling only closes the confirmation.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class DialogButtonListener8 implements View.OnClickListener {
    public final int mode;
    public final M3uPlaylistUploadFragment owner;
    public final Dialog dialog;

    public DialogButtonListener8(M3uPlaylistUploadFragment owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0: {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            default:
                M3uPlaylistUploadFragment fragment = this.owner;
                // Read once here, so the OK button acts on the index selected at this click even
                // if the selection changes later.
                int position = fragment.selectedIndex;
                try {
                    Dialog dialog2 = new Dialog(fragment.getActivity());
                    // The layout differs between TV and other devices, but both must provide the
                    // heading and both buttons.
                    View inflate = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.remove_server_dialog_tv, null) : fragment.getLayoutInflater().inflate(R.layout.remove_server_dialog, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.exit_head_tv);
                    Button button = (Button) inflate.findViewById(R.id.exit_ok_button);
                    Button button2 = (Button) inflate.findViewById(R.id.exit_cancel_button);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(inflate);
                    dialog2.setCancelable(false);
                    try {
                        // Failures while restyling or resizing the window are logged and skipped,
                        // so the dialog is still shown.
                        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    textView.setText(fragment.getResources().getString(R.string.remove_playlist_msg));
                    button.setOnClickListener(new PlaylistClickListener(fragment, position, dialog2, 0));
                    button2.setOnClickListener(new DialogButtonListener8(fragment, dialog2, 0));
                    try {
                        // Scales by 1, so the dialog fills the full display width and height.
                        int width = fragment.getResources().getDisplayMetrics().widthPixels * 1;
                        int height = fragment.getResources().getDisplayMetrics().heightPixels * 1;
                        dialog2.getWindow().setLayout(width, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog2.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when building the confirmation fails, so the original dialog always
                // closes.
                dialog.dismiss();
                return;
        }
    }
}
