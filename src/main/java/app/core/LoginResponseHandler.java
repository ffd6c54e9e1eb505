/*
 * Handles the JSON reply and the errors of a login request made from M3uDirectServersFragment,
 * with an integer mode choosing the branch. onResponse passes every body to handleLoginResponse.
 * That method reads user_info and server_info and applies the server URL and timezone. It then
 * reports bad credentials or expiry, or marks the service active, stores the account expiry in
 * M3UPreferences, refreshes the server grid, shows a dialog and schedules a DelayedAction. onError
 * chooses, per mode, between a toast, hiding the indicator, logging, or one retry against the
 * backup server. Results go into static fields of AppConfig and HomeActivity that the rest of the
 * app shares.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public final class LoginResponseHandler
        implements ErrorListener2, ResponseCallback {
    /**
     * Selects the branch in handleLoginResponse and onError. The same class serves as both
     * listener kinds; the retry in onError creates one instance with mode 7 for responses and one
     * with mode 0 for errors.
     */
    public final int mode;
    public final M3uDirectServersFragment host;

    public LoginResponseHandler(M3uDirectServersFragment m3uDirectServersFragment, int n) {
        this.mode = n;
        this.host = m3uDirectServersFragment;
    }

    @Override
    public final void onResponse(String res) {
        // Both paths call the same method, so mode makes no difference here; the split by mode
        // happens inside handleLoginResponse.
        if (this.mode != 1) {
            this.handleLoginResponse(res);
            return;
        }
        this.handleLoginResponse(res);
    }

    /**
     * Mode 1 runs the first branch, mode 4 does nothing, and every other mode runs the second
     * branch. A body that is not JSON, or one without user_info, throws into the outer catch,
     * which only hides the indicator and logs the trace.
     */
    public final void handleLoginResponse(String response) {
        M3uDirectServersFragment server = this.host;
        if (mode == 1) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject userInfo = jsonObject.getJSONObject("user_info");
                // server_info failures are caught separately, so a reply without it still reaches
                // the credential checks below, with only the indicator hidden and the trace
                // logged.
                try {
                    JSONObject serverInfo = jsonObject.getJSONObject("server_info");
                    String protocol = serverInfo.getString("server_protocol");
                    M3uDirectServersFragment.applyServerUrl(server, serverInfo, protocol);
                    AppConfig.serverTimezone = serverInfo.getString("timezone");
                } catch (Exception exception) {
                    server.hideConnectingIndicator();
                    exception.printStackTrace();
                }

                // An auth of "0" is answered with the incorrect_username_pass toast after the home
                // reload flag is cleared.
                if (userInfo.getString("auth").equals("0")) {
                    M3uDirectServersFragment.clearHomeReloadFlag(server);
                    server.hideConnectingIndicator();
                    Toast toast2 = Toast.makeText(server.getHostActivity(), server.getResources().getString(R.string.incorrect_username_pass), 1);
                    toast2.show();
                } else if (!userInfo.getString("status").equalsIgnoreCase("Expired")) {
                    Context context = server.getHostActivity();
                    // the value is unused; the read loads SettingActivity
                    String prefName = SettingActivity.defaultPortalName;
                    // Only this mode 1 branch writes USE_GET into Banner_Time_Pref.
                    context.getSharedPreferences("Banner_Time_Pref", 0).edit().putBoolean("USE_GET", true).apply();
                    HomeActivity.isServiceActive = true;

                    Toast toast = Toast.makeText(server.getHostActivity(), server.getResources().getString(R.string.user_successfully_added), 1);
                    toast.show();
                    try {
                        // The expiry is stored under the key held in AppConfig.serverKey. With no
                        // exp_date key nothing is written, a JSON null stores Unlimited, and an
                        // empty string stores an empty value.
                        if (userInfo.has("exp_date")) {
                            if (userInfo.isNull("exp_date")) {
                                SharedPreferences preferences = server.getHostActivity().getSharedPreferences("M3UPreferences", 0);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString(AppConfig.serverKey, "Unlimited");
                                // commit writes synchronously, while the other two cases use the
                                // asynchronous apply.
                                editor.commit();
                            } else if (!userInfo.getString("exp_date").isEmpty()) {
                                Locale locale = Locale.ENGLISH;
                                Calendar instance = Calendar.getInstance(locale);
                                // exp_date is taken as seconds, so 86400 becomes 86400000 ms. A
                                // non-numeric value throws NumberFormatException into the catch
                                // below, which skips the grid refresh but not the dialog or the
                                // delayed action.
                                long expMillis = Long.parseLong(userInfo.getString("exp_date")) * 1000;
                                instance.setTimeInMillis(expMillis);
                                // Formatted in the English locale as day/month/year followed by
                                // the full weekday name.
                                String exp = new SimpleDateFormat("dd/MM/yyyy EEEE", locale).format(instance.getTime());
                                SharedPreferences.Editor editor = server.getHostActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                editor.putString(AppConfig.serverKey, exp);
                                editor.apply();
                            } else {
                                SharedPreferences.Editor editor = server.getHostActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                editor.putString(AppConfig.serverKey, "");
                                editor.apply();
                            }
                        }

                        // The adapter and the grid are refreshed only when the expiry step
                        // finished without an exception.
                        server.serverAdapter.notifyDataSetChanged();
                        server.serverGrid.invalidateViews();
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    // This runs after the inner try either way, so the dialog appears even when
                    // the expiry handling failed.
                    M3uDirectServersFragment.showActivityDialog(server);

                    server.hideConnectingIndicator();
                    final Handler handler = new Handler();
                    // The no-argument Handler binds to the calling thread's Looper, so the action
                    // runs 1500 ms later on that same thread.
                    handler.postDelayed(new DelayedAction(14, this), 1500);
                } else {
                    M3uDirectServersFragment.clearHomeReloadFlag(server);
                    server.hideConnectingIndicator();
                    Toast toast2 = Toast.makeText(server.getHostActivity(), server.getResources().getString(R.string.user_account_is_expired), 1);
                    toast2.show();
                }
            } catch (Exception exception3) {
                server.hideConnectingIndicator();
                exception3.printStackTrace();
            }
        } else if (mode != 4) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject userInfo = jsonObject.getJSONObject("user_info");
                try {
                    JSONObject serverInfo = jsonObject.getJSONObject("server_info");
                    String protocol = serverInfo.getString("server_protocol");
                    M3uDirectServersFragment.applyServerUrl(server, serverInfo, protocol);
                    AppConfig.serverTimezone = serverInfo.getString("timezone");
                } catch (Exception exception) {
                    server.hideConnectingIndicator();
                    exception.printStackTrace();
                }

                if (userInfo.getString("auth").equals("0")) {
                    AppConfig.isLoggedIn = false;
                    M3uDirectServersFragment.clearHomeReloadFlag(server);
                    server.hideConnectingIndicator();
                    Toast toast2 = Toast.makeText(server.getHostActivity(), server.getResources().getString(R.string.incorrect_username_pass), 1);
                    toast2.show();
                } else if (!userInfo.getString("status").equalsIgnoreCase("Expired")) {
                    AppConfig.isLoggedIn = true;
                    HomeActivity.isServiceActive = true;

                    Toast toast = Toast.makeText(server.getHostActivity(), server.getResources().getString(R.string.user_successfully_added), 1);
                    toast.show();
                    try {
                        if (userInfo.has("exp_date")) {
                            if (userInfo.isNull("exp_date")) {
                                SharedPreferences preferences = server.getHostActivity().getSharedPreferences("M3UPreferences", 0);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString(AppConfig.serverKey, "Unlimited");
                                editor.commit();
                            } else if (!userInfo.getString("exp_date").isEmpty()) {
                                Locale locale = Locale.ENGLISH;
                                Calendar instance = Calendar.getInstance(locale);
                                long expMillis = Long.parseLong(userInfo.getString("exp_date")) * 1000;
                                instance.setTimeInMillis(expMillis);
                                String exp = new SimpleDateFormat("dd/MM/yyyy EEEE", locale).format(instance.getTime());
                                SharedPreferences.Editor editor = server.getHostActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                editor.putString(AppConfig.serverKey, exp);
                                editor.apply();
                            } else {
                                SharedPreferences.Editor editor = server.getHostActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                editor.putString(AppConfig.serverKey, "");
                                editor.apply();
                            }
                        }

                        server.serverAdapter.notifyDataSetChanged();
                        server.serverGrid.invalidateViews();
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    M3uDirectServersFragment.showActivityDialog(server);

                    server.hideConnectingIndicator();
                    final Handler handler = new Handler();
                    // Same steps as the mode 1 branch, but it posts DelayedAction code 17 instead
                    // of 14.
                    handler.postDelayed(new DelayedAction(17, this), 1500);
                } else {
                    AppConfig.isLoggedIn = false;
                    M3uDirectServersFragment.clearHomeReloadFlag(server);
                    server.hideConnectingIndicator();
                    Toast toast2 = Toast.makeText(server.getHostActivity(), server.getResources().getString(R.string.user_account_is_expired), 1);
                    toast2.show();
                }
            } catch (Exception exception3) {
                server.hideConnectingIndicator();
                exception3.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(LoadException2 loadException2) {
        // Mode 0 shows the generic error toast, mode 2 only hides the indicator, and modes 3 and 5
        // only log. Every other mode retries once against the backup server.
        int res = this.mode;
        M3uDirectServersFragment server = this.host;
        if (res != 0) {
            if (res != 2) {
                if (res == 3) {
                    loadException2.printStackTrace();
                    return;
                }
                if (res != 5) {
                    server.hideConnectingIndicator();
                    // Both the preference key and the API base switch to the backup URL, so later
                    // expiry writes use the backup URL as their key.
                    AppConfig.serverKey = AppConfig.backupServerUrl;
                    AppConfig.apiBaseUrl = AppConfig.backupServerUrl;
                    try {
                        // For requestMode 0 (GET) the params go into the URL query.
                        if (server.requestMode == 0) {
                            ApiClient.appendQuery(server.paramMap);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    RequestQueue requestQueue = Assertions.getRequestQueue(server.getHostActivity());
                    // The retry answers with mode 7 on success and mode 0 on error, so a failed
                    // retry ends with the error toast instead of another retry.
                    Request3 request3 = new FormEncodedRequest(server, server.requestMode, CommonHelpers.newBuilderWith(AppConfig.apiBaseUrl).append(AppConfig.playerApiPath).toString(), new LoginResponseHandler(server, 7), new LoginResponseHandler(server, 0), 0);
                    request3.retryPolicy = new RetryPolicy(10000, 2);
                    // RetryPolicy(10000, 2) and disabled caching apply to this retry request only.
                    request3.shouldCache = false;
                    requestQueue.add(request3);
                } else {
                    loadException2.printStackTrace();
                }
            } else {
                server.hideConnectingIndicator();
            }
        } else {
            // This is the terminal error path, and a failed backup retry also ends here.
            M3uDirectServersFragment.clearHomeReloadFlag(server);
            server.hideConnectingIndicator();
            Toast toast = Toast.makeText(server.getHostActivity(), server.getResources().getString(R.string.error_occured), 1);
            toast.show();
        }
    }
}
