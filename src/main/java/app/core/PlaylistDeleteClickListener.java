/*
 * Handles one of two dialog actions for a playlist in M3uPlaylistFragment; the constructor used
 * sets the mode. mode 0 closes the dialog and passes the chosen list item to the fragment's
 * onPlaylistSaved. mode 1 deletes the playlist's server row, preference entries and category
 * tables, then inserts a server row with a new id and the same group. If the deleted playlist was
 * the active one, it also blanks the global server settings. Finally it reloads the server grid
 * and schedules a delayed follow-up.
 */
package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

import java.util.Vector;

public final class PlaylistDeleteClickListener implements View.OnClickListener {
    public final M3uPlaylistFragment fragment;
    public final Dialog dialog;
    public final int position;
    public final int mode;

    /**
     * The constructor taking the dialog before the position sets mode 0; the one taking the
     * position first sets mode 1.
     */
    public PlaylistDeleteClickListener(M3uPlaylistFragment fragment, Dialog dialog, int position) {
        this.mode = 0;
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    public PlaylistDeleteClickListener(M3uPlaylistFragment fragment, int position, Dialog dialog) {
        this.mode = 1;
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.dialog.dismiss();
            M3uPlaylistFragment m3uPlaylistFragment = this.fragment;
            int i = this.position;
            try {
                // The fragment's flag and selected playlist are set before onPlaylistSaved
                // receives that same playlist. Any exception is printed and ends the click.
                m3uPlaylistFragment.activateOnResume = true;
                m3uPlaylistFragment.selectedPlaylist = ListItemData.getItem(i);
                StringBuilder append = new StringBuilder("update server name: ").append(m3uPlaylistFragment.selectedPlaylist.icon);
                Log.d("M3uPlaylistFragment", append.toString());
                m3uPlaylistFragment.onPlaylistSaved(m3uPlaylistFragment.selectedPlaylist);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            M3uPlaylistFragment playlistFragment = this.fragment;
            // position indexes activeServers, the list behind the grid, so it must still match the
            // tapped cell when the click runs.
            ListItemData listItemData = (ListItemData) playlistFragment.activeServers.get(this.position);
            Log.d("M3uPlaylistFragment", "update server name: " + listItemData.icon);
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + ServersDatabase.getInstance(playlistFragment.getHostActivity()).getServerList().size());
            ServersDatabase serversDatabase = ServersDatabase.getInstance(playlistFragment.getHostActivity());
            int itemId = listItemData.itemId;
            // The lock is held only for the delete. If openDatabase returns false, no row is
            // deleted, but the steps below still run.
            synchronized (serversDatabase) {
                if (serversDatabase.openDatabase()) {
                    serversDatabase.database.execSQL("DELETE FROM main.serversplayer WHERE pk_id=" + itemId);
                }
            }
            String title = listItemData.title;
            boolean hasPlaylist = false;
            try {
                // commit writes at once. Both stores are keyed by title, so the entry removed is
                // whichever one carries this playlist's title.
                SharedPreferences.Editor edit = playlistFragment.getHostActivity().getSharedPreferences("PlaylistPreferences", 0).edit();
                edit.remove(title);
                edit.commit();
                edit = playlistFragment.getHostActivity().getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                edit.remove(title);
                edit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                SharedPreferences.Editor edit = playlistFragment.getHostActivity().getSharedPreferences("Save_Luxem_Playlist_Ids", 0).edit();
                edit.remove(listItemData.title);
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + ServersDatabase.getInstance(playlistFragment.getHostActivity()).getServerList().size());
            int lastItemId;
            // lastItemId ends as the itemId of the last cached item, not the largest. For example,
            // cached ids 3, 7, 5 give 5 and nextId 6; an empty cache gives nextId 1.
            synchronized (ListItemData.cachedItems) {
                lastItemId = 0;
                for (int i = 0; i < ListItemData.cachedItems.size(); i++) {
                    lastItemId = ((ListItemData) ListItemData.cachedItems.get(i)).itemId;
                }
            }
            int nextId = lastItemId + 1;
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + nextId);
            ServersDatabase.getInstance(playlistFragment.getHostActivity()).insertServer(nextId, listItemData.group);
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + ServersDatabase.getInstance(playlistFragment.getHostActivity()).getServerList().size());
            // activeServers is refilled from the database and the adapter and grid are refreshed
            // so the grid matches the database.
            playlistFragment.activeServers.clear();
            playlistFragment.activeServers.addAll(ServersDatabase.getInstance(playlistFragment.getHostActivity()).getAllServers());
            ServersDatabase.getInstance(playlistFragment.getHostActivity()).getServerList();
            playlistFragment.serverAdapter.notifyDataSetChanged();
            playlistFragment.serverGrid.invalidateViews();
            String icon = listItemData.icon;
            String playlistTitle = listItemData.title;
            try {
                // If an id is stored under the title, updatePlaylist receives it; otherwise
                // searchPlaylists is called with the "delete" action.
                String string = playlistFragment.getSafeContext().getSharedPreferences("M3u_playlist_ids_pref", 0).getString(playlistTitle, "");
                if (string != null && !string.isEmpty()) {
                    playlistFragment.updatePlaylist(string, playlistTitle);
                } else {
                    playlistFragment.searchPlaylists(icon, playlistTitle, "delete");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String string2 = playlistFragment.getHostActivity().getSharedPreferences("Server_Activated_Playlist_Pref", 0).getString("Server_Activated_Playlist_Pref_Name", "");
            // Only when the deleted title equals the stored active name are the AppConfig values
            // reset, caches cleared and the active-name key removed.
            boolean isActivePlaylist = string2 != null && !string2.isEmpty() && listItemData.title.equals(string2);
            if (isActivePlaylist) {
                AppConfig.serviceType = "none";
                AppConfig.serverName = "";
                AppConfig.serverUsername = "";
                AppConfig.serverPassword = "";
                AppConfig.serverToken = "";
                playlistFragment.clearCaches();
                SharedPreferences.Editor edit = playlistFragment.getHostActivity().getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                edit.remove("Server_Activated_Playlist_Pref_Name");
                edit.apply();
            }
            try {
                // The title plus "_playlist" table is dropped from three category stores, then the
                // whole database of helper mode 1 is deleted. An exception skips the remaining
                // steps in this block.
                CategoryDatabaseHelper categoryDatabaseHelper = new CategoryDatabaseHelper(playlistFragment.getHostActivity(), 2);
                CategoryDatabase seriesCategoryDatabase = new CategoryDatabase(playlistFragment.getHostActivity(), 1);
                CategoryDatabase categoryDatabase = new CategoryDatabase(playlistFragment.getHostActivity(), 0);
                categoryDatabaseHelper.dropTable(listItemData.title + "_playlist");
                seriesCategoryDatabase.dropTable(listItemData.title + "_playlist");
                categoryDatabase.dropTable(listItemData.title + "_playlist");
                new CategoryDatabaseHelper(playlistFragment.getHostActivity(), 1).deleteDatabase(playlistFragment.getHostActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // hasPlaylist becomes true if any remaining server has a non-empty title.
            for (ListItemData item : (Vector<ListItemData>) ServersDatabase.getInstance(playlistFragment.getHostActivity()).getServerList()) {
                String itemTitle = item.title;
                if (itemTitle != null && !itemTitle.isEmpty()) {
                    hasPlaylist = true;
                }
            }
            // No playlist left: let the settings screen react.
            if (!hasPlaylist && (SettingActivity) playlistFragment.getHostActivity() != null) {
                ((SettingActivity) playlistFragment.getHostActivity()).finishIfNoPortals();
            }
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread. DelayedAction runs 500 ms later with code 24
            // and this listener.
            new Handler().postDelayed(new DelayedAction(24, this), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
