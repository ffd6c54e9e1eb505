/*
 * Click handler for server dialogs, with two modes chosen by which constructor is used. Mode 0
 * deletes the portal at the given position. It removes the database row and preferences, adds a
 * credentials row under a new id, reloads the fragment's list and grid, and drops per-portal
 * category tables and channel databases. It then dismisses the dialog and, if no remaining server
 * has a url, moves focus to the portal list. Mode 1 dismisses the dialog and connects to the
 * selected portal, first submitting a stored short code if one exists.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

import java.util.Iterator;
import java.util.Vector;

public final class ServerDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ServersFragment owner;
    public final int position;
    /**
     * 0 runs the delete flow and 1 the connect flow; the value is fixed by the constructor's
     * argument order.
     */
    public final int mode;


    /**
     * The order (fragment, position, dialog) selects mode 0.
     */
    public ServerDialogClickListener(ServersFragment serversFragment, int i, Dialog dialog) {
        mode = 0;
        this.owner = serversFragment;
        this.position = i;
        this.dialog = dialog;
    }

    /**
     * The order (fragment, dialog, position) selects mode 1.
     */
    public ServerDialogClickListener(ServersFragment serversFragment, Dialog dialog, int i) {
        mode = 1;
        this.owner = serversFragment;
        this.dialog = dialog;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Used later as a flag that becomes 1 once any stored server has a non-empty url.
        int i = 0;
        switch (mode) {
            case 0:
                ServersFragment owner = this.owner;
                int index = this.position;
                Dialog dialog = this.dialog;
                try {
                    // The entry is captured before the database and list are rebuilt, because
                    // later steps still need its id, url, name and credentials.
                    PortalEntry portalEntry = (PortalEntry) owner.serverList.get(index);
                    ServerDatabase.getInstance(owner.getContext()).deleteServer(portalEntry.id);
                    // Holds the stored hide flag for the url, "nohide" when none exists; only
                    // "yeshide" clears the portal prefs, and the same string is later passed to
                    // removePortalFromServer.
                    String packageName = owner.getContext().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).getString(portalEntry.url, "nohide");
                    if (packageName.equals("yeshide")) {
                        owner.clearPortalPrefs(portalEntry.url);
                    }
                    owner.clearStalkerHide(portalEntry.url);
                    try {
                        // A separate try keeps a failure to remove the saved id from stopping the
                        // rest of the deletion.
                        SharedPreferences.Editor editor = owner.getContext().getSharedPreferences("Save_Luxem_Stalker_Ids", Context.MODE_PRIVATE).edit();
                        editor.remove(portalEntry.url);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("ServersFragment", "onItemLongClick: " + ServerDatabase.getInstance(owner.getContext()).loadAllServers().size());
                    // The credentials row gets an id one past PortalEntry.getNextId(), and it
                    // carries the deleted entry's mac, user and password.
                    int nextId = PortalEntry.getNextId() + 1;
                    Log.d("ServersFragment", "onItemLongClick: " + nextId);
                    ServerDatabase.getInstance(owner.getContext()).insertCredentialsServer(nextId, portalEntry.mac, portalEntry.user, portalEntry.password);
                    Log.d("ServersFragment", "onItemLongClick: " + ServerDatabase.getInstance(owner.getContext()).loadAllServers().size());
                    Vector portalEntries = owner.serverList;
                    // The list is cleared and refilled in place rather than replaced, so the
                    // fragment keeps referring to the same Vector.
                    portalEntries.clear();
                    portalEntries.addAll(ServerDatabase.getInstance(owner.getContext()).getAllServers());
                    ServerDatabase.getInstance(owner.getContext()).loadAllServers();
                    owner.serverAdapter.notifyDataSetChanged();
                    owner.serverGrid.invalidateViews();
                    ServersFragment.removePortalFromServer(owner, portalEntry, packageName);
                    PortalSession.authToken = null;
                    AppConfig.serviceType = "none";
                    try {
                        CategoryDatabase firstDatabase = new CategoryDatabase(owner.getContext(), 3);
                        CategoryDatabase secondDatabase = new CategoryDatabase(owner.getContext(), 4);
                        CategoryDatabase thirdDatabase = new CategoryDatabase(owner.getContext(), 2);
                        // The table name is the portal name trimmed and stripped of every space;
                        // e.g. " My TV " becomes "MyTV". The same name is dropped from the type 3,
                        // 4 and 2 category databases.
                        firstDatabase.dropTable(portalEntry.name.trim().replace(" ", ""));
                        secondDatabase.dropTable(portalEntry.name.trim().replace(" ", ""));
                        thirdDatabase.dropTable(portalEntry.name.trim().replace(" ", ""));
                        new CategoryDatabaseHelper(owner.getContext(), 0).deleteDatabase(owner.getContext());
                        new ChannelDatabase3(owner.getContext());
                        Context context = owner.getContext();
                        try {
                            context.deleteDatabase("RearrangeTvChannelsDb38");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Sort settings are wiped only when the deleted portal was the active one.
                        if (portalEntry.active) {
                            SharedPreferences.Editor sortEditor = owner.getContext().getSharedPreferences("SortManagementPref", Context.MODE_PRIVATE).edit();
                            sortEditor.clear();
                            sortEditor.apply();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // This is reached even when the cleanup above fails, because that block
                    // catches its own exceptions.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Scans the reloaded list; when no entry has a non-empty url, the context is
                    // cast to SettingActivity to move focus, so the context must be that activity.
                    Vector allServers = ServerDatabase.getInstance(owner.getContext()).loadAllServers();
                    Iterator it = allServers.iterator();
                    while (it.hasNext()) {
                        String key = ((PortalEntry) it.next()).url;
                        if (key != null && !key.isEmpty()) {
                            i = 1;
                        }
                    }
                    if (i == 0 && owner.getContext() != null) {
                        ((SettingActivity) owner.getContext()).focusPortalsList();
                    }
                    // The no-argument Handler posts to the calling thread's Looper, so
                    // DelayedTask3 runs there after 500 ms.
                    new Handler().postDelayed(new DelayedTask3(13, this), 500L);
                    return;
                } catch (Exception e4) {
                    // Any earlier failure skips the remaining steps and is only logged.
                    e4.printStackTrace();
                    return;
                }
            default:
                // The dialog is dismissed before the lookup, so it closes even if the lookup below
                // throws.
                this.dialog.dismiss();
                ServersFragment serversFragment = this.owner;
                int selected = this.position;
                try {
                    // Marks the fragment as handling an existing portal and remembers the selected
                    // position before connecting.
                    serversFragment.isExistingPortal = true;
                    PortalEntry portalEntry = PortalEntry.forPosition(selected);
                    Log.d("ServersFragment", "update server name: " + portalEntry.name);
                    serversFragment.savedSelection = selected;
                    // Short codes are keyed by the portal url; an empty result means none is
                    // stored, so the portal is connected directly.
                    String string = serversFragment.getContext().getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE).getString(portalEntry.url, "");
                    Log.d("ServersFragment", "has code or not: " + string);
                    if (!string.isEmpty()) {
                        serversFragment.submitPortalCode(string, portalEntry.url, portalEntry);
                        return;
                    } else {
                        serversFragment.connectToPortal(portalEntry);
                        return;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }
}
