/*
 * Handles taps in a server dialog of M3uDirectServersFragment in two modes, fixed by which
 * constructor built the listener. Mode 0 deletes the server at the tapped position. It removes the
 * server's database row and preference entries, appends a replacement row keyed after the last
 * known record, and reloads the fragment's list and grid. It then resets shared AppConstants
 * values, drops per-title category tables and, if no titled server remains, asks the settings
 * activity to finish. Mode 1 dismisses the dialog and opens the record at that position, sending a
 * request when a saved code exists for its title.
 */
package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

import java.util.Iterator;
import java.util.Vector;

public final class ServerItemClickListener implements View.OnClickListener {
    public final int mode;
    public final M3uDirectServersFragment fragment;
    public final int position;
    public final Dialog dialog;

    /**
     * The (fragment, position, dialog) argument order builds mode 0, while the (fragment, dialog,
     * position) constructor builds mode 1, so swapping the arguments changes the behaviour.
     */
    public ServerItemClickListener(M3uDirectServersFragment m3uDirectServersFragment, int i, Dialog dialog) {
        this.mode = 0;
        this.fragment = m3uDirectServersFragment;
        this.position = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        int i = this.position;
        M3uDirectServersFragment m3uDirectServersFragment = this.fragment;
        switch (mode) {
            case 0:
                try {
                    // Mode 0 reads from the fragment's activeServers list; an out-of-range
                    // position throws before anything is changed and lands in the outer catch.
                    MovieRecord movieRecord = (MovieRecord) m3uDirectServersFragment.activeServers.get(i);
                    Log.d("M3uFIIDirectFrag", "update server name: " + movieRecord.imageUrl);
                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity()).getAll().size());
                    DirectCodeStore store = DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity());
                    int serverKey = movieRecord.key;
                    // The delete runs under the store's lock and only when openDatabase returns
                    // true; if the database does not open, the rest of the clean-up still runs.
                    synchronized (store) {
                        if (store.openDatabase()) {
                            store.db.execSQL("DELETE FROM main.serversplayer WHERE pk_id=" + serverKey);
                        }
                    }
                    // This edit uses commit, which writes synchronously, while the direct-codes
                    // edit below uses apply, which writes in the background.
                    SharedPreferences.Editor edit = m3uDirectServersFragment.getHostActivity().getSharedPreferences("M3UPreferences", 0).edit();
                    edit.remove(movieRecord.title);
                    edit.commit();
                    SharedPreferences.Editor edit2 = m3uDirectServersFragment.getHostActivity().getSharedPreferences("FII_Direct_Codes_1", 0).edit();
                    edit2.remove(movieRecord.title);
                    edit2.apply();
                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity()).getAll().size());
                    int lastKey;
                    // Find the key of the last known record
                    synchronized (MovieRecord.instances) {
                        int index = 0;
                        lastKey = 0;
                        // The loop overwrites lastKey on every element, so it ends with the key of
                        // the last record, not the largest; an empty vector leaves 0. Example:
                        // keys 3, 7, 5 give lastKey 5 and nextKey 6.
                        while (true) {
                            Vector vector = MovieRecord.instances;
                            if (index >= vector.size()) {
                                break;
                            }
                            lastKey = ((MovieRecord) vector.get(index)).key;
                            index++;
                        }
                    }
                    int nextKey = lastKey + 1;
                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + nextKey);
                    DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity()).addServer(nextKey, movieRecord.genre);
                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity()).getAll().size());
                    // activeServers is rebuilt from the store, so it reflects both the delete and
                    // the added row before the adapter is notified and the grid redrawn.
                    m3uDirectServersFragment.activeServers.clear();
                    m3uDirectServersFragment.activeServers.addAll(DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity()).getAll());
                    DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity()).getAll();
                    m3uDirectServersFragment.serverAdapter.notifyDataSetChanged();
                    m3uDirectServersFragment.serverGrid.invalidateViews();
                    // Shared server values are reset. serviceType becomes "none" rather than empty.
                    AppConstants.serviceType = "none";
                    AppConstants.valueJ = "";
                    AppConstants.valueW = "";
                    AppConstants.valueX = "";
                    AppConstants.valueY = "";
                    m3uDirectServersFragment.clearCaches();
                    // The table drops sit in their own try, so a failure there is printed and the
                    // dialog dismissal, the portal check and the delayed action still happen.
                    try {
                        CategoryDatabaseHelper categoryDatabaseHelper = new CategoryDatabaseHelper(m3uDirectServersFragment.getHostActivity(), 2);
                        CategoryDatabase categoryDatabase = new CategoryDatabase(m3uDirectServersFragment.getHostActivity(), 1);
                        CategoryDatabase categoryDatabase2 = new CategoryDatabase(m3uDirectServersFragment.getHostActivity(), 0);
                        categoryDatabaseHelper.dropTable(movieRecord.title);
                        categoryDatabase.dropTable(movieRecord.title);
                        categoryDatabase2.dropTable(movieRecord.title);
                        new CategoryDatabaseHelper(m3uDirectServersFragment.getHostActivity(), 1).deleteDatabase(m3uDirectServersFragment.getHostActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // hasTitledServer becomes true if any stored record has a non-null, non-empty
                    // title. With none, the host activity is cast to SettingActivity, and a host
                    // of a different type throws into the outer catch.
                    Iterator it = DirectCodeStore.getInstance(m3uDirectServersFragment.getHostActivity()).getAll().iterator();
                    boolean hasTitledServer = false;
                    while (it.hasNext()) {
                        String title = ((MovieRecord) it.next()).title;
                        if (title != null && !title.isEmpty()) {
                            hasTitledServer = true;
                        }
                    }
                    if (!hasTitledServer && ((SettingActivity) m3uDirectServersFragment.getHostActivity()) != null) {
                        ((SettingActivity) m3uDirectServersFragment.getHostActivity()).finishIfNoPortals();
                    }
                    // new Handler() binds to the calling thread's looper, so DelayedAction(15,
                    // this) runs on that thread 500 ms later.
                    new Handler().postDelayed(new DelayedAction(15, this), 500L);
                    SharedPreferences.Editor edit3 = m3uDirectServersFragment.getHostActivity().getSharedPreferences("", 0).edit();
                    edit3.remove(movieRecord.title);
                    edit3.apply();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                dialog.dismiss();
                int serverMode = M3uDirectServersFragment.DEFAULT_STATE;
                m3uDirectServersFragment.getClass();
                try {
                    // Mode 1 indexes the shared MovieRecord.instances vector under its lock, not
                    // activeServers as mode 0 does.
                    Vector vector = MovieRecord.instances;
                    MovieRecord selectedRecord;
                    synchronized (vector) {
                        selectedRecord = (MovieRecord) vector.get(i);
                    }
                    // A title with no stored code in FII_Direct_Codes_1 yields the empty default
                    // and goes to activateServer; a stored code is sent along with the record
                    // through sendServerRequest.
                    String string = m3uDirectServersFragment.getHostActivity().getSharedPreferences("FII_Direct_Codes_1", 0).getString(selectedRecord.title, "");
                    if (!string.isEmpty()) {
                        m3uDirectServersFragment.sendServerRequest(selectedRecord, string);
                        return;
                    } else {
                        m3uDirectServersFragment.activateServer(selectedRecord);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public ServerItemClickListener(M3uDirectServersFragment m3uDirectServersFragment, Dialog dialog, int i) {
        this.mode = 1;
        this.fragment = m3uDirectServersFragment;
        this.dialog = dialog;
        this.position = i;
    }
}
