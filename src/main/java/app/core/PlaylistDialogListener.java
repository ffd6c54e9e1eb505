/*
 * Click listener that runs one of three dialog actions chosen by action, all on the fragment's
 * selected playlist. Action 0 closes the menu and reopens the add-playlist dialog for the selected
 * item in "exist" mode. Action 1 closes it and builds a remove confirmation whose OK button gets a
 * PlaylistDeleteClickListener and whose Cancel button gets another instance of this class with
 * action 2. Any other action only closes its own dialog.
 */
package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class PlaylistDialogListener implements View.OnClickListener {
    /**
     * 0 edits, 1 asks to remove, any other value just closes the dialog.
     */
    public final int action;
    public final Dialog dialog;
    public final M3uPlaylistFragment fragment;

    public PlaylistDialogListener(M3uPlaylistFragment m3uPlaylistFragment, Dialog dialog, int i) {
        this.action = i;
        this.fragment = m3uPlaylistFragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListItemData item;
        int i = this.action;
        M3uPlaylistFragment m3uPlaylistFragment = this.fragment;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                int i2 = M3uPlaylistFragment.DEFAULT_INDEX;
                m3uPlaylistFragment.getClass();
                try {
                    String str = AppConfig.configValue;
                    // Any failure finding the item or opening the dialog is printed, and the menu
                    // stays closed.
                    item = ListItemData.getItem(m3uPlaylistFragment.selectedIndex);
                    Log.d("M3uPlaylistFragment", "update server name: " + item.icon);
                    m3uPlaylistFragment.showAddPlaylistDialog(item, "exist");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                dialog.dismiss();
                // The index is copied now, so the delete listener keeps the playlist that was
                // selected when the menu was used.
                int i3 = m3uPlaylistFragment.selectedIndex;
                try {
                    Dialog dialog2 = new Dialog(m3uPlaylistFragment.getActivity());
                    // The TV layout is used when AppConfig.isTv is set.
                    View inflate = AppConfig.isTv ? m3uPlaylistFragment.getLayoutInflater().inflate(R.layout.remove_server_dialog_tv, null) : m3uPlaylistFragment.getLayoutInflater().inflate(R.layout.remove_server_dialog, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.exit_head_tv);
                    Button button = (Button) inflate.findViewById(R.id.exit_ok_button);
                    Button button2 = (Button) inflate.findViewById(R.id.exit_cancel_button);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(inflate);
                    // The back key and outside taps cannot close it, leaving only its two buttons.
                    dialog2.setCancelable(false);
                    try {
                        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    textView.setText(m3uPlaylistFragment.getResources().getString(R.string.remove_playlist_msg));
                    button.setOnClickListener(new PlaylistDeleteClickListener(m3uPlaylistFragment, i3, dialog2));
                    button2.setOnClickListener(new PlaylistDialogListener(m3uPlaylistFragment, dialog2, 2));
                    try {
                        // Sized to the full screen width and height; a failure is printed and the
                        // dialog still shows.
                        dialog2.getWindow().setLayout((m3uPlaylistFragment.getResources().getDisplayMetrics().widthPixels * 1) / 1, (m3uPlaylistFragment.getResources().getDisplayMetrics().heightPixels * 1) / 1);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    dialog2.show();
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                // Dismisses only a dialog still on screen.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
