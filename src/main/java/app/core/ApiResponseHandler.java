/*
 * Turns the results of the playlist fragment's network requests into UI and shared-state changes,
 * with one instance per request role chosen by callbackType. Every response goes through
 * handleResponse. For the login roles 0 and 2 it parses the account JSON, updates the AppConfig
 * and HomeActivity flags, stores the expiry text in M3UPreferences under activeServerKey and
 * refreshes the fragment. Role 4 starts two upload tasks, and other roles pass the body to the
 * fragment. handleError hides the indicator, falls back to the local file, logs, or by default
 * re-sends the login request with handler roles 0 and 1.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

// The callback type selects which request of the fragment this handler answers.
public final class ApiResponseHandler implements ErrorListener2, ResponseCallback {

    /**
     * handleResponse has branches for 0, 2 and 4, and handleError has branches for 1, 3, 5, 6, 8
     * and 9. Any other value takes the default branch of whichever method is invoked, so role 0 or
     * 2 errors land in the default re-login branch.
     */
    public final int callbackType;

    public final M3uPlaylistUploadFragment fragment;

    public ApiResponseHandler(M3uPlaylistUploadFragment m3uPlaylistUploadFragment, int i) {
        this.callbackType = i;
        this.fragment = m3uPlaylistUploadFragment;
    }

    @Override
    public final void onResponse(String str) {
        // Every case delegates unchanged to handleResponse, so the role only takes effect there.
        switch (this.callbackType) {
            case 0:
                handleResponse(str);
                return;
            case 2:
                handleResponse(str);
                return;
            case 4:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    @Override
    public final void handleError(LoadException2 volleyError) {
        int i = this.callbackType;
        M3uPlaylistUploadFragment m3uPlaylistUploadFragment = this.fragment;
        switch (i) {
            case 1:
                // When the role-1 request fails, the indicator is hidden and the fragment goes on
                // with its stored localFilePath through checkAndUploadFile.
                m3uPlaylistUploadFragment.hideConnectingIndicator();
                m3uPlaylistUploadFragment.checkAndUploadFile(m3uPlaylistUploadFragment.localFilePath);
                return;
            case 3:
                m3uPlaylistUploadFragment.hideConnectingIndicator();
                return;
            case 5:
                volleyError.printStackTrace();
                return;
            case 6:
                volleyError.printStackTrace();
                return;
            case 8:
                volleyError.printStackTrace();
                return;
            case 9:
                volleyError.printStackTrace();
                return;
            default: {
                // Log in again against the saved server address.
                m3uPlaylistUploadFragment.hideConnectingIndicator();
                // Both keys are rebuilt from serverUrl, so a later success in role 0 stores the
                // expiry text under activeServerKey for this server.
                AppConfig.activeServerKey = AppConfig.serverUrl;
                AppConfig.playlistKey = CodeModeTable.appendTwoStrings(new StringBuilder(), AppConfig.serverUrl, "_playlist_upload");
                String str = AppConfig.serverUrl;
                try {
                    // appendQuery is applied to paramsMap only when useGetRequest is 0. Any
                    // exception there is logged and the request is still sent.
                    if (m3uPlaylistUploadFragment.useGetRequest == 0) {
                        ApiClient.appendQuery(m3uPlaylistUploadFragment.paramsMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestQueue queue = Assertions.getRequestQueue(m3uPlaylistUploadFragment.getActivity());
                // Success goes to a role-0 handler and failure to a role-1 handler. A failed retry
                // therefore reaches checkAndUploadFile rather than this default branch, which
                // keeps it from re-sending endlessly.
                Request3 request = new PlaylistUploadRequest(m3uPlaylistUploadFragment, m3uPlaylistUploadFragment.useGetRequest, CodeModeTable.newBuilderWith(str).append(AppConfig.playerApiPath).toString(), new ApiResponseHandler(m3uPlaylistUploadFragment, 0), new ApiResponseHandler(m3uPlaylistUploadFragment, 1), 1);
                request.retryPolicy = new RetryPolicy(10000, 2);
                request.shouldCache = false;
                queue.add(request);
                return;
            }
        }
    }

    public final void handleResponse(String str) {
        int i = this.callbackType;
        M3uPlaylistUploadFragment m3uPlaylistUploadFragment = this.fragment;
        switch (i) {
            // Role 0 is a login reply. user_info must be present, or the outer catch only hides
            // the indicator. A missing or malformed server_info is caught on its own, so
            // processing still continues to the auth check.
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    JSONObject jSONObject2 = jSONObject.getJSONObject("user_info");
                    try {
                        JSONObject jSONObject3 = jSONObject.getJSONObject("server_info");
                        M3uPlaylistUploadFragment.applyServerInfo(m3uPlaylistUploadFragment, jSONObject3, jSONObject3.getString("server_protocol"));
                        AppConfig.serverTimezone = jSONObject3.getString("timezone");
                    } catch (Exception e) {
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        e.printStackTrace();
                    }
                    // auth equal to "0" rejects the login. Otherwise status is compared
                    // case-insensitively, so "expired" or "EXPIRED" also count as expired. Both
                    // rejections leave userAuthorized false and clear the fragment's pending
                    // reload.
                    if (jSONObject2.getString("auth").equals("0")) {
                        AppConfig.userAuthorized = false;
                        M3uPlaylistUploadFragment.clearPendingReload(m3uPlaylistUploadFragment);
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        Toast.makeText(m3uPlaylistUploadFragment.getActivity(), m3uPlaylistUploadFragment.getResources().getString(R.string.incorrect_username_pass), 1).show();
                    } else if (jSONObject2.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.userAuthorized = false;
                        M3uPlaylistUploadFragment.clearPendingReload(m3uPlaylistUploadFragment);
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        Toast.makeText(m3uPlaylistUploadFragment.getActivity(), m3uPlaylistUploadFragment.getResources().getString(R.string.user_account_is_expired), 1).show();
                    } else {
                        AppConfig.userAuthorized = true;
                        HomeActivity.isServiceActive = true;
                        Toast.makeText(m3uPlaylistUploadFragment.getActivity(), m3uPlaylistUploadFragment.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            // Expiry text is stored per server. A JSON null becomes "Unlimited", a
                            // non-empty string is read as Unix seconds, and an empty string is
                            // stored as is. With no exp_date key, nothing is written.
                            if (jSONObject2.has("exp_date")) {
                                SharedPreferences.Editor edit = null;
                                if (jSONObject2.isNull("exp_date")) {
                                    edit = m3uPlaylistUploadFragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit.putString(AppConfig.activeServerKey, "Unlimited");
                                    // commit writes synchronously, while the other two branches
                                    // use apply, which writes in the background.
                                    edit.commit();
                                } else if (!jSONObject2.getString("exp_date").isEmpty()) {
                                    Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                                    // Seconds are scaled to milliseconds. For example, "86400"
                                    // gives 86400000 ms, which formats as "02/01/1970 Friday" when
                                    // the device's default time zone is UTC.
                                    instance.setTimeInMillis(Long.parseLong(jSONObject2.getString("exp_date")) * 1000);
                                    String format = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(instance.getTime());
                                    edit = m3uPlaylistUploadFragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit.putString(AppConfig.activeServerKey, format);
                                    edit.apply();
                                } else {
                                    edit = m3uPlaylistUploadFragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit.putString(AppConfig.activeServerKey, "");
                                    edit.apply();
                                }
                            }
                            m3uPlaylistUploadFragment.serverAdapter.notifyDataSetChanged();
                            m3uPlaylistUploadFragment.serverListView.invalidateViews();
                        } catch (Exception e2) {
                            // A non-numeric exp_date throws NumberFormatException above. It is
                            // logged here and skips the list redraw, but refreshPlaylists and
                            // hiding the indicator still run.
                            e2.printStackTrace();
                        }
                        M3uPlaylistUploadFragment.refreshPlaylists(m3uPlaylistUploadFragment);
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        // After 1500 ms a DelayedTask3 tagged 26 runs with this handler. new
                        // Handler() binds to the calling thread's Looper, so this code must run on
                        // a thread that has one.
                        new Handler().postDelayed(new DelayedTask3(26, this), 1500);
                    }
                } catch (Exception e3) {
                    m3uPlaylistUploadFragment.hideConnectingIndicator();
                    e3.printStackTrace();
                }
                return;
            // Any role other than 0, 2 and 4 hands the raw body to the fragment's xorTransform,
            // and its exceptions are only logged.
            default:
                try {
                    m3uPlaylistUploadFragment.xorTransform(str);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            // Role 2 repeats role 0 with two differences. On success it also sets USE_GET to true
            // in Banner_Time_Pref, and it posts DelayedTask3 with tag 27 instead of 26.
            case 2:
                try {
                    JSONObject jSONObject4 = new JSONObject(str);
                    JSONObject jSONObject5 = jSONObject4.getJSONObject("user_info");
                    try {
                        JSONObject jSONObject6 = jSONObject4.getJSONObject("server_info");
                        M3uPlaylistUploadFragment.applyServerInfo(m3uPlaylistUploadFragment, jSONObject6, jSONObject6.getString("server_protocol"));
                        AppConfig.serverTimezone = jSONObject6.getString("timezone");
                    } catch (Exception e5) {
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        e5.printStackTrace();
                    }
                    if (jSONObject5.getString("auth").equals("0")) {
                        AppConfig.userAuthorized = false;
                        M3uPlaylistUploadFragment.clearPendingReload(m3uPlaylistUploadFragment);
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        Toast.makeText(m3uPlaylistUploadFragment.getActivity(), m3uPlaylistUploadFragment.getResources().getString(R.string.incorrect_username_pass), 1).show();
                    } else if (jSONObject5.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.userAuthorized = false;
                        M3uPlaylistUploadFragment.clearPendingReload(m3uPlaylistUploadFragment);
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        Toast.makeText(m3uPlaylistUploadFragment.getActivity(), m3uPlaylistUploadFragment.getResources().getString(R.string.user_account_is_expired), 1).show();
                    } else {
                        Context context = m3uPlaylistUploadFragment.getActivity();
                        String currentSetting = SettingActivity.defaultUploadName;
                        context.getSharedPreferences("Banner_Time_Pref", 0).edit().putBoolean("USE_GET", true).apply();
                        AppConfig.userAuthorized = true;
                        HomeActivity.isServiceActive = true;
                        Toast.makeText(m3uPlaylistUploadFragment.getActivity(), m3uPlaylistUploadFragment.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            if (jSONObject5.has("exp_date")) {
                                SharedPreferences.Editor edit2 = null;
                                if (jSONObject5.isNull("exp_date")) {
                                    edit2 = m3uPlaylistUploadFragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit2.putString(AppConfig.activeServerKey, "Unlimited");
                                    edit2.commit();
                                } else if (!jSONObject5.getString("exp_date").isEmpty()) {
                                    Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
                                    instance2.setTimeInMillis(Long.parseLong(jSONObject5.getString("exp_date")) * 1000);
                                    String format2 = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(instance2.getTime());
                                    edit2 = m3uPlaylistUploadFragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit2.putString(AppConfig.activeServerKey, format2);
                                    edit2.apply();
                                } else {
                                    edit2 = m3uPlaylistUploadFragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit2.putString(AppConfig.activeServerKey, "");
                                    edit2.apply();
                                }
                            }
                            m3uPlaylistUploadFragment.serverAdapter.notifyDataSetChanged();
                            m3uPlaylistUploadFragment.serverListView.invalidateViews();
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                        M3uPlaylistUploadFragment.refreshPlaylists(m3uPlaylistUploadFragment);
                        m3uPlaylistUploadFragment.hideConnectingIndicator();
                        new Handler().postDelayed(new DelayedTask3(27, this), 1500);
                    }
                } catch (Exception e7) {
                    m3uPlaylistUploadFragment.hideConnectingIndicator();
                    e7.printStackTrace();
                }
                return;
            case 4:
                try {
                    // Role 4 starts two PlaylistUploadTask instances on the shared thread pool:
                    // mode 2 with no arguments and mode 1 with the response body. They may run
                    // concurrently, so their start order does not fix the order in which they
                    // finish.
                    new PlaylistUploadTask(m3uPlaylistUploadFragment, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    new PlaylistUploadTask(m3uPlaylistUploadFragment, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{str});
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
                return;
        }
    }
}
