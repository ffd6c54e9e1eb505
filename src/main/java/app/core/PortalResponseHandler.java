/*
 * Handles the callbacks of requests made by an M3uServersFragment, and the mode chosen at
 * construction decides which branch runs. Response modes 0 and 3 decode the reply through the
 * fragment and save a portal or service ids in shared preferences. Mode 10 and the default mode
 * parse a reply holding user_info and server_info objects, then set the global login flags, store
 * the expiry text, refresh the server list and schedule a UiTaskRunnable. On the error side, mode
 * 5 switches to AppConfig.valueZ and resends the request with handlers in modes 10 and 16, and
 * mode 16 reports the final failure.
 */
package app.core;

import android.app.Dialog;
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

public final class PortalResponseHandler implements ResponseCallback, ErrorListener2 {
    /**
     * Selects the branch in both callbacks. The same class serves as success and error listener,
     * for example mode 10 and mode 16 for the resent player request.
     */
    public final int mode;
    public final M3uServersFragment fragment;

    public PortalResponseHandler(M3uServersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Every case, including the default, calls handleResponse, so each mode is told apart only by
     * the switch there.
     */
    @Override
    public final void onResponse(String response) {
        switch (this.mode) {
            case 0:
                handleResponse(response);
                return;
            case 3:
                handleResponse(response);
                return;
            case 6:
                handleResponse(response);
                return;
            case 10:
                handleResponse(response);
                return;
            case 11:
                handleResponse(response);
                return;
            case 13:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    /**
     * Runs the response branch for this handler's mode. Each branch catches its own exceptions, so
     * a malformed or failing reply is printed and dropped instead of reaching the caller.
     */
    public final void handleResponse(String response) {
        int mode = this.mode;
        M3uServersFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                try {
                    // Decodes the raw reply with the fragment's xorDecrypt before parsing it as
                    // JSON. The decoded text must be a JSON object with a "value" entry, or
                    // getString throws and the catch below ends the branch.
                    String decrypted = this.fragment.xorDecrypt(response);
                    String value = new JSONObject(decrypted).getString("value");
                    if(value != null) {
                        if(!value.isEmpty()) {
                            // A value already in the fragment's server list only produces a short
                            // toast, and nothing is saved or selected.
                            if(this.fragment.isServerInList(value)) {
                                Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.portal_already_exist), 0).show();
                            }
                            else {
                                this.fragment.hostHidden = true;
                                // Marks the value as hidden in the hideM3uPortalPref file. commit
                                // writes synchronously, so the flag is stored before the portal is
                                // selected.
                                SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("hideM3uPortalPref", 0).edit();
                                editor.putString(value, "yesm3uhide");
                                editor.commit();
                                // Fills the shared currentPortal object before handing it to
                                // selectServer: path comes from deviceAddress, name from the
                                // decoded value, and title and subtitle from the current contents
                                // of the two text fields; the portal is also locked.
                                this.fragment.currentPortal.path = this.fragment.deviceAddress;
                                this.fragment.currentPortal.name = value;
                                String username = this.fragment.usernameEdt.getText().toString();
                                String password = this.fragment.passwordEdt.getText().toString();
                                this.fragment.currentPortal.title = username;
                                this.fragment.currentPortal.subtitle = password;
                                this.fragment.currentPortal.locked = true;
                                this.fragment.selectServer(this.fragment.currentPortal);
                                Dialog dialog = this.fragment.mDialog;
                                // The dialog may be absent or already closed, so it is dismissed
                                // only when it exists and is showing.
                                if(dialog != null && dialog.isShowing()) {
                                    this.fragment.mDialog.dismiss();
                                }
                            }
                        }
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 3: {
                try {
                    // Mode 3 parses the output of xorEncrypt as JSON, not the raw reply. A reply
                    // carrying an "error" key is ignored.
                    JSONObject json = new JSONObject(this.fragment.xorEncrypt(response));
                    if(!json.has("error")) {
                        // getJSONObject throws when "service" is missing, and the catch below
                        // prints that. Each id is stored only if it is present, keyed by the
                        // current AppConfig.valueW in its own preferences file.
                        JSONObject service = json.getJSONObject("service");
                        if(service.has("id")) {
                            SharedPreferences.Editor editor = this.fragment.getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", 0).edit();
                            editor.putString(AppConfig.valueW, service.getString("id"));
                            editor.apply();
                        }

                        if(service.has("portal_id")) {
                            SharedPreferences.Editor editor1 = this.fragment.getSafeContext().getSharedPreferences("M3u_xtream_sc_ids_pref", 0).edit();
                            editor1.putString(AppConfig.valueW, service.getString("portal_id"));
                            editor1.apply();
                        }
                    }

                    return;
                }
                catch(Exception e) {
                    e.printStackTrace();
                    return;
                }

            }
            case 6: {
                try {
                    this.fragment.xorEncrypt(response);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 10: {
                try {
                    // Mode 10 parses the raw reply directly. A missing user_info throws here and
                    // reaches the outer catch, which hides the connecting indicator.
                    JSONObject jObj = new JSONObject(response);
                    JSONObject userInfo = jObj.getJSONObject("user_info");
                    // server_info is read in its own try. A missing or incomplete server_info
                    // therefore only hides the indicator and logs, and the auth and status checks
                    // below still run.
                    try {
                        JSONObject serverInfo = jObj.getJSONObject("server_info");
                        M3uServersFragment.updatePortalBaseUrl(this.fragment, serverInfo, serverInfo.getString("server_protocol"));
                        AppConfig.serverTimezone = serverInfo.getString("timezone");
                    } catch(Exception e) {
                        this.fragment.hideConnectingIndicator();
                        e.printStackTrace();
                    }

                    // An auth of exactly "0" is treated as wrong credentials: flagC is cleared,
                    // the reload flag is reset, the indicator is hidden and a long toast is shown.
                    // getString throws when auth or status is absent, so such replies fall to the
                    // outer catch instead.
                    if(userInfo.getString("auth").equals("0")) {
                        AppConfig.flagC = false;
                        M3uServersFragment.resetReloadFlag(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.incorrect_username_pass), 1).show();

                        return;
                    }

                    // The comparison ignores case, so "expired" or "EXPIRED" take this path too.
                    if(userInfo.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.flagC = false;
                        M3uServersFragment.resetReloadFlag(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.user_account_is_expired), 1).show();

                        return;
                    }

                    // The global flags are set and the success toast is shown only after both
                    // checks pass.
                    AppConfig.flagC = true;
                    HomeActivity.isServiceActive = true;
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.user_successfully_added), 1).show();
                    try {
                        // exp_date decides the stored expiry text. JSON null stores "Unlimited",
                        // an empty string stores "", and a missing key leaves the preference
                        // unchanged.
                        if(userInfo.has("exp_date")) {
                            if(userInfo.isNull("exp_date")) {
                                SharedPreferences.Editor editor2 = this.fragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                editor2.putString(AppConfig.valueW, "Unlimited");
                                editor2.commit();
                            }
                            else if(!userInfo.getString("exp_date").isEmpty()) {
                                // exp_date is given in seconds
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                // The seconds value is scaled to milliseconds, so 86400 becomes
                                // 86400000. A non-numeric value makes parseLong throw; the inner
                                // catch logs it and the list refresh below is skipped.
                                calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                                // The stored text is day/month/year followed by the weekday name.
                                // It is fixed to Locale.ENGLISH, so it does not follow the device
                                // language.
                                String expiredFormat = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());
                                SharedPreferences.Editor editor3 = this.fragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                editor3.putString(AppConfig.valueW, expiredFormat);
                                editor3.apply();
                            }
                            else {
                                SharedPreferences.Editor editor4 = this.fragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                editor4.putString(AppConfig.valueW, "");
                                editor4.apply();
                            }
                        }

                        // Redraws the server list after the preference change.
                        this.fragment.serverAdapter.notifyDataSetChanged();
                        this.fragment.serverListView.invalidateViews();
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    // The sync and the hiding of the indicator run even when the expiry block
                    // failed. The mode 1 UiTaskRunnable runs 1500 ms later on the looper of the
                    // thread that built the Handler.
                    this.fragment.syncWithServer(true);
                    this.fragment.hideConnectingIndicator();
                    new Handler().postDelayed(new UiTaskRunnable(1, this), 1500);
                } catch(Exception e) {
                    this.fragment.hideConnectingIndicator();
                    e.printStackTrace();
                }

                return;
            }
            case 11: {
                try {
                    this.fragment.xorEncrypt(response);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 13: {
                try {
                    this.fragment.xorEncrypt(response);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            default: {
                try {
                    // The default branch repeats mode 10's handling with three differences. The
                    // expired check is inverted so the success path comes first, success also sets
                    // USE_GET in Banner_Time_Pref, and the delayed task is UiTaskRunnable mode 2.
                    JSONObject jObj = new JSONObject(response);
                    JSONObject userInfo = jObj.getJSONObject("user_info");
                    try {
                        JSONObject serverInfo = jObj.getJSONObject("server_info");
                        M3uServersFragment.updatePortalBaseUrl(fragment, serverInfo, serverInfo.getString("server_protocol"));
                        AppConfig.serverTimezone = serverInfo.getString("timezone");
                    } catch(Exception e) {
                        this.fragment.hideConnectingIndicator();
                        e.printStackTrace();
                    }

                    if(userInfo.getString("auth").equals("0")) {
                        AppConfig.flagC = false;
                        M3uServersFragment.resetReloadFlag(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.incorrect_username_pass), 1).show();

                        return;
                    }

                    if(!userInfo.getString("status").equalsIgnoreCase("Expired")) {
                        Context context = this.fragment.getActivity();
                        String portalName = SettingActivity.defaultPortalName;
                        context.getSharedPreferences("Banner_Time_Pref", 0).edit().putBoolean("USE_GET", true).apply();
                        AppConfig.flagC = true;
                        HomeActivity.isServiceActive = true;
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            if(userInfo.has("exp_date")) {
                                if(userInfo.isNull("exp_date")) {
                                    SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    editor.putString(AppConfig.valueW, "Unlimited");
                                    editor.commit();
                                }
                                else if(!userInfo.getString("exp_date").isEmpty()) {
                                    // exp_date is given in seconds
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                                    String expiredFormat = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());
                                    SharedPreferences.Editor editor1 = this.fragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    editor1.putString(AppConfig.valueW, expiredFormat);
                                    editor1.apply();
                                }
                                else {
                                    SharedPreferences.Editor editor2 = this.fragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    editor2.putString(AppConfig.valueW, "");
                                    editor2.apply();
                                }
                            }

                            this.fragment.serverAdapter.notifyDataSetChanged();
                            this.fragment.serverListView.invalidateViews();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }

                        this.fragment.syncWithServer(true);
                        this.fragment.hideConnectingIndicator();
                        new Handler().postDelayed(new UiTaskRunnable(2, this), 1500);

                        return;
                    }

                    // Reached only for an Expired status; it mirrors the expired path of mode 10.
                    AppConfig.flagC = false;
                    M3uServersFragment.resetReloadFlag(this.fragment);
                    this.fragment.hideConnectingIndicator();
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.user_account_is_expired), 1).show();
                } catch(Exception e) {
                    this.fragment.hideConnectingIndicator();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the error branch for this handler's mode. Modes 2, 4, 7, 8, 9, 12, 14 and 15 only print
     * the error, and mode 1 does nothing. Any mode without a case, such as 0 or 10, just hides the
     * connecting indicator.
     */
    @Override
    public final void onError(LoadException2 error) {
        int mode = this.mode;
        M3uServersFragment fragment = this.fragment;
        switch (mode) {
            case 1: {
                break;
            }
            case 2: {
                error.printStackTrace();
                return;
            }
            case 4: {
                error.printStackTrace();
                return;
            }
            case 5: {
                // Switches to AppConfig.valueZ and sends the request again
                this.fragment.hideConnectingIndicator();
                // Both valueW and valueJ take valueZ, and the retry URL is built from that same
                // value plus playerApiPath.
                AppConfig.valueW = AppConfig.valueZ;
                String baseUrl = AppConfig.valueJ = AppConfig.valueZ;
                try {
                    // For requestMethod 0 the player parameters pass through ApiClient.appendQuery
                    // first. A failure there is only printed, and the retry still goes ahead.
                    if(this.fragment.requestMethod == 0) {
                        ApiClient.appendQuery(this.fragment.playerParams);
                    }
                } catch(Exception e) {
                    try {
                        e.printStackTrace();
                    } catch(Exception e2) {
                        e2.printStackTrace();
                        break;
                    }
                }

                try {
                    RequestQueue queue = Assertions.newRequestQueue(this.fragment.getActivity());
                    // The retry reports to a mode 10 handler on success and a mode 16 handler on
                    // failure, so a second failure shows the error toast instead of retrying
                    // again.
                    ChannelRequest request = new ChannelRequest(this.fragment, this.fragment.requestMethod, baseUrl + AppConfig.playerApiPath, new PortalResponseHandler(this.fragment, 10), new PortalResponseHandler(this.fragment, 16), 1);
                    request.retryPolicy = new RetryPolicy(10000, 2);
                    request.shouldCache = false;
                    queue.add(request);
                } catch(Exception e) {
                    e.printStackTrace();
                    break;
                }

                return;
            }
            case 7: {
                error.printStackTrace();
                return;
            }
            case 8: {
                error.printStackTrace();
                return;
            }
            case 9: {
                error.printStackTrace();
                return;
            }
            case 12: {
                error.printStackTrace();
                return;
            }
            case 14: {
                error.printStackTrace();
                return;
            }
            case 15: {
                error.printStackTrace();
                return;
            }
            case 16: {
                // Final failure path of the resent request: the reload flag is reset, the
                // indicator is hidden and a long error toast is shown.
                M3uServersFragment.resetReloadFlag(this.fragment);
                this.fragment.hideConnectingIndicator();
                Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                this.fragment.hideConnectingIndicator();
            }
        }
    }
}
