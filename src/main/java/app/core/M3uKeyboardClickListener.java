/*
 * Handles every click on an on-screen keyboard that fills the portal address, username and
 * password fields of an M3U server screen, together with a keyboard-language picker dialog and
 * add-server and sync actions. Each instance is bound to one control, and the actionId given at
 * construction picks one branch of the switch in onClick. All instances share the same fragment.
 * The fragment's three focus booleans decide which field receives typed text, and its engText
 * caption records the current keyboard language. Action 1 builds the picker dialog and attaches
 * new instances with actions 21 to 25 to its rows; each of those relabels the keys, saves the
 * choice to the keyboardLanguagePref preferences and closes the dialog. Action 28 makes the portal
 * field active, and any id without its own case makes the username field active.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * The only state is the two final fields, so one instance can be reused for the same control.
 * Adding a key means adding a case to the switch in onClick and passing the new id to the
 * constructor wherever the view is wired.
 */
public final class M3uKeyboardClickListener implements View.OnClickListener {

    // Selects which key or control of the M3U keyboard this listener handles.
    public final int actionId;
    /**
     * Owns every view, dialog and focus flag touched here, and is shared by all instances. Changes
     * made by one instance, such as moving the focus flags or changing engText, are seen by the
     * next click on any other instance.
     */
    public final M3uServersFragment fragment;

