/*
 * Serves every key and action button of an on-screen keyboard that fills the portal, username and
 * password fields of an M3uDirectServersFragment. Each instance carries one integer action code
 * fixed at construction, and onClick switches on it. Most codes pick a target field from three
 * host flags in fixed priority (keyboardReady selects the portal field, then usernameFocused the
 * username field, then passwordFocused the password field; with none set the click does nothing)
 * and then either hand a key button to ViewUtils3.appendButtonText or append a fixed string. Other
 * codes validate and save the server entry, switch between letter and symbol labels, open a
 * language-choice dialog, clear a field or close the keyboard. All state lives on the host, read
 * and written directly through its fields.
 */
package app.core;

import android.app.Dialog;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import java.util.Vector;

public final class VirtualKeyboardClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; a code with no explicit case, such as a negative one
     * or one above 28, falls to the default and appends "4".
     */
    public final int action;
    /**
     * Fragment whose fields, buttons and dialogs every branch reads and changes; no state is kept
     * in this listener.
     */
    public final M3uDirectServersFragment host;

    public VirtualKeyboardClickListener(M3uDirectServersFragment host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        M3uDirectServersFragment host = this.host;
        switch (i) {
            // K key. The three flags are tested in order, so if keyboardReady and usernameFocused
            // are both true the portal field wins.
            case 0:
                boolean ready = host.keyboardReady;
                EditText targetEditText = null;
                // When no flag is set, no field is chosen and the click is ignored.
                if (ready) {
                    EditText portalField = host.portalEdit;
                    targetEditText = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText = passwordField;
                } else {
                    return;
                }
                // Passes the K button itself rather than a fixed letter, so once the symbol layer
                // (code 5) relabels this button the call gets the relabelled button.
                ViewUtils3.appendButtonText(host.smallKButton, targetEditText);
                return;
            // L key, using the same field priority and passing the L button.
            case 1:
                boolean ready2 = host.keyboardReady;
                EditText targetEditText2 = null;
                if (ready2) {
                    EditText portalField = host.portalEdit;
                    targetEditText2 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText2 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText2 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallLButton, targetEditText2);
                return;
            // Semicolon key, using the same field priority and passing the semicolon button.
            case 2:
                boolean ready3 = host.keyboardReady;
                EditText targetEditText3 = null;
                if (ready3) {
                    EditText portalField = host.portalEdit;
                    targetEditText3 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText3 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText3 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.semicolonButton, targetEditText3);
                return;
            // Right-brace key, using the same field priority and passing that button.
            case 3:
                boolean ready4 = host.keyboardReady;
                EditText targetEditText4 = null;
                if (ready4) {
                    EditText portalField = host.portalEdit;
                    targetEditText4 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText4 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText4 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.rightBracesButton, targetEditText4);
                return;
            // Save action: checks the three fields, rejects duplicates when adding, then stores
            // the values and activates the server. Every exception inside is printed and ends the
            // click with no further effect.
            case 4:
                host.getClass();
                try {
                    // Fields are trimmed for this check only, so a portal of three spaces counts
                    // as empty and shows the empty-input toast.
                    if (host.portalEdit.getText().toString().trim().isEmpty() || host.usernameEdit.getText().toString().trim().isEmpty() || host.passwordEdit.getText().toString().trim().isEmpty()) {
                        Toast.makeText(host.hostActivity(), host.resources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        // The URL check runs on the untrimmed portal text, so leading or trailing
                        // spaces can make a trimmed-valid address fail here.
                        if (!Patterns.WEB_URL.matcher(host.portalEdit.getText().toString()).matches()) {
                            Toast.makeText(host.hostActivity(), host.resources().getString(R.string.enter_valid_portal_address), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The duplicate check runs only when host.portalUrl is the literal "new";
                        // for any other value an existing name may be saved again.
                        if (host.portalUrl.equals("new")) {
                            String portalUrl = host.portalEdit.getText().toString();
                            boolean isPortalNameExist = false;
                            try {
                                // Compares the typed portal text with the stored names list from
                                // DirectCodeStore; the isEmpty test only skips the contains call
                                // on an empty list.
                                Vector<String> HelperClassM3uDirectNames = DirectCodeStore.getInstance(host.hostActivity()).getNames();
                                if (!HelperClassM3uDirectNames.isEmpty() && HelperClassM3uDirectNames.contains(portalUrl)) {
                                    isPortalNameExist = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isPortalNameExist) {
                                Toast.makeText(host.hostActivity(), host.resources().getString(R.string.portal_already_exist), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Copies the form into the pending entry: genre from the selected
                        // language, title from the portal text, subtitle from the username, extra
                        // from the password, and watched set to true.
                        host.pendingServer.genre = host.selectedLanguage;
                        host.pendingServer.title = host.portalEdit.getText().toString();
                        host.pendingServer.subtitle = host.usernameEdit.getText().toString();
                        host.pendingServer.extra = host.passwordEdit.getText().toString();
                        host.pendingServer.watched = true;
                        // Activation comes before the keyboard dialog is closed, and the dialog is
                        // only dismissed when it exists and is showing.
                        host.activateServer(host.pendingServer);
                        if (host.keyboardDialog != null && host.keyboardDialog.isShowing()) {
                            host.keyboardDialog.dismiss();
                        }
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Toggles the letter keys between two label sets, using the hash button's own label as
            // the state flag.
            case 5:
                // Label "#@!" means letters are showing, so every letter key plus dash and dot
                // gets a symbol label.
                if (ViewUtils3.buttonTextEquals(host.hashButton, "#@!")) {
                    host.smallQButton.setText("!");
                    host.smallWButton.setText("‘");
                    host.smallEButton.setText("^");
                    host.smallRButton.setText("#");
                    host.smallTButton.setText("+");
                    host.smallYButton.setText("%");
                    host.smallUButton.setText("(");
                    host.smallIButton.setText(")");
                    host.smallOButton.setText("=");
                    host.smallPButton.setText("*");
                    host.leftBracesButton.setText("?");
                    host.smallAButton.setText(",");
                    host.smallSButton.setText(";");
                    host.smallDButton.setText("“");
                    host.smallFButton.setText("é");
                    host.smallGButton.setText("[");
                    host.smallHButton.setText("]");
                    host.smallJButton.setText("{");
                    host.smallKButton.setText("}");
                    host.smallLButton.setText("|");
                    host.semicolonButton.setText("`");
                    host.rightBracesButton.setText("ä");
                    host.smallZButton.setText("§");
                    host.smallXButton.setText("½");
                    host.smallCButton.setText("$");
                    host.smallVButton.setText("£");
                    host.smallBButton.setText("æ");
                    host.smallNButton.setText("ß");
                    host.smallMButton.setText("ƒ");
                    host.dashButton.setText("_");
                    host.dotButton.setText("&");
                    // The hash button changes last, so its label names the layer a further press
                    // returns to.
                    host.hashButton.setText("abc");
                    return;
                }
                // Label "abc" means symbols are showing; restoring the key labels is left to
                // M3uDirectServersFragment.clearKeyboardFields before the button goes back to
                // "#@!".
                if (ViewUtils3.buttonTextEquals(host.hashButton, "abc")) {
                    M3uDirectServersFragment.clearKeyboardFields(host);
                    host.hashButton.setText("#@!");
                    return;
                }
                // Any other hash-button label leaves the keys unchanged.
                return;
            // At-sign key, using the same field priority and passing the at button.
            case 6:
                boolean ready5 = host.keyboardReady;
                EditText targetEditText5 = null;
                if (ready5) {
                    EditText portalField = host.portalEdit;
                    targetEditText5 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText5 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText5 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.atButton, targetEditText5);
                return;
            // Z key, using the same field priority; under the symbol layer this button is
            // relabelled.
            case 7:
                boolean ready6 = host.keyboardReady;
                EditText targetEditText6 = null;
                if (ready6) {
                    EditText portalField = host.portalEdit;
                    targetEditText6 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText6 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText6 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallZButton, targetEditText6);
                return;
            // X key, using the same field priority and passing the X button.
            case 8:
                boolean ready7 = host.keyboardReady;
                EditText targetEditText7 = null;
                if (ready7) {
                    EditText portalField = host.portalEdit;
                    targetEditText7 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText7 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText7 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallXButton, targetEditText7);
                return;
            // C key, using the same field priority and passing the C button.
            case 9:
                boolean ready8 = host.keyboardReady;
                EditText targetEditText8 = null;
                if (ready8) {
                    EditText portalField = host.portalEdit;
                    targetEditText8 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText8 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText8 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallCButton, targetEditText8);
                return;
            // V key, using the same field priority and passing the V button.
            case 10:
                boolean ready9 = host.keyboardReady;
                EditText targetEditText9 = null;
                if (ready9) {
                    EditText portalField = host.portalEdit;
                    targetEditText9 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText9 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText9 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallVButton, targetEditText9);
                return;
            // B key, using the same field priority and passing the B button.
            case 11:
                boolean ready10 = host.keyboardReady;
                EditText targetEditText10 = null;
                if (ready10) {
                    EditText portalField = host.portalEdit;
                    targetEditText10 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText10 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText10 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallBButton, targetEditText10);
                return;
            // N key, using the same field priority and passing the N button.
            case 12:
                boolean ready11 = host.keyboardReady;
                EditText targetEditText11 = null;
                if (ready11) {
                    EditText portalField = host.portalEdit;
                    targetEditText11 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText11 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText11 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallNButton, targetEditText11);
                return;
            // M key, using the same field priority and passing the M button.
            case 13:
                boolean ready12 = host.keyboardReady;
                EditText targetEditText12 = null;
                if (ready12) {
                    EditText portalField = host.portalEdit;
                    targetEditText12 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText12 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText12 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.smallMButton, targetEditText12);
                return;
            // Dash key, which the symbol layer relabels.
            case 14:
                boolean ready13 = host.keyboardReady;
                EditText targetEditText13 = null;
                if (ready13) {
                    EditText portalField = host.portalEdit;
                    targetEditText13 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText13 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText13 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.dashButton, targetEditText13);
                return;
            // Dot key, which the symbol layer relabels.
            case 15:
                boolean ready14 = host.keyboardReady;
                EditText targetEditText14 = null;
                if (ready14) {
                    EditText portalField = host.portalEdit;
                    targetEditText14 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText14 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText14 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.dotButton, targetEditText14);
                return;
            // Colon key; the symbol layer does not touch this button.
            case 16:
                boolean ready15 = host.keyboardReady;
                EditText targetEditText15 = null;
                if (ready15) {
                    EditText portalField = host.portalEdit;
                    targetEditText15 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText15 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText15 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.colonButton, targetEditText15);
                return;
            // Forward-slash key; the symbol layer does not touch this button.
            case 17:
                boolean ready16 = host.keyboardReady;
                EditText targetEditText16 = null;
                if (ready16) {
                    EditText portalField = host.portalEdit;
                    targetEditText16 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText16 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText16 = passwordField;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(host.forwardSlashButton, targetEditText16);
                return;
            // Clear key: empties only the chosen field and leaves the other two as they are.
            case 18:
                boolean ready17 = host.keyboardReady;
                TextView targetEditText17 = null;
                if (ready17) {
                    EditText portalField = host.portalEdit;
                    targetEditText17 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText17 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText17 = passwordField;
                } else {
                    return;
                }
                // The target is held as a TextView, which EditText extends, so setText works on
                // any of the three fields.
                targetEditText17.setText("");
                return;
            // Builds and shows the language picker dialog. A new Dialog replaces
            // host.keyboardDialogTwo on every click, and the views are looked up again.
            case 19:
                int i2 = M3uDirectServersFragment.DEFAULT_STATE;
                host.getClass();
                host.keyboardDialogTwo = new Dialog(host.hostActivity());
                // AppConfig.isTv chooses the TV layout. Both layouts must contain every view ID
                // looked up below.
                boolean tvLayout = AppConfig.isTv;
                host.hostContext();
                if (tvLayout) {
                    host.viewTwo = LayoutInflater.from(host.hostActivity()).inflate(R.layout.m3u_custom_language_dialog_tv, null);
                } else {
                    host.viewTwo = LayoutInflater.from(host.hostActivity()).inflate(R.layout.m3u_custom_language_dialog, null);
                }
                host.keyboardDialogTwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                host.keyboardDialogTwo.setContentView(host.viewTwo);
                host.keyboardDialogTwo.setCancelable(true);
                // The five row layouts handle clicks and focus; they are found in the order ENG,
                // DE, TR, NL, PT.
                host.layoutSeven = host.viewTwo.findViewById(R.id.eng_relative_layout_m3u);
                host.layoutEight = host.viewTwo.findViewById(R.id.de_relative_layout_m3u);
                host.layoutNine = host.viewTwo.findViewById(R.id.tr_relative_layout_m3u);
                host.layoutTen = host.viewTwo.findViewById(R.id.nl_relative_layout_m3u);
                host.layoutEleven = host.viewTwo.findViewById(R.id.pt_relative_layout_m3u);
                // Icon views of the same five languages, stored in host fields for other code to
                // use.
                host.shiftIconTwo = host.viewTwo.findViewById(R.id.eng_keyboard_icon_img_m3u);
                host.acceptIconTwo = host.viewTwo.findViewById(R.id.de_keyboard_icon_img_m3u);
                host.imageTwo = host.viewTwo.findViewById(R.id.tr_keyboard_icon_img_m3u);
                host.imageThree = host.viewTwo.findViewById(R.id.nl_keyboard_icon_img_m3u);
                host.imageFour = host.viewTwo.findViewById(R.id.pt_keyboard_icon_img_m3u);
                // The radio-button views, one of which gets the green background once the dialog
                // is showing.
                host.layoutTwo = host.viewTwo.findViewById(R.id.eng_radio_button_m3u);
                host.layoutThree = host.viewTwo.findViewById(R.id.de_radio_button_m3u);
                host.layoutFour = host.viewTwo.findViewById(R.id.tr_radio_button_m3u);
                host.layoutFive = host.viewTwo.findViewById(R.id.nl_radio_button_m3u);
                host.layoutSix = host.viewTwo.findViewById(R.id.pt_radio_button_m3u);
                // Rows get ItemClickListener codes 8 to 12, but NL is given 10 and TR 11, so these
                // codes do not follow the lookup order.
                host.layoutSeven.setOnClickListener(new ItemClickListener(host, 8));
                host.layoutEight.setOnClickListener(new ItemClickListener(host, 9));
                host.layoutTen.setOnClickListener(new ItemClickListener(host, 10));
                host.layoutNine.setOnClickListener(new ItemClickListener(host, 11));
                host.layoutEleven.setOnClickListener(new ItemClickListener(host, 12));
                // Focus listeners take codes 0 to 4 in lookup order: ENG 0, DE 1, TR 2, NL 3, PT
                // 4.
                host.layoutSeven.setOnFocusChangeListener(new FocusHighlightListener2(host, 0));
                host.layoutEight.setOnFocusChangeListener(new FocusHighlightListener2(host, 1));
                host.layoutNine.setOnFocusChangeListener(new FocusHighlightListener2(host, 2));
                host.layoutTen.setOnFocusChangeListener(new FocusHighlightListener2(host, 3));
                host.layoutEleven.setOnFocusChangeListener(new FocusHighlightListener2(host, 4));
                try {
                    // Window setup is wrapped because getWindow() is not guaranteed to return a
                    // window; a failure only skips that styling.
                    host.keyboardDialogTwo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Worked example: on a 1920 by 1080 screen the dialog is 768 pixels wide (1920
                    // × 0.4) and 475 high (1080 × 0.44 = 475.2, truncated by the int cast),
                    // anchored to the bottom.
                    int width = (int) (host.resources().getDisplayMetrics().widthPixels * 0.4d);
                    int height = (int) (host.resources().getDisplayMetrics().heightPixels * 0.44d);
                    host.keyboardDialogTwo.getWindow().setLayout(width, height);
                    host.keyboardDialogTwo.getWindow().setGravity(Gravity.BOTTOM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is shown first and the current language row is focused and
                // highlighted after it.
                host.keyboardDialogTwo.show();
                // The current language is read from host.engText; DE, TR, NL, PT and ENG each
                // focus their row and colour their radio button green.
                if (LocaleUtils.textEquals(host.engText, "DE")) {
                    host.layoutEight.requestFocus();
                    host.layoutThree.setBackground(DrawableUtils.resolve(host.hostActivity(), R.drawable.language_radio_button_style_green));
                    return;
                } else if (LocaleUtils.textEquals(host.engText, "TR")) {
                    host.layoutNine.requestFocus();
                    host.layoutFour.setBackground(DrawableUtils.resolve(host.hostActivity(), R.drawable.language_radio_button_style_green));
                    return;
                } else if (LocaleUtils.textEquals(host.engText, "NL")) {
                    host.layoutTen.requestFocus();
                    host.layoutFive.setBackground(DrawableUtils.resolve(host.hostActivity(), R.drawable.language_radio_button_style_green));
                    return;
                } else if (LocaleUtils.textEquals(host.engText, "PT")) {
                    host.layoutEleven.requestFocus();
                    host.layoutSix.setBackground(DrawableUtils.resolve(host.hostActivity(), R.drawable.language_radio_button_style_green));
                    return;
                } else if (LocaleUtils.textEquals(host.engText, "ENG")) {
                    host.layoutSeven.requestFocus();
                    host.layoutTwo.setBackground(DrawableUtils.resolve(host.hostActivity(), R.drawable.language_radio_button_style_green));
                    return;
                } else {
                    // Any other engText value leaves the dialog open with no row focused or
                    // highlighted.
                    return;
                }
            case 20:
                boolean ready18 = host.keyboardReady;
                TextView targetEditText18 = null;
                if (ready18) {
                    EditText portalField = host.portalEdit;
                    targetEditText18 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText18 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText18 = passwordField;
                } else {
                    return;
                }
                targetEditText18.append("www.");
                return;
            // Space key: appends one space to the chosen field.
            case 21:
                boolean ready19 = host.keyboardReady;
                TextView targetEditText19 = null;
                if (ready19) {
                    EditText portalField = host.portalEdit;
                    targetEditText19 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText19 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText19 = passwordField;
                } else {
                    return;
                }
                targetEditText19.append(" ");
                return;
            case 22:
                boolean ready20 = host.keyboardReady;
                TextView targetEditText20 = null;
                if (ready20) {
                    EditText portalField = host.portalEdit;
                    targetEditText20 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText20 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText20 = passwordField;
                } else {
                    return;
                }
                targetEditText20.append("http://");
                return;
            // Appends ":8080" as one string.
            case 23:
                boolean ready21 = host.keyboardReady;
                TextView targetEditText21 = null;
                if (ready21) {
                    EditText portalField = host.portalEdit;
                    targetEditText21 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText21 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText21 = passwordField;
                } else {
                    return;
                }
                targetEditText21.append(":8080");
                return;
            // Appends "/c" as one string.
            case 24:
                boolean ready22 = host.keyboardReady;
                TextView targetEditText22 = null;
                if (ready22) {
                    EditText portalField = host.portalEdit;
                    targetEditText22 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText22 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText22 = passwordField;
                } else {
                    return;
                }
                targetEditText22.append("/c");
                return;
            // Close action: dismisses the keyboard dialog without checking that it is showing,
            // then clears all three flags, so field-typing keys do nothing until a flag is set
            // again.
            case 25:
                host.keyboardDialog.dismiss();
                host.keyboardReady = false;
                host.usernameFocused = false;
                host.passwordFocused = false;
                return;
            // Digit 1 key: appends "1" directly instead of going through a button label.
            case 26:
                boolean ready23 = host.keyboardReady;
                TextView targetEditText23 = null;
                if (ready23) {
                    EditText portalField = host.portalEdit;
                    targetEditText23 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText23 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText23 = passwordField;
                } else {
                    return;
                }
                targetEditText23.append("1");
                return;
            // Digit 2 key: appends "2" to the chosen field.
            case 27:
                boolean ready24 = host.keyboardReady;
                TextView targetEditText24 = null;
                if (ready24) {
                    EditText portalField = host.portalEdit;
                    targetEditText24 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText24 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText24 = passwordField;
                } else {
                    return;
                }
                targetEditText24.append("2");
                return;
            // Digit 3 key: appends "3" to the chosen field.
            case 28:
                boolean ready25 = host.keyboardReady;
                TextView targetEditText25 = null;
                if (ready25) {
                    EditText portalField = host.portalEdit;
                    targetEditText25 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText25 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText25 = passwordField;
                } else {
                    return;
                }
                targetEditText25.append("3");
                return;
            // Every code without its own case, 4's digit key included, appends "4" to the chosen
            // field, and only when a flag is set.
            default:
                boolean ready26 = host.keyboardReady;
                TextView targetEditText26 = null;
                if (ready26) {
                    EditText portalField = host.portalEdit;
                    targetEditText26 = portalField;
                } else if (host.usernameFocused) {
                    EditText usernameField = host.usernameEdit;
                    targetEditText26 = usernameField;
                } else if (host.passwordFocused) {
                    EditText passwordField = host.passwordEdit;
                    targetEditText26 = passwordField;
                } else {
                    return;
                }
                targetEditText26.append("4");
                return;
        }
    }
}
