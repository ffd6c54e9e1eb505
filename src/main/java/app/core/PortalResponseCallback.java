/*
 * Handles a server response for one portal on behalf of the servers screen, choosing the action by
 * kind. Kinds 1 and 2 remove the portal's key from one of two preference files. Kind 0 and any
 * other kind decode the response into a status object, store the portal id, and then act on it.
 * Kind 0 does that work itself when the status is true: it rebuilds the server list around the new
 * portal, shows a connecting message and schedules a follow-up task two seconds later. Other kinds
 * pass the decoded values to the fragment. Failures are logged and reported to the fragment as an
 * error for this portal.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.jalvorio.modernz.R;

import java.util.Vector;

import org.json.JSONObject;

public final class PortalResponseCallback implements ResponseCallback, ErrorListener2 {
    public final ServersFragment owner;
    public final String portalId;
    public final int kind;

    public PortalResponseCallback(ServersFragment serversFragment, String str, int i) {
        this.kind = i;
        this.owner = serversFragment;
        this.portalId = str;
    }

    @Override
    public final void onResponse(String str) {
        switch (this.kind) {
            case 0:
                handleResponse(str);
                break;
            case 1:
                handleResponse(str);
                break;
            case 2:
                handleResponse(str);
                break;
            default:
                handleResponse(str);
                break;
        }
    }

    public final void handleResponse(final String response) {
        int i = this.kind;
        String str = this.portalId;
        ServersFragment serversFragment = this.owner;
        switch (i) {
            case 0:
                try {
                    String strXorDecrypt = serversFragment.xorDecrypt(response);
                    String strReplace = strXorDecrypt.trim().replace(" ", "");
                    // A decoded body with no content, "null" or "[]" once spaces are removed, is
                    // ignored before JSON parsing.
                    if (strReplace == null || strReplace == "null" || strReplace.equals("null") || strReplace.equals("[]")) {
                        return;
                    }
                    // The untrimmed decoded text is parsed, and all four keys must be present or
                    // getString throws and the exception is logged.
                    JSONObject jSONObject = new JSONObject(strXorDecrypt);
                    final String string = jSONObject.getString("status");
                    final String string2 = jSONObject.getString("current_portal");
                    final String string3 = jSONObject.getString("portal_name");
                    final String string4 = jSONObject.getString("shortcode");
                    ServersFragment.savePortalId(serversFragment, jSONObject);
                    // An empty status stops here after the portal id has already been saved; a
                    // status other than "true" also does nothing further.
                    if (string.isEmpty()) {
                        return;
                    }
                    if (string.equalsIgnoreCase("true")) {
                        serversFragment.clearPortalPrefs(str);
                        serversFragment.saveShortcode(string2, string4);
                        // Server stores are cleared or deactivated before the new portal entry is
                        // added, so the list reloaded below is built after the reset.
                        ServerDatabase.getInstance(serversFragment.hostActivity()).clearServers();
                        ServerDatabase2.getInstance(serversFragment.hostActivity()).deactivateAll();
                        DirectCodeStore.getInstance(serversFragment.hostActivity()).deactivateAll();
                        final int serverId = PortalEntry.parseId(str);
                        ServerDatabase.getInstance(serversFragment.hostActivity()).addServer(serverId, string2, string3, serversFragment.userId, "", "", 0, 1);
                        final Vector serverList = serversFragment.serverList;
                        try {
                            // The fragment's list is cleared and refilled in place, then the
                            // adapter and grid are told to redraw.
                            serverList.clear();
                            serverList.addAll(ServerDatabase.getInstance(serversFragment.hostActivity()).getAllServers());
                            serversFragment.markPortalSelected(string2);
                            serversFragment.serverAdapter.notifyDataSetChanged();
                            serversFragment.serverGrid.invalidateViews();
                            serversFragment.connectingMessage.setText(serversFragment.resources().getString(R.string.fetch_portal_msg));
                            serversFragment.connectingIndicator.setVisibility(0);
                            // Both cached portal references are cleared before the delayed
                            // follow-up starts.
                            serversFragment.activePortal = null;
                            PortalSession.portalConfig = null;
                            // Runs on the current thread's looper after 2000 ms, carrying the
                            // parsed server id and this callback.
                            new Handler().postDelayed(new TaskDispatcher(serverId, 7, this), 2000L);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
                break;
            case 1:
                try {
                    int requestCode = ServersFragment.dialogId;
                    Context context = serversFragment.hostContext();
                    serversFragment.xorEncrypt(response);
                    // Removes this portal's key from the ids preference file; apply writes
                    // asynchronously.
                    SharedPreferences.Editor editorEdit = context.getSharedPreferences("Stalker_portal_ids_pref_is", 0).edit();
                    editorEdit.remove(str);
                    editorEdit.apply();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 2:
                try {
                    int requestCode = ServersFragment.dialogId;
                    Context context = serversFragment.hostContext();
                    serversFragment.xorEncrypt(response);
                    // Same removal as kind 1, but on the portals table file.
                    SharedPreferences.Editor editorEdit2 = context.getSharedPreferences("StalkerPortalsTable", 0).edit();
                    editorEdit2.remove(str);
                    editorEdit2.apply();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;
            default:
                try {
                    String strXorDecrypt2 = serversFragment.xorDecrypt(response);
                    String strReplace2 = strXorDecrypt2.trim().replace(" ", "");
                    if (strReplace2 == null || strReplace2 == "null" || strReplace2.equals("null") || strReplace2.equals("[]")) {
                        return;
                    }
                    JSONObject jSONObject2 = new JSONObject(strXorDecrypt2);
                    String string5 = jSONObject2.getString("status");
                    String string6 = jSONObject2.getString("current_portal");
                    String string7 = jSONObject2.getString("portal_name");
                    String string8 = jSONObject2.getString("shortcode");
                    ServersFragment.savePortalId(serversFragment, jSONObject2);
                    // Unlike kind 0, the status decision is left to the fragment, which receives
                    // all four values and the portal id.
                    ServersFragment.onPortalActivated(this.owner, string5, string6, string7, string8, this.portalId);
                    break;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(LoadException2 loadException) {
        // Every failure, whatever the kind, is sent to the fragment as an error report for this
        // portal with false as its flag.
        loadException.printStackTrace();
        int requestCode = ServersFragment.dialogId;
        this.owner.sendErrorReport(this.portalId, false);
    }
}
