/*
 * Handles remote keys on views of M3uServersFragment, with the behaviour chosen by mode. Paths end
 * by moving focus either to the portals list of the host SettingActivity or into the fragment's
 * server list. Almost every path returns false, so the view's own key handling still runs. Only
 * Down on an empty server list is consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class RemoteKeyListener implements View.OnKeyListener {
    /**
     * Modes 0, 1 and 2 share one behaviour, covering Back and Down. Mode 3 handles Left and Back,
     * and any other value handles Left, Down and Back.
     */
    public final int mode;
    public final M3uServersFragment host;

    public RemoteKeyListener(M3uServersFragment host, int clickType) {
        this.mode = clickType;
        this.host = host;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                // Back hands focus to the portals list when getHostActivity() is non-null. That
                // activity must be a SettingActivity for the cast to work, and the key is not
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.getHostActivity() == null) {
                        return false;
                    }
                    ((SettingActivity) host.getHostActivity()).focusPortalsList();
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Down on an empty list is consumed. Otherwise the first server row is selected
                // and focused, and false lets the event continue.
                if (host.serverListView.getCount() == 0) {
                    return true;
                }
                host.serverListView.setSelection(0);
                host.serverListView.requestFocus();
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.getHostActivity() == null) {
                        return false;
                    }
                    ((SettingActivity) host.getHostActivity()).focusPortalsList();
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (host.serverListView.getCount() == 0) {
                    return true;
                }
                host.serverListView.setSelection(0);
                host.serverListView.requestFocus();
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.getHostActivity() == null) {
                        return false;
                    }
                    ((SettingActivity) host.getHostActivity()).focusPortalsList();
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (host.serverListView.getCount() == 0) {
                    return true;
                }
                host.serverListView.setSelection(0);
                host.serverListView.requestFocus();
                return false;
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Left leaves for the portals list only from an even selected position,
                        // such as 0 or 2. A position of -1 gives -1 % 2 = -1 and also returns
                        // false. Errors, including a failed cast, are logged and give false.
                        if (host.serverListView.getSelectedItemPosition() % 2 != 0 || host.getHostActivity() == null) {
                            return false;
                        }
                        ((SettingActivity) host.getHostActivity()).focusPortalsList();
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                try {
                    if (host.getHostActivity() == null) {
                        return false;
                    }
                    ((SettingActivity) host.getHostActivity()).focusPortalsList();
                    return false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return false;
                }
            default:
                // Combines Left to the portals list with the same Down and Back handling as modes
                // 0 to 2.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.getHostActivity() == null) {
                        return false;
                    }
                    ((SettingActivity) host.getHostActivity()).focusPortalsList();
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.serverListView.getCount() == 0) {
                        return true;
                    }
                    host.serverListView.setSelection(0);
                    host.serverListView.requestFocus();
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || host.getHostActivity() == null) {
                    return false;
                }
                ((SettingActivity) host.getHostActivity()).focusPortalsList();
                return false;
        }
    }
}
