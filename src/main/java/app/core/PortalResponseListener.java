/*
 * Handles one server reply for M3uServersFragment, with kind fixed at construction choosing among
 * four handlers. Kind 0 reads an account login reply. Kind 1 reads an encrypted reply that may
 * carry a url for serverKey. Kind 2 and any other kind clear serverKey from an id preferences
 * file. onResponse calls handleResponse for every kind, which switches on kind again. Results go
 * to AppConfig statics, SharedPreferences files and fields of the fragment, and each handler
 * catches and prints its own exceptions instead of throwing.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/** Handles the server responses requested by M3uServersFragment; kind selects which response is handled. */
public final class PortalResponseListener implements ResponseCallback {

    public final M3uServersFragment fragment;
    public final String serverKey;
    public final int kind;

    public PortalResponseListener(M3uServersFragment fragment, String serverKey, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.serverKey = serverKey;
    }

    @Override
    public final void onResponse(String str) {
        // All four branches make the same call; the real choice by kind happens inside
        // handleResponse.
        switch (kind) {
            case 0:
                {
                    handleResponse(str);
                    return;
                }
            case 1:
                {
                    handleResponse(str);
                    return;
                }
            case 2:
                {
                    handleResponse(str);
                    return;
                }
            default:
                {
                    handleResponse(str);
                    return;
                }
        }
    }

