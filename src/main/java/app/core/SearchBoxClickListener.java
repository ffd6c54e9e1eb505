/*
 * One click listener for the server-login screen's buttons, with actionId choosing the action.
 * Action 0 asks the host settings activity to sync; 1 marks the password field as focused and
 * restyles the three fields; 2 deletes one character; 3 toggles the light or dark theme and saves
 * the choice; 4 to 9 and any other value type one key letter. The focused field is tracked by
 * three boolean flags on the fragment, checked in the order portal, username, password, so the
 * first set flag wins and with none set the typing and delete actions do nothing. The theme is
 * read from the current text of lightModeText, which names the mode that a toggle would switch to.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class SearchBoxClickListener implements View.OnClickListener {
   public final int actionId;

   public final M3uServersFragment fragment;

   public SearchBoxClickListener(M3uServersFragment fragment, int actionId) {
      this.actionId = actionId;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int actionId = this.actionId;
      M3uServersFragment fragment;
      int color;
      EditText target;
      TextView textView;
      HostActivity activity;
      M3uServersFragment owner;
      SharedPreferences.Editor editor;
      switch(actionId) {
         case 0:
            try {
               // The cast assumes the host is a SettingActivity; any other host, or a failure
               // inside the sync call, is caught and printed.
               if (this.fragment.getHostActivity() != null) {
                  ((SettingActivity)this.fragment.getHostActivity()).runSyncOperationFromAppToServer();
               }
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
            break;
         case 1:
            fragment = this.fragment;
            // A label of "Light Mode" means the dark theme is on, so the password field gets the
            // dark focused background and white text while the other two get the dimmed unfocused
            // look.
            if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
               fragment.portalFocused = false;
               fragment.usernameFocused = false;
               fragment.passwordFocused = true;
               // Both branches set the same flags and input type; only drawables and colors
               // differ.
               fragment.passwordEdt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
               view = fragment.passwordEdt;
               activity = fragment.getHostActivity();
               Object lock = ColorRes.lock;
               view.setBackground(DrawableUtils.getDrawable(activity, R.drawable.portal_et_back));
               ButtonStyler.setEditTextColorGg(fragment, R.color.white, fragment.passwordEdt);
               ButtonStyler.setEditBackgroundGg(fragment, R.drawable.search_et_back, fragment.portalAddressEdt);
               ButtonStyler.setEditTextColorGg(fragment, R.color.transparent60, fragment.portalAddressEdt);
               ButtonStyler.setEditBackgroundGg(fragment, R.drawable.search_et_back, fragment.usernameEdt);
               textView = fragment.usernameEdt;
               activity = fragment.getHostActivity();
               color = R.color.transparent60;
            } else {
               // Any label other than the two known ones leaves fields and flags untouched.
               if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                  return;
               }

               fragment.portalFocused = false;
               fragment.usernameFocused = false;
               fragment.passwordFocused = true;
               fragment.passwordEdt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
               view = fragment.passwordEdt;
               activity = fragment.getHostActivity();
               Object lock = ColorRes.lock;
               view.setBackground(DrawableUtils.getDrawable(activity, R.drawable.portal_edt_light_mode_focus));
               ButtonStyler.setEditTextColorGg(fragment, R.color.black, fragment.passwordEdt);
               ButtonStyler.setEditBackgroundGg(fragment, R.drawable.unfocus_edit_text_light_mode, fragment.portalAddressEdt);
               ButtonStyler.setEditTextColorGg(fragment, R.color.light_mode_text_color, fragment.portalAddressEdt);
               ButtonStyler.setEditBackgroundGg(fragment, R.drawable.unfocus_edit_text_light_mode, fragment.usernameEdt);
               textView = fragment.usernameEdt;
               activity = fragment.getHostActivity();
               color = R.color.light_mode_text_color;
            }

            // The username color is applied here, after the branches, from the value each branch
            // chose.
            textView.setTextColor(ColorResolver.getColor(activity, color));
            return;
         case 2:
            fragment = this.fragment;
            InputConnection connection;
            // Same portal, username, password priority as the typing actions; the matching
            // InputConnection receives the delete.
            if (fragment.portalFocused) {
               connection = fragment.portalInputConnection;
            } else if (fragment.usernameFocused) {
               connection = fragment.usernameInputConnection;
            } else {
               if (!fragment.passwordFocused) {
                  return;
               }

               connection = fragment.passwordInputConnection;
            }

            // Removes one character before the cursor and none after it.
            connection.deleteSurroundingText(1, 0);
            return;
         case 3:
            owner = this.fragment;
            // "Light Mode" becomes "Dark Mode" with black label text and the switch checked, then
            // the light styles are applied; the else branch does the reverse.
            if (ButtonStyler.textEquals(owner.lightModeText, "Light Mode")) {
               owner.lightModeText.setText("Dark Mode");
               textView = owner.lightModeText;
               activity = owner.getHostActivity();
               Object lock = ColorRes.lock;
               textView.setTextColor(ColorResolver.getColor(activity, R.color.black));
               owner.lightModeSwitch.setChecked(true);
               // The label text itself is stored under lightModeTv, so a later read gets "Dark
               // Mode" or "Light Mode" rather than a boolean.
               editor = owner.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
               editor.putString("lightModeTv", owner.lightModeText.getText().toString());
               editor.apply();
               owner.applyLightModeStyles();
               owner.applyLightModeTextColors();
               ButtonStyler.setButtonTextColorGg(owner, R.color.light_mode_text_color, owner.qKeyButton);
               ButtonStyler.setEditBackgroundGg(owner, R.drawable.unfocus_edit_text_light_mode, owner.fakePortalAddressEdt);
               textView = owner.fakePortalAddressEdt;
               // A raw color int here, while the other branch resolves the transparent60 resource;
               // both feed the shared setHintTextColor call below.
               color = -16777216;
            } else {
               if (!ButtonStyler.textEquals(owner.lightModeText, "Dark Mode")) {
                  return;
               }

               owner.lightModeText.setText("Light Mode");
               textView = owner.lightModeText;
               activity = owner.getHostActivity();
               Object lock = ColorRes.lock;
               textView.setTextColor(ColorResolver.getColor(activity, R.color.white));
               owner.lightModeSwitch.setChecked(false);
               editor = owner.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
               editor.putString("lightModeTv", owner.lightModeText.getText().toString());
               editor.apply();
               owner.applyDarkModeStyles();
               owner.applyDarkModeTextColors();
               ButtonStyler.setButtonTextColorGg(owner, R.color.transparent60, owner.qKeyButton);
               ButtonStyler.setEditBackgroundGg(owner, R.drawable.search_et_back, owner.fakePortalAddressEdt);
               textView = owner.fakePortalAddressEdt;
               color = owner.getSafeContext().getColor(R.color.transparent60);
            }

            // Only the hint color of the fake portal field changes; its text color is left as is.
            textView.setHintTextColor(color);
            return;
         case 4:
            fragment = this.fragment;
            // With no focus flag set the key press is dropped.
            if (fragment.portalFocused) {
               target = fragment.portalAddressEdt;
            } else if (fragment.usernameFocused) {
               target = fragment.usernameEdt;
            } else {
               if (!fragment.passwordFocused) {
                  return;
               }

               target = fragment.passwordEdt;
            }

            // appendButtonText receives the key button and the chosen field; cases 5 to 9 repeat
            // this with the w, e, r, t and y keys.
            ViewUtils3.appendButtonText(fragment.qKeyButton, target);
            return;
         case 5:
            fragment = this.fragment;
            if (fragment.portalFocused) {
               target = fragment.portalAddressEdt;
            } else if (fragment.usernameFocused) {
               target = fragment.usernameEdt;
            } else {
               if (!fragment.passwordFocused) {
                  return;
               }

               target = fragment.passwordEdt;
            }

            ViewUtils3.appendButtonText(fragment.wKeyButton, target);
            return;
         case 6:
            fragment = this.fragment;
            if (fragment.portalFocused) {
               target = fragment.portalAddressEdt;
            } else if (fragment.usernameFocused) {
               target = fragment.usernameEdt;
            } else {
               if (!fragment.passwordFocused) {
                  return;
               }

               target = fragment.passwordEdt;
            }

            ViewUtils3.appendButtonText(fragment.eKeyButton, target);
            return;
         case 7:
            fragment = this.fragment;
            if (fragment.portalFocused) {
               target = fragment.portalAddressEdt;
            } else if (fragment.usernameFocused) {
               target = fragment.usernameEdt;
            } else {
               if (!fragment.passwordFocused) {
                  return;
               }

               target = fragment.passwordEdt;
            }

            ViewUtils3.appendButtonText(fragment.rKeyButton, target);
            return;
         case 8:
            fragment = this.fragment;
            if (fragment.portalFocused) {
               target = fragment.portalAddressEdt;
            } else if (fragment.usernameFocused) {
               target = fragment.usernameEdt;
            } else {
               if (!fragment.passwordFocused) {
                  return;
               }

               target = fragment.passwordEdt;
            }

            ViewUtils3.appendButtonText(fragment.tKeyButton, target);
            return;
         case 9:
            fragment = this.fragment;
            if (fragment.portalFocused) {
               target = fragment.portalAddressEdt;
            } else if (fragment.usernameFocused) {
               target = fragment.usernameEdt;
            } else {
               if (!fragment.passwordFocused) {
                  return;
               }

               target = fragment.passwordEdt;
            }

            ViewUtils3.appendButtonText(fragment.yKeyButton, target);
            return;
         // Every actionId not listed above, including negative ones, types the u key.
         default:
            owner = this.fragment;
            if (owner.portalFocused) {
               target = owner.portalAddressEdt;
            } else if (owner.usernameFocused) {
               target = owner.usernameEdt;
            } else {
               if (!owner.passwordFocused) {
                  return;
               }

               target = owner.passwordEdt;
            }

            ViewUtils3.appendButtonText(owner.uKeyButton, target);
      }

   }
}
