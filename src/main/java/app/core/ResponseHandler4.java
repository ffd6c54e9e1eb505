/*
 * Handles the success and error callbacks of this app's network requests for HomeActivity,
 * choosing what to do from a request-type code fixed at construction. onResponse passes the body
 * to handleResponse, whose switch covers login replies, an update check, a short-code list, title
 * details (backdrop, runtime, release date, overview, network logos) and a few status calls, while
 * onErrorResponse picks a recovery step for the same code. Handlers write their results directly
 * into public fields of the activity and then call activity methods such as
 * showDescriptionAndBackdrop, findCurrentMovieInfo or showHomeFragment, so those fields are the
 * state shared with the screen. Some bodies go through the activity's xorDecryptWithKey or
 * xorDecryptWithKey2 before JSON parsing, and others, such as the login and type 9 bodies, are
 * parsed as received. handleUpdateCheck sets activity.isDestroyed, which both login handlers check
 * before their success steps.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing the response, error and callback interfaces lets one object receive both outcomes
 * of a request, and requestType decides which branch runs for each outcome.
 */
public final class ResponseHandler4 implements ResponseListener2, ErrorListener, ResponseCallback {
    /**
     * handleResponse has cases for the odd codes 1 to 25 and sends every other value to
     * saveShortCodes; onErrorResponse branches on the even codes 0 to 26 and on 27, and only logs
     * any other value.
     */
    private final int requestType;
    /**
     * Every handler reads and writes state through this activity instead of keeping local copies,
     * so results show up in the activity's fields as soon as each assignment runs.
     */
    public final HomeActivity activity;

    /**
     * Only stores the code and the activity; no request is started and no view is touched here.
     */
    public ResponseHandler4(HomeActivity homeActivity, int requestType) {
        this.requestType = requestType;
        this.activity = homeActivity;
    }