    public final void handleResponse(String str) {
        switch (kind) {
            case 0: {
                JSONObject response = null;
        try {
            // A null reply throws here and reaches the outer catch, which only hides the
            // indicator.
            if(!str.isEmpty()) {
                response = new JSONObject(str);
                // A reply without user_info throws before anything is stored, so no toast is
                // shown.
                JSONObject userInfo = response.getJSONObject("user_info");

                // server_info errors are caught apart, so the login result below is still
                // processed; the base url and timezone then stay as they were.
                try {
                    JSONObject server = response.getJSONObject("server_info");
                    M3uServersFragment.updatePortalBaseUrl(fragment, server, server.getString("server_protocol"));
                    AppConfig.serverTimezone = server.getString("timezone");
                } catch (Exception e2) {
                    fragment.hideConnectingIndicator();
                    e2.printStackTrace();
                }

                // auth is checked before status, so auth "0" reports a wrong password even for an
                // expired account; a missing auth or status field throws to the outer catch.
                if (userInfo.getString("auth").equals("0")) {
                    AppConfig.flagC = false;
                    M3uServersFragment.resetReloadFlag(fragment);
                    fragment.hideConnectingIndicator();
                    Toast.makeText(fragment.getHostActivity(), fragment.getHostResources().getString(R.string.incorrect_username_pass), Toast.LENGTH_LONG).show();
                } else if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                    AppConfig.flagC = false;
                    M3uServersFragment.resetReloadFlag(fragment);
                    fragment.hideConnectingIndicator();
                    Toast.makeText(fragment.getHostActivity(), fragment.getHostResources().getString(R.string.user_account_is_expired), Toast.LENGTH_LONG).show();
                } else {
                    AppConfig.flagC = true;
                    HomeActivity.isServiceActive = true;
                    // the signed-in address, where home's lists and the expiry below look, and the panel's key for its tables (as HomeActivity.connectXtream and DelayedTask2 case 13 set them)
                    AppConfig.serverUrl = AppConfig.valueW = AppConfig.playlistKey = serverKey;
                    AppConfig.keepDefaultLogin();

                    Toast.makeText(fragment.getHostActivity(), fragment.getHostResources().getString(R.string.user_successfully_added), Toast.LENGTH_LONG).show();

                    try {
                        // The expiry is stored in M3UPreferences under AppConfig.valueW, which now
                        // equals serverKey. A JSON null becomes Unlimited, written with commit. A
                        // blank value becomes an empty string. A missing exp_date stores nothing.
                        if (userInfo.has("exp_date")) {
                            if(userInfo.isNull("exp_date")){
                                SharedPreferences preferences = fragment.getHostActivity().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString(AppConfig.valueW, "Unlimited");
                                editor.commit();
                            } else if(!userInfo.getString("exp_date").isEmpty()) {
                                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                                // exp_date holds seconds, so 90 becomes 90000 ms; a non-numeric
                                // value throws NumberFormatException into the catch below, which
                                // skips the list refresh but not syncWithServer.
                                cal.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000L);
                                // The pattern gives day/month/year, then the English weekday name,
                                // in the device's time zone.
                                String date = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(cal.getTime());
                                SharedPreferences preferences2 = fragment.getHostActivity().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = preferences2.edit();
                                editor2.putString(AppConfig.valueW, date);
                                editor2.apply();
                            } else {
                                SharedPreferences preferences = fragment.getHostActivity().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString(AppConfig.valueW, "");
                                editor.apply();
                            }
                        }
                        // The adapter and list view are refreshed after the expiry write, and also
                        // when exp_date is absent.
                        fragment.serverAdapter.notifyDataSetChanged();
                        fragment.serverListView.invalidateViews();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                    fragment.syncWithServer(true);
                    // The indicator is hidden before the delayed step is posted; the Handler below
                    // takes the calling thread's Looper and throws without one, which the outer
                    // catch swallows.
                    fragment.hideConnectingIndicator();

                    // Continue after 1.5 seconds
                    new Handler().postDelayed(new UiTaskRunnable(0, this), 1500);
                }
            } else {
                // Empty response: request the portal info again
                fragment.hideConnectingIndicator();
                fragment.fetchServerInfo(serverKey);
            }
        } catch (Exception e) {
            fragment.hideConnectingIndicator();
            e.printStackTrace();
        }
        break; }
            case 1: {
        String callbackUrl = null;
        try {
            // A decrypted body that trims to [], is empty or starts with an HTML doctype makes the
            // handler return with no effect; a null result throws and is caught below, also
            // returning.
            String dncData = fragment.xorDecrypt(str);
            if (dncData.trim().equals("[]") || dncData.isEmpty() || dncData.startsWith("<!DOCTYPE")) {
                return;
            }
            JSONObject jsonResponse = new JSONObject(dncData);
            // A reply with no url field also returns silently, so callbackUrl is non-null past
            // this point.
            if (jsonResponse.has("url")) {
                callbackUrl = jsonResponse.getString("url");
            } else {
                return;
            }

            // Look for the saved entry whose value is this server key
            boolean isFound = false;
            String foundKey = "";

            SharedPreferences m3uSharePref = fragment.getHostActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE);

            // Entries of this file map a url key to a server key. foundKey is the first entry
            // whose value equals serverKey, in the map's iteration order, which getAll does not
            // fix.
            for (Map.Entry<String, ?> entry : m3uSharePref.getAll().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().toString();

                // Check if the value matches the search string
                if (value.equals(serverKey)) {
                    isFound = true;
                    foundKey = key.toString();
                    break;
                }
            }

            if(isFound){
                Log.d("M3uServersFragment", "onResponse: Match....");
                boolean isServerFound = false;

                // The lock on StreamItem.entries is held across the scan and selectServer; index
                // counts the items before the match, so a match at the third item gives 2.
                synchronized (StreamItem.entries) {
                    int index = 0;
                    for (Object item : StreamItem.entries) {
                        StreamItem server = (StreamItem) item;
                        if (server != null && server.name != null && !server.name.isEmpty() && foundKey.equals(server.name)) {
                            // found the object which is in foundKey
                            isServerFound = true;
                            fragment.hostHidden = false;
                            fragment.activateOnSelect = true;
                            // set the new url received in the response
                            server.name = callbackUrl;
                            // now select the object
                            fragment.selectServer(server);
                            break;
                        }
                        index++;
                    }
                    // A matched item is renamed to the new url, selected and passed by index to
                    // postDelayedTask, and the handler returns without storing anything; a saved
                    // key with no matching item falls through to the storage below.
                    if(isServerFound){
                        try {
                            fragment.postDelayedTask(index);
                            return;
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            return;
                        }
                    }
                }
            } else {
                Log.d("M3uServersFragment", "onResponse: M3U NOT Match....");
            }

            // Remember the url as a short code host
            SharedPreferences m3uSharePref2 = fragment.getHostActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor2 = m3uSharePref2.edit();
            mEditor2.putBoolean(callbackUrl, true);
            mEditor2.apply();

            // Map the url to the server key
            try {
                // This mapping is what the scan of the same file looks for on the next reply for
                // this serverKey.
                SharedPreferences m3uSharePref3 = fragment.getHostActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor3 = m3uSharePref3.edit();
                mEditor3.putString(callbackUrl, serverKey);
                mEditor3.apply();
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }


        try {
            // With 5 servers listed, a toast refuses the addition. Otherwise initializeKeyboard
            // gets the StreamItem at index size, one past the last listed server, along with the
            // mode new and the url.
            if (fragment.serverList.size() == 5) {
                Toast.makeText(fragment.getHostActivity(), fragment.getHostResources().getString(R.string.cannot_add_more_m3u), Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.initializeKeyboard(StreamItem.getAt(fragment.serverList.size()), "new", callbackUrl);
        } catch (Exception e42) {
            e42.printStackTrace();
        }
        break; }
            case 2: {
        try {
            // The body goes through xorEncrypt first; if that throws, the catch skips the removal
            // and serverKey stays in M3u_xtream_ids_pref.
            fragment.xorEncrypt(str);
            SharedPreferences IdPreferences = fragment.getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = IdPreferences.edit();
            editor.remove(serverKey);
            editor.apply();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        break; }
            default: {
        try {
            // Same steps as kind 2, but on M3u_xtream_sc_ids_pref, for every kind other than 0, 1
            // and 2.
            fragment.xorEncrypt(str);
            SharedPreferences preferences = fragment.getSafeContext().getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(serverKey);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        break; }
        }
    }
}
