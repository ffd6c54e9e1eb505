/*
 * Click handler for the M3U playlist upload screen, with behaviour picked by mode. Mode 0 asks the
 * hosting SettingActivity to sync from server to app, and mode 1 from app to server. Any other
 * mode adds a server. Adding is refused with a toast once five servers exist. Otherwise the next
 * PlaylistItem template is stored on the fragment as pending, the playlist URL is set to "new",
 * and a picker for content of any type is started from the fragment with request code 7.
 */
package app.core;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.Vector;

public final class PlaylistButtonListener implements View.OnClickListener {

    public final int mode;
    public final M3uPlaylistUploadFragment fragment;

    public PlaylistButtonListener(M3uPlaylistUploadFragment srcFragment, int paramInt){
        mode = paramInt;
        fragment = srcFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                try {
                    // The activity is cast to SettingActivity; a failed cast or a sync failure is
                    // printed and ignored.
                    if (fragment.getActivity() != null) {
                        ((SettingActivity) fragment.getActivity()).runSyncOperationFromServerToApp();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    if (fragment.getActivity() != null) {
                        ((SettingActivity) fragment.getActivity()).runSyncOperationFromAppToServer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    // click add server button
                    if (fragment.serverList.size() == 5) {
                        Toast.makeText(
                                fragment.getActivity(), fragment.getResources().getString(R.string.cannot_add_more_playlists),
                                Toast.LENGTH_SHORT
                        ).show();
                    } else {
                        int size = fragment.serverList.size();
                        Vector items = PlaylistItem.allItems;
                        PlaylistItem item;
                        // Vector locks on itself, so holding its monitor around get uses the same
                        // lock as its own methods.
                        synchronized (items) {
                            // The current server count is the index of the next template, so
                            // PlaylistItem.allItems must hold more entries than serverList.
                            item = (PlaylistItem) items.get(size);
                        }
                        Log.d("M3uPlaylistUploadFrag", "add server name: " + item.name);
                        // pendingServer and playlistUrl are set before the picker starts, so they
                        // are in place when its result comes back.
                        fragment.pendingServer = item;
                        fragment.playlistUrl = "new";
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        fragment.startActivityForResult(intent, 7);
                    }
                } catch (Exception e) {
                    // Any failure while adding is printed, and the picker is not started if the
                    // failure came before it.
                    e.printStackTrace();
                }

        }
    }
}
