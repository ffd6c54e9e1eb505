/*
 * Handles the results of playlist server requests for M3uPlaylistFragment, and the mode given to
 * the constructor picks both the success and the error behavior. On success, mode 2 hands the body
 * to a PlaylistFetchTask and mode 4 passes it to the fragment's xorEncrypt. Other modes parse a
 * JSON login reply: they save the server info, stop on failed or expired accounts, and otherwise
 * set the static AppConstants and HomeActivity session fields. They then store the expiry text,
 * refresh the server grid and post a DelayedAction. On error, mode 0 sends a retry request whose
 * callbacks use modes 1 and 7.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.core.RetryPolicy;
import app.core.RequestQueue;

import org.json.JSONObject;

public final class PlaylistResponseCallback implements ResponseCallback, ErrorListener2 {
    /**
     * The same value drives handleResponse and onErrorResponse, so the success and error listeners
     * of one request are normally two instances with different modes.
     */
    public final int mode;
    public final M3uPlaylistFragment activity;

    public PlaylistResponseCallback(M3uPlaylistFragment fragment, int mode) {
        this.mode = mode;
        this.activity = fragment;
    }

    @Override
    public final void onResponse(String response) {
        // Every case, including unknown modes, forwards to handleResponse, which does the real
        // branching on mode.
        switch (mode) {
            case 0:
                handleResponse(response);
                return;
            case 1:
                handleResponse(response);
                return;
            case 2:
                handleResponse(response);
                return;
            case 3:
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String response) {
        // Modes 0, 3 and every mode other than 1, 2 and 4 take the default branch. Mode 1 differs
        // from it in three ways: the DelayedAction code, the preferences file used when exp_date
        // is null, and the USE_GET flag, which only default sets.
        switch (mode) {
            case 1:
                try {
                    // A body that is not JSON or has no user_info jumps to the outer catch, which
                    // only hides the connecting indicator.
                    JSONObject json = new JSONObject(response);
                    JSONObject userInfo = json.getJSONObject("user_info");

                    // server_info is optional. If it or one of its keys is missing, the indicator
                    // is hidden but the auth checks still run.
                    try {
                        JSONObject serverInfo = json.getJSONObject("server_info");
                        String scheme = serverInfo.getString("server_protocol");
                        M3uPlaylistFragment.saveServerUrl(activity, serverInfo, scheme);
                        AppConstants.serverTimezone = serverInfo.getString("timezone");
                    } catch (Exception e) {
                        activity.hideConnectingIndicator();
                        e.printStackTrace();
                    }

                    // Authentication
                    if (userInfo.getString("auth").equals("0")) {
                        // auth "0" means a rejected login. The session flag is cleared, the home
                        // flag reset and a wrong-credentials toast shown, and nothing below runs.
                        // A missing auth key throws to the outer catch instead.
                        AppConstants.isAuthenticated = false;
                        M3uPlaylistFragment.resetHomeFlag(activity);
                        activity.hideConnectingIndicator();
                        Toast.makeText(
                                activity.getHostActivity(),
                                activity.getHostResources().getString(R.string.incorrect_username_pass),
                                Toast.LENGTH_LONG
                        ).show();
                        return;
                    }

                    // Expired check
                    if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                        // status is compared ignoring case, so "expired" or "EXPIRED" also ends
                        // the login here.
                        AppConstants.isAuthenticated = false;
                        M3uPlaylistFragment.resetHomeFlag(activity);
                        activity.hideConnectingIndicator();
                        Toast.makeText(
                                activity.getHostActivity(),
                                activity.getHostResources().getString(R.string.user_account_is_expired),
                                Toast.LENGTH_LONG
                        ).show();
                        return;
                    }

                    // Successful login
                    AppConstants.isAuthenticated = true;
                    // From here on the login counts as successful. isServiceActive is a static
                    // field, so the change is seen app-wide.
                    HomeActivity.isServiceActive = true;
                    // the signed-in playlist's address and account, where home's lists look (as HomeActivity.selectPlaylist sets them)
                    AppConstants.serverUrl = AppConstants.activePlaylistName;
                    AppConstants.username = AppConstants.activePlaylistCategory;
                    AppConstants.password = AppConstants.activePlaylistSubtitle;
                    Toast.makeText(
                            activity.getHostActivity(),
                            activity.getHostResources().getString(R.string.user_successfully_added),
                            Toast.LENGTH_LONG
                    ).show();

                    // Expiry date handling
                    try {
                        // A missing exp_date key leaves the stored text untouched. JSON null
                        // stores "Unlimited", an empty string stores "", and any other value must
                        // be epoch seconds.
                        if (userInfo.has("exp_date")) {
                            if (userInfo.isNull("exp_date")) {
                                SharedPreferences prefs = activity.getHostActivity().getSharedPreferences("PlaylistPreferences", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                // The key is AppConstants.currentServer, so each server keeps its
                                // own expiry text. commit() writes synchronously, while the other
                                // branches use apply().
                                editor.putString(AppConstants.currentServer, "Unlimited");
                                editor.commit();
                            } else if (!userInfo.getString("exp_date").isEmpty()) {
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                // exp_date is in seconds and is scaled to milliseconds, for
                                // example "60" becomes 60000. A non-numeric value throws
                                // NumberFormatException, which is caught below, and the login
                                // still completes.
                                calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000L);
                                // The pattern gives day/month/year followed by the full English
                                // weekday name.
                                String formatted = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());

                                SharedPreferences prefs = activity.getHostActivity().getSharedPreferences("M3UPreferences", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(AppConstants.currentServer, formatted);
                                editor.apply();
                            } else {
                                SharedPreferences prefs = activity.getHostActivity().getSharedPreferences("M3UPreferences", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(AppConstants.currentServer, "");
                                editor.apply();
                            }
                        }

                        // Runs whether or not exp_date was present, so the grid redraws with
                        // whatever expiry text is stored now.
                        activity.serverAdapter.notifyDataSetChanged();
                        activity.serverGrid.invalidateViews();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The player dialog and the hidden indicator follow every login that got past
                    // the auth and status checks. An expiry failure above does not prevent them.
                    M3uPlaylistFragment.showPlayerDialog(activity);
                    activity.hideConnectingIndicator();

                    // DelayedAction receives code 20 and this callback. The Handler is bound to
                    // the calling thread's looper, so the action runs there after 1500 ms.
                    new Handler().postDelayed(new DelayedAction(20, this), 1500);

                } catch (Exception e) {
                    activity.hideConnectingIndicator();
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject userInfo = json.getJSONObject("user_info");

                    try {
                        JSONObject serverInfo = json.getJSONObject("server_info");
                        String scheme = serverInfo.getString("server_protocol");
                        M3uPlaylistFragment.saveServerUrl(activity, serverInfo, scheme);
                        AppConstants.serverTimezone = serverInfo.getString("timezone");
                    } catch (Exception e) {
                        activity.hideConnectingIndicator();
                        e.printStackTrace();
                    }

                    // Authentication
                    if (userInfo.getString("auth").equals("0")) {
                        AppConstants.isAuthenticated = false;
                        M3uPlaylistFragment.resetHomeFlag(activity);
                        activity.hideConnectingIndicator();
                        Toast.makeText(
                                activity.getHostActivity(),
                                activity.getHostResources().getString(R.string.incorrect_username_pass),
                                Toast.LENGTH_LONG
                        ).show();
                        return;
                    }

                    // Expired check
                    if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                        AppConstants.isAuthenticated = false;
                        M3uPlaylistFragment.resetHomeFlag(activity);
                        activity.hideConnectingIndicator();
                        Toast.makeText(
                                activity.getHostActivity(),
                                activity.getHostResources().getString(R.string.user_account_is_expired),
                                Toast.LENGTH_LONG
                        ).show();
                        return;
                    }

                    // Successful login
                    Context context = activity.getHostActivity();
                    String prefsName = SettingActivity.defaultPortalName;
                    // The default branch sets USE_GET to true in Banner_Time_Pref before setting
                    // the session flags.
                    context.getSharedPreferences("Banner_Time_Pref", 0).edit().putBoolean("USE_GET", true).apply();
                    AppConstants.isAuthenticated = true;
                    HomeActivity.isServiceActive = true;
                    // the signed-in playlist's address and account, where home's lists look (as HomeActivity.selectPlaylist sets them)
                    AppConstants.serverUrl = AppConstants.activePlaylistName;
                    AppConstants.username = AppConstants.activePlaylistCategory;
                    AppConstants.password = AppConstants.activePlaylistSubtitle;
                    Toast.makeText(
                            activity.getHostActivity(),
                            activity.getHostResources().getString(R.string.user_successfully_added),
                            Toast.LENGTH_LONG
                    ).show();

                    // Expiry date handling
                    try {
                        if (userInfo.has("exp_date")) {
                            if (userInfo.isNull("exp_date")) {
                                // Unlike mode 1, the null-expiry case here writes "Unlimited" into
                                // M3UPreferences.
                                SharedPreferences prefs = activity.getHostActivity().getSharedPreferences("M3UPreferences", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(AppConstants.currentServer, "Unlimited");
                                editor.commit();
                            } else if (!userInfo.getString("exp_date").isEmpty()) {
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000L);
                                String formatted = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());

                                SharedPreferences prefs = activity.getHostActivity().getSharedPreferences("M3UPreferences", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(AppConstants.currentServer, formatted);
                                editor.apply();
                            } else {
                                SharedPreferences prefs = activity.getHostActivity().getSharedPreferences("M3UPreferences", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(AppConstants.currentServer, "");
                                editor.apply();
                            }
                        }

                        activity.serverAdapter.notifyDataSetChanged();
                        activity.serverGrid.invalidateViews();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    M3uPlaylistFragment.showPlayerDialog(activity);
                    activity.hideConnectingIndicator();

                    // Code 23 marks the delayed follow-up of this branch, as 20 does for mode 1.
                    new Handler().postDelayed(new DelayedAction(23, this), 1500);

                } catch (Exception e) {
                    activity.hideConnectingIndicator();
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    // The raw body goes to a PlaylistFetchTask built with code 1. Only exceptions
                    // thrown while starting the task are caught here.
                    new PlaylistFetchTask(activity, 1).execute(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    // The response body is passed unchanged to the fragment's xorEncrypt.
                    activity.xorEncrypt(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onErrorResponse(LoadException2 error) {
        View playerIndicator;
        // Mode 0 retries. Mode 1 and unlisted modes hide the indicator. Modes 3, 5, 6 and 8 only
        // log. Mode 7 hands a saved value to AppAsyncTask and resets the stored credentials.
        switch (mode) {
            case 0:
                activity.hideConnectingIndicator();
                // The active playlist name becomes the current server, which later keys the
                // preferences. playlistKey is built from it and "_playlist".
                AppConstants.currentServer = AppConstants.activePlaylistName;
                AppConstants.playlistKey = CommonHelpers.appendTwoStrings(new StringBuilder(), AppConstants.activePlaylistName, "_playlist");

                String baseUrl = AppConstants.activePlaylistName;

                try {
                    // When apiMode is 0, query parameters are added to the fragment's params
                    // before the retry is built. A failure is logged and the retry still goes
                    // ahead.
                    if (activity.apiMode == 0) {
                        ApiClient.appendQuery(activity.params);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        break;
                    }
                }

                try {
                    RequestQueue queue = Assertions.createRequestQueue(activity.getHostActivity());
                    // The retry targets the same base URL plus the player API path. Success goes
                    // to a mode 1 callback and failure to a mode 7 callback, so a second failure
                    // ends in the mode 7 branch below.
                    FormRequest retryRequest = new FormRequest(
                            activity,
                            activity.apiMode,
                            baseUrl + AppConstants.playerApiPath,
                            new PlaylistResponseCallback(activity, 1),
                            new PlaylistResponseCallback(activity, 7),
                            1
                    );
                    // The request gets its own RetryPolicy and has caching turned off before it is
                    // queued.
                    retryRequest.retryPolicy = new RetryPolicy(10000, 2);
                    retryRequest.shouldCache = false;
                    queue.add(retryRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                activity.hideConnectingIndicator();
                break;

            case 3:
                error.printStackTrace();
                return;

            case 5:
                error.printStackTrace();
                return;

            case 6:
                error.printStackTrace();
                return;

            case 7:
                try {
                    activity.hideConnectingIndicator();
                    try {
                        // A missing connecting_indicator_player view throws here. The exception is
                        // logged, and the rest of the branch still runs.
                        playerIndicator = activity.fragmentView.findViewById(R.id.connecting_indicator_player);
                        playerIndicator.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Context ctx = activity.getHostActivity();
                    SharedPreferences prefs = ctx.getSharedPreferences("Server_Activated_Playlist_Pref", 0);
                    // The value saved under the current server key, or "" when absent, goes to
                    // AppAsyncTask on the shared thread pool, so the task does not wait behind
                    // serial AsyncTasks.
                    String val = prefs.getString(AppConstants.currentServer, "");

                    Log.d("M3uPlaylistFragment", "onErrorResponse: " + val);

                    new AppAsyncTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{val});

                    // The selected playlist is marked watched. Its database row and its
                    // ListItemData entry are then updated the same way, each with the literal
                    // string "null" in two fields.
                    activity.selectedPlaylist.watched = true;
                    ServersDatabase db = ServersDatabase.getInstance(activity.getHostActivity());
                    ListItemData item = activity.selectedPlaylist;
                    db.updateServer(item.itemId, item.title, item.icon, item.group, "null", "null",
                            item.favorite ? 1 : 0,
                            item.watched ? 1 : 0);

                    ListItemData selectedItem = activity.selectedPlaylist;
                    ListItemData.updateItem(selectedItem.itemId, selectedItem.title, selectedItem.icon,
                            selectedItem.group, "null", "null",
                            selectedItem.favorite, selectedItem.watched);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure above returns before the server list is reloaded.
                    return;
                }

                try {
                    // The in-memory server list is rebuilt from the database so the grid shows the
                    // row updated above.
                    activity.activeServers.clear();
                    activity.activeServers.addAll(ServersDatabase.getInstance(activity.getHostActivity()).getAllServers());
                    activity.serverAdapter.notifyDataSetChanged();
                    activity.serverGrid.invalidateViews();

                    // The credentials become the literal string "null", not Java null, and
                    // playlistKey follows the current server.
                    AppConstants.username = "null";
                    AppConstants.password = "null";
                    AppConstants.playlistKey = AppConstants.currentServer + "_playlist";
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                break;

            case 8:
                try {
                    // The error body is decoded as UTF-8. A decoding failure or a missing reason
                    // or data is caught and logged, and the error itself is logged after it.
                    new String(error.reason.data, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                error.printStackTrace();
                return;

            default:
                // Modes 2, 4 and any other unlisted mode only hide the connecting indicator.
                activity.hideConnectingIndicator();
                return;
        }

    }
}