    /**
     * Stores the two values without checking them; an id with no case falls through to the default
     * branch rather than failing.
     */
    public M3uKeyboardClickListener(M3uServersFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    /**
     * Marks the portal address as the active field: only portalFocused ends up true, so later
     * character keys append there. The portal field gets the focused background and strong text
     * colour, while username and password get the unfocused background and the dimmer colour. If
     * lightModeText is neither "Light Mode" nor "Dark Mode", the method returns before touching
     * the flags or any style, so the previous active field stays in effect.
     */
    private void applyFirstFieldMode() {
        M3uServersFragment fragment = this.fragment;
        int bgRes;
        TextView portalView;
        HostActivity host;
        int textColorRes;
        // Under "Light Mode" the focused field gets portal_et_back with white text, and the others
        // get search_et_back with transparent60. Under "Dark Mode" the focused field gets
        // portal_edt_light_mode_focus with black text, and the others get
        // unfocus_edit_text_light_mode with light_mode_text_color.
        if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
            fragment.portalFocused = true;
            fragment.usernameFocused = false;
            fragment.passwordFocused = false;
            // Replaces the field's input type with the no-suggestions flag alone, discarding
            // whatever type it had before.
            fragment.portalAddressEdt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.portalAddressEdt.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.portal_et_back));
            ButtonStyler.setFragmentEditTextColor(fragment, R.color.white, fragment.portalAddressEdt);
            bgRes = R.drawable.search_et_back;
            ButtonStyler.setFragmentEditBackground(fragment, R.drawable.search_et_back, fragment.usernameEdt);
            // Despite its name, portalView here holds the username field; the shared code after
            // the if/else colours it with the unfocused text colour.
            portalView = fragment.usernameEdt;
            host = fragment.getHostActivity();
            textColorRes = R.color.transparent60;
        } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
            fragment.portalFocused = true;
            fragment.usernameFocused = false;
            fragment.passwordFocused = false;
            fragment.portalAddressEdt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.portalAddressEdt.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.portal_edt_light_mode_focus));
            ButtonStyler.setFragmentEditTextColor(fragment, R.color.black, fragment.portalAddressEdt);
            bgRes = R.drawable.unfocus_edit_text_light_mode;
            ButtonStyler.setFragmentEditBackground(fragment, R.drawable.unfocus_edit_text_light_mode, fragment.usernameEdt);
            portalView = fragment.usernameEdt;
            host = fragment.getHostActivity();
            textColorRes = R.color.light_mode_text_color;
        } else {
            return;
        }
        // Shared tail for both themes. bgRes and textColorRes were set to the unfocused pair in
        // the branch. The username field already received its background inside the branch, so
        // here it only gets its colour, while the password field gets both background and colour.
        portalView.setTextColor(ColorResolver.resolveColor(host, textColorRes));
        ButtonStyler.setFragmentEditBackground(fragment, bgRes, fragment.passwordEdt);
        ButtonStyler.setFragmentEditTextColor(fragment, textColorRes, fragment.passwordEdt);
    }

    /**
     * Mirror of applyFirstFieldMode with portal and username swapped. It sets usernameFocused as
     * the only true flag, styles the username field as focused and styles the portal and password
     * fields as unfocused. It changes nothing when lightModeText matches neither theme string.
     */
    private void applySecondFieldMode() {
        M3uServersFragment fragment = this.fragment;
        int bgRes;
        TextView portalView;
        HostActivity host;
        int textColorRes;
        if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
            fragment.portalFocused = false;
            fragment.usernameFocused = true;
            fragment.passwordFocused = false;
            fragment.usernameEdt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.usernameEdt.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.portal_et_back));
            ButtonStyler.setFragmentEditTextColor(fragment, R.color.white, fragment.usernameEdt);
            bgRes = R.drawable.search_et_back;
            ButtonStyler.setFragmentEditBackground(fragment, R.drawable.search_et_back, fragment.portalAddressEdt);
            // Here portalView really is the portal address field, which the tail gives the
            // unfocused text colour.
            portalView = fragment.portalAddressEdt;
            host = fragment.getHostActivity();
            textColorRes = R.color.transparent60;
        } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
            fragment.portalFocused = false;
            fragment.usernameFocused = true;
            fragment.passwordFocused = false;
            fragment.usernameEdt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.usernameEdt.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.portal_edt_light_mode_focus));
            ButtonStyler.setFragmentEditTextColor(fragment, R.color.black, fragment.usernameEdt);
            bgRes = R.drawable.unfocus_edit_text_light_mode;
            ButtonStyler.setFragmentEditBackground(fragment, R.drawable.unfocus_edit_text_light_mode, fragment.portalAddressEdt);
            portalView = fragment.portalAddressEdt;
            host = fragment.getHostActivity();
            textColorRes = R.color.light_mode_text_color;
        } else {
            return;
        }
        // As in the first mode, the password field always ends up unfocused, so neither mode ever
        // makes password the active field.
        portalView.setTextColor(ColorResolver.resolveColor(host, textColorRes));
        ButtonStyler.setFragmentEditBackground(fragment, bgRes, fragment.passwordEdt);
        ButtonStyler.setFragmentEditTextColor(fragment, textColorRes, fragment.passwordEdt);
    }


    /**
     * Switches the keyboard to the Turkish caption set. It rewrites the language label, field
     * hints, action captions and letter keys, then stores the choice and the changed captions in
     * preferences and closes the language dialog. It runs only from action 24, which is attached
     * in action 1, so trRadioButton and spareDialog always refer to the dialog built there.
     */
    private void applyTurkishLayout() {
        M3uServersFragment fragment = this.fragment;
        // engText is later compared against "TR" in action 1 to decide which picker row gets focus
        // and the green radio background, so this caption must match that string exactly.
        fragment.engText.setText("TR");
        fragment.trRadioButton.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));
        fragment.portalAddressEdt.setHint("http://");
        fragment.usernameEdt.setHint("Kullanıcı Adı Girin");
        fragment.passwordEdt.setHint("Parola Girin");
        fragment.deleteText.setText("Sil");
        fragment.acceptText.setText("Tamam");
        fragment.deleteAllText.setText("Hepsini Sil");
        // AppConfig.isTv chooses the _tv dimension set. Sizes are read with getDimensionPixelSize
        // and applied in COMPLEX_UNIT_PX, so the resource value is used as-is and not scaled a
        // second time.
        if (AppConfig.isTv) {
            fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32));
            fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32));
            fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }
        fragment.backButton.setText("Geri");
        fragment.spaceText.setText("Boşluk");
        fragment.qKeyButton.setText("q");
        fragment.wKeyButton.setText("w");
        fragment.eKeyButton.setText("e");
        fragment.rKeyButton.setText("r");
        fragment.tKeyButton.setText("t");
        fragment.yKeyButton.setText("y");
        fragment.uKeyButton.setText("u");
        // The i key shows the dotless ı and the right-brace key shows the dotted i, so both
        // Turkish i forms can be typed.
        fragment.iKeyButton.setText("ı");
        fragment.oKeyButton.setText("o");
        fragment.pKeyButton.setText("p");
        // The three punctuation slots next to the letter rows carry ğ, ş and i in this layout;
        // their captions are what get typed, and they are also among the captions saved below.
        fragment.leftBracesButton.setText("ğ");
        fragment.aKeyButton.setText("a");
        fragment.sKeyButton.setText("s");
        fragment.dKeyButton.setText("d");
        fragment.fKeyButton.setText("f");
        fragment.gKeyButton.setText("g");
        fragment.hKeyButton.setText("h");
        fragment.jKeyButton.setText("j");
        fragment.kKeyButton.setText("k");
        fragment.lKeyButton.setText("l");
        fragment.semicolonButton.setText("ş");
        fragment.rightBracesButton.setText("i");
        fragment.hashAtExclamationButton.setText("#@!");
        fragment.zKeyButton.setText("z");
        fragment.xKeyButton.setText("x");
        fragment.cKeyButton.setText("c");
        fragment.vKeyButton.setText("v");
        fragment.aKeyButtonB.setText("b");
        fragment.nKeyButton.setText("n");
        fragment.mKeyButton.setText("m");
        fragment.dashButton.setText("-");
        fragment.dotButton.setText(".");
        // Exactly one of the five language flags is written true. All five are written every time,
        // so a flag set by an earlier choice is cleared rather than left stale.
        SharedPreferences.Editor editor = fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", true);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);
        // The preference keys are the same for every layout. Only six key captions are saved, z,
        // i, the two brace slots, the semicolon slot and y, which are exactly the keys whose
        // captions differ among the five layouts in this class; the other letters are identical in
        // all of them.
        ViewUtils3.saveTextViewText(fragment.engText, editor, "deTv");
        ViewUtils3.saveTextViewText(fragment.deleteText, editor, "loschenTv");
        ViewUtils3.saveTextViewText(fragment.acceptText, editor, "fertigTv");
        ViewUtils3.saveTextViewText(fragment.deleteAllText, editor, "alleLoschenTv");
        ViewUtils3.saveButtonText(fragment.backButton, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(fragment.spaceText, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(fragment.zKeyButton, editor, "zBtn");
        ViewUtils3.saveButtonText(fragment.iKeyButton, editor, "iBtn");
        ViewUtils3.saveButtonText(fragment.leftBracesButton, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(fragment.semicolonButton, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(fragment.rightBracesButton, editor, "turkishSmallABtn");
        // No apply or commit appears in this method itself. The editor's last use is this AndApply
        // helper, so any key added to this save sequence belongs before this call.
        ViewUtils3.saveButtonTextAndApply(fragment.yKeyButton, editor, "yBtn");
        // Closes the language picker that action 1 stored in spareDialog; the keyboard itself
        // stays open.
        fragment.spareDialog.dismiss();
    }

    /**
     * Switches to the Portuguese caption set using the same steps and preference keys as the
     * Turkish layout. It differs in the hints and captions, in using the 34-size dimensions for
     * delete and accept, and in setting ptSelected as the only true flag.
     */
    private void applyPortugueseLayout() {
        M3uServersFragment fragment = this.fragment;
        // "PT" is the caption action 1 matches to focus the Portuguese row when the picker is
        // reopened.
        fragment.engText.setText("PT");
        fragment.trRadioButton.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));
        fragment.portalAddressEdt.setHint("http://");
        fragment.usernameEdt.setHint("Digite o nome de usuário");
        fragment.passwordEdt.setHint("Digite a senha");
        fragment.deleteText.setText("Excluir");
        fragment.acceptText.setText("Aceitar");
        fragment.deleteAllText.setText("Excluir Tudo");
        // The delete-all text keeps the 25-size dimension used by the Turkish layout, while delete
        // and accept use the 34 size.
        if (AppConfig.isTv) {
            fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }
        fragment.backButton.setText("De Volta");
        fragment.spaceText.setText("Espaço");
        fragment.qKeyButton.setText("q");
        fragment.wKeyButton.setText("w");
        fragment.eKeyButton.setText("e");
        fragment.rKeyButton.setText("r");
        fragment.tKeyButton.setText("t");
        fragment.yKeyButton.setText("y");
        fragment.uKeyButton.setText("u");
        fragment.iKeyButton.setText("i");
        fragment.oKeyButton.setText("o");
        fragment.pKeyButton.setText("p");
        // In this layout the three punctuation slots hold "+", "ç" and "^".
        fragment.leftBracesButton.setText("+");
        fragment.aKeyButton.setText("a");
        fragment.sKeyButton.setText("s");
        fragment.dKeyButton.setText("d");
        fragment.fKeyButton.setText("f");
        fragment.gKeyButton.setText("g");
        fragment.hKeyButton.setText("h");
        fragment.jKeyButton.setText("j");
        fragment.kKeyButton.setText("k");
        fragment.lKeyButton.setText("l");
        fragment.semicolonButton.setText("ç");
        fragment.rightBracesButton.setText("^");
        fragment.hashAtExclamationButton.setText("#@!");
        fragment.zKeyButton.setText("z");
        fragment.xKeyButton.setText("x");
        fragment.cKeyButton.setText("c");
        fragment.vKeyButton.setText("v");
        fragment.aKeyButtonB.setText("b");
        fragment.nKeyButton.setText("n");
        fragment.mKeyButton.setText("m");
        fragment.dashButton.setText("-");
        fragment.dotButton.setText(".");
        SharedPreferences.Editor editor = fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", true);
        ViewUtils3.saveTextViewText(fragment.engText, editor, "deTv");
        ViewUtils3.saveTextViewText(fragment.deleteText, editor, "loschenTv");
        ViewUtils3.saveTextViewText(fragment.acceptText, editor, "fertigTv");
        ViewUtils3.saveTextViewText(fragment.deleteAllText, editor, "alleLoschenTv");
        ViewUtils3.saveButtonText(fragment.backButton, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(fragment.spaceText, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(fragment.zKeyButton, editor, "zBtn");
        ViewUtils3.saveButtonText(fragment.iKeyButton, editor, "iBtn");
        ViewUtils3.saveButtonText(fragment.leftBracesButton, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(fragment.semicolonButton, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(fragment.rightBracesButton, editor, "turkishSmallABtn");
        ViewUtils3.saveButtonTextAndApply(fragment.yKeyButton, editor, "yBtn");
        fragment.spareDialog.dismiss();
    }

    /**
     * Dispatches on actionId. Every text-entry case picks its target field from the fragment's
     * focus flags and returns early when no flag is set. The remaining cases manage dialogs,
     * languages, field modes and server actions.
     */
    @Override
    public final void onClick(View view) {
        // Assigned anew inside each text-entry case from the fragment's focus flags.
        TextView target;
        M3uServersFragment fragment = this.fragment;
        switch (this.actionId) {
            case 0:
                // Flags are checked in the order portal, username, password, so if more than one
                // were true the portal field would win. The two field-mode methods and action 7
                // keep at most one of them true.
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    // With no field marked active, a key press is ignored, for example right after
                    // action 7 clears all three flags.
                    return;
                }
                // Empties the whole active field rather than removing one character.
                target.setText("");
                return;
            case 1:
                // Build and show the keyboard language picker
                fragment.spareDialog = new Dialog(fragment.getHostActivity());
                boolean isTv = AppConfig.isTv;
                fragment.requireHostContext();
                LayoutInflater inflater;
                int layoutRes;
                // The TV build inflates the _tv variant of the picker layout; both branches use
                // the same inflater source and differ only in the layout resource.
                if (isTv) {
                    inflater = LayoutInflater.from(fragment.getHostActivity());
                    layoutRes = R.layout.m3u_custom_language_dialog_tv;
                } else {
                    inflater = LayoutInflater.from(fragment.getHostActivity());
                    layoutRes = R.layout.m3u_custom_language_dialog;
                }
                // Inflated with a null parent, so root layout parameters from the XML are not
                // applied; the window size is set explicitly further down.
                fragment.languageDialogView = inflater.inflate(layoutRes, null);
                // requestWindowFeature has to run before setContentView, since Android rejects
                // window feature requests once content has been added.
                fragment.spareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.spareDialog.setContentView(fragment.languageDialogView);
                fragment.spareDialog.setCancelable(true);
                // Each picker view is stored on the fragment, so the language cases and the
                // FocusChangeListener instances can reach it. These fields are overwritten on
                // every press and always point into the latest dialog.
                fragment.engLanguageLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.eng_relative_layout_m3u);
                fragment.deLanguageLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.de_relative_layout_m3u);
                fragment.trLanguageLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.tr_relative_layout_m3u);
                fragment.nlLanguageLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.nl_relative_layout_m3u);
                fragment.ptLanguageLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.pt_relative_layout_m3u);
                fragment.engKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.eng_keyboard_icon_img_m3u);
                fragment.deKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.de_keyboard_icon_img_m3u);
                fragment.trKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.tr_keyboard_icon_img_m3u);
                fragment.nlKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.nl_keyboard_icon_img_m3u);
                fragment.ptKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.pt_keyboard_icon_img_m3u);
                fragment.engRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.eng_radio_button_m3u);
                fragment.deRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.de_radio_button_m3u);
                fragment.trRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.tr_radio_button_m3u);
                fragment.nlRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.nl_radio_button_m3u);
                fragment.ptRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.pt_radio_button_m3u);
                // Click ids follow the order eng 21, de 22, nl 23, tr 24, pt 25. The focus ids
                // below follow a different order, eng 2, de 3, tr 4, nl 5, pt 6, so the two lists
                // cannot be kept in step by position.
                fragment.engLanguageLayout.setOnClickListener(new M3uKeyboardClickListener(fragment, 21));
                fragment.deLanguageLayout.setOnClickListener(new M3uKeyboardClickListener(fragment, 22));
                fragment.nlLanguageLayout.setOnClickListener(new M3uKeyboardClickListener(fragment, 23));
                fragment.trLanguageLayout.setOnClickListener(new M3uKeyboardClickListener(fragment, 24));
                fragment.ptLanguageLayout.setOnClickListener(new M3uKeyboardClickListener(fragment, 25));
                fragment.engLanguageLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 2));
                fragment.deLanguageLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 3));
                fragment.trLanguageLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 4));
                fragment.nlLanguageLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 5));
                fragment.ptLanguageLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 6));
                // Any exception while setting the transparent background is printed and otherwise
                // ignored, so the dialog is still shown with its default background.
                try {
                    fragment.spareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Width and height are fractions of the screen, truncated by the int cast. For
                    // example, on a 1920 by 1080 display the picker becomes 768 by 475 pixels,
                    // since 1080 times 0.44 is 475.2. It is anchored to the bottom edge.
                    int width = (int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.4);
                    int height = (int) (fragment.getResources().getDisplayMetrics().heightPixels * 0.44);
                    fragment.spareDialog.getWindow().setLayout(width, height);
                    fragment.spareDialog.getWindow().setGravity(Gravity.BOTTOM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Focus is requested only after show, once the dialog's views are attached to a
                // window.
                fragment.spareDialog.show();
                View selectedRadioButton;
                // The current language is read back from the engText caption set by the language
                // cases. For example, after action 24 the caption is "TR", so the Turkish row
                // takes focus and its radio background turns green.
                if (ButtonStyler.textEquals(fragment.engText, "DE")) {
                    fragment.deLanguageLayout.requestFocus();
                    selectedRadioButton = fragment.deRadioButton;
                } else if (ButtonStyler.textEquals(fragment.engText, "TR")) {
                    fragment.trLanguageLayout.requestFocus();
                    selectedRadioButton = fragment.trRadioButton;
                } else if (ButtonStyler.textEquals(fragment.engText, "NL")) {
                    fragment.nlLanguageLayout.requestFocus();
                    selectedRadioButton = fragment.nlRadioButton;
                } else if (ButtonStyler.textEquals(fragment.engText, "PT")) {
                    fragment.ptLanguageLayout.requestFocus();
                    selectedRadioButton = fragment.ptRadioButton;
                } else if (ButtonStyler.textEquals(fragment.engText, "ENG")) {
                    fragment.engLanguageLayout.requestFocus();
                    selectedRadioButton = fragment.engRadioButton;
                } else {
                    // A caption matching none of the five strings leaves the dialog open with no
                    // row focused and no radio highlighted.
                    return;
                }
                selectedRadioButton.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));
                return;
            case 2:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("www.");
                return;
            case 3:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append(" ");
                return;
            case 4:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("http://");
                return;
            case 5:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append(":8080");
                return;
            case 6:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("/c");
                return;
            // Closes the keyboard dialog held in mDialog and clears all three focus flags. Until a
            // field mode is applied again, every text key and the clear key do nothing.
            case 7:
                fragment.mDialog.dismiss();
                fragment.portalFocused = false;
                fragment.usernameFocused = false;
                fragment.passwordFocused = false;
                return;
            case 8:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("1");
                return;
            case 9:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("2");
                return;
            // Asks the host SettingActivity to show its shortcode keyboard for the "m3u" screen.
            // Unlike action 27, this cast is not inside a try block, so an exception from it
            // reaches the caller.
            case 10:
                if (((SettingActivity) fragment.getHostActivity()) != null) {
                    ((SettingActivity) fragment.getHostActivity()).showShortcodeKeyboard("m3u");
                    return;
                }
                return;
            // Digit ids are not in digit order: 8 and 9 type 1 and 2, 11 to 17 type 3 to 9, and 19
            // types 0, with 10 and 18 used for other keys.
            case 11:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("3");
                return;
            case 12:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("4");
                return;
            case 13:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("5");
                return;
            case 14:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("6");
                return;
            case 15:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("7");
                return;
            case 16:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("8");
                return;
            case 17:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("9");
                return;
            case 18:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                // Actions 18 and 20 append the literal characters "<" and ">"; they do not move
                // the cursor.
                target.append("<");
                return;
            case 19:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append("0");
                return;
            case 20:
                if (fragment.portalFocused) {
                    target = fragment.portalAddressEdt;
                } else if (fragment.usernameFocused) {
                    target = fragment.usernameEdt;
                } else if (fragment.passwordFocused) {
                    target = fragment.passwordEdt;
                } else {
                    return;
                }
                target.append(">");
                return;
            // English layout. It follows the same sequence as applyTurkishLayout but is written
            // inline, setting the "ENG" caption, the English hints and labels, parentheses and a
            // semicolon in the punctuation slots, and engSelected as the only true flag.
            case 21:
                fragment.engText.setText("ENG");
                fragment.trRadioButton.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));
                fragment.portalAddressEdt.setHint("http://");
                fragment.usernameEdt.setHint("Enter Username");
                fragment.passwordEdt.setHint("Enter Password");
                fragment.deleteText.setText("Delete");
                fragment.acceptText.setText("Accept");
                fragment.deleteAllText.setText("Delete All");
                // In this layout delete-all uses the 26-size dimension, while delete and accept
                // use the 34 size.
                if (AppConfig.isTv) {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.backButton.setText("Back");
                fragment.spaceText.setText("Space");
                fragment.qKeyButton.setText("q");
                fragment.wKeyButton.setText("w");
                fragment.eKeyButton.setText("e");
                fragment.rKeyButton.setText("r");
                fragment.tKeyButton.setText("t");
                fragment.yKeyButton.setText("y");
                fragment.uKeyButton.setText("u");
                fragment.iKeyButton.setText("i");
                fragment.oKeyButton.setText("o");
                fragment.pKeyButton.setText("p");
                // The punctuation slots return to "(", ";" and ")" here, replacing any letters a
                // previous language put there.
                fragment.leftBracesButton.setText("(");
                fragment.aKeyButton.setText("a");
                fragment.sKeyButton.setText("s");
                fragment.dKeyButton.setText("d");
                fragment.fKeyButton.setText("f");
                fragment.gKeyButton.setText("g");
                fragment.hKeyButton.setText("h");
                fragment.jKeyButton.setText("j");
                fragment.kKeyButton.setText("k");
                fragment.lKeyButton.setText("l");
                fragment.semicolonButton.setText(";");
                fragment.rightBracesButton.setText(")");
                fragment.hashAtExclamationButton.setText("#@!");
                fragment.zKeyButton.setText("z");
                fragment.xKeyButton.setText("x");
                fragment.cKeyButton.setText("c");
                fragment.vKeyButton.setText("v");
                fragment.aKeyButtonB.setText("b");
                fragment.nKeyButton.setText("n");
                fragment.mKeyButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");
                // Same five flags and six saved captions as the other layouts, so switching back
                // to English overwrites every value another language saved.
                SharedPreferences.Editor edit = fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                edit.putBoolean("engSelected", true);
                edit.putBoolean("deSelected", false);
                edit.putBoolean("trSelected", false);
                edit.putBoolean("nlSelected", false);
                edit.putBoolean("ptSelected", false);
                ViewUtils3.saveTextViewText(fragment.engText, edit, "deTv");
                ViewUtils3.saveTextViewText(fragment.deleteText, edit, "loschenTv");
                ViewUtils3.saveTextViewText(fragment.acceptText, edit, "fertigTv");
                ViewUtils3.saveTextViewText(fragment.deleteAllText, edit, "alleLoschenTv");
                ViewUtils3.saveButtonText(fragment.backButton, edit, "abbrechenBtn");
                ViewUtils3.saveTextViewText(fragment.spaceText, edit, "leerzeichenTv");
                ViewUtils3.saveButtonText(fragment.zKeyButton, edit, "zBtn");
                ViewUtils3.saveButtonText(fragment.iKeyButton, edit, "iBtn");
                ViewUtils3.saveButtonText(fragment.leftBracesButton, edit, "turkishUBtn");
                ViewUtils3.saveButtonText(fragment.semicolonButton, edit, "turkishSmallOBtn");
                ViewUtils3.saveButtonText(fragment.rightBracesButton, edit, "turkishSmallABtn");
                ViewUtils3.saveButtonTextAndApply(fragment.yKeyButton, edit, "yBtn");
                fragment.spareDialog.dismiss();
                return;
            // German layout. The caption "DE" is what action 1 matches to focus the German row.
            case 22:
                fragment.engText.setText("DE");
                fragment.engRadioButton.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));
                fragment.portalAddressEdt.setHint("http://");
                fragment.usernameEdt.setHint("Benutzernamen eingeben");
                fragment.passwordEdt.setHint("Passwort eingeben");
                fragment.deleteText.setText("Löschen");
                fragment.acceptText.setText("Fertig");
                fragment.deleteAllText.setText("Alles Löschen");
                // Unlike the other layouts, German resizes the back button instead of the delete
                // text, so the delete text keeps whatever size the previous layout gave it.
                if (AppConfig.isTv) {
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                    fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.alles_24));
                    fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.backButton.setText("Abbrechen");
                fragment.spaceText.setText("Leerzeichen");
                fragment.qKeyButton.setText("q");
                fragment.wKeyButton.setText("w");
                fragment.eKeyButton.setText("e");
                fragment.rKeyButton.setText("r");
                fragment.tKeyButton.setText("t");
                // German swaps the y and z captions: the y-position key shows "z" and the
                // z-position key shows "y". Both are among the saved captions, so the swap is
                // persisted too.
                fragment.yKeyButton.setText("z");
                fragment.uKeyButton.setText("u");
                fragment.iKeyButton.setText("i");
                fragment.oKeyButton.setText("o");
                fragment.pKeyButton.setText("p");
                fragment.leftBracesButton.setText("ü");
                fragment.aKeyButton.setText("a");
                fragment.sKeyButton.setText("s");
                fragment.dKeyButton.setText("d");
                fragment.fKeyButton.setText("f");
                fragment.gKeyButton.setText("g");
                fragment.hKeyButton.setText("h");
                fragment.jKeyButton.setText("j");
                fragment.kKeyButton.setText("k");
                fragment.lKeyButton.setText("l");
                // The punctuation slots hold ö and ä here, alongside ü on the left-brace slot.
                fragment.semicolonButton.setText("ö");
                fragment.rightBracesButton.setText("ä");
                fragment.hashAtExclamationButton.setText("#@!");
                fragment.zKeyButton.setText("y");
                fragment.xKeyButton.setText("x");
                fragment.cKeyButton.setText("c");
                fragment.vKeyButton.setText("v");
                fragment.aKeyButtonB.setText("b");
                fragment.nKeyButton.setText("n");
                fragment.mKeyButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");
                SharedPreferences.Editor edit2 = fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                edit2.putBoolean("engSelected", false);
                edit2.putBoolean("deSelected", true);
                edit2.putBoolean("trSelected", false);
                edit2.putBoolean("nlSelected", false);
                edit2.putBoolean("ptSelected", false);
                ViewUtils3.saveTextViewText(fragment.engText, edit2, "deTv");
                ViewUtils3.saveTextViewText(fragment.deleteText, edit2, "loschenTv");
                ViewUtils3.saveTextViewText(fragment.acceptText, edit2, "fertigTv");
                ViewUtils3.saveTextViewText(fragment.deleteAllText, edit2, "alleLoschenTv");
                ViewUtils3.saveButtonText(fragment.backButton, edit2, "abbrechenBtn");
                ViewUtils3.saveTextViewText(fragment.spaceText, edit2, "leerzeichenTv");
                ViewUtils3.saveButtonText(fragment.zKeyButton, edit2, "zBtn");
                ViewUtils3.saveButtonText(fragment.iKeyButton, edit2, "iBtn");
                ViewUtils3.saveButtonText(fragment.leftBracesButton, edit2, "turkishUBtn");
                ViewUtils3.saveButtonText(fragment.semicolonButton, edit2, "turkishSmallOBtn");
                ViewUtils3.saveButtonText(fragment.rightBracesButton, edit2, "turkishSmallABtn");
                ViewUtils3.saveButtonTextAndApply(fragment.yKeyButton, edit2, "yBtn");
                fragment.spareDialog.dismiss();
                return;
            // Dutch layout, using the 27-size dimensions for delete and accept and the nl-specific
            // 21 size for delete-all.
            case 23:
                fragment.engText.setText("NL");
                fragment.trRadioButton.setBackground(DrawableUtils.resolveDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));
                fragment.portalAddressEdt.setHint("http://");
                fragment.usernameEdt.setHint("Voer gebruikersnaam in");
                fragment.passwordEdt.setHint("Voer wachtwoord in");
                fragment.deleteText.setText("Verwijderen");
                fragment.acceptText.setText("Accepteren");
                fragment.deleteAllText.setText("Alles Verwijderen");
                if (AppConfig.isTv) {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                } else {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                }
                fragment.backButton.setText("Terug");
                fragment.spaceText.setText("Spatie");
                fragment.qKeyButton.setText("q");
                fragment.wKeyButton.setText("w");
                fragment.eKeyButton.setText("e");
                fragment.rKeyButton.setText("r");
                fragment.tKeyButton.setText("t");
                fragment.yKeyButton.setText("y");
                fragment.uKeyButton.setText("u");
                fragment.iKeyButton.setText("i");
                fragment.oKeyButton.setText("o");
                fragment.pKeyButton.setText("p");
                // The brace slots get two-character captions made of a pair of opening or closing
                // curly quotes, so one press inserts two characters.
                fragment.leftBracesButton.setText("‘‘");
                fragment.aKeyButton.setText("a");
                fragment.sKeyButton.setText("s");
                fragment.dKeyButton.setText("d");
                fragment.fKeyButton.setText("f");
                fragment.gKeyButton.setText("g");
                fragment.hKeyButton.setText("h");
                fragment.jKeyButton.setText("j");
                fragment.kKeyButton.setText("k");
                fragment.lKeyButton.setText("l");
                fragment.semicolonButton.setText(";");
                fragment.rightBracesButton.setText("’’");
                fragment.hashAtExclamationButton.setText("#@!");
                fragment.zKeyButton.setText("z");
                fragment.xKeyButton.setText("x");
                fragment.cKeyButton.setText("c");
                fragment.vKeyButton.setText("v");
                fragment.aKeyButtonB.setText("b");
                fragment.nKeyButton.setText("n");
                fragment.mKeyButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");
                SharedPreferences.Editor edit3 = fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                edit3.putBoolean("engSelected", false);
                edit3.putBoolean("deSelected", false);
                edit3.putBoolean("trSelected", false);
                edit3.putBoolean("nlSelected", true);
                edit3.putBoolean("ptSelected", false);
                ViewUtils3.saveTextViewText(fragment.engText, edit3, "deTv");
                ViewUtils3.saveTextViewText(fragment.deleteText, edit3, "loschenTv");
                ViewUtils3.saveTextViewText(fragment.acceptText, edit3, "fertigTv");
                ViewUtils3.saveTextViewText(fragment.deleteAllText, edit3, "alleLoschenTv");
                ViewUtils3.saveButtonText(fragment.backButton, edit3, "abbrechenBtn");
                ViewUtils3.saveTextViewText(fragment.spaceText, edit3, "leerzeichenTv");
                ViewUtils3.saveButtonText(fragment.zKeyButton, edit3, "zBtn");
                ViewUtils3.saveButtonText(fragment.iKeyButton, edit3, "iBtn");
                ViewUtils3.saveButtonText(fragment.leftBracesButton, edit3, "turkishUBtn");
                ViewUtils3.saveButtonText(fragment.semicolonButton, edit3, "turkishSmallOBtn");
                ViewUtils3.saveButtonText(fragment.rightBracesButton, edit3, "turkishSmallABtn");
                ViewUtils3.saveButtonTextAndApply(fragment.yKeyButton, edit3, "yBtn");
                fragment.spareDialog.dismiss();
                return;
            // Turkish and Portuguese are delegated to helper methods, while English, German and
            // Dutch stay inline; all five perform the same steps.
            case 24:
                applyTurkishLayout();
                return;
            case 25:
                applyPortugueseLayout();
                return;
            // Adds a server. Once the list holds 5 entries, a toast is shown and nothing is added;
            // otherwise the next entry comes from StreamItem.getAt at index size.
            case 26:
                try {
                    String str = AppConfig.emptyValue;
                    // The check is for exactly 5, so the limit holds only while the list never
                    // grows past 5 by some other route.
                    if (fragment.serverList.size() == 5) {
                        Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.cannot_add_more_m3u), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For example, with 3 servers already listed, index 3 is fetched. That item is
                    // logged and passed to initializeKeyboard with the mode string "new" and an
                    // empty third argument.
                    StreamItem get = StreamItem.getAt(fragment.serverList.size());
                    Log.d("M3uServersFragment", "add server name: " + get.url);
                    fragment.initializeKeyboard(get, "new", "");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Starts a sync from server to app through the host SettingActivity. A null host is
            // skipped, and an exception, such as a ClassCastException when the host is another
            // activity type, is printed and ignored.
            case 27:
                try {
                    if (fragment.getHostActivity() != null) {
                        ((SettingActivity) fragment.getHostActivity()).runSyncOperationFromServerToApp();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Makes the portal address field the active target for later key presses.
            case 28:
                applyFirstFieldMode();
                return;
            // Every id without its own case, including any value outside 0 to 28, makes the
            // username field active.
            default:
                applySecondFieldMode();
                return;
        }
    }
}
