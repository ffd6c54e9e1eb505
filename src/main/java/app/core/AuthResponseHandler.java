/*
 * Handles the reply to an account login request for the home screen. On success, onResponse parses
 * the JSON "user_info" and "server_info" objects and records server details and the timezone in
 * AppConfig. It then reports wrong credentials, reports an expired account, or marks the session
 * logged in, saves the expiry text and shows the home fragment. On a request error,
 * onErrorResponse rebuilds the account and playlist keys from AppConfig.serverUrl and queues a
 * second request, whose results go to two ResponseHandler4 instances. The success path writes
 * under AppConfig.accountKey, so that key must already name the current account.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public final class AuthResponseHandler implements ResponseCallback, ErrorListener2 {

    public final HomeActivity activity;
    public final String playlistType;

    public AuthResponseHandler(HomeActivity activity, String playlistType) {
        this.activity = activity;
        this.playlistType = playlistType;
    }

    @Override
    public final void onResponse(String response) {
        HomeActivity homeActivity = activity;
        try {
            // An empty (non-null) reply is treated as a failed login: the indicator is hidden and
            // loginXtream is retried with the same playlist type. A null reply goes on to the JSON
            // parse below.
            if (response != null && response.isEmpty()) {
                homeActivity.hideConnectingIndicator();
                HomeActivity.loginXtream(homeActivity, playlistType);
                return;
            }

            // A missing "user_info" object throws here and ends in the outer catch, which shows
            // the load error.
            JSONObject authJson = new JSONObject(response);
            JSONObject userInfo = authJson.getJSONObject("user_info");

            // Server details are parsed in their own try, so a missing "server_info", protocol or
            // timezone is only logged and login handling still continues.
            try {
                JSONObject server = authJson.getJSONObject("server_info");
                String protocol = server.getString("server_protocol");
                HomeActivity.applyServerInfo(homeActivity, server, protocol);
                AppConfig.serverTimezone = server.getString("timezone");
            } catch (Exception e) {
                e.printStackTrace();
            }

            homeActivity.findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
            android.widget.Toast toast;

            // Credentials are checked before account status: an "auth" value of "0" wins even if
            // "status" is also "Expired". A missing "auth" or "status" key throws to the outer
            // catch.
            if (userInfo.getString("auth").equals("0")) {
                try {
                    AppConfig.isLoggedIn = false;
                    homeActivity.hideConnectingIndicator();
                    homeActivity.setConnectingProgressDone();
                    toast = android.widget.Toast.makeText(
                            homeActivity,
                            homeActivity.getResources().getString(R.string.incorrect_username_pass),
                            android.widget.Toast.LENGTH_LONG);
                    toast.show();
                    // Posts ReloadRunnable2 with code 0 one second after the toast, so the message
                    // is on screen before it runs.
                    new Handler().postDelayed(new ReloadRunnable2(this, 0), 1000L);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                try {
                    AppConfig.isLoggedIn = false;
                    homeActivity.hideConnectingIndicator();
                    homeActivity.setConnectingProgressDone();
                    toast = android.widget.Toast.makeText(
                            homeActivity,
                            homeActivity.getResources().getString(R.string.account_inactive),
                            android.widget.Toast.LENGTH_LONG);
                    toast.show();
                    new Handler().postDelayed(new ReloadRunnable2(this, 1), 1000L);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (!homeActivity.isDestroyed) {
                AppConfig.isLoggedIn = true;
                HomeActivity.isServiceActive = true;

                // Store the account's expiry date under the current account key
                try {
                    // A missing "exp_date" stores nothing. A JSON null stores "Unlimited" with a
                    // synchronous commit. A numeric string is read as seconds and multiplied by
                    // 1000 for milliseconds, so "60" becomes 60000 ms. An empty string stores "".
                    // A non-numeric value throws NumberFormatException, which is logged, and login
                    // still proceeds.
                    if (userInfo.has("exp_date")) {
                        if (userInfo.isNull("exp_date")) {
                            SharedPreferences.Editor editor = homeActivity.getSharedPreferences(
                                    "M3UPreferences", Context.MODE_PRIVATE).edit();
                            editor.putString(AppConfig.accountKey, "Unlimited");
                            editor.commit();
                        } else if (!userInfo.getString("exp_date").isEmpty()) {
                            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                            calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000L);
                            // Formats as day/month/year followed by the English weekday name, for
                            // example "dd/MM/yyyy Monday".
                            String expDate = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH)
                                    .format(calendar.getTime());
                            SharedPreferences.Editor editor = homeActivity.getSharedPreferences(
                                    "M3UPreferences", Context.MODE_PRIVATE).edit();
                            editor.putString(AppConfig.accountKey, expDate);
                            editor.apply();
                        } else {
                            SharedPreferences.Editor editor = homeActivity.getSharedPreferences(
                                    "M3UPreferences", Context.MODE_PRIVATE).edit();
                            editor.putString(AppConfig.accountKey, "");
                            editor.apply();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }

                // If the home fragment cannot be shown, the load error screen is used instead.
                try {
                    homeActivity.showHomeFragment();
                    homeActivity.hideConnectingIndicator();
                } catch (Exception e4) {
                    e4.printStackTrace();
                    HomeActivity.showLoadError(homeActivity, true);
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
            HomeActivity.showLoadError(homeActivity, true);
        }
    }

    /**
     * Hides the indicator and rebuilds the keys from serverUrl before sending a fallback request.
     */
    @Override
    public final void onErrorResponse(LoadException2 error) {
        HomeActivity homeActivity = activity;
        homeActivity.hideConnectingIndicator();
        AppConfig.accountKey = AppConfig.serverUrl;

        String dateNamespace;
        String type = playlistType;
        // The playlist key gets a suffix by type. For serverUrl "X", a link playlist gives
        // "X_playlist", an uploaded playlist gives "X_playlist_upload", and any other type gives
        // plain "X".
        if (type.equals(homeActivity.m3uLinkType)) {
            dateNamespace = AppConfig.serverUrl + "_playlist";
        } else if (type.equals(homeActivity.m3uUploadType)) {
            dateNamespace = AppConfig.serverUrl + "_playlist_upload";
        } else {
            dateNamespace = AppConfig.serverUrl;
        }

        AppConfig.playlistKey = dateNamespace;
        Log.d("HomeActivity", "onErrorResponse: " + AppConfig.accountKey + " " + AppConfig.playlistKey);

        String baseUrl = AppConfig.serverUrl;
        try {
            // Login parameters are passed to ApiClient.appendQuery only when requestMethod is 0.
            // An exception there is logged, and the request is still sent.
            if (homeActivity.requestMethod == 0) {
                ApiClient.appendQuery(homeActivity.loginParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = Assertions.newRequestQueue(homeActivity);
        // The URL is serverUrl followed by AppConfig.apiPath. Responses go to ResponseHandler4
        // with code 23, and errors go to ResponseHandler4 with code 24.
        HomeRequest2 streamRequest = new HomeRequest2(
                homeActivity,
                homeActivity.requestMethod,
                CommonHelpers.newBuilderWith(baseUrl)
                        .append(AppConfig.apiPath)
                        .toString(),
                new ResponseHandler4(homeActivity, 23),
                new ResponseHandler4(homeActivity, 24),
                6);
        // The retry policy and cache flag are set before queue.add, so the queued request carries
        // them.
        streamRequest.retryPolicy = new RetryPolicy(10000, 1);
        streamRequest.shouldCache = false;
        queue.add(streamRequest);
    }
}
