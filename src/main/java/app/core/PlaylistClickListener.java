/*
 * Clicks in a playlist upload dialog lead to one of two paths. The delete path does the following
 * in order: it removes the row from ServerDatabase3, clears hidden-portal preference entries,
 * stores the URL again under a new id and reloads the fragment's list. It then calls the
 * fragment's delete or search for the playlist, resets AppConstants fields, drops the URL's cached
 * tables and closes the dialog. Finally, if no stored server has a URL, it moves focus in
 * SettingActivity and schedules a follow-up action. The open path either starts a ServerSyncTask
 * or selects the item directly.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

import java.util.Vector;

/**
 * action 0 removes the server at position from serverList and from every store tied to it. Any
 * other action opens the item at position in PlaylistItem.allItems, so the two actions index
 * different lists.
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final int action;
    public final Dialog dialog;
    public final M3uPlaylistUploadFragment fragment;
    public final int position;

    public PlaylistClickListener(M3uPlaylistUploadFragment fragment, int position, Dialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // i2 becomes 1 once any reloaded server has a non-empty URL; only the delete path reads
        // it.
        int i2 = 0;
        switch (i) {
            case 0:
                try {
                    M3uPlaylistUploadFragment m3uPlaylistUploadFragment = this.fragment;
                    // An out-of-range position throws here, and the outer catch only prints it, so
                    // nothing is removed.
                    PlaylistItem playlistServer = (PlaylistItem) m3uPlaylistUploadFragment.serverList.get(this.position);
                    Log.d("M3uPlaylistUploadFrag", "update server name: " + playlistServer.name);
                    Log.d("M3uPlaylistUploadFrag", "onItemLongClick: " + ServerDatabase3.getInstance(m3uPlaylistUploadFragment.getHostContext()).loadServers().size());
                    ServerDatabase3 serverDatabase = ServerDatabase3.getInstance(m3uPlaylistUploadFragment.getHostContext());
                    int pkId = playlistServer.id;
                    // Locking the singleton orders this delete with other code that locks the same
                    // instance; if openDatabase returns false, the row is left in place without
                    // notice.
                    synchronized (serverDatabase) {
                        if (serverDatabase.openDatabase()) {
                            serverDatabase.database.execSQL("DELETE FROM main.serversplayer WHERE pk_id=" + pkId);
                        }
                    }
                    // A missing key reads as nom3uhide, so only portals flagged yesm3uhide lose
                    // their entries in hideM3uPortalPref and M3UPreferences; commit writes each
                    // change synchronously.
                    if (this.fragment.getHostContext().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).getString(playlistServer.url, "nom3uhide")
                            .equals("yesm3uhide")) {
                        M3uPlaylistUploadFragment m3uPlaylistUploadFragment2 = this.fragment;
                        String portalKey = playlistServer.url;
                        SharedPreferences.Editor editor = m3uPlaylistUploadFragment2.getHostContext().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).edit();
                        editor.remove(portalKey);
                        editor.commit();
                        SharedPreferences.Editor edit = m3uPlaylistUploadFragment2.getHostContext().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).edit();
                        edit.remove(portalKey);
                        edit.commit();
                    }
                    Log.d("M3uPlaylistUploadFrag", "onItemLongClick: " + ServerDatabase3.getInstance(this.fragment.getHostContext()).loadServers().size());
                    int lastId;
                    // The loop keeps the id of the last element, not the largest one: ids 3, 7, 5
                    // give lastId 5 and nextId 6, and an empty list gives nextId 1.
                    synchronized (PlaylistItem.allItems) {
                        int i3 = 0;
                        lastId = 0;
                        while (i3 < PlaylistItem.allItems.size()) {
                            lastId = ((PlaylistItem) PlaylistItem.allItems.get(i3)).id;
                            i3++;
                        }
                    }
                    int nextId = lastId + 1;
                    Log.d("M3uPlaylistUploadFrag", "onItemLongClick: " + nextId);
                    ServerDatabase3.getInstance(this.fragment.getHostContext()).addServer(nextId, playlistServer.url);
                    Log.d("M3uPlaylistUploadFrag", "onItemLongClick: " + ServerDatabase3.getInstance(this.fragment.getHostContext()).loadServers().size());
                    // serverList is refilled from getAllServers before notifyDataSetChanged, so
                    // the adapter redraws from the new rows.
                    this.fragment.serverList.clear();
                    M3uPlaylistUploadFragment m3uPlaylistUploadFragment3 = this.fragment;
                    m3uPlaylistUploadFragment3.serverList.addAll(ServerDatabase3.getInstance(m3uPlaylistUploadFragment3.getHostContext()).getAllServers());
                    ServerDatabase3.getInstance(this.fragment.getHostContext()).loadServers();
                    this.fragment.serverAdapter.notifyDataSetChanged();
                    this.fragment.serverListView.invalidateViews();
                    M3uPlaylistUploadFragment playlistUploadFragment = this.fragment;
                    String serverName = playlistServer.name;
                    try {
                        // The stored upload id for this server name defaults to empty; an empty id
                        // falls back to searchPlaylistOnServer with delete. Failures in this block
                        // are printed and do not stop the remaining cleanup.
                        SharedPreferences prefs = playlistUploadFragment.getContextSafe().getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE);
                        String existingId = prefs.getString(serverName, "");
                        if (existingId != null && !existingId.isEmpty()) {
                            playlistUploadFragment.deletePlaylistOnServer(existingId, serverName);
                        } else {
                            playlistUploadFragment.searchPlaylistOnServer(serverName, "delete");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These are static fields, so resetting them changes what any other class
                    // reading AppConstants sees.
                    AppConstants.serviceType = "none";
                    AppConstants.valueJ = "";
                    AppConstants.valueW = "";
                    AppConstants.valueX = "";
                    AppConstants.valueY = "";

                    this.fragment.clearCachedLists();

                    try {
                        // Three helpers, built with different constructor arguments, each drop the
                        // table named by the URL plus _playlist_upload; the first exception skips
                        // the remaining drops and deleteDatabase but not the rest of the click.
                        CategoryDatabaseHelper categoryDatabase = new CategoryDatabaseHelper(this.fragment.getHostContext(), 2);
                        CategoryDatabase categoryDatabase1 = new CategoryDatabase(this.fragment.getHostContext(), 1);
                        CategoryDatabase categoryDatabase0 = new CategoryDatabase(this.fragment.getHostContext(), 0);
                        categoryDatabase.dropTable(playlistServer.url + "_playlist_upload");
                        categoryDatabase1.dropTable(playlistServer.url + "_playlist_upload");
                        categoryDatabase0.dropTable(playlistServer.url + "_playlist_upload");
                        new CategoryDatabaseHelper(this.fragment.getHostContext(), 1).deleteDatabase(this.fragment.getHostContext());
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    Vector<PlaylistItem> allServers = (Vector<PlaylistItem>) ServerDatabase3.getInstance(this.fragment.getHostContext()).loadServers();

                    for (PlaylistItem serverItem : allServers) {
                        String str = serverItem.url;
                        if ((str != null && !str.isEmpty()))
                        {
                            i2 = 1;
                        }
                    }
                    // When no server with a non-empty URL remains, the host context is cast to
                    // SettingActivity; a host of any other type throws ClassCastException, which
                    // the outer catch prints.
                    if (i2 == 0 && this.fragment.getHostContext() != null)
                    {
                        SettingActivity settingActivity = (SettingActivity) this.fragment.getHostContext();
                        if (settingActivity != null)
                        {
                            settingActivity.focusPortalsList();
                        }
                    }
                    // new Handler() binds to the current thread's Looper, so the DelayedAction
                    // with code 28 runs on the click's thread 500 ms later.
                    new Handler().postDelayed(new DelayedAction(28, this), 500L);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                M3uPlaylistUploadFragment playlistUploadFragment3 = this.fragment;
                try {
                    // The flag is set before anything can fail and is not cleared here if a later
                    // step throws.
                    playlistUploadFragment3.uploadInProgress = true;
                    PlaylistItem playlistServerItem;
                    // Reading under the allItems monitor orders this lookup with the delete path's
                    // loop, which holds the same lock.
                    synchronized (PlaylistItem.allItems) {
                        playlistServerItem = (PlaylistItem) PlaylistItem.allItems.get(this.position);
                    }
                    Log.d("M3uPlaylistUploadFrag", "update server name: " + playlistServerItem.name);
                    String defaultValue = AppConstants.emptyA;
                    // A password equal to this marker stores the item as pendingServer, clears the
                    // cached lists and starts a ServerSyncTask with its URL on the thread pool;
                    // any other password selects the server directly. A null password throws, and
                    // the catch below prints it.
                    if (playlistServerItem.password.equals("zzzIsNotStalzzzPlaylistZzz")) {
                        playlistUploadFragment3.pendingServer = playlistServerItem;
                        playlistUploadFragment3.clearCachedLists();
                        ServerSyncTask portalTask = new ServerSyncTask(playlistUploadFragment3, false);
                        portalTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{playlistServerItem.url});
                    } else {
                        playlistUploadFragment3.selectServer(playlistServerItem, true);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // The dialog is dismissed even when opening failed; the delete path closes it only
                // if it is showing and no earlier step threw.
                this.dialog.dismiss();
        }
    }

}
