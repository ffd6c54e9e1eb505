/*
 * Handles server replies for the home screen, one object per request, with kind choosing the
 * branch in handleResponse and onFailure. Every success goes through handleResponse. Most kinds
 * first decrypt the body with the activity's xorDecryptWithKey. Then, by kind, it restarts the
 * home screen after language or passcode data, shows a one-time message, fills in contact details,
 * checks subscription expiry, passes registration data on, or sets the base URL. Empty, HTML or
 * failing replies fall back to fetchBackupServer or scheduleFallback. The same object also acts as
 * a key handler that refreshes the menu title on a down-key press.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import org.json.JSONObject;

public final class HomeResponseHandler implements ResponseCallback, ErrorListener2, KeyEventHandler {

   /**
    * Selects the branch in handleResponse and onFailure; a kind with no case of its own, such as
    * 2, falls to the default branch of each.
    */
   public final int kind;
   public final HomeActivity activity;

   public HomeResponseHandler(HomeActivity activity, int kind) {
     this.kind = kind;
     this.activity = activity;
   }

   @Override
   public final void onResponse(String response) {
      // Every kind, listed or not, ends in handleResponse, so this switch adds no behavior of its
      // own.
      switch (kind) {

         case 0:
            handleResponse(response);
            return;
         case 3:
            handleResponse(response);
            return;
         case 5:
            handleResponse(response);
            return;
         case 8:
            handleResponse(response);
            return;
         case 10:
            handleResponse(response);
            return;
         case 12:
            handleResponse(response);
            return;
         default:
            handleResponse(response);
            return;
      }
   }

   public final void handleResponse(String response) {
      switch (kind) {

         case 0:
            try {
               // For kind 0, a true result from applyLanguage takes precedence; the password key
               // is only looked at when it returns false.
               response = activity.xorDecryptWithKey(response);
               JSONObject jSONObject = new JSONObject(response);
               if (HomeActivity.applyLanguage(activity, jSONObject)) {
                  if (activity.passDialog != null && activity.passDialog.isShowing()) {
                     activity.passDialog.dismiss();
                  }
                  // The password dialog is dismissed first when shown, then a fresh HomeActivity
                  // is started and the current one finished so the screen reloads with the new
                  // settings.
                  Intent intent = new Intent(activity, HomeActivity.class);
                  intent.setFlags(268468224);
                  activity.startActivity(intent);
                  activity.finish();
               } else if (jSONObject.has("password")) {
                  SharedPreferences apppasscodepref = activity.getSharedPreferences("apppasscodepref", 0);
                  // A non-null password is kept both in pendingPassAction and in the
                  // apppasscodepref store, with no restart; an explicit JSON null clears the
                  // stored passcode and restarts the screen as above.
                  if (!jSONObject.isNull("password")) {
                     activity.pendingPassAction = jSONObject.getString("password");
                     apppasscodepref.edit().putString("apppasscodeis", activity.pendingPassAction).apply();
                  } else {
                     apppasscodepref.edit().remove("apppasscodeis").apply();
                     if (activity.passDialog != null && activity.passDialog.isShowing()) {
                        activity.passDialog.dismiss();
                     }
                     Intent newIntent = new Intent(activity, HomeActivity.class);
                     newIntent.setFlags(268468224);
                     activity.startActivity(newIntent);
                     activity.finish();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 3:
            try {
               response = activity.xorDecryptWithKey(response);
               JSONObject jSONObject = new JSONObject(response);
               // The check runs after decrypting and parsing, so a reply that arrives while the
               // activity is in the background is dropped without showing or recording anything.
               if (!activity.isForeground) {
                  return;
               }
               // Shown only when no options dialog is already up, the message key exists, and
               // active is either absent or non-zero; getString on a missing id throws and lands
               // in the outer catch.
               if ((activity.optionsDialog == null || !activity.optionsDialog.isShowing())
                  && (!jSONObject.has("active") || jSONObject.getInt("active") != 0)
                  && jSONObject.has("message")) {
                  String string = jSONObject.getString("message");
                  String string2 = jSONObject.getString("id");
                  if (!string.isEmpty()) {
                     SharedPreferences dummyPref = activity.getSharedPreferences("NotificationIds", 0);
                     // Each message is shown only once per id
                     if (dummyPref.getString("notification_id_" + string2, "").isEmpty()) {
                        try {
                           activity.optionsDialog = new Dialog(activity, R.style.MenuDialog);
                           View inflate = !AppConfig.isTv
                              ? activity.getLayoutInflater().inflate(R.layout.new_styles_listview, null)
                              : activity.getLayoutInflater().inflate(R.layout.new_styles_listview_tv, null);
                           TextView msgText = (TextView) inflate.findViewById(R.id.message_tv);
                           Button okButton = (Button) inflate.findViewById(R.id.ok_button);
                           activity.optionsDialog.requestWindowFeature(1);
                           activity.optionsDialog.setContentView(inflate);
                           try {
                              activity.optionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                           msgText.setText(string);
                           okButton.setOnClickListener(v -> activity.optionsDialog.dismiss());
                           try {
                              activity.optionsDialog.show();
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                           // The id is recorded after show even when show threw, since that
                           // exception is caught just above; an empty message records nothing and
                           // is checked again on the next reply.
                           SharedPreferences.Editor edit = dummyPref.edit();
                           edit.putString("notification_id_" + string2, string2);
                           edit.apply();
                           return;
                        } catch (Exception e) {
                           e.printStackTrace();
                           return;
                        }
                     }
                     return;
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 5:
            try {
               response = activity.xorDecryptWithKey(response);
               JSONObject response2 = new JSONObject(response);
               // The contact panel is hidden before the fields are read, so it stays hidden when
               // either value is missing, null or empty, or when a lookup throws.
               RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.contact_info_rl);
               relativeLayout.setVisibility(View.GONE);
               TextView text = (TextView) activity.findViewById(R.id.email_id);
               TextView phoneNumber = (TextView) activity.findViewById(R.id.phone_number);
               if (response2.has("contact-email")
                  && response2.has("contact-phone")
                  && !response2.isNull("contact-email")
                  && !response2.isNull("contact-phone")
                  && !response2.getString("contact-email").isEmpty()
                  && !response2.getString("contact-phone").isEmpty()) {
                  text.setText(response2.getString("contact-email"));
                  phoneNumber.setText(response2.getString("contact-phone"));
                  relativeLayout.setVisibility(View.VISIBLE);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 8:
            try {
               response = activity.xorDecryptWithKey(response);
               JSONObject jSONObject2 = new JSONObject(response);
               if (jSONObject2.has("valid_till")) {
                  // Rounds up valid_till divided by 24: 25 gives 2, 24 gives 1, and 0 or -23 gives
                  // 0, so ceil is below 1 only when valid_till is zero or negative.
                  int ceil = (int) Math.ceil((double) jSONObject2.getInt("valid_till") / 24.0);
                  // The expiry dialog is considered only when payment_at is present and JSON null;
                  // a missing or non-null payment_at instead stores IsBerlangDone as good in
                  // BerlangInfo.
                  if (jSONObject2.has("payment_at") && jSONObject2.isNull("payment_at")) {
                     if (ceil < 1 && activity.subscriptionDialog != null && !activity.subscriptionDialog.isShowing()) {
                        activity.showExpiryDialog(false, false);
                     }
                  } else {
                     SharedPreferences.Editor edit = activity.getSharedPreferences("BerlangInfo", 0).edit();
                     edit.putString("IsBerlangDone", "good");
                     edit.apply();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 10:
            try {
               // The raw body is tested before decrypting: a blank body, an empty JSON array, or
               // an HTML page all count as no data and retry through fetchBackupServer after 1500
               // ms.
               if (response.trim().equals("[]")
                  || response.isEmpty()
                  || response.startsWith("<!DOCTYPE")
                  || response.startsWith(" <!DOCTYPE html>")) {
                  new Handler().postDelayed(() -> HomeActivity.fetchBackupServer(activity), 1500L);
               } else {
                  response = activity.xorDecryptWithKey(response);
                  String result = response.trim().replace(" ", "");
                  // A decrypted text that reads null once spaces are removed also triggers the
                  // delayed backup fetch; otherwise handleRegistration receives the decrypted text
                  // without that space removal.
                  if (result != null && result != "null" && !result.equals("null")) {
                     Log.e("HomeActivity", "Paa:");
                     HomeActivity.handleRegistration(activity, response);
                  } else {
                     new Handler().postDelayed(() -> HomeActivity.fetchBackupServer(activity), 1500L);
                     return;
                  }
               }
            } catch (Exception e) {
               // Any exception, whether from decryption or from registration, leads to the same
               // delayed backup fetch.
               new Handler().postDelayed(() -> HomeActivity.fetchBackupServer(activity), 1500L);
               e.printStackTrace();
            }
            return;
         case 12:
            try {
               // Same tests as kind 10, but the no-data, null and exception cases call
               // scheduleFallback at once instead of the delayed backup fetch.
               if (response.trim().equals("[]")
                  || response.isEmpty()
                  || response.startsWith("<!DOCTYPE")
                  || response.startsWith(" <!DOCTYPE html>")) {
                  boolean isServiceActive = HomeActivity.isServiceActive;
                  activity.scheduleFallback();
               } else {
                  response = activity.xorDecryptWithKey(response);
                  String result = response.trim().replace(" ", "");
                  if (result != null && result != "null" && !result.equals("null")) {
                     Log.d("HomeActivity", "Pb:");
                     HomeActivity.handleRegistration(activity, response);
                  } else {
                     activity.scheduleFallback();
                     return;
                  }
               }
            } catch (Exception e) {
               boolean isServiceActive = HomeActivity.isServiceActive;
               activity.scheduleFallback();
               e.printStackTrace();
            }
            return;
         default:
            try {
               response = activity.xorDecryptWithKey(response);
               // getString throws when value is absent, which also ends in scheduleFallback
               // through the catch; only a non-empty value is passed to setBaseUrl.
               String val = new JSONObject(response).getString("value");
               if (val != null && !val.isEmpty()) {
                  activity.setBaseUrl(val);
               } else {
                  activity.scheduleFallback();
               }
            } catch (Exception e2) {
               boolean isServiceActive2 = HomeActivity.isServiceActive;
               activity.scheduleFallback();
               e2.printStackTrace();
            }
            return;
      }
   }

   @Override
   public final boolean handleKeyEvent(KeyEvent keyEvent) {
      // Every path returns false, so the event is never consumed and other handlers still receive
      // it; only a down-key press has any effect.
      if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
         return false;
      }
      // Down key: update the menu title from the home fragment's current selection
      if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
         // The fragment tagged HomeFragment is cast to VodCategoriesFragment; when none is found
         // the update is skipped.
         VodCategoriesFragment fragment = (VodCategoriesFragment) activity.fragmentStack().findFragmentByTag("HomeFragment");
         if (fragment != null) {
            try {
               String str2;
               // TV series take the title from selectedChannel, anything else from selectedMovie.
               // A null selection throws, is printed by the catch, and skips recordTouch. A null
               // activity skips only the title.
               if (fragment.isTvSeries) {
                  if ((HomeActivity) fragment.getActivity() != null) {
                     HomeActivity homeActivity2 = (HomeActivity) fragment.getActivity();
                     str2 = fragment.selectedChannel.name;
                     homeActivity2.setMenuTitle(str2);
                  }
               } else if ((HomeActivity) fragment.getActivity() != null) {
                  HomeActivity homeActivity2 = (HomeActivity) fragment.getActivity();
                  str2 = fragment.selectedMovie.name;
                  homeActivity2.setMenuTitle(str2);
               }
               fragment.recordTouch();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
         return false;
      } else if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT) {
         return false;
      } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
         return false;
      }
      return false;
   }

   @Override
   public final void onFailure(LoadException2 error) {
      // Kinds 1, 4, 6 and 7 only print the error and kind 9 does nothing. Kind 11 retries through
      // fetchBackupServer after 1500 ms. Every other kind, including 0, falls back to
      // scheduleFallback.
      switch (kind) {

         case 1:
            error.printStackTrace();
            return;
         case 4:
            error.printStackTrace();
            return;
         case 6:
            error.printStackTrace();
            return;
         case 7:
            error.printStackTrace();
            return;
         case 9:
            break;
         case 11:
            new Handler().postDelayed(() -> HomeActivity.fetchBackupServer(activity), 1500L);
            break;
         default:
            boolean isServiceActive = HomeActivity.isServiceActive;
            activity.scheduleFallback();
            return;
      }
   }
}
