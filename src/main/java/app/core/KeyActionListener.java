package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Keys of the playlist upload page, as on the playlist page: type 0 sync from server, 1 the
 * playlist grid, 2 sync to server, 3 the add button. BACK (and LEFT from the grid's left column
 * or the add button) goes back to the portals list; DOWN from the other buttons enters the grid.
 */
public final class KeyActionListener implements View.OnKeyListener {
    public final M3uPlaylistUploadFragment owner;
    public final int type;

    public KeyActionListener(M3uPlaylistUploadFragment owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        M3uPlaylistUploadFragment owner = this.owner;
        try {
            boolean back = keyCode == KeyEvent.KEYCODE_BACK;
            if (this.type == 1) {
                back = back || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && owner.serverListView.getSelectedItemPosition() % 2 == 0);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (owner.serverListView.getCount() == 0) {
                    return true;
                }
                owner.serverListView.setSelection(0);
                owner.serverListView.requestFocus();
                return false;
            } else if (this.type == 3) {
                back = back || keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
            }
            if (back && owner.getHostActivity() != null) {
                ((SettingActivity) owner.getHostActivity()).focusPortalsList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
