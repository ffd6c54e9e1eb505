/*
 * Handles clicks for a portal-entry form and its on-screen keyboard, choosing one behaviour per
 * instance from a fixed integer action code. Keyboard actions append text to, or clear, whichever
 * of the fragment's two portal fields its focus flags mark. Action 2 builds a language picker
 * dialog whose rows get new instances of this class with codes 21 to 25. Each language branch
 * relabels the keyboard, stores the choice and the changed labels in the "keyboardLanguagePref"
 * preferences, and closes the picker. Other codes start sync or shortcode actions on the host
 * activity or open the add-portal dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * One instance is created per clickable view, so action is fixed at construction and onClick only
 * switches on it; every branch reads and writes state held on the shared ServersFragment.
 */
public final class PortalDialogClickListener implements View.OnClickListener {

    /**
     * Holds the views, dialogs and focus flags that every branch reads and changes; all listeners
     * built for one screen share this one fragment.
     */
    public final ServersFragment fragment;
    // Selects which button or language entry this listener handles
    public final int action;

    /**
     * Stores both arguments unchanged; action decides which case of onClick runs, and codes not
     * listed in onClick fall to its default add-portal branch.
     */
    public PortalDialogClickListener(ServersFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * Reached through action 24, from the Turkish row of the language dialog built in case 2, so
     * fragment.languageDialog and the radio views must already be set when this runs.
     */
    private void selectTurkish() {
        ServersFragment fragment = this.fragment;
        // The two-letter code shown here is read again by case 2 to decide which row gets focus
        // and a green radio the next time the picker opens.
        fragment.engTextView.setText("TR");
        fragment.trRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
        fragment.portalNameField.setHint("Portal Adını Girin...");
        fragment.clearTextView.setText("Sil");
        fragment.doneTextView.setText("Tamam");
        fragment.clearAllTextView.setText("Hepsini Sil");
        // getDimensionPixelSize already returns pixels, so sizes are set with COMPLEX_UNIT_PX to
        // avoid scaling them a second time; AppConfig.isTv picks the _tv dimension set.
        if (AppConfig.isTv) {
            fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_32));
            fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_32));
            fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }
        // Only the German branch sets cancelButton's text size, so after German is chosen that
        // size stays in place when another language is picked.
        fragment.cancelButton.setText("Geri");
        fragment.spaceTextView.setText("Boşluk");
        fragment.keyQ.setText("q");
        fragment.keyW.setText("w");
        fragment.keyE.setText("e");
        fragment.keyR.setText("r");
        fragment.keyT.setText("t");
        fragment.keyZ.setText("z");
        fragment.keyU.setText("u");
        // Turkish puts the dotless "ı" on the i key and moves the dotted "i" to turkishABButton. Both
        // are saved below, under "iBtn" and "turkishSmallABtn".
        fragment.keyI.setText("ı");
        fragment.keyO.setText("o");
        fragment.keyP.setText("p");
        // keyTurkishU, turkishOButton and turkishABButton are the three keys whose labels change
        // with each language; here they carry the Turkish letters ğ, ş and i.
        fragment.keyTurkishU.setText("ğ");
        fragment.keyA.setText("a");
        fragment.keyS.setText("s");
        fragment.keyD.setText("d");
        fragment.keyF.setText("f");
        fragment.keyG.setText("g");
        fragment.keyH.setText("h");
        fragment.keyJ.setText("j");
        fragment.keyK.setText("k");
        fragment.keyL.setText("l");
        fragment.turkishOButton.setText("ş");
        fragment.turkishABButton.setText("i");
        // symbolsButton, dashButton and dotButton get the same labels in all five language
        // branches.
        fragment.symbolsButton.setText("#@!");
        fragment.keyY.setText("y");
        fragment.keyX.setText("x");
        fragment.keyC.setText("c");
        fragment.keyV.setText("v");
        fragment.keyB.setText("b");
        fragment.keyN.setText("n");
        fragment.keyM.setText("m");
        fragment.dashButton.setText("-");
        fragment.dotButton.setText(".");
        // Writes one flag per language with exactly one set to true, so a reader of these
        // preferences finds a single selected language after any branch runs.
        SharedPreferences.Editor editor = fragment.hostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", true);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);
        // The language code is stored under "deTv" in every branch, whatever the chosen language.
        ViewUtils3.saveTextViewText(fragment.engTextView, editor, "deTv");
        ViewUtils3.saveTextViewText(fragment.clearTextView, editor, "loschenTv");
        ViewUtils3.saveTextViewText(fragment.doneTextView, editor, "fertigTv");
        ViewUtils3.saveTextViewText(fragment.clearAllTextView, editor, "alleLoschenTv");
        ViewUtils3.saveButtonText(fragment.cancelButton, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(fragment.spaceTextView, editor, "leerzeichenTv");
        // Only keys whose labels differ between languages are saved: keyZ and keyY (swapped in
        // German), keyI (dotless in Turkish) and the three language-specific keys; keys labelled
        // the same everywhere are not stored.
        ViewUtils3.saveButtonText(fragment.keyZ, editor, "zBtn");
        ViewUtils3.saveButtonText(fragment.keyI, editor, "iBtn");
        ViewUtils3.saveButtonText(fragment.keyTurkishU, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(fragment.turkishOButton, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(fragment.turkishABButton, editor, "turkishSmallABtn");
        // This is the only call in the sequence named ...AndApply, and it comes after every put,
        // so any new value to store must be written before it.
        ViewUtils3.saveButtonTextAndApply(fragment.keyY, editor, "yBtn");
        // Closing the picker only after the labels and preferences are written means the user sees
        // the finished keyboard.
        fragment.languageDialog.dismiss();
    }

    /**
     * Reached through action 25 from the Portuguese row; it follows the same order as
     * selectTurkish: relabel, resize, write preferences, then dismiss.
     */
    private void selectPortuguese() {
        ServersFragment fragment = this.fragment;
        // "PT" is the value case 2 compares against to focus the Portuguese row and mark its radio
        // green on the next opening.
        fragment.engTextView.setText("PT");
        fragment.trRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
        fragment.portalNameField.setHint("Digite o nome do portal...");
        fragment.clearTextView.setText("Excluir");
        fragment.doneTextView.setText("Aceitar");
        fragment.clearAllTextView.setText("Excluir Tudo");
        // Portuguese uses the 34 size for clearTextView and doneTextView, the same pair the
        // English branch picks, and the 25 size for clearAllTextView.
        if (AppConfig.isTv) {
            fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
            fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
            fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }
        fragment.cancelButton.setText("De Volta");
        fragment.spaceTextView.setText("Espaço");
        fragment.keyQ.setText("q");
        fragment.keyW.setText("w");
        fragment.keyE.setText("e");
        fragment.keyR.setText("r");
        fragment.keyT.setText("t");
        fragment.keyZ.setText("z");
        fragment.keyU.setText("u");
        fragment.keyI.setText("i");
        fragment.keyO.setText("o");
        fragment.keyP.setText("p");
        // The three language-specific keys carry "+", "ç" and "^" in this layout.
        fragment.keyTurkishU.setText("+");
        fragment.keyA.setText("a");
        fragment.keyS.setText("s");
        fragment.keyD.setText("d");
        fragment.keyF.setText("f");
        fragment.keyG.setText("g");
        fragment.keyH.setText("h");
        fragment.keyJ.setText("j");
        fragment.keyK.setText("k");
        fragment.keyL.setText("l");
        fragment.turkishOButton.setText("ç");
        fragment.turkishABButton.setText("^");
        fragment.symbolsButton.setText("#@!");
        fragment.keyY.setText("y");
        fragment.keyX.setText("x");
        fragment.keyC.setText("c");
        fragment.keyV.setText("v");
        fragment.keyB.setText("b");
        fragment.keyN.setText("n");
        fragment.keyM.setText("m");
        fragment.dashButton.setText("-");
        fragment.dotButton.setText(".");
        // Same flag pattern as the other branches, with only ptSelected true.
        SharedPreferences.Editor editor = fragment.hostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", true);
        ViewUtils3.saveTextViewText(fragment.engTextView, editor, "deTv");
        ViewUtils3.saveTextViewText(fragment.clearTextView, editor, "loschenTv");
        ViewUtils3.saveTextViewText(fragment.doneTextView, editor, "fertigTv");
        ViewUtils3.saveTextViewText(fragment.clearAllTextView, editor, "alleLoschenTv");
        ViewUtils3.saveButtonText(fragment.cancelButton, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(fragment.spaceTextView, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(fragment.keyZ, editor, "zBtn");
        ViewUtils3.saveButtonText(fragment.keyI, editor, "iBtn");
        ViewUtils3.saveButtonText(fragment.keyTurkishU, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(fragment.turkishOButton, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(fragment.turkishABButton, editor, "turkishSmallABtn");
        // The apply call again comes last so every preceding put on this editor goes in with it.
        ViewUtils3.saveButtonTextAndApply(fragment.keyY, editor, "yBtn");
        fragment.languageDialog.dismiss();
    }

    /**
     * Each case ends in break on every path, so no action falls through into the next one.
     */
    @Override
    public final void onClick(View view) {
        ServersFragment fragment = this.fragment;
        // Codes 0 to 20 act on the portal text fields, 2 and 21 to 25 on the language picker, 8
        // closes the portal dialog, 26 to 28 call into SettingActivity, and anything else opens
        // the add-portal flow.
        switch (action) {
            case 0:
                // nameFieldFocused is tested first, so if both flags were true the name field
                // would get the input; when neither is set the click does nothing.
                if (fragment.nameFieldFocused) {
                    // Passes confirmButton and the focused field to ViewUtils3.appendButtonText;
                    // confirmButton is the same button for both fields.
                    ViewUtils3.appendButtonText(fragment.confirmButton, fragment.portalNameField);
                    break;
                } else if (fragment.hostFieldFocused) {
                    ViewUtils3.appendButtonText(fragment.confirmButton, fragment.portalHostField);
                    break;
                } else break;
            // Clears only the focused field, leaving the other field's text as it was.
            case 1:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.setText("");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.setText("");
                    break;
                } else break;
            // Builds a new picker Dialog on every click; the fragment fields for its rows, icons
            // and radios are overwritten each time, so the language branches always act on the
            // most recent dialog.
            case 2:
                int addDialogId = ServersFragment.dialogId;
                fragment.languageDialog = new Dialog(fragment.hostActivity());
                fragment.hostContext();
                // The TV layout and the phone layout must both define the row, icon and radio ids
                // looked up below, or findViewById returns null and the later calls fail.
                if (AppConfig.isTv) {
                    fragment.dialogView = LayoutInflater.from(fragment.hostActivity()).inflate(R.layout.add_portal_language_custom_dialog_tv, null);
                } else {
                    fragment.dialogView = LayoutInflater.from(fragment.hostActivity()).inflate(R.layout.add_portal_language_custom_dialog, null);
                }
                // requestWindowFeature must run before setContentView, as Android requires, which
                // is why it comes first here.
                fragment.languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.languageDialog.setContentView(fragment.dialogView);
                fragment.languageDialog.setCancelable(true);
                fragment.engRowLayout = fragment.dialogView.findViewById(R.id.eng_relative_layout);
                fragment.deLayout = fragment.dialogView.findViewById(R.id.de_relative_layout);
                fragment.trLayout = fragment.dialogView.findViewById(R.id.tr_relative_layout);
                fragment.nlLayout = fragment.dialogView.findViewById(R.id.nl_relative_layout);
                fragment.ptLayout = fragment.dialogView.findViewById(R.id.pt_relative_layout);
                fragment.engRowIcon = fragment.dialogView.findViewById(R.id.eng_keyboard_icon_img);
                fragment.deIcon = fragment.dialogView.findViewById(R.id.de_keyboard_icon_img);
                fragment.trIcon = fragment.dialogView.findViewById(R.id.tr_keyboard_icon_img);
                fragment.nlIcon = fragment.dialogView.findViewById(R.id.nl_keyboard_icon_img);
                fragment.ptIcon = fragment.dialogView.findViewById(R.id.pt_keyboard_icon_img);
                fragment.engRadio = fragment.dialogView.findViewById(R.id.eng_radio_button);
                fragment.deRadio = fragment.dialogView.findViewById(R.id.de_radio_button);
                fragment.trRadio = fragment.dialogView.findViewById(R.id.tr_radio_button);
                fragment.nlRadio = fragment.dialogView.findViewById(R.id.nl_radio_button);
                fragment.ptRadio = fragment.dialogView.findViewById(R.id.pt_radio_button);
                // Click codes go English 21, German 22, Dutch 23, Turkish 24, Portuguese 25; these
                // must match the cases below.
                fragment.engRowLayout.setOnClickListener(new PortalDialogClickListener(fragment, 21));
                fragment.deLayout.setOnClickListener(new PortalDialogClickListener(fragment, 22));
                fragment.nlLayout.setOnClickListener(new PortalDialogClickListener(fragment, 23));
                fragment.trLayout.setOnClickListener(new PortalDialogClickListener(fragment, 24));
                fragment.ptLayout.setOnClickListener(new PortalDialogClickListener(fragment, 25));
                // Focus listener indexes run English 0, German 1, Turkish 2, Dutch 3, Portuguese
                // 4, an order that differs from the click codes above for Turkish and Dutch.
                fragment.engRowLayout.setOnFocusChangeListener(new SettingFocusListener2(fragment, 0));
                fragment.deLayout.setOnFocusChangeListener(new SettingFocusListener2(fragment, 1));
                fragment.trLayout.setOnFocusChangeListener(new SettingFocusListener2(fragment, 2));
                fragment.nlLayout.setOnFocusChangeListener(new SettingFocusListener2(fragment, 3));
                fragment.ptLayout.setOnFocusChangeListener(new SettingFocusListener2(fragment, 4));
                // A failure while setting the transparent background is printed and ignored, so
                // the dialog still shows with its default window background.
                try {
                    fragment.languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception exeption) {
                    exeption.printStackTrace();
                }
                try {
                    int widthPixels = fragment.resources().getDisplayMetrics().widthPixels;
                    int heightPixels = fragment.resources().getDisplayMetrics().heightPixels;
                    // The picker is sized from the display: on a 1920 by 1080 screen this gives
                    // 1920 × 0.4 = 768 by 1080 × 0.44 = 475.2, and the int cast truncates the
                    // height to 475.
                    double width = widthPixels * 0.4d;
                    double height = heightPixels * 0.44d;
                    fragment.languageDialog.getWindow().setLayout((int) width, (int) height);
                    // Gravity.BOTTOM anchors the picker to the lower edge of the screen; if either
                    // call throws, the dialog keeps its default size and position.
                    fragment.languageDialog.getWindow().setGravity(Gravity.BOTTOM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is shown before requestFocus is called on its rows, so a row is
                // focused inside a window that is already visible.
                fragment.languageDialog.show();
                // Matches the code last written to engTextView by a language branch; if the text
                // matches none of the five codes, no row is focused and no radio is marked.
                if (ButtonStyler.textEquals(fragment.engTextView, "DE")) {
                    fragment.deLayout.requestFocus();
                    fragment.deRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                    break;
                } else if (ButtonStyler.textEquals(fragment.engTextView, "TR")) {
                    fragment.trLayout.requestFocus();
                    fragment.trRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                    break;
                } else if (ButtonStyler.textEquals(fragment.engTextView, "NL")) {
                    fragment.nlLayout.requestFocus();
                    fragment.nlRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                    break;
                } else if (ButtonStyler.textEquals(fragment.engTextView, "PT")) {
                    fragment.ptLayout.requestFocus();
                    fragment.ptRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                    break;
                } else if (ButtonStyler.textEquals(fragment.engTextView, "ENG")) {
                    fragment.engRowLayout.requestFocus();
                    fragment.engRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                    break;
                } else break;
            case 3:
                if (!fragment.nameFieldFocused) {
                    if (fragment.hostFieldFocused) {
                        fragment.portalHostField.append("www.");
                        break;
                    } else break;
                } else {
                    fragment.portalNameField.append("www.");
                    break;
                }
            case 4:
                if (!fragment.nameFieldFocused) {
                    if (fragment.hostFieldFocused) {
                        fragment.portalHostField.append(" ");
                        break;
                    } else break;
                } else {
                    fragment.portalNameField.append(" ");
                    break;
                }
            case 5:
                if (!fragment.nameFieldFocused) {
                    if (fragment.hostFieldFocused) {
                        fragment.portalHostField.append("http://");
                        break;
                    } else break;
                } else {
                    fragment.portalNameField.append("http://");
                    break;
                }
            case 6:
                if (!fragment.nameFieldFocused) {
                    if (fragment.hostFieldFocused) {
                        fragment.portalHostField.append(":8080");
                        break;
                    } else break;
                } else {
                    fragment.portalNameField.append(":8080");
                    break;
                }
            case 7:
                if (!fragment.nameFieldFocused) {
                    if (fragment.hostFieldFocused) {
                        fragment.portalHostField.append("/c");
                        break;
                    } else break;
                } else {
                    fragment.portalNameField.append("/c");
                    break;
                }
            // Closes the portal dialog and clears both focus flags, so keyboard clicks change no
            // field until a flag is set again.
            case 8:
                fragment.portalDialog.dismiss();
                fragment.hostFieldFocused = false;
                fragment.nameFieldFocused = false;
                break;
            // Cases 9 to 20 form a numeric pad: 9 to 17 type the digits 1 to 9, 19 types 0, and 18
            // and 20 type "<" and ">".
            case 9:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("1");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("1");
                    break;
                } else break;
            case 10:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("2");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("2");
                    break;
                } else break;
            case 11:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("3");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("3");
                    break;
                } else break;
            case 12:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("4");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("4");
                    break;
                } else break;
            case 13:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("5");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("5");
                    break;
                } else break;
            case 14:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("6");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("6");
                    break;
                } else break;
            case 15:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("7");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("7");
                    break;
                } else break;
            case 16:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("8");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("8");
                    break;
                } else break;
            case 17:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("9");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("9");
                    break;
                } else break;
            case 18:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("<");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("<");
                    break;
                } else break;
            case 19:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append("0");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append("0");
                    break;
                } else break;
            case 20:
                if (fragment.nameFieldFocused) {
                    fragment.portalNameField.append(">");
                    break;
                } else if (fragment.hostFieldFocused) {
                    fragment.portalHostField.append(">");
                    break;
                } else break;
            // English layout; unlike the Turkish and Portuguese branches it picks each text size
            // with its own isTv test, and its clearAllTextView uses the 26 size.
            case 21:
                // "ENG" is the exact text case 2 tests for when it focuses the English row.
                fragment.engTextView.setText("ENG");
                fragment.trRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                fragment.portalNameField.setHint("Enter Portal Name...");
                fragment.clearTextView.setText("Delete");
                fragment.doneTextView.setText("Accept");
                fragment.clearAllTextView.setText("Delete All");
                if (AppConfig.isTv) {
                    fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                } else {
                    fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
                }
                if (AppConfig.isTv) {
                    fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                } else {
                    fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
                }
                if (AppConfig.isTv) {
                    fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.cancelButton.setText("Back");
                fragment.spaceTextView.setText("Space");
                fragment.keyQ.setText("q");
                fragment.keyW.setText("w");
                fragment.keyE.setText("e");
                fragment.keyR.setText("r");
                fragment.keyT.setText("t");
                fragment.keyZ.setText("z");
                fragment.keyU.setText("u");
                fragment.keyI.setText("i");
                fragment.keyO.setText("o");
                fragment.keyP.setText("p");
                // In English the three language-specific keys become the punctuation keys "(", ";"
                // and ")".
                fragment.keyTurkishU.setText("(");
                fragment.keyA.setText("a");
                fragment.keyS.setText("s");
                fragment.keyD.setText("d");
                fragment.keyF.setText("f");
                fragment.keyG.setText("g");
                fragment.keyH.setText("h");
                fragment.keyJ.setText("j");
                fragment.keyK.setText("k");
                fragment.keyL.setText("l");
                fragment.turkishOButton.setText(";");
                fragment.turkishABButton.setText(")");
                fragment.symbolsButton.setText("#@!");
                fragment.keyY.setText("y");
                fragment.keyX.setText("x");
                fragment.keyC.setText("c");
                fragment.keyV.setText("v");
                fragment.keyB.setText("b");
                fragment.keyN.setText("n");
                fragment.keyM.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");
                // Only engSelected is true here, following the same one-flag rule as the other
                // language branches.
                SharedPreferences.Editor save0 = fragment.hostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                save0.putBoolean("engSelected", true);
                save0.putBoolean("deSelected", false);
                save0.putBoolean("trSelected", false);
                save0.putBoolean("nlSelected", false);
                save0.putBoolean("ptSelected", false);
                ViewUtils3.saveTextViewText(fragment.engTextView, save0, "deTv");
                ViewUtils3.saveTextViewText(fragment.clearTextView, save0, "loschenTv");
                ViewUtils3.saveTextViewText(fragment.doneTextView, save0, "fertigTv");
                ViewUtils3.saveTextViewText(fragment.clearAllTextView, save0, "alleLoschenTv");
                ViewUtils3.saveButtonText(fragment.cancelButton, save0, "abbrechenBtn");
                ViewUtils3.saveTextViewText(fragment.spaceTextView, save0, "leerzeichenTv");
                ViewUtils3.saveButtonText(fragment.keyZ, save0, "zBtn");
                ViewUtils3.saveButtonText(fragment.keyI, save0, "iBtn");
                ViewUtils3.saveButtonText(fragment.keyTurkishU, save0, "turkishUBtn");
                ViewUtils3.saveButtonText(fragment.turkishOButton, save0, "turkishSmallOBtn");
                ViewUtils3.saveButtonText(fragment.turkishABButton, save0, "turkishSmallABtn");
                // The last save uses the ...AndApply helper, so it closes the write sequence for
                // this editor.
                ViewUtils3.saveButtonTextAndApply(fragment.keyY, save0, "yBtn");
                fragment.languageDialog.dismiss();
                break;
            // German layout: resizes doneTextView, clearAllTextView and cancelButton but leaves
            // clearTextView at whatever size the previous language set.
            case 22:
                fragment.engTextView.setText("DE");
                fragment.engRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                fragment.portalNameField.setHint("Portalnamen eingeben...");
                fragment.clearTextView.setText("Löschen");
                fragment.doneTextView.setText("Fertig");
                fragment.clearAllTextView.setText("Alles Löschen");
                if (AppConfig.isTv) {
                    fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                } else {
                    fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_38));
                }
                if (AppConfig.isTv) {
                    fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.alles_24_tv));
                } else {
                    fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.alles_24));
                }
                if (AppConfig.isTv) {
                    fragment.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.cancelButton.setText("Abbrechen");
                fragment.spaceTextView.setText("Leerzeichen");
                fragment.keyQ.setText("q");
                fragment.keyW.setText("w");
                fragment.keyE.setText("e");
                fragment.keyR.setText("r");
                fragment.keyT.setText("t");
                // German keyboards swap Y and Z, so keyZ shows "y" here and keyY shows "z"; both
                // are saved below under "zBtn" and "yBtn".
                fragment.keyZ.setText("y");
                fragment.keyU.setText("u");
                fragment.keyI.setText("i");
                fragment.keyO.setText("o");
                fragment.keyP.setText("p");
                fragment.keyTurkishU.setText("ü");
                fragment.keyA.setText("a");
                fragment.keyS.setText("s");
                fragment.keyD.setText("d");
                fragment.keyF.setText("f");
                fragment.keyG.setText("g");
                fragment.keyH.setText("h");
                fragment.keyJ.setText("j");
                fragment.keyK.setText("k");
                fragment.keyL.setText("l");
                // The three language-specific keys carry the umlauts ö, ä and ü in this layout.
                fragment.turkishOButton.setText("ö");
                fragment.turkishABButton.setText("ä");
                fragment.symbolsButton.setText("#@!");
                fragment.keyY.setText("z");
                fragment.keyX.setText("x");
                fragment.keyC.setText("c");
                fragment.keyV.setText("v");
                fragment.keyB.setText("b");
                fragment.keyN.setText("n");
                fragment.keyM.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");
                SharedPreferences.Editor save1 = fragment.hostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                save1.putBoolean("engSelected", false);
                save1.putBoolean("deSelected", true);
                save1.putBoolean("trSelected", false);
                save1.putBoolean("nlSelected", false);
                save1.putBoolean("ptSelected", false);
                ViewUtils3.saveTextViewText(fragment.engTextView, save1, "deTv");
                ViewUtils3.saveTextViewText(fragment.clearTextView, save1, "loschenTv");
                ViewUtils3.saveTextViewText(fragment.doneTextView, save1, "fertigTv");
                ViewUtils3.saveTextViewText(fragment.clearAllTextView, save1, "alleLoschenTv");
                ViewUtils3.saveButtonText(fragment.cancelButton, save1, "abbrechenBtn");
                ViewUtils3.saveTextViewText(fragment.spaceTextView, save1, "leerzeichenTv");
                ViewUtils3.saveButtonText(fragment.keyZ, save1, "zBtn");
                ViewUtils3.saveButtonText(fragment.keyI, save1, "iBtn");
                ViewUtils3.saveButtonText(fragment.keyTurkishU, save1, "turkishUBtn");
                ViewUtils3.saveButtonText(fragment.turkishOButton, save1, "turkishSmallOBtn");
                ViewUtils3.saveButtonText(fragment.turkishABButton, save1, "turkishSmallABtn");
                ViewUtils3.saveButtonTextAndApply(fragment.keyY, save1, "yBtn");
                fragment.languageDialog.dismiss();
                break;
            // Dutch layout; it uses the 27 size for clearTextView and doneTextView and its own 21
            // size for clearAllTextView, suited to its longer labels.
            case 23:
                fragment.engTextView.setText("NL");
                fragment.trRadio.setBackground(DrawableUtils.resolve(fragment.hostActivity(), R.drawable.language_radio_button_style_green));
                fragment.portalNameField.setHint("Voer de portaalnaam in...");
                fragment.clearTextView.setText("Verwijderen");
                fragment.doneTextView.setText("Accepteren");
                fragment.clearAllTextView.setText("Alles Verwijderen");
                if (AppConfig.isTv) {
                    fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                } else {
                    fragment.clearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_27));
                }
                if (AppConfig.isTv) {
                    fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                } else {
                    fragment.doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.fertig_27));
                }
                if (AppConfig.isTv) {
                    fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                } else {
                    fragment.clearAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                }
                fragment.cancelButton.setText("Terug");
                fragment.spaceTextView.setText("Spatie");
                fragment.keyQ.setText("q");
                fragment.keyW.setText("w");
                fragment.keyE.setText("e");
                fragment.keyR.setText("r");
                fragment.keyT.setText("t");
                fragment.keyZ.setText("z");
                fragment.keyU.setText("u");
                fragment.keyI.setText("i");
                fragment.keyO.setText("o");
                fragment.keyP.setText("p");
                // Dutch puts quotation-mark pairs on keyTurkishU and turkishABButton and ";" on
                // turkishOButton.
                fragment.keyTurkishU.setText("‘‘");
                fragment.keyA.setText("a");
                fragment.keyS.setText("s");
                fragment.keyD.setText("d");
                fragment.keyF.setText("f");
                fragment.keyG.setText("g");
                fragment.keyH.setText("h");
                fragment.keyJ.setText("j");
                fragment.keyK.setText("k");
                fragment.keyL.setText("l");
                fragment.turkishOButton.setText(";");
                fragment.turkishABButton.setText("’’");
                fragment.symbolsButton.setText("#@!");
                fragment.keyY.setText("y");
                fragment.keyX.setText("x");
                fragment.keyC.setText("c");
                fragment.keyV.setText("v");
                fragment.keyB.setText("b");
                fragment.keyN.setText("n");
                fragment.keyM.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");
                SharedPreferences.Editor save2 = fragment.hostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                save2.putBoolean("engSelected", false);
                save2.putBoolean("deSelected", false);
                save2.putBoolean("trSelected", false);
                save2.putBoolean("nlSelected", true);
                save2.putBoolean("ptSelected", false);
                ViewUtils3.saveTextViewText(fragment.engTextView, save2, "deTv");
                ViewUtils3.saveTextViewText(fragment.clearTextView, save2, "loschenTv");
                ViewUtils3.saveTextViewText(fragment.doneTextView, save2, "fertigTv");
                ViewUtils3.saveTextViewText(fragment.clearAllTextView, save2, "alleLoschenTv");
                ViewUtils3.saveButtonText(fragment.cancelButton, save2, "abbrechenBtn");
                ViewUtils3.saveTextViewText(fragment.spaceTextView, save2, "leerzeichenTv");
                ViewUtils3.saveButtonText(fragment.keyZ, save2, "zBtn");
                ViewUtils3.saveButtonText(fragment.keyI, save2, "iBtn");
                ViewUtils3.saveButtonText(fragment.keyTurkishU, save2, "turkishUBtn");
                ViewUtils3.saveButtonText(fragment.turkishOButton, save2, "turkishSmallOBtn");
                ViewUtils3.saveButtonText(fragment.turkishABButton, save2, "turkishSmallABtn");
                ViewUtils3.saveButtonTextAndApply(fragment.keyY, save2, "yBtn");
                fragment.languageDialog.dismiss();
                break;
            // Turkish and Portuguese are handled in private methods, while English, German and
            // Dutch are written out inline; all five follow the same steps.
            case 24:
                selectTurkish();
                break;
            case 25:
                selectPortuguese();
                break;
            // Starts the server-to-app sync on the host activity; if the host is not a
            // SettingActivity the cast throws and the exception is caught and printed, so the
            // click does nothing.
            case 26:
                try {
                    if (fragment.hostActivity() != null) {
                        ((SettingActivity) fragment.hostActivity()).runSyncOperationFromServerToApp();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            // Same guard and handling as case 26, for the app-to-server direction.
            case 27:
                try {
                    if (fragment.hostActivity() != null) {
                        ((SettingActivity) fragment.hostActivity()).runSyncOperationFromAppToServer();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            // Casting null to SettingActivity succeeds, so the null check skips the call when
            // there is no host; this case has no try block, so an exception from the cast or call
            // is not caught here.
            case 28:
                if (((SettingActivity) fragment.hostActivity()) != null) {
                    ((SettingActivity) fragment.hostActivity()).showShortcodeKeyboard("stalker");
                    break;
                } else break;
            // Any code not listed above opens the add-portal flow, with the whole branch wrapped
            // so that an exception is printed instead of propagating.
            default:
                try {
                    String defaultValue = AppConfig.defaultValue;
                    // When the list holds exactly five entries a toast built from the
                    // cant_add_portal string is shown and no dialog opens.
                    if (fragment.serverList.size() == 5) {
                        Toast.makeText(fragment.hostActivity(), fragment.resources().getString(R.string.cant_add_portal), Toast.LENGTH_SHORT).show();
                    } else {
                        // The current list size is used as the new entry's number; with three
                        // entries this passes 3 to PortalEntry.create and also stores 3 in
                        // newPortalIndex.
                        int portalNumber2 = fragment.serverList.size();
                        PortalEntry serverModel = PortalEntry.create(portalNumber2);
                        Log.d("ServersFragment", "add server name: " + serverModel.name + "-" + portalNumber2);
                        // newPortalIndex is set before the dialog opens, so the dialog can use it
                        // as the position the new entry will take.
                        fragment.newPortalIndex = fragment.serverList.size();
                        // The "new" argument is what is passed to showPortalDialog for this add
                        // flow.
                        fragment.showPortalDialog(serverModel, "new");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
        }
    }
}
