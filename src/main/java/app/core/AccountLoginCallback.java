/*
 * Handles a server reply for a playlist account in one of two modes chosen at construction. Mode 0
 * passes the reply to the host's xorTransform and then deletes the upload id from the upload-id
 * preferences. Any other mode reads the reply as login JSON. It applies server_info to the host,
 * sets the shared AppConfig and AppConstants login state, stores a formatted expiry in
 * M3UPreferences, and shows a toast for a bad login, an expired account or a success. Every
 * outcome in that mode, including a thrown exception, ends by hiding the host's connecting
 * indicator.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public final class AccountLoginCallback implements ResponseCallback {
    /**
     * Zero selects the upload-id cleanup path; every other value selects login handling.
     */
    public final int mode;
    public final M3uPlaylistUploadFragment host;
    /**
     * Key removed from the upload-id preferences in mode 0, and passed to requestPlaylistInfo when
     * the login reply is empty.
     */
    public final String uploadId;

    public AccountLoginCallback(M3uPlaylistUploadFragment host, String uploadId, int mode) {
        this.mode = mode;
        this.host = host;
        this.uploadId = uploadId;
    }

    @Override
    public final void onResponse(String str) {
        // Both cases call handleResponse, which does the branching on mode itself.
        switch (this.mode) {
            case 0:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        switch (this.mode) {
            case 0:
                try {
                    // If this throws, the catch below skips the removal, so the id stays stored.
                    this.host.xorTransform(str);
                    SharedPreferences prefs = this.host.getContextSafe().getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove(this.uploadId);
                    editor.apply();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            default:
                try {
                    // Only an empty string takes the re-request path; a null reply is not empty
                    // here and goes on to the JSON branch.
                    if (str != null && str.isEmpty()) {
                        this.host.hideConnectingIndicator();
                        M3uPlaylistUploadFragment.requestPlaylistInfo(this.host, this.uploadId);
                    } else {
                        JSONObject json = new JSONObject(str);
                        // user_info is required: if it is missing, the outer catch hides the
                        // indicator and nothing else happens.
                        JSONObject userInfo = json.getJSONObject("user_info");
                        // server_info is optional: a missing object or field only hides the
                        // indicator here and leaves the timezone unchanged, while the login checks
                        // below still run.
                        try {
                            JSONObject serverInfo = json.getJSONObject("server_info");
                            M3uPlaylistUploadFragment.applyServerInfo(this.host, serverInfo, serverInfo.getString("server_protocol"));
                            AppConfig.serverTimezone = serverInfo.getString("timezone");
                        } catch (Exception e) {
                            this.host.hideConnectingIndicator();
                            e.printStackTrace();
                        }
                        // auth is checked before status, so a rejected login reports bad
                        // credentials even when status also says Expired.
                        if (userInfo.getString("auth").equals("0")) {
                            AppConfig.flagC = false;
                            M3uPlaylistUploadFragment.clearPendingReload(this.host);
                            this.host.hideConnectingIndicator();
                            Toast.makeText(this.host.getHostActivity(), this.host.getResources().getString(R.string.incorrect_username_pass), Toast.LENGTH_LONG).show();
                        } else if (!userInfo.getString("status").equalsIgnoreCase("Expired")) {
                            AppConfig.flagC = true;
                            HomeActivity.isServiceActive = true;
                            // the signed-in playlist's address and account, where home's lists look (as HomeActivity.selectUploadedPlaylist sets them)
                            AppConstants.serverUrl = AppConstants.playlistUrl;
                            AppConstants.username = AppConstants.playlistUsername;
                            AppConstants.password = AppConstants.playlistPassword;
                            Toast.makeText(this.host.getHostActivity(), this.host.getResources().getString(R.string.user_successfully_added), Toast.LENGTH_LONG).show();
                            try {
                                // An absent exp_date leaves the stored value untouched, a JSON
                                // null is stored as Unlimited with a synchronous commit, and an
                                // empty string is stored as empty.
                                if (userInfo.has("exp_date")) {
                                    if (userInfo.isNull("exp_date")) {
                                        SharedPreferences.Editor edit = this.host.getHostActivity().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).edit();
                                        edit.putString(AppConfig.valueW, "Unlimited");
                                        edit.commit();
                                    } else if (!userInfo.getString("exp_date").isEmpty()) {
                                        // exp_date is in seconds and is scaled to milliseconds:
                                        // 86400 becomes 86,400,000, one day past the epoch, saved
                                        // as day/month/year plus the English weekday name in the
                                        // device time zone. A non-numeric value throws to the
                                        // catch below, which also skips the two list refresh
                                        // calls.
                                        Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                                        instance.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000L);
                                        String format2 = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(instance.getTime());
                                        SharedPreferences.Editor edit2 = this.host.getHostActivity().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).edit();
                                        edit2.putString(AppConfig.valueW, format2);
                                        edit2.apply();
                                    } else {
                                        SharedPreferences.Editor edit3 = this.host.getHostActivity().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).edit();
                                        edit3.putString(AppConfig.valueW, "");
                                        edit3.apply();
                                    }
                                }
                                this.host.serverAdapter.notifyDataSetChanged();
                                this.host.serverListView.invalidateViews();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            // Runs whether or not the expiry block failed.
                            M3uPlaylistUploadFragment.refreshPlaylists(this.host);
                            this.host.hideConnectingIndicator();
                            // The Handler binds to the calling thread's looper, so the follow-up
                            // action runs on that thread 1.5 seconds after the indicator is
                            // hidden.
                            new Handler().postDelayed(new DelayedAction(29, this), 1500L);
                        } else {
                            AppConfig.flagC = false;
                            M3uPlaylistUploadFragment.clearPendingReload(this.host);
                            this.host.hideConnectingIndicator();
                            Toast.makeText(this.host.getHostActivity(), this.host.getResources().getString(R.string.user_account_is_expired), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception exception2) {
                    this.host.hideConnectingIndicator();
                    exception2.printStackTrace();
                    return;
                }
                return;
        }
    }
}
