/*
 * Click handler for one entry of the M3U server list, with the behaviour chosen by which
 * constructor built it. Mode 0 opens the entry: it dismisses the dialog and routes the selected
 * StreamItem, by three SharedPreferences lookups, to fetchPlaylistData, fetchPortalConfig or
 * selectServer on the owning fragment. Mode 1 deletes it: it removes the database row and per-name
 * preferences, inserts a row under a new id, reloads the fragment's list, deletes the remote
 * portal, resets global service values if needed, drops category tables and finally posts a
 * delayed UI task. Both paths catch and print any exception.
 */
package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

import java.util.Vector;

public final class M3uServerItemListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; fixed by which constructor ran, since both take the same
     * three values in a different order.
     */
    public final int mode;
    public final M3uServersFragment owner;
    /**
     * Index into StreamItem's shared entries in mode 0 and into owner.serverList in mode 1.
     */
    public final int position;
    public final Dialog dialog;

    // Constructor pour le mode 0 (Item Click)
    public M3uServerItemListener(M3uServersFragment fragment, Dialog dialog, int position) {
        this.mode = 0;
        this.owner = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    // Constructor pour le mode 1 (Long Click / Delete)
    public M3uServerItemListener(M3uServersFragment fragment, int position, Dialog dialog) {
        this.mode = 1;
        this.owner = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The dialog closes before any lookup, so it goes away even if a later step
                // throws.
                dialog.dismiss();
                int i = this.position;
                int i2 = M3uServersFragment.DEFAULT_MODE;
                M3uServersFragment fragment = this.owner;
                try {
                    // Both fragment flags are set before routing, whichever of the three branches
                    // then runs.
                    fragment.hostHidden = false;
                    fragment.activateOnSelect = true;
                    StreamItem entry = StreamItem.getAt(i);
                    SharedPreferences prefs1 = fragment.getHostActivity().getSharedPreferences("hideM3uPortalPref", 0);
                    // The defaults make a name missing from a store count as not hidden, not
                    // short-code, and as having an empty saved token.
                    String statusM3u = prefs1.getString(entry.name, "nom3uhide");
                    SharedPreferences prefs2 = fragment.getHostActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", 0);
                    boolean isOnlyShortCode = prefs2.getBoolean(entry.name, false);
                    SharedPreferences prefs3 = fragment.getHostActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", 0);
                    String savedTempToken = prefs3.getString(entry.name, "");
                    android.util.Log.e("M3uServersFragment", "onItemClick: " + entry.name + " " + statusM3u + " " + isOnlyShortCode + " " + savedTempToken);

                    // Priority: a short-code portal with a saved token fetches its playlist
                    // directly; otherwise a hidden portal loads its config; otherwise the server
                    // is simply selected. Example: isOnlyShortCode true with an empty token falls
                    // through to the hidden check.
                    if (isOnlyShortCode && !savedTempToken.isEmpty()) {
                        fragment.fetchPlaylistData(entry, savedTempToken);
                    } else if (statusM3u.equals("yesm3uhide")) {
                        fragment.fetchPortalConfig(entry);
                    } else {
                        fragment.selectServer(entry);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }

            case 1:
                try {
                    // The cast requires serverList to hold StreamItem objects at this position.
                    StreamItem item = (StreamItem) owner.serverList.get(position);
                    Log.d("M3uServersFragment", "update server name: " + item.url);
                    Log.d("M3uServersFragment", "onItemLongClick: " + ServerDatabase2.getInstance(owner.getHostActivity()).getAllServers().size());
                    ServerDatabase2 serverDb = ServerDatabase2.getInstance(owner.getHostActivity());
                    int serverId = item.id;
                    // Locks the shared database instance while it is opened and the row with this
                    // pk_id deleted; if openDatabase returns false no row is deleted.
                    synchronized (serverDb) {
                        if (serverDb.openDatabase()) {
                            serverDb.db.execSQL("DELETE FROM main.serversplayer WHERE pk_id=" + serverId);
                        }
                    }
                    // For a portal marked hidden, its name is also removed from hideM3uPortalPref
                    // and M3UPreferences with synchronous commits.
                    if (owner.getHostActivity().getSharedPreferences("hideM3uPortalPref", 0).getString(item.name, "nom3uhide").equals("yesm3uhide")) {
                        SharedPreferences.Editor hiddenEditor = owner.getHostActivity().getSharedPreferences("hideM3uPortalPref", 0).edit();
                        hiddenEditor.remove(item.name);
                        hiddenEditor.commit();
                        SharedPreferences.Editor m3uEditor = owner.getHostActivity().getSharedPreferences("M3UPreferences", 0).edit();
                        m3uEditor.remove(item.name);
                        m3uEditor.commit();
                    }
                    SharedPreferences shortCodePrefs = owner.getHostActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", 0);
                    // The short-code flag is read before its entry is removed, because it later
                    // decides which remote delete runs.
                    boolean z = shortCodePrefs.getBoolean(item.name, false);
                    owner.getHostActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", 0).edit().remove(item.name).apply();
                    // Token and saved-id removals sit in their own try, so a failure here does not
                    // stop the rest of the deletion.
                    try {
                        owner.getHostActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", 0).edit().remove(item.name).apply();
                        owner.getHostActivity().getSharedPreferences("Save_Luxem_Ids", 0).edit().remove(item.name).apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.d("M3uServersFragment", "onItemLongClick: " + ServerDatabase2.getInstance(owner.getHostActivity()).getAllServers().size());
                    // lastId ends as the id of the last element in StreamItem.entries, not the
                    // largest; an empty list leaves it 0, giving a new id of 1. Example: ids 3, 7,
                    // 5 give i2 = 6.
                    int lastId = 0;
                    synchronized (StreamItem.entries) {
                        for (int i = 0; i < StreamItem.entries.size(); i++) lastId = ((StreamItem) StreamItem.entries.get(i)).id;
                    }
                    int i2 = lastId + 1;
                    Log.d("M3uServersFragment", "onItemLongClick: " + i2);
                    // Inserts a row under the new id holding the deleted item's path.
                    ServerDatabase2.getInstance(owner.getHostActivity()).insertServer(i2, item.path);
                    Log.d("M3uServersFragment", "onItemLongClick: " + ServerDatabase2.getInstance(owner.getHostActivity()).getAllServers().size());
                    // The fragment's list is rebuilt from the database, then the adapter and list
                    // view are refreshed to show the new contents.
                    owner.serverList.clear();
                    owner.serverList.addAll(ServerDatabase2.getInstance(owner.getHostActivity()).getAllServers());
                    ServerDatabase2.getInstance(owner.getHostActivity()).getAllServers();
                    owner.serverAdapter.notifyDataSetChanged();
                    owner.serverListView.invalidateViews();
                    // Short-code portals are deleted by name; others use saved ids when present,
                    // else a search by name with the delete action.
                    if (z) {
                        M3uServersFragment.deleteShortCodePortal(owner, item.name);
                    } else {
                        try {
                            String savedIds = owner.getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", 0).getString(item.name, "");
                            if (savedIds != null && !savedIds.isEmpty()) {
                                owner.deletePortal(savedIds, item.name);
                            } else {
                                owner.searchPortal(item.name, "delete");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // When the deleted item is the visible one, the global service values are
                    // blanked and the fragment's caches cleared.
                    if (item.visible) {
                        AppConstants.serviceType = "none";
                        AppConstants.valueJ = "";
                        AppConstants.valueW = "";
                        AppConstants.valueX = "";
                        AppConstants.valueY = "";
                        owner.clearCaches();
                    }

                    try {
                        // Drops this name's tables in the three category stores, then deletes a
                        // category database and the live favorites; an exception skips only the
                        // rest of this block.
                        CategoryDatabaseHelper seriesDb = new CategoryDatabaseHelper(owner.getHostActivity(), 2);
                        CategoryDatabase videoDb = new CategoryDatabase(owner.getHostActivity(), 1);
                        CategoryDatabase liveDb = new CategoryDatabase(owner.getHostActivity(), 0);
                        seriesDb.dropTable(item.name);
                        videoDb.dropTable(item.name);
                        liveDb.dropTable(item.name);
                        CategoryDatabaseHelper categoryHelper = new CategoryDatabaseHelper(owner.getHostActivity(), 1);
                        categoryHelper.deleteDatabase(owner.getHostActivity());
                        FavoriteDbHelper2 favoriteDb = new FavoriteDbHelper2(owner.getHostActivity(), 2);
                        favoriteDb.deleteLiveDatabase();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (dialog.isShowing()) dialog.dismiss();
                    // hasServers turns true only if some remaining server has a non-empty name;
                    // when none does, the settings activity focuses its portal list.
                    boolean hasServers = false;

                    Vector portalVector = ServerDatabase2.getInstance(owner.getHostActivity()).getAllServers();
                    for (Object portal : portalVector) {
                        StreamItem server = (StreamItem) portal;
                        if (server.name != null && !server.name.isEmpty()) {
                            hasServers = true;
                        }
                    }
                    if (!hasServers && (SettingActivity) owner.getHostActivity() != null) {
                        SettingActivity activity = (SettingActivity) owner.getHostActivity();
                        activity.focusPortalsList();
                    }
                    // After 500 ms a UiTaskRunnable with code 3 runs on the current thread's
                    // looper.
                    new Handler().postDelayed(new UiTaskRunnable(3, this), 500L);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
