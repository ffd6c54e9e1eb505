/*
 * Shared focus listener for five fragment types, with kind choosing which type the target is cast
 * to: 0 M3uDirectServersFragment, 1 M3uPlaylistFragment, 2 M3uPlaylistUploadFragment, 3
 * M3uServersFragment, and any other value ServersFragment. Each branch acts only when the
 * fragment's own list or grid reports focus, not on the hasFocus argument. Depending on the
 * branch, it records the selected position and logs it, then calls back into the fragment or into
 * the hosting SettingActivity's menus. Exceptions inside the try blocks are printed and swallowed.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class FocusActionListener
implements View.OnFocusChangeListener {
    public final int kind;
    public final BaseFragment target;

    public FocusActionListener(int kind, BaseFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The target must match the kind, since each branch casts it before any try block; a
        // mismatch throws ClassCastException to the caller.
        switch (this.kind) {
            default: {
                ServersFragment serversFragment = (ServersFragment)this.target;
                if (!serversFragment.serverGrid.isFocused()) return;
                try {
                    // A position of -1 means no item is selected, so the previously stored index
                    // is kept and logged.
                    if (serversFragment.serverGrid.getSelectedItemPosition() != -1) {
                        serversFragment.selectedIndex = serversFragment.serverGrid.getSelectedItemPosition();
                    }
                    Log.d("ServersFragment", "setOnFocusChangeListener: called..." + serversFragment.selectedIndex);
                    serversFragment.logSelectedServer();
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 3: {
                M3uServersFragment m3uServersFragment = (M3uServersFragment)this.target;
                if (!m3uServersFragment.serverListView.isFocused()) return;
                try {
                    // The same -1 rule applies, stored in selectedPortalIndex before
                    // updateHideStatus runs.
                    if (m3uServersFragment.serverListView.getSelectedItemPosition() != -1) {
                        m3uServersFragment.selectedPortalIndex = m3uServersFragment.serverListView.getSelectedItemPosition();
                    }
                    Log.d("M3uServersFragment", "setOnFocusChangeListener: called..." + m3uServersFragment.selectedPortalIndex);
                    m3uServersFragment.updateHideStatus();
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 2: {
                M3uPlaylistUploadFragment m3uPlaylistUploadFragment = (M3uPlaylistUploadFragment)this.target;
                if (!m3uPlaylistUploadFragment.serverListView.isFocused()) return;
                try {
                    ((SettingActivity)m3uPlaylistUploadFragment.getHostActivity()).showDeleteOptions();
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 1: {
                M3uPlaylistFragment m3uPlaylistFragment = (M3uPlaylistFragment)this.target;
                if (!m3uPlaylistFragment.serverGrid.isFocused()) return;
                try {
                    String selected = AppConfig.configValue;
                    ((SettingActivity)m3uPlaylistFragment.getHostActivity()).showPortalMenu();
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            // Kind 0 has no body and falls out of the switch into the code below.
            case 0: 
        }
        M3uDirectServersFragment m3uDirectServersFragment = (M3uDirectServersFragment)this.target;
        if (!m3uDirectServersFragment.serverGrid.isFocused()) return;
        try {
            if (m3uDirectServersFragment.serverGrid.getSelectedItemPosition() != -1) {
                m3uDirectServersFragment.selectedIndex = m3uDirectServersFragment.serverGrid.getSelectedItemPosition();
            }
            Log.d("M3uFIIDirectFrag", "setOnFocusChangeListener: called..." + m3uDirectServersFragment.selectedIndex);
            try {
                // A null host skips the menu call, since casting null succeeds; a host of another
                // type throws into the catch.
                if ((SettingActivity)m3uDirectServersFragment.getHostActivity() != null) {
                    ((SettingActivity)m3uDirectServersFragment.getHostActivity()).showPortalMenu();
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