    /**
     * Fills the activity's logo, backdrop, runtime, release date, tagline and description from one
     * details body, then relies on the activity's views for display; each field sits in its own
     * try block so a bad value for one does not stop the rest.
     */
    private void applyMovieInfo(String str) {
        HomeActivity homeActivity = this.activity;
        JSONObject jSONObject;
        try {
            // An HTML body beginning with lowercase "<!doctype", or the literal text "null", ends
            // processing silently and leaves every activity field as it was; any other non-JSON
            // body reaches the outer catch instead.
            if (str.startsWith("<!doctype")) {
                return;
            }
            if (str.equals("null")) {
                return;
            }
            // The body goes through xorDecryptWithKey2 before parsing; if that step or the JSON
            // parse throws, the outer catch calls showDescriptionAndBackdrop.
            jSONObject = new JSONObject(homeActivity.xorDecryptWithKey2(str));
            // A message of "No record found" in any case stops processing before any field is
            // written and hands control to showDescriptionAndBackdrop; a message with other text
            // is ignored and the fields are read as usual.
            if (jSONObject.has("message")) {
                if (jSONObject.getString("message").equalsIgnoreCase("No record found")) {
                    homeActivity.showDescriptionAndBackdrop();
                    return;
                }
            }
            try {
                // logo is optional; when it is absent extraContent keeps the value from an earlier
                // response.
                if (jSONObject.has("logo")) {
                    homeActivity.extraContent = jSONObject.getString("logo");
                }
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                GlideImageRequest request;
                // A non-empty backdrop_path is loaded at 1280x720 with the BACKDROP cache strategy
                // and try_back as the default image, with a FadeInListener attached; an empty path
                // or a missing key loads the try_back drawable itself. Both paths end in the same
                // into call, so backImage is reassigned either way.
                if (jSONObject.has("backdrop_path")) {
                    homeActivity.backdropUrl = jSONObject.getString("backdrop_path");
                    if (homeActivity.backdropUrl != null && !homeActivity.backdropUrl.isEmpty()) {
                        request = (GlideImageRequest) ((GlideImageRequest) ((GlideImageRequest) com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).loadUrl(homeActivity.backdropUrl).size(1280, 720)).cacheStrategy(CacheStrategies.BACKDROP)).defaultImage(R.drawable.try_back);
                        request.listener(new FadeInListener(activity));
                    } else {
                        request = com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).loadResource(R.drawable.try_back);
                    }
                } else {
                    request = com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).loadResource(R.drawable.try_back);
                }
                request.into(homeActivity.backImage);
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                // Unlike release date and overview, an empty, "N/A" or "null" runtime, or a
                // missing key, replaces runtime with the no_information text instead of keeping an
                // older value.
                if (jSONObject.has("runtime")) {
                    homeActivity.runtime = jSONObject.getString("runtime");
                    if (homeActivity.runtime.isEmpty()
                            || homeActivity.runtime == null
                            || homeActivity.runtime.equalsIgnoreCase("N/A")
                            || homeActivity.runtime.equals("null")) {
                        homeActivity.runtime = homeActivity.getResources().getString(R.string.no_information);
                    }
                } else {
                    homeActivity.runtime = homeActivity.getResources().getString(R.string.no_information);
                }
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                // Keep the previously known date when the new one is unusable
                if (jSONObject.has("release_date")) {
                    // Usable means non-empty and neither "N/A" in any case nor the literal "null".
                    // For example, an incoming "n/a" while releaseDate already holds a usable
                    // value leaves it unchanged, while the same input with releaseDate empty
                    // writes the no_information text.
                    String string = jSONObject.getString("release_date");
                    if (string != null && !string.isEmpty() && !string.equalsIgnoreCase("N/A")
                            && !string.equals("null")) {
                        homeActivity.releaseDate = string;
                    } else if (homeActivity.releaseDate == null || homeActivity.releaseDate.isEmpty()
                            || homeActivity.releaseDate.equalsIgnoreCase("N/A")
                            || homeActivity.releaseDate.equals("null")) {
                        homeActivity.releaseDate = homeActivity.getResources().getString(R.string.no_information);
                    }
                } else if (homeActivity.releaseDate == null || homeActivity.releaseDate.isEmpty()
                        || homeActivity.releaseDate.equalsIgnoreCase("N/A")
                        || homeActivity.releaseDate.equals("null")) {
                    homeActivity.releaseDate = homeActivity.getResources().getString(R.string.no_information);
                }
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                // There is no has() check: a missing tagline makes getString throw, the catch logs
                // it, and taglineText keeps its previous value instead of being cleared.
                homeActivity.taglineText = jSONObject.getString("tagline");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // descriptionTop is only set when either the incoming overview or the stored
                // description is usable; when both are unusable descriptionText becomes the
                // no_information text but descriptionTop is not set, so the view keeps whatever it
                // showed before.
                if (jSONObject.has("overview")) {
                    String string2 = jSONObject.getString("overview");
                    if (string2 != null && !string2.equals("null") && !string2.isEmpty() && !string2.equalsIgnoreCase("n/a")) {
                        homeActivity.descriptionText = string2;
                        homeActivity.descriptionTop.setText(homeActivity.descriptionText);
                    } else if (homeActivity.descriptionText == null || homeActivity.descriptionText.equals("null") || homeActivity.descriptionText.isEmpty() || homeActivity.descriptionText.equalsIgnoreCase("n/a")) {
                        homeActivity.descriptionText = homeActivity.getResources().getString(R.string.no_information);
                    } else {
                        homeActivity.descriptionTop.setText(homeActivity.descriptionText);
                    }
                } else if (homeActivity.descriptionText == null || homeActivity.descriptionText.equals("null") || homeActivity.descriptionText.isEmpty() || homeActivity.descriptionText.equalsIgnoreCase("n/a")) {
                    homeActivity.descriptionText = homeActivity.getResources().getString(R.string.no_information);
                } else {
                    homeActivity.descriptionTop.setText(homeActivity.descriptionText);
                }
            } catch (Exception en) {
                en.printStackTrace();
            }
        } catch (Exception e) {
            boolean z = HomeActivity.isServiceActive;
            // Reached when the transform, the JSON parse or the message check throws; each later
            // field has its own catch, so a failure there never reaches this block.
            homeActivity.showDescriptionAndBackdrop();
            e.printStackTrace();
        }
    }

    /**
     * Same steps as applyMovieInfo for a body that carries network logos instead of a runtime:
     * runtime is never touched here, and up to three networks entries fill netLogoUrl1 to
     * netLogoUrl3.
     */
    private void applySeriesInfo(String str) {
        HomeActivity homeActivity = this.activity;
        JSONObject jSONObject;
        try {
            if (str.startsWith("<!doctype")) {
                return;
            }
            if (str.equals("null")) {
                return;
            }
            jSONObject = new JSONObject(homeActivity.xorDecryptWithKey2(str));
            if (jSONObject.has("message")) {
                if (jSONObject.getString("message").equalsIgnoreCase("No record found")) {
                    homeActivity.showDescriptionAndBackdrop();
                    return;
                }
            }
            try {
                // No has() check: when logo is absent getString throws, the catch logs it, and
                // extraContent keeps its old value.
                homeActivity.extraContent = jSONObject.getString("logo");
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                GlideImageRequest request;
                if (jSONObject.has("backdrop_path")) {
                    homeActivity.backdropUrl = jSONObject.getString("backdrop_path");
                    if (homeActivity.backdropUrl != null && !homeActivity.backdropUrl.isEmpty()) {
                        request = (GlideImageRequest) ((GlideImageRequest) ((GlideImageRequest) com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).loadUrl(homeActivity.backdropUrl).size(1280, 720)).cacheStrategy(CacheStrategies.BACKDROP)).defaultImage(R.drawable.try_back);
                        request.listener(new FadeInListener(activity));
                    } else {
                        request = com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).loadResource(R.drawable.try_back);
                    }
                } else {
                    request = com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).loadResource(R.drawable.try_back);
                }
                request.into(homeActivity.backImage);
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                // All three slots are cleared first, so a shorter list or a missing networks key
                // leaves no logo from an earlier title. Example: networks ["a","b"] sets slot 1 to
                // "a" and slot 2 to "b" and leaves slot 3 empty; entries past the third are
                // visited by the loop but ignored.
                homeActivity.netLogoUrl1 = "";
                homeActivity.netLogoUrl2 = "";
                homeActivity.netLogoUrl3 = "";
                if (jSONObject.has("networks")) {
                    JSONArray networksArray = jSONObject.getJSONArray("networks");
                    for (int i = 0; i < networksArray.length(); i++) {
                        // Per-entry catch: an entry getString cannot read is logged and skipped
                        // without stopping later entries.
                        try {
                            if (i == 0) {
                                homeActivity.netLogoUrl1 = networksArray.getString(i);
                            } else if (i == 1) {
                                homeActivity.netLogoUrl2 = networksArray.getString(i);
                            } else if (i == 2) {
                                homeActivity.netLogoUrl3 = networksArray.getString(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                // Keep the previously known date when the new one is unusable
                if (jSONObject.has("release_date")) {
                    String string = jSONObject.getString("release_date");
                    if (string != null && !string.isEmpty() && !string.equalsIgnoreCase("N/A")
                            && !string.equals("null")) {
                        homeActivity.releaseDate = string;
                    } else if (homeActivity.releaseDate == null || homeActivity.releaseDate.isEmpty()
                            || homeActivity.releaseDate.equalsIgnoreCase("N/A")
                            || homeActivity.releaseDate.equals("null")) {
                        homeActivity.releaseDate = homeActivity.getResources().getString(R.string.no_information);
                    }
                } else if (homeActivity.releaseDate == null || homeActivity.releaseDate.isEmpty()
                        || homeActivity.releaseDate.equalsIgnoreCase("N/A")
                        || homeActivity.releaseDate.equals("null")) {
                    homeActivity.releaseDate = homeActivity.getResources().getString(R.string.no_information);
                }
            } catch (Exception en) {
                en.printStackTrace();
            }
            try {
                // As in applyMovieInfo, a missing tagline leaves taglineText unchanged after the
                // logged exception.
                homeActivity.taglineText = jSONObject.getString("tagline");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Same overview rule as applyMovieInfo: descriptionTop is only written when some
                // usable text exists.
                if (jSONObject.has("overview")) {
                    String string2 = jSONObject.getString("overview");
                    if (string2 != null && !string2.equals("null") && !string2.isEmpty() && !string2.equalsIgnoreCase("n/a")) {
                        homeActivity.descriptionText = string2;
                        homeActivity.descriptionTop.setText(homeActivity.descriptionText);
                    } else if (homeActivity.descriptionText == null || homeActivity.descriptionText.equals("null") || homeActivity.descriptionText.isEmpty() || homeActivity.descriptionText.equalsIgnoreCase("n/a")) {
                        homeActivity.descriptionText = homeActivity.getResources().getString(R.string.no_information);
                    } else {
                        homeActivity.descriptionTop.setText(homeActivity.descriptionText);
                    }
                } else if (homeActivity.descriptionText == null || homeActivity.descriptionText.equals("null") || homeActivity.descriptionText.isEmpty() || homeActivity.descriptionText.equalsIgnoreCase("n/a")) {
                    homeActivity.descriptionText = homeActivity.getResources().getString(R.string.no_information);
                } else {
                    homeActivity.descriptionTop.setText(homeActivity.descriptionText);
                }
            } catch (Exception en) {
                en.printStackTrace();
            }
        } catch (Exception e) {
            boolean z = HomeActivity.isServiceActive;
            homeActivity.showDescriptionAndBackdrop();
            e.printStackTrace();
        }
    }

    /**
     * Decides between two outcomes from one response: an empty result after the transform leads to
     * the optional passcode dialog, and a JSON object leads to the update screen plus a download,
     * or a permission request when storage writes are not allowed.
     */
    private void handleUpdateCheck(String response) {
        HomeActivity activity = this.activity;
        String jsonStr;
        try {
            // Raw body checks: an empty array, an empty string, or an HTML page with or without
            // one leading space returns at once, before the transform, the passcode lookup or any
            // UI change.
            if (response.trim().equals("[]") || response.isEmpty() || response.startsWith("<!DOCTYPE") || response.startsWith(" <!DOCTYPE html>")) return;
            // The transformed text is trimmed and then put through the same four checks again.
            jsonStr = activity.xorDecryptWithKey(response).trim();
            // An empty result after the transform is the only path that looks up the stored
            // passcode; a non-empty value opens showPasswordDialog with it, and an empty or absent
            // preference does nothing.
            if (jsonStr.trim().equals("[]") || jsonStr.isEmpty() || jsonStr.startsWith("<!DOCTYPE") || jsonStr.startsWith(" <!DOCTYPE html>")) {
                String passcode = activity.getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE).getString("apppasscodeis", "");
                if (passcode != null && !passcode.isEmpty()) {
                    activity.showPasswordDialog(passcode);
                }
                return;
            }
            // Setting isDestroyed at the start of the update path makes handleLoginResponse and
            // handleLoginResponseWithBanner return before their success steps if they run
            // afterwards for the same activity.
            activity.isDestroyed = true;
            // The update layout is made visible before the JSON is parsed, so when the parse
            // throws the catch only logs and the layout stays visible with its text fields unset.
            activity.updateLayout.setVisibility(View.VISIBLE);
            ImageLoader.with(activity).load(R.drawable.f2_update_back).into(activity.updateImage);
            JSONObject updateJson = new JSONObject(jsonStr);
            // features and the version line are optional; the version text is only written when
            // both latest_version and release_date exist, giving "Version X from Y".
            if (updateJson.has("features")) activity.updateText.setText(updateJson.getString("features"));
            if (updateJson.has("latest_version") && updateJson.has("release_date")) {
                activity.updateVersionInfo.setText("Version " + updateJson.getString("latest_version") + " from " + updateJson.getString("release_date"));
            }
            // file is required: without it getString throws, the catch logs it, and neither the
            // download nor the permission request happens.
            activity.downloadUrl = updateJson.getString("file");

            // From API level 33 on, the write-storage permission is not checked and counts as
            // held; below that, checkCallingOrSelfPermission must return 0, the value of
            // PackageManager.PERMISSION_GRANTED.
            boolean hasWritePermission = Build.VERSION.SDK_INT >= 33 || activity.checkCallingOrSelfPermission(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }[0]) == 0;

            if (hasWritePermission) {
                // AppAsyncTask with code 6 gets the download URL as its only argument; the
                // activity is passed in both constructor slots.
                new AppAsyncTask(6, activity, activity).execute(activity.downloadUrl);
            } else {
                // Without the permission only the request is made, with request code 4123; no
                // download starts in this branch, and downloadUrl stays set on the activity.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4123);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the login reply as received, applies optional server_info, then takes one of three
     * outcomes: rejected credentials, an expired account, or success, where it stores an expiry
     * text and shows the home fragment.
     */
    private void handleLoginResponse(String response) {
        HomeActivity activity = this.activity;
        try {
            // user_info is required; if it is missing or the body is not JSON, the outer catch
            // calls showLoadError(activity, true).
            JSONObject responseJson = new JSONObject(response);
            JSONObject userInfo = responseJson.getJSONObject("user_info");
            // server_info has its own catch so a missing block or field does not stop the login;
            // applyServerInfo runs before timezone is read, so a missing timezone still leaves the
            // server info applied.
            try {
                JSONObject serverInfo = responseJson.getJSONObject("server_info");
                HomeActivity.applyServerInfo(activity, serverInfo, serverInfo.getString("server_protocol"));
                AppConfig.serverTimezone = serverInfo.getString("timezone");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The indicator view is hidden before the auth checks, so it is gone on every outcome
            // that gets this far; a missing view would throw and reach the outer catch.
            View indicator = activity.findViewById(R.id.connecting_indicator);
            indicator.setVisibility(View.GONE);
            String authStatus = userInfo.getString("auth");
            // auth must equal the text "0" to fail; a numeric 0 in the JSON also reads as "0"
            // through getString.
            if (authStatus.equals("0")) {
                try {
                    AppConfig.flagC = false;
                    activity.hideConnectingIndicator();
                    boolean z = HomeActivity.isServiceActive;
                    activity.setConnectingProgressDone();
                    Toast.makeText(activity, activity.getResources().getString(R.string.incorrect_username_pass), Toast.LENGTH_LONG).show();
                    // The Handler is tied to the calling thread's looper, so HomeActionTask with
                    // code 13 runs on that thread 1000 ms after the toast is shown.
                    new Handler().postDelayed(new HomeActionTask(activity, 13), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            String accountStatus = userInfo.getString("status");
            // Only the status text "Expired", in any case, blocks login here; every other status
            // continues to the success path.
            if (accountStatus.equalsIgnoreCase("Expired")) {
                try {
                    AppConfig.flagC = false;
                    activity.hideConnectingIndicator();
                    activity.setConnectingProgressDone();
                    Toast.makeText(activity, activity.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new HomeActionTask(activity, 13), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // The failure branches above still run when isDestroyed is set; only the success steps
            // are skipped, including the toast and the home fragment.
            if (activity.isDestroyed) return;

            // flagC and isServiceActive are static, so marking the session active here is visible
            // to the rest of the app before the home fragment appears.
            AppConfig.flagC = true;
            HomeActivity.isServiceActive = true;
            Toast.makeText(activity, activity.getResources().getString(R.string.user_successfully_added), Toast.LENGTH_LONG).show();

            try {
                // Expiry is stored under AppConfig.valueW in M3UPreferences: a JSON null stores
                // "Unlimited" with commit, which writes synchronously; a non-empty value is read
                // as Unix seconds; an empty string stores an empty string; a missing key leaves
                // the stored value untouched.
                if (userInfo.has("exp_date")) {
                    if (userInfo.isNull("exp_date")) {
                        SharedPreferences expPrefs = activity.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = expPrefs.edit();
                        editor.putString(AppConfig.valueW, "Unlimited");
                        editor.commit();
                    } else if (!userInfo.getString("exp_date").isEmpty()) {
                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                        // The seconds are multiplied by 1000 in long arithmetic, so "90" becomes
                        // 90000 ms. A non-numeric value makes parseLong throw; the inner catch
                        // logs it and the login still completes without updating the stored
                        // expiry.
                        cal.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                        // The pattern gives day/month/year followed by the English weekday name;
                        // both Calendar and SimpleDateFormat use the device's default time zone
                        // here, not serverTimezone.
                        String formattedDate = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(cal.getTime());
                        SharedPreferences expPrefs = activity.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = expPrefs.edit();
                        editor.putString(AppConfig.valueW, formattedDate);
                        editor.apply();
                    } else {
                        SharedPreferences expPrefs = activity.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = expPrefs.edit();
                        editor.putString(AppConfig.valueW, "");
                        editor.apply();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success ends by showing the home fragment and hiding the indicator; any exception
            // escaping the earlier steps goes to showLoadError instead.
            activity.showHomeFragment();
            activity.hideConnectingIndicator();
        } catch (Exception e) {
            e.printStackTrace();
            HomeActivity.showLoadError(activity, true);
        }
    }

    /**
     * Same flow as handleLoginResponse, with one addition on success: USE_GET is set to true in
     * Banner_Time_Pref before the expiry is stored.
     */
    private void handleLoginResponseWithBanner(String response) {
        HomeActivity activity = this.activity;
        try {
            JSONObject responseJson = new JSONObject(response);
            JSONObject userInfo = responseJson.getJSONObject("user_info");
            try {
                JSONObject serverInfo = responseJson.getJSONObject("server_info");
                HomeActivity.applyServerInfo(activity, serverInfo, serverInfo.getString("server_protocol"));
                AppConfig.serverTimezone = serverInfo.getString("timezone");
            } catch (Exception e) {
                e.printStackTrace();
            }
            View indicator = activity.findViewById(R.id.connecting_indicator);
            indicator.setVisibility(View.GONE);
            String authStatus = userInfo.getString("auth");
            if (authStatus.equals("0")) {
                try {
                    AppConfig.flagC = false;
                    activity.hideConnectingIndicator();
                    boolean z = HomeActivity.isServiceActive;
                    activity.setConnectingProgressDone();
                    Toast.makeText(activity, activity.getResources().getString(R.string.incorrect_username_pass), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new HomeActionTask(activity, 13), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            String accountStatus = userInfo.getString("status");
            if (accountStatus.equalsIgnoreCase("Expired")) {
                try {
                    AppConfig.flagC = false;
                    activity.hideConnectingIndicator();
                    activity.setConnectingProgressDone();
                    Toast.makeText(activity, activity.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new HomeActionTask(activity, 13), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (activity.isDestroyed) return;

            AppConfig.flagC = true;
            HomeActivity.isServiceActive = true;
            Toast.makeText(activity, activity.getResources().getString(R.string.user_successfully_added), Toast.LENGTH_LONG).show();
            String defaultPortalName = SettingActivity.defaultPortalName;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
            // Written with apply after the success toast and before the expiry block, so the flag
            // is set even when expiry parsing fails, and never set when the login is rejected,
            // expired or skipped by isDestroyed.
            sharedPreferences.edit().putBoolean("USE_GET", true).apply();
            try {
                if (userInfo.has("exp_date")) {
                    if (userInfo.isNull("exp_date")) {
                        SharedPreferences expPrefs = activity.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = expPrefs.edit();
                        editor.putString(AppConfig.valueW, "Unlimited");
                        editor.commit();
                    } else if (!userInfo.getString("exp_date").isEmpty()) {
                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                        cal.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                        String formattedDate = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(cal.getTime());
                        SharedPreferences expPrefs = activity.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = expPrefs.edit();
                        editor.putString(AppConfig.valueW, formattedDate);
                        editor.apply();
                    } else {
                        SharedPreferences expPrefs = activity.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = expPrefs.edit();
                        editor.putString(AppConfig.valueW, "");
                        editor.apply();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.showHomeFragment();
            activity.hideConnectingIndicator();
        } catch (Exception e) {
            e.printStackTrace();
            HomeActivity.showLoadError(activity, true);
        }
    }

    /**
     * Stores url-to-shortcode pairs from a transformed JSON array and then marks the import as
     * done.
     */
    private void saveShortCodes(String response) {
        HomeActivity activity = this.activity;
        try {
            // The transformed body must be a JSON array of objects, each with url and shortcode
            // strings; a parse failure is only logged.
            String arrayStr = activity.xorDecryptWithKey(response);
            JSONArray arr = new JSONArray(arrayStr);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // Each pair goes into two preference files with the url as key, so a url that
                // appears twice keeps the last shortcode. Edits are applied per entry: if a later
                // element lacks a key the loop stops, but the entries before it stay saved.
                SharedPreferences.Editor ed1 = activity.getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).edit();
                ed1.putString(obj.getString("url"), obj.getString("shortcode"));
                ed1.apply();
                SharedPreferences.Editor ed2 = activity.getSharedPreferences("FII_Direct_Codes_1", Context.MODE_PRIVATE).edit();
                ed2.putString(obj.getString("url"), obj.getString("shortcode"));
                ed2.apply();
            }
            // The completion marker is written only after every element was stored, so a failure
            // in any element, the transform or the parse skips it; an empty array writes the
            // marker with no codes saved.
            SharedPreferences.Editor ed = activity.getSharedPreferences("Preferences801", Context.MODE_PRIVATE).edit();
            ed.putString("setM3uLinkCodes2", "good");
            ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point from the request layer; all work happens in handleResponse, which is public and
     * can also be called directly with a body.
     */
    @Override
    public final void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * Each case returns on its own, so no case runs into the next; codes without a case go to
     * saveShortCodes.
     */
    public final void handleResponse(String response) {
        int requestType = this.requestType;
        HomeActivity activity = this.activity;
        switch (requestType) {
            case 1:
                try {
                    // Only a body that is not an empty array, empty string or HTML page is
                    // transformed and parsed; rejected bodies and any transform or parse failure
                    // both call scheduleFallback.
                    if (!response.trim().equals("[]") && !response.isEmpty() && !response.startsWith("<!DOCTYPE")
                            && !response.startsWith(" <!DOCTYPE html>")) {
                        JSONObject responseJson = new JSONObject(
                                activity.xorDecryptWithKey(response)
                        );
                        // The parsed object is handed to ExtraInfoTask through its constructor and
                        // the task runs on the shared thread-pool executor, so new String[0]
                        // passes no arguments.
                        new ExtraInfoTask(activity, responseJson).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[0]
                        );
                    } else {
                        boolean z = HomeActivity.isServiceActive;
                        activity.scheduleFallback();
                    }
                } catch (Exception e) {
                    boolean z = HomeActivity.isServiceActive;
                    activity.scheduleFallback();
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    // Only logs the transformed body at error level; no field or view changes.
                    Log.e("HomeActivity", "onResponse runSyncConfVolley: " + activity.xorDecryptWithKey(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                // Nothing to do for this response
                return;
            case 7:
                try {
                    // The transformed result is discarded; startDelayedLoad runs whether the
                    // transform succeeds or throws.
                    activity.xorDecryptWithKey(response);
                    HomeActivity.startDelayedLoad(activity);
                } catch (Exception e2) {
                    HomeActivity.startDelayedLoad(activity);
                }
                return;
            case 9:
                try {
                    // This body is parsed without any transform, and the fields below come from
                    // its info object.
                    JSONObject detailsJson = new JSONObject(response);
                    try {
                        JSONObject infoJson = detailsJson.getJSONObject("info");
                        // fallbackTmdbId is set to an empty string when tmdb_id is absent, so an
                        // id from an earlier title does not carry over.
                        activity.fallbackTmdbId = infoJson.has("tmdb_id") ? infoJson.getString("tmdb_id") : "";
                        // genre, releasedate and plot overwrite the activity fields only when
                        // present; absent keys keep earlier values.
                        if (infoJson.has("genre")) activity.genreText = infoJson.getString("genre");
                        if (infoJson.has("releasedate")) activity.releaseDate = infoJson.getString("releasedate");
                        if (infoJson.has("plot")) activity.descriptionText = infoJson.getString("plot");
                        try {
                            // Here backdrop_path is an array and only its first element is used; a
                            // missing key, an empty array, a non-array value or a non-string first
                            // element all leave backdropUrl empty.
                            if (infoJson.has("backdrop_path")) {
                                JSONArray bpArray = infoJson.getJSONArray("backdrop_path");
                                activity.backdropUrl = (String) bpArray.get(0);
                            } else {
                                activity.backdropUrl = "";
                            }
                        } catch (Exception e3) {
                            activity.backdropUrl = "";
                        }
                    } catch (Exception en) {
                        en.printStackTrace();
                    }
                    // findCurrentMovieInfo("normal") runs after the first info read but before
                    // cast, director and runtime are set below, so those three fields still hold
                    // their previous values when it is called; it also runs when the first read
                    // failed.
                    activity.findCurrentMovieInfo("normal");

                    try {
                        JSONObject infoJson2 = detailsJson.getJSONObject("info");
                        // Cast and director fall back to the no_information text when missing,
                        // empty or the literal "null".
                        activity.castText = (infoJson2.has("cast") && infoJson2.getString("cast") != null &&
                                !infoJson2.getString("cast").equals("null") && !infoJson2.getString("cast").isEmpty()) ?
                                infoJson2.getString("cast") : activity.getResources().getString(R.string.no_information);
                        activity.directorText = (infoJson2.has("director") && infoJson2.getString("director") != null &&
                                !infoJson2.getString("director").equals("null") && !infoJson2.getString("director").isEmpty()) ?
                                infoJson2.getString("director") : activity.getResources().getString(R.string.no_information);
                        // duration_secs becomes whole minutes by integer division: 5430 seconds
                        // gives "90" and 59 seconds gives "0". A missing key sets runtime to an
                        // empty string.
                        if (infoJson2.has("duration_secs")) {
                            activity.runtime = String.valueOf(infoJson2.getInt("duration_secs") / 60);
                        } else {
                            activity.runtime = "";
                        }
                    } catch (Exception en) {
                        en.printStackTrace();
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or a throw from findCurrentMovieInfo("normal"),
                    // lands here and calls it again with "excep".
                    activity.findCurrentMovieInfo("excep");
                    e.printStackTrace();
                }
                return;
            case 11:
                try {
                    // Same shape as applyMovieInfo with two differences: an unusable runtime keeps
                    // a usable stored value instead of being replaced, and tagline is only read
                    // when the key exists.
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        String decryptedResponse = activity.xorDecryptWithKey2(response);
                        JSONObject detailsJson = new JSONObject(decryptedResponse);
                        if (detailsJson.has("message") && detailsJson.getString("message").equalsIgnoreCase("No record found")) {
                            activity.showDescriptionAndBackdrop();
                        } else {
                            try {
                                if (detailsJson.has("logo")) {
                                    activity.extraContent = detailsJson.getString("logo");
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                GlideImageRequest request;
                                if (detailsJson.has("backdrop_path")) {
                                    String backdropPath = detailsJson.getString("backdrop_path");
                                    activity.backdropUrl = backdropPath;
                                    if (backdropPath != null && !backdropPath.isEmpty()) {
                                        request = (GlideImageRequest) ((GlideImageRequest) ((GlideImageRequest) com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadUrl(activity.backdropUrl).size(1280, 720)).cacheStrategy(CacheStrategies.BACKDROP)).defaultImage(R.drawable.try_back);
                                        request.listener(new FadeInListener(activity));
                                    } else if (activity.backdropUrl == null || activity.backdropUrl.isEmpty()) {
                                        request = com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadResource(R.drawable.try_back);
                                    } else {
                                        request = (GlideImageRequest) ((GlideImageRequest) ((GlideImageRequest) com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadUrl(activity.backdropUrl).size(1280, 720)).cacheStrategy(CacheStrategies.BACKDROP)).defaultImage(R.drawable.try_back);
                                        request.listener(new FadeInListener(activity));
                                    }
                                } else {
                                    request = com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadResource(R.drawable.try_back);
                                }
                                request.into(activity.backImage);
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                // Runtime follows the release-date rule in this case: a usable
                                // incoming value replaces it, otherwise only an unusable stored
                                // value becomes the no_information text. For example, incoming
                                // "N/A" with stored "95" keeps "95".
                                if (detailsJson.has("runtime")) {
                                    String string = detailsJson.getString("runtime");
                                    if (string != null && !string.isEmpty() && !string.equalsIgnoreCase("N/A") && !string.equals("null")) {
                                        activity.runtime = string;
                                    } else if (activity.runtime == null || activity.runtime.isEmpty() || activity.runtime.equalsIgnoreCase("N/A") || activity.runtime.equals("null")) {
                                        activity.runtime = activity.getResources().getString(R.string.no_information);
                                    }
                                } else if (activity.runtime == null || activity.runtime.isEmpty() || activity.runtime.equalsIgnoreCase("N/A") || activity.runtime.equals("null")) {
                                    activity.runtime = activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                if (detailsJson.has("release_date")) {
                                    String string = detailsJson.getString("release_date");
                                    if (string != null && !string.isEmpty() && !string.equalsIgnoreCase("N/A") && !string.equals("null")) {
                                        activity.releaseDate = string;
                                    } else if (activity.releaseDate == null || activity.releaseDate.isEmpty() || activity.releaseDate.equalsIgnoreCase("N/A") || activity.releaseDate.equals("null")) {
                                        activity.releaseDate = activity.getResources().getString(R.string.no_information);
                                    }
                                } else if (activity.releaseDate == null || activity.releaseDate.isEmpty() || activity.releaseDate.equalsIgnoreCase("N/A") || activity.releaseDate.equals("null")) {
                                    activity.releaseDate = activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                // The has() check makes a missing tagline silent instead of a
                                // logged exception; the field keeps its old value either way.
                                if (detailsJson.has("tagline")) {
                                    activity.taglineText = detailsJson.getString("tagline");
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                if (detailsJson.has("overview")) {
                                    String string2 = detailsJson.getString("overview");
                                    if (string2 != null && !string2.equals("null") && !string2.isEmpty() && !string2.equalsIgnoreCase("n/a")) {
                                        activity.descriptionText = string2;
                                        activity.descriptionTop.setText(activity.descriptionText);
                                    } else if (activity.descriptionText == null || activity.descriptionText.equals("null") || activity.descriptionText.isEmpty() || activity.descriptionText.equalsIgnoreCase("n/a")) {
                                        activity.descriptionText = activity.getResources().getString(R.string.no_information);
                                    } else {
                                        activity.descriptionTop.setText(activity.descriptionText);
                                    }
                                } else if (activity.descriptionText == null || activity.descriptionText.equals("null") || activity.descriptionText.isEmpty() || activity.descriptionText.equalsIgnoreCase("n/a")) {
                                    activity.descriptionText = activity.getResources().getString(R.string.no_information);
                                } else {
                                    activity.descriptionTop.setText(activity.descriptionText);
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    boolean z = HomeActivity.isServiceActive;
                    // A transform or parse failure, or a throw from the message check, shows the
                    // description and backdrop.
                    activity.showDescriptionAndBackdrop();
                    e.printStackTrace();
                }
                return;
            case 13:
                try {
                    // Parsed as received; isoCode is replaced only when iso_code exists, and a
                    // parse failure is only logged.
                    JSONObject json = new JSONObject(response);
                    if (json.has("iso_code")) {
                        activity.isoCode = json.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 15:
                try {
                    // Details variant matching applySeriesInfo's fields, except that tagline is
                    // guarded by has() and the first backdrop branch attaches a
                    // MovieBackdropSecondaryListener built from this handler instead of a
                    // FadeInListener.
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        String decryptedResponse = activity.xorDecryptWithKey2(response);
                        JSONObject detailsJson = new JSONObject(decryptedResponse);
                        if (detailsJson.has("message") && detailsJson.getString("message").equalsIgnoreCase("No record found")) {
                            activity.showDescriptionAndBackdrop();
                        } else {
                            try {
                                if (detailsJson.has("logo")) {
                                    activity.extraContent = detailsJson.getString("logo");
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                GlideImageRequest request;
                                if (detailsJson.has("backdrop_path")) {
                                    String backdropPath = detailsJson.getString("backdrop_path");
                                    activity.backdropUrl = backdropPath;
                                    if (backdropPath != null && !backdropPath.isEmpty()) {
                                        request = (GlideImageRequest) ((GlideImageRequest) ((GlideImageRequest) com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadUrl(activity.backdropUrl).size(1280, 720)).cacheStrategy(CacheStrategies.BACKDROP)).defaultImage(R.drawable.try_back);
                                        request.listener(new MovieBackdropSecondaryListener(this));
                                    } else if (activity.backdropUrl == null || activity.backdropUrl.isEmpty()) {
                                        request = com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadResource(R.drawable.try_back);
                                    } else {
                                        request = (GlideImageRequest) ((GlideImageRequest) ((GlideImageRequest) com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadUrl(activity.backdropUrl).size(1280, 720)).cacheStrategy(CacheStrategies.BACKDROP)).defaultImage(R.drawable.try_back);
                                        request.listener(new FadeInListener(activity));
                                    }
                                } else {
                                    request = com.bumptech.glide.Glide.getRetriever(activity).get(activity).loadResource(R.drawable.try_back);
                                }
                                request.into(activity.backImage);
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                // Clearing before reading keeps a shorter networks list from
                                // leaving logos of a previous title; with four entries the fourth
                                // is ignored.
                                activity.netLogoUrl1 = "";
                                activity.netLogoUrl2 = "";
                                activity.netLogoUrl3 = "";
                                if (detailsJson.has("networks")) {
                                    JSONArray netArray = detailsJson.getJSONArray("networks");
                                    for (int j = 0; j < netArray.length(); j++) {
                                        try {
                                            if (j == 0) {
                                                activity.netLogoUrl1 = netArray.getString(j);
                                            } else if (j == 1) {
                                                activity.netLogoUrl2 = netArray.getString(j);
                                            } else if (j == 2) {
                                                activity.netLogoUrl3 = netArray.getString(j);
                                            }
                                        } catch (Exception e4) {
                                            e4.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                if (detailsJson.has("release_date")) {
                                    String string = detailsJson.getString("release_date");
                                    if (string != null && !string.isEmpty() && !string.equalsIgnoreCase("N/A") && !string.equals("null")) {
                                        activity.releaseDate = string;
                                    } else if (activity.releaseDate == null || activity.releaseDate.isEmpty() || activity.releaseDate.equalsIgnoreCase("N/A") || activity.releaseDate.equals("null")) {
                                        activity.releaseDate = activity.getResources().getString(R.string.no_information);
                                    }
                                } else if (activity.releaseDate == null || activity.releaseDate.isEmpty() || activity.releaseDate.equalsIgnoreCase("N/A") || activity.releaseDate.equals("null")) {
                                    activity.releaseDate = activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                if (detailsJson.has("tagline")) {
                                    activity.taglineText = detailsJson.getString("tagline");
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                            try {
                                if (detailsJson.has("overview")) {
                                    String string2 = detailsJson.getString("overview");
                                    if (string2 != null && !string2.equals("null") && !string2.isEmpty() && !string2.equalsIgnoreCase("n/a")) {
                                        activity.descriptionText = string2;
                                        activity.descriptionTop.setText(activity.descriptionText);
                                    } else if (activity.descriptionText == null || activity.descriptionText.equals("null") || activity.descriptionText.isEmpty() || activity.descriptionText.equalsIgnoreCase("n/a")) {
                                        activity.descriptionText = activity.getResources().getString(R.string.no_information);
                                    } else {
                                        activity.descriptionTop.setText(activity.descriptionText);
                                    }
                                } else if (activity.descriptionText == null || activity.descriptionText.equals("null") || activity.descriptionText.isEmpty() || activity.descriptionText.equalsIgnoreCase("n/a")) {
                                    activity.descriptionText = activity.getResources().getString(R.string.no_information);
                                } else {
                                    activity.descriptionTop.setText(activity.descriptionText);
                                }
                            } catch (Exception en) {
                                en.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    boolean z = HomeActivity.isServiceActive;
                    activity.showDescriptionAndBackdrop();
                    e.printStackTrace();
                }
                return;
            case 17:
                // Codes 17 to 25 delegate to the private helpers above, which catch their own
                // exceptions.
                applyMovieInfo(response);
                return;
            case 19:
                applySeriesInfo(response);
                return;
            case 21:
                handleUpdateCheck(response);
                return;
            case 23:
                handleLoginResponse(response);
                return;
            case 25:
                handleLoginResponseWithBanner(response);
                return;
            default:
                // Every code without a case, including 0 and all even values, is treated as a
                // short-code list.
                saveShortCodes(response);
                return;
        }
    }

    @Override
    public final void onErrorResponse(ApiError error) {
        int i = this.requestType;
        HomeActivity activity = this.activity;
        if (i != 0) {
            if (i != 2) {
                if (i != 4) {
                    if (i == 6) {
                        error.printStackTrace();
                        return;
                    } else if (i != 8) {
                        if (i != 10) {
                            if (i == 12) {
                                error.printStackTrace();
                                boolean z2 = HomeActivity.isServiceActive;
                                // Code 12: same recovery as codes 16, 18 and 20 below.
                                activity.showDescriptionAndBackdrop();
                                return;
                            } else if (i != 14) {
                                if (i != 16) {
                                    if (i != 18) {
                                        if (i != 20) {
                                            if (i == 22) {
                                                error.printStackTrace();
                                                return;
                                            } else if (i == 24) {
                                                // Login error path: clears the connecting state,
                                                // shows error_occured, then after 1000 ms posts
                                                // HomeActionTask with code 20, not the code 13 used
                                                // for rejected logins in handleLoginResponse.
                                                try {
                                                    activity.hideConnectingIndicator();
                                                    activity.setConnectingProgressDone();
                                                    Toast.makeText(activity, activity.getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                                                    new Handler().postDelayed(new HomeActionTask(activity, 20), 1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                return;
                                            } else if (i != 26) {
                                                if (i != 27) {
                                                    error.printStackTrace();
                                                    return;
                                                }
                                                error.printStackTrace();
                                                return;
                                            } else {
                                                try {
                                                    // Passes false here, while handleLoginResponse
                                                    // passes true after a parse failure.
                                                    HomeActivity.showLoadError(activity, false);
                                                    return;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    return;
                                                }
                                            }
                                        }
                                        // Code 20 lands here; 18 and 16 reach the two matching
                                        // blocks below through the enclosing checks.
                                        error.printStackTrace();
                                        boolean z3 = HomeActivity.isServiceActive;
                                        activity.showDescriptionAndBackdrop();
                                        return;
                                    }
                                    error.printStackTrace();
                                    boolean z4 = HomeActivity.isServiceActive;
                                    activity.showDescriptionAndBackdrop();
                                    return;
                                }
                                error.printStackTrace();
                                boolean z5 = HomeActivity.isServiceActive;
                                activity.showDescriptionAndBackdrop();
                                return;
                            } else {
                                error.printStackTrace();
                                return;
                            }
                        } else {
                            // Code 10 passes "error case" so findCurrentMovieInfo can run even
                            // when the details request failed.
                            activity.findCurrentMovieInfo("error case");
                            error.printStackTrace();
                            return;
                        }
                    } else {
                        // Code 8 calls startDelayedLoad without logging, the same call the code 7
                        // success branch makes.
                        HomeActivity.startDelayedLoad(activity);
                        return;
                    }
                }
                // Code 4 lands here and only logs.
                error.printStackTrace();
                return;
            }
            // Code 2: fallback first, then the error is logged.
            boolean z6 = HomeActivity.isServiceActive;
            activity.scheduleFallback();
            error.printStackTrace();
            return;
        }
        // Code 0: fallback without logging the error.
        boolean z7 = HomeActivity.isServiceActive;
        activity.scheduleFallback();
    }
}
