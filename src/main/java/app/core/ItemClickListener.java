/*
 * Drives an on-screen keyboard that edits three text fields of an M3uDirectServersFragment: a
 * portal field, a username field and a password field. Each key gets its own listener with a fixed
 * action index, and onClick branches on that index. A key can type a character, delete one, move
 * the focus, switch the display mode, switch the key-label language or open another keyboard.
 * Typing and deleting go by three boolean flags on the fragment, keyboardReady, usernameFocused
 * and passwordFocused. Actions 14 to 16 set these flags, and the typing actions read them in that
 * order. Language and mode choices are also written to the "keyboardLanguagePref"
 * SharedPreferences file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Click handler for the on-screen keyboard of the direct server dialog; the action index selects the key.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Index fixed at construction that picks the branch in onClick. Values 0 to 28 have their own
     * cases. Any other value, negative ones included, falls to the default branch, which types the
     * current leftBracesButton label.
     */
    public final int action;
    /**
     * Fragment whose public fields this listener reads and changes. The listener holds no state of
     * its own, so every instance built for the same fragment sees and updates the same focus flags
     * and views.
     */
    public final M3uDirectServersFragment dialog;

    /**
     * Stores the fragment and index without checking either. A null fragment is not caught here;
     * it throws a NullPointerException on the first click, since every branch, the default
     * included, reads a field of the fragment.
     */
    public ItemClickListener(M3uDirectServersFragment m3uDirectServersDialog, int i) {
        this.action = i;
        this.dialog = m3uDirectServersDialog;
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied to locals once. The switch reads them many times and never
        // reassigns them, so the copies cannot drift from the fields.
        int i = this.action;
        M3uDirectServersFragment dialog = this.dialog;
        switch (i) {
            // Actions 0 to 7 type fixed strings that ignore the chosen language. Actions 0 to 4
            // give the digits 5 to 9, 5 gives "<", 6 gives "0" and 7 gives ">". For example,
            // action 3 with the username field focused adds "8" to usernameEdit.
            case 0:
                // The flags are tested in the order portal, username, password, so the portal
                // field wins if more than one is true. If none is true, the press does nothing.
                // Actions 14 to 16 set exactly one flag true whenever their mode label matches.
                if (dialog.keyboardReady) {
                    // TextView.append adds to the end of the current text, not at the cursor. A
                    // digit always lands after the last character, even if the cursor was moved
                    // inside the field.
                    dialog.portalEdit.append("5");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append("5");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append("5");
                }
                break;
            case 1:
                if (dialog.keyboardReady) {
                    dialog.portalEdit.append("6");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append("6");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append("6");
                }
                break;
            case 2:
                if (dialog.keyboardReady) {
                    dialog.portalEdit.append("7");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append("7");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append("7");
                }
                break;
            case 3:
                if (dialog.keyboardReady) {
                    dialog.portalEdit.append("8");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append("8");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append("8");
                }
                break;
            case 4:
                if (dialog.keyboardReady) {
                    dialog.portalEdit.append("9");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append("9");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append("9");
                }
                break;
            // Action 5 types a literal "<" and does not erase anything; deleting one character is
            // action 17.
            case 5:
                if (dialog.keyboardReady) {
                    dialog.portalEdit.append("<");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append("<");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append("<");
                }
                break;
            case 6:
                if (dialog.keyboardReady) {
                    dialog.portalEdit.append("0");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append("0");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append("0");
                }
                break;
            case 7:
                if (dialog.keyboardReady) {
                    dialog.portalEdit.append(">");
                } else if (dialog.usernameFocused) {
                    dialog.usernameEdit.append(">");
                } else if (dialog.passwordFocused) {
                    dialog.passwordEdit.append(">");
                }
                break;
            // Actions 8 to 12 share one outer case. The inner switch picks the language: 8 ENG, 9
            // DE, 10 NL, 11 TR, 12 PT. Each inner branch runs the same sequence: language label,
            // highlighted layout, hints, action-key texts and sizes, letter-key labels, preference
            // flags, stored texts and dismissal. A change to that sequence has to be repeated in
            // all five branches.
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                switch (i) {
                    case 8:
                        //ENG
                        dialog.engText.setText("ENG");
                        // Gives layoutFour the green radio-button drawable. Nothing in this
                        // listener resets the background of the other layouts.
                        dialog.layoutFour.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.language_radio_button_style_green));
                        dialog.portalEdit.setHint("http://");
                        dialog.usernameEdit.setHint("Enter Username");
                        dialog.passwordEdit.setHint("Enter Password");
                        dialog.deleteText.setText("Delete");
                        dialog.acceptText.setText("Accept");
                        dialog.deleteAllText.setText("Delete All");

                        // AppConfig.isTv picks the _tv dimension variants. getDimensionPixelSize
                        // already returns whole pixels, so the size goes in with COMPLEX_UNIT_PX.
                        // Passing the same number with a scaled unit would enlarge the text a
                        // second time.
                        if (AppConfig.isTv){
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_26_tv));

                        }else {
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_26));
                        }

                        // ENG sets no size on backButton, so it keeps the size from the last
                        // language that set one. For example, after DE it stays at fertig_26, or
                        // fertig_26_tv on TV builds.
                        dialog.backButton.setText("Back");
                        dialog.spaceText.setText("Space");
                        // Every letter key is relabelled on each language change, not just the
                        // ones that differ, so the keyboard ends fully in the chosen language from
                        // any starting layout. Actions 19 to 28 and the default type these labels,
                        // which is how a language change alters what a key produces.
                        dialog.smallQButton.setText("q");
                        dialog.smallWButton.setText("w");
                        dialog.smallEButton.setText("e");
                        dialog.smallRButton.setText("r");
                        dialog.smallTButton.setText("t");
                        dialog.smallYButton.setText("y");
                        dialog.smallUButton.setText("u");
                        dialog.smallIButton.setText("i");
                        dialog.smallOButton.setText("o");
                        dialog.smallPButton.setText("p");
                        dialog.leftBracesButton.setText("(");
                        dialog.smallAButton.setText("a");
                        dialog.smallSButton.setText("s");
                        dialog.smallDButton.setText("d");
                        dialog.smallFButton.setText("f");
                        dialog.smallGButton.setText("g");
                        dialog.smallHButton.setText("h");
                        dialog.smallJButton.setText("j");
                        dialog.smallKButton.setText("k");
                        dialog.smallLButton.setText("l");
                        dialog.semicolonButton.setText(";");
                        dialog.rightBracesButton.setText(")");
                        // hashButton shows "#@!" in all five languages, and this listener has no
                        // case that types from it.
                        dialog.hashButton.setText("#@!");
                        dialog.smallZButton.setText("z");
                        dialog.smallXButton.setText("x");
                        dialog.smallCButton.setText("c");
                        dialog.smallVButton.setText("v");
                        dialog.smallBButton.setText("b");
                        dialog.smallNButton.setText("n");
                        dialog.smallMButton.setText("m");
                        dialog.dashButton.setText("-");
                        dialog.dotButton.setText(".");
                        // Opens an editor on the "keyboardLanguagePref" file. The five language
                        // flags are all written on every change, so after this branch only
                        // engSelected is true and no flag from an earlier choice is left set.
                        SharedPreferences.Editor editor = dialog.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("engSelected", true);
                        editor.putBoolean("deSelected", false);
                        editor.putBoolean("trSelected", false);
                        editor.putBoolean("nlSelected", false);
                        editor.putBoolean("ptSelected", false);
                        // The view texts are stored under fixed keys through ViewUtils3. The same
                        // keys hold the text of whichever language is active; for example, "deTv"
                        // receives engText's "ENG" here. Code that reads them back must use these
                        // exact key names.
                        ViewUtils3.saveTextViewText(dialog.engText, editor, "deTv");
                        ViewUtils3.saveTextViewText(dialog.deleteText, editor, "loschenTv");
                        ViewUtils3.saveTextViewText(dialog.acceptText, editor, "fertigTv");
                        ViewUtils3.saveTextViewText(dialog.deleteAllText, editor, "alleLoschenTv");
                        ViewUtils3.saveButtonText(dialog.backButton, editor, "abbrechenBtn");
                        ViewUtils3.saveTextViewText(dialog.spaceText, editor, "leerzeichenTv");
                        ViewUtils3.saveButtonText(dialog.smallZButton, editor, "zBtn");
                        ViewUtils3.saveButtonText(dialog.smallIButton, editor, "iBtn");
                        ViewUtils3.saveButtonText(dialog.leftBracesButton, editor, "turkishUBtn");
                        ViewUtils3.saveButtonText(dialog.semicolonButton, editor, "turkishSmallOBtn");
                        ViewUtils3.saveButtonText(dialog.rightBracesButton, editor, "turkishSmallABtn");
                        // This is the only write in the block whose helper is named AndApply; the
                        // calls before it only add to the editor. A new stored value must go above
                        // this line to be part of the same write.
                        ViewUtils3.saveButtonTextAndApply(dialog.smallYButton, editor, "yBtn");
                        // Closes keyboardDialogTwo once labels, sizes and preferences are all set.
                        // If that field were null, the exception would come after every change
                        // above had already been made.
                        dialog.keyboardDialogTwo.dismiss();
                        break;
                    case 9:
                        //DE
                        dialog.engText.setText("DE");
                        // DE highlights layoutTwo, while the ENG, NL, TR and PT branches highlight
                        // layoutFour.
                        dialog.layoutTwo.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.language_radio_button_style_green));
                        dialog.portalEdit.setHint("http://");
                        dialog.usernameEdit.setHint("Benutzernamen eingeben");
                        dialog.passwordEdit.setHint("Passwort eingeben");
                        dialog.deleteText.setText("Löschen");
                        dialog.acceptText.setText("Fertig");
                        dialog.deleteAllText.setText("Alles Löschen");
                        // DE sets sizes on acceptText, deleteAllText and backButton but not on
                        // deleteText. deleteText keeps the size from the previous language, for
                        // example fertig_34 after ENG or fertig_27 after NL.
                        if (AppConfig.isTv){
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                            dialog.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                        }else {
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_38));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.alles_24));
                            dialog.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_26));
                        }


                        dialog.backButton.setText("Abbrechen");
                        dialog.spaceText.setText("Leerzeichen");
                        dialog.smallQButton.setText("q");
                        dialog.smallWButton.setText("w");
                        dialog.smallEButton.setText("e");
                        dialog.smallRButton.setText("r");
                        dialog.smallTButton.setText("t");
                        // smallYButton shows "z" here and smallZButton (below) shows "y", giving
                        // the German key order. Action 24, which types smallYButton's label,
                        // therefore produces "z" while DE is active.
                        dialog.smallYButton.setText("z");
                        dialog.smallUButton.setText("u");
                        dialog.smallIButton.setText("i");
                        dialog.smallOButton.setText("o");
                        dialog.smallPButton.setText("p");
                        // The bracket and semicolon keys become ü, ö and ä. Their preference keys
                        // keep the names turkishUBtn, turkishSmallOBtn and turkishSmallABtn
                        // whatever text they hold.
                        dialog.leftBracesButton.setText("ü");
                        dialog.smallAButton.setText("a");
                        dialog.smallSButton.setText("s");
                        dialog.smallDButton.setText("d");
                        dialog.smallFButton.setText("f");
                        dialog.smallGButton.setText("g");
                        dialog.smallHButton.setText("h");
                        dialog.smallJButton.setText("j");
                        dialog.smallKButton.setText("k");
                        dialog.smallLButton.setText("l");
                        dialog.semicolonButton.setText("ö");
                        dialog.rightBracesButton.setText("ä");
                        dialog.hashButton.setText("#@!");
                        dialog.smallZButton.setText("y");
                        dialog.smallXButton.setText("x");
                        dialog.smallCButton.setText("c");
                        dialog.smallVButton.setText("v");
                        dialog.smallBButton.setText("b");
                        dialog.smallNButton.setText("n");
                        dialog.smallMButton.setText("m");
                        dialog.dashButton.setText("-");
                        dialog.dotButton.setText(".");

                        // Reuses the editor variable declared in the ENG branch. Java scopes a
                        // local declared in a switch case to the whole switch block, so later
                        // cases may assign it without a type; the declaration itself must stay in
                        // case 8.
                        editor = dialog.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("engSelected", false);
                        editor.putBoolean("deSelected", true);
                        editor.putBoolean("trSelected", false);
                        editor.putBoolean("nlSelected", false);
                        editor.putBoolean("ptSelected", false);
                        ViewUtils3.saveTextViewText(dialog.engText, editor, "deTv");
                        ViewUtils3.saveTextViewText(dialog.deleteText, editor, "loschenTv");
                        ViewUtils3.saveTextViewText(dialog.acceptText, editor, "fertigTv");
                        ViewUtils3.saveTextViewText(dialog.deleteAllText, editor, "alleLoschenTv");
                        ViewUtils3.saveButtonText(dialog.backButton, editor, "abbrechenBtn");
                        ViewUtils3.saveTextViewText(dialog.spaceText, editor, "leerzeichenTv");
                        ViewUtils3.saveButtonText(dialog.smallZButton, editor, "zBtn");
                        ViewUtils3.saveButtonText(dialog.smallIButton, editor, "iBtn");
                        ViewUtils3.saveButtonText(dialog.leftBracesButton, editor, "turkishUBtn");
                        ViewUtils3.saveButtonText(dialog.semicolonButton, editor, "turkishSmallOBtn");
                        ViewUtils3.saveButtonText(dialog.rightBracesButton, editor, "turkishSmallABtn");
                        ViewUtils3.saveButtonTextAndApply(dialog.smallYButton, editor, "yBtn");
                        dialog.keyboardDialogTwo.dismiss();
                        break;
                    case 10:
                        //NL
                        dialog.engText.setText("NL");
                        dialog.layoutFour.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.language_radio_button_style_green));
                        dialog.portalEdit.setHint("http://");
                        dialog.usernameEdit.setHint("Voer gebruikersnaam in");
                        dialog.passwordEdit.setHint("Voer wachtwoord in");
                        dialog.deleteText.setText("Verwijderen");
                        dialog.acceptText.setText("Accepteren");
                        dialog.deleteAllText.setText("Alles Verwijderen");
                        // NL uses the smaller fertig_27 and nl_alles_loschen_21 dimensions for its
                        // longer labels, with _tv variants on TV builds.
                        if (AppConfig.isTv){
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));

                        }else {
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_27));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_27));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                        }
                        dialog.backButton.setText("Terug");
                        dialog.spaceText.setText("Spatie");
                        dialog.smallQButton.setText("q");
                        dialog.smallWButton.setText("w");
                        dialog.smallEButton.setText("e");
                        dialog.smallRButton.setText("r");
                        dialog.smallTButton.setText("t");
                        dialog.smallYButton.setText("y");
                        dialog.smallUButton.setText("u");
                        dialog.smallIButton.setText("i");
                        dialog.smallOButton.setText("o");
                        dialog.smallPButton.setText("p");
                        // The two bracket keys show doubled quote marks, so each of those keys
                        // passes a two-character label to ViewUtils3.appendText when pressed.
                        dialog.leftBracesButton.setText("‘‘");
                        dialog.smallAButton.setText("a");
                        dialog.smallSButton.setText("s");
                        dialog.smallDButton.setText("d");
                        dialog.smallFButton.setText("f");
                        dialog.smallGButton.setText("g");
                        dialog.smallHButton.setText("h");
                        dialog.smallJButton.setText("j");
                        dialog.smallKButton.setText("k");
                        dialog.smallLButton.setText("l");
                        dialog.semicolonButton.setText(";");
                        dialog.rightBracesButton.setText("’’");
                        dialog.hashButton.setText("#@!");
                        dialog.smallZButton.setText("z");
                        dialog.smallXButton.setText("x");
                        dialog.smallCButton.setText("c");
                        dialog.smallVButton.setText("v");
                        dialog.smallBButton.setText("b");
                        dialog.smallNButton.setText("n");
                        dialog.smallMButton.setText("m");
                        dialog.dashButton.setText("-");
                        dialog.dotButton.setText(".");
                        editor = dialog.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("engSelected", false);
                        editor.putBoolean("deSelected", false);
                        editor.putBoolean("trSelected", false);
                        editor.putBoolean("nlSelected", true);
                        editor.putBoolean("ptSelected", false);
                        ViewUtils3.saveTextViewText(dialog.engText, editor, "deTv");
                        ViewUtils3.saveTextViewText(dialog.deleteText, editor, "loschenTv");
                        ViewUtils3.saveTextViewText(dialog.acceptText, editor, "fertigTv");
                        ViewUtils3.saveTextViewText(dialog.deleteAllText, editor, "alleLoschenTv");
                        ViewUtils3.saveButtonText(dialog.backButton, editor, "abbrechenBtn");
                        ViewUtils3.saveTextViewText(dialog.spaceText, editor, "leerzeichenTv");
                        ViewUtils3.saveButtonText(dialog.smallZButton, editor, "zBtn");
                        ViewUtils3.saveButtonText(dialog.smallIButton, editor, "iBtn");
                        ViewUtils3.saveButtonText(dialog.leftBracesButton, editor, "turkishUBtn");
                        ViewUtils3.saveButtonText(dialog.semicolonButton, editor, "turkishSmallOBtn");
                        ViewUtils3.saveButtonText(dialog.rightBracesButton, editor, "turkishSmallABtn");
                        ViewUtils3.saveButtonTextAndApply(dialog.smallYButton, editor, "yBtn");
                        dialog.keyboardDialogTwo.dismiss();
                        break;
                    case 11:
                        //TR
                        dialog.engText.setText("TR");
                        dialog.layoutFour.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.language_radio_button_style_green));
                        dialog.portalEdit.setHint("http://");
                        dialog.usernameEdit.setHint("Kullanıcı Adı Girin");
                        dialog.passwordEdit.setHint("Parola Girin");
                        dialog.deleteText.setText("Sil");
                        dialog.acceptText.setText("Tamam");
                        dialog.deleteAllText.setText("Hepsini Sil");
                        // TR sets deleteAllText from the de_alles_loschen_25 dimensions, as PT
                        // does, and deleteText and acceptText from fertig_32.
                        if (AppConfig.isTv){
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));

                        }else {
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_32));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_32));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                        }

                        dialog.backButton.setText("Geri");
                        dialog.spaceText.setText("Boşluk");
                        dialog.smallQButton.setText("q");
                        dialog.smallWButton.setText("w");
                        dialog.smallEButton.setText("e");
                        dialog.smallRButton.setText("r");
                        dialog.smallTButton.setText("t");
                        dialog.smallYButton.setText("y");
                        dialog.smallUButton.setText("u");
                        // smallIButton shows the dotless ı and rightBracesButton shows the dotted
                        // i, so both Turkish i letters have a key. In this state, action 26 finds
                        // a label other than "i" and types "ı" through ViewUtils3.
                        dialog.smallIButton.setText("ı");
                        dialog.smallOButton.setText("o");
                        dialog.smallPButton.setText("p");
                        // ğ and ş replace the left bracket and semicolon keys, in the same
                        // positions DE uses for ü and ö.
                        dialog.leftBracesButton.setText("ğ");
                        dialog.smallAButton.setText("a");
                        dialog.smallSButton.setText("s");
                        dialog.smallDButton.setText("d");
                        dialog.smallFButton.setText("f");
                        dialog.smallGButton.setText("g");
                        dialog.smallHButton.setText("h");
                        dialog.smallJButton.setText("j");
                        dialog.smallKButton.setText("k");
                        dialog.smallLButton.setText("l");
                        dialog.semicolonButton.setText("ş");
                        dialog.rightBracesButton.setText("i");
                        dialog.hashButton.setText("#@!");
                        dialog.smallZButton.setText("z");
                        dialog.smallXButton.setText("x");
                        dialog.smallCButton.setText("c");
                        dialog.smallVButton.setText("v");
                        dialog.smallBButton.setText("b");
                        dialog.smallNButton.setText("n");
                        dialog.smallMButton.setText("m");
                        dialog.dashButton.setText("-");
                        dialog.dotButton.setText(".");
                        editor = dialog.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("engSelected", false);
                        editor.putBoolean("deSelected", false);
                        editor.putBoolean("trSelected", true);
                        editor.putBoolean("nlSelected", false);
                        editor.putBoolean("ptSelected", false);
                        ViewUtils3.saveTextViewText(dialog.engText, editor, "deTv");
                        ViewUtils3.saveTextViewText(dialog.deleteText, editor, "loschenTv");
                        ViewUtils3.saveTextViewText(dialog.acceptText, editor, "fertigTv");
                        ViewUtils3.saveTextViewText(dialog.deleteAllText, editor, "alleLoschenTv");
                        ViewUtils3.saveButtonText(dialog.backButton, editor, "abbrechenBtn");
                        ViewUtils3.saveTextViewText(dialog.spaceText, editor, "leerzeichenTv");
                        ViewUtils3.saveButtonText(dialog.smallZButton, editor, "zBtn");
                        ViewUtils3.saveButtonText(dialog.smallIButton, editor, "iBtn");
                        ViewUtils3.saveButtonText(dialog.leftBracesButton, editor, "turkishUBtn");
                        ViewUtils3.saveButtonText(dialog.semicolonButton, editor, "turkishSmallOBtn");
                        ViewUtils3.saveButtonText(dialog.rightBracesButton, editor, "turkishSmallABtn");
                        ViewUtils3.saveButtonTextAndApply(dialog.smallYButton, editor, "yBtn");
                        dialog.keyboardDialogTwo.dismiss();
                        break;
                    case 12:
                        //PT
                        dialog.engText.setText("PT");
                        dialog.layoutFour.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.language_radio_button_style_green));
                        dialog.portalEdit.setHint("http://");
                        dialog.usernameEdit.setHint("Digite o nome de usuário");
                        dialog.passwordEdit.setHint("Digite a senha");
                        dialog.deleteText.setText("Excluir");
                        dialog.acceptText.setText("Aceitar");
                        dialog.deleteAllText.setText("Excluir Tudo");
                        if (AppConfig.isTv){
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));

                        }else {
                            dialog.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34));
                            dialog.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.fertig_34));
                            dialog.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getAppResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                        }
                        dialog.backButton.setText("De Volta");
                        dialog.spaceText.setText("Espaço");
                        dialog.smallQButton.setText("q");
                        dialog.smallWButton.setText("w");
                        dialog.smallEButton.setText("e");
                        dialog.smallRButton.setText("r");
                        dialog.smallTButton.setText("t");
                        dialog.smallYButton.setText("y");
                        dialog.smallUButton.setText("u");
                        dialog.smallIButton.setText("i");
                        dialog.smallOButton.setText("o");
                        dialog.smallPButton.setText("p");
                        // The three extra keys show "+", "ç" and "^", so the default action and
                        // the semicolon key type those characters in Portuguese mode.
                        dialog.leftBracesButton.setText("+");
                        dialog.smallAButton.setText("a");
                        dialog.smallSButton.setText("s");
                        dialog.smallDButton.setText("d");
                        dialog.smallFButton.setText("f");
                        dialog.smallGButton.setText("g");
                        dialog.smallHButton.setText("h");
                        dialog.smallJButton.setText("j");
                        dialog.smallKButton.setText("k");
                        dialog.smallLButton.setText("l");
                        dialog.semicolonButton.setText("ç");
                        dialog.rightBracesButton.setText("^");
                        dialog.hashButton.setText("#@!");
                        dialog.smallZButton.setText("z");
                        dialog.smallXButton.setText("x");
                        dialog.smallCButton.setText("c");
                        dialog.smallVButton.setText("v");
                        dialog.smallBButton.setText("b");
                        dialog.smallNButton.setText("n");
                        dialog.smallMButton.setText("m");
                        dialog.dashButton.setText("-");
                        dialog.dotButton.setText(".");
                        editor = dialog.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("engSelected", false);
                        editor.putBoolean("deSelected", false);
                        editor.putBoolean("trSelected", false);
                        editor.putBoolean("nlSelected", false);
                        editor.putBoolean("ptSelected", true);
                        ViewUtils3.saveTextViewText(dialog.engText, editor, "deTv");
                        ViewUtils3.saveTextViewText(dialog.deleteText, editor, "loschenTv");
                        ViewUtils3.saveTextViewText(dialog.acceptText, editor, "fertigTv");
                        ViewUtils3.saveTextViewText(dialog.deleteAllText, editor, "alleLoschenTv");
                        ViewUtils3.saveButtonText(dialog.backButton, editor, "abbrechenBtn");
                        ViewUtils3.saveTextViewText(dialog.spaceText, editor, "leerzeichenTv");
                        ViewUtils3.saveButtonText(dialog.smallZButton, editor, "zBtn");
                        ViewUtils3.saveButtonText(dialog.smallIButton, editor, "iBtn");
                        ViewUtils3.saveButtonText(dialog.leftBracesButton, editor, "turkishUBtn");
                        ViewUtils3.saveButtonText(dialog.semicolonButton, editor, "turkishSmallOBtn");
                        ViewUtils3.saveButtonText(dialog.rightBracesButton, editor, "turkishSmallABtn");
                        ViewUtils3.saveButtonTextAndApply(dialog.smallYButton, editor, "yBtn");
                        dialog.keyboardDialogTwo.dismiss();
                        break;
                }

                // This break leaves the outer switch. The breaks inside the language cases leave
                // only the inner switch.
                break;
            case 13:
                // The null check skips the call when the fragment has no host activity. If the
                // host is not a SettingActivity, the cast throws a ClassCastException. The string
                // "direct" is passed to showShortcodeKeyboard unchanged.
                if (dialog.getHostActivity() != null) {
                    ((SettingActivity) dialog.getHostActivity()).showShortcodeKeyboard("direct");
                }
                break;
            case 14:
                // Focus the portal field and dim the other two
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    // Exactly one flag is set true, which fixes where the next typed character,
                    // digit or backspace goes.
                    dialog.keyboardReady = true;
                    dialog.usernameFocused = false;
                    dialog.passwordFocused = false;
                    // Only the field gaining focus has its input type reset here; the other two
                    // keep whatever type they had.
                    dialog.portalEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    dialog.portalEdit.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.portal_et_back));
                    ViewUtils3.setTextColorRes(dialog, R.color.white, dialog.portalEdit);
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.search_et_back, dialog.usernameEdit);
                    // The dimmed username colour is set straight through ColorResolver, while the
                    // password colour goes through ViewUtils3. Both take a colour resource id, so
                    // changing the dimmed colour means editing both forms.
                    dialog.usernameEdit.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.transparent60));
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.search_et_back, dialog.passwordEdit);
                    ViewUtils3.setTextColorRes(dialog, R.color.transparent60, dialog.passwordEdit);
                }
                else if (ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    dialog.keyboardReady = true;
                    dialog.usernameFocused = false;
                    dialog.passwordFocused = false;
                    dialog.portalEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    dialog.portalEdit.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.portal_edt_light_mode_focus_tv));
                    ViewUtils3.setTextColorRes(dialog, R.color.black, dialog.portalEdit);
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.unfocus_edit_text_light_mode_tv, dialog.usernameEdit);
                    dialog.usernameEdit.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.light_mode_text_color));
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.unfocus_edit_text_light_mode_tv, dialog.passwordEdit);
                    ViewUtils3.setTextColorRes(dialog, R.color.light_mode_text_color, dialog.passwordEdit);
                }
                break;
            case 15:
                // Same pattern as action 14 with the username field focused. keyboardReady and
                // passwordFocused go false, the next key lands in usernameEdit, and portalEdit and
                // passwordEdit are dimmed.
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    dialog.keyboardReady = false;
                    dialog.usernameFocused = true;
                    dialog.passwordFocused = false;
                    dialog.usernameEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    dialog.usernameEdit.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.portal_et_back));
                    ViewUtils3.setTextColorRes(dialog, R.color.white, dialog.usernameEdit);
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.search_et_back, dialog.portalEdit);
                    dialog.portalEdit.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.transparent60));
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.search_et_back, dialog.passwordEdit);
                    ViewUtils3.setTextColorRes(dialog, R.color.transparent60, dialog.passwordEdit);
                }
                else if (ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    dialog.keyboardReady = false;
                    dialog.usernameFocused = true;
                    dialog.passwordFocused = false;
                    dialog.usernameEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    dialog.usernameEdit.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.portal_edt_light_mode_focus_tv));
                    ViewUtils3.setTextColorRes(dialog, R.color.black, dialog.usernameEdit);
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.unfocus_edit_text_light_mode_tv, dialog.portalEdit);
                    dialog.portalEdit.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.light_mode_text_color));
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.unfocus_edit_text_light_mode_tv, dialog.passwordEdit);
                    ViewUtils3.setTextColorRes(dialog, R.color.light_mode_text_color, dialog.passwordEdit);
                }
                break;
            case 16:
                // Same pattern with the password field focused. The portal and username fields are
                // dimmed, and typing and backspace go to passwordEdit until another focus key
                // runs.
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    dialog.keyboardReady = false;
                    dialog.usernameFocused = false;
                    dialog.passwordFocused = true;
                    dialog.passwordEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    dialog.passwordEdit.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.portal_et_back));
                    ViewUtils3.setTextColorRes(dialog, R.color.white, dialog.passwordEdit);
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.search_et_back, dialog.portalEdit);
                    dialog.portalEdit.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.transparent60));
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.search_et_back, dialog.usernameEdit);
                    ViewUtils3.setTextColorRes(dialog, R.color.transparent60, dialog.usernameEdit);
                }
                else if (ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    dialog.keyboardReady = false;
                    dialog.usernameFocused = false;
                    dialog.passwordFocused = true;
                    dialog.passwordEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    dialog.passwordEdit.setBackground(DrawableUtils.getDrawable(dialog.getHostActivity(),R.drawable.portal_edt_light_mode_focus_tv));
                    ViewUtils3.setTextColorRes(dialog, R.color.black, dialog.passwordEdit);
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.unfocus_edit_text_light_mode_tv, dialog.portalEdit);
                    dialog.portalEdit.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.light_mode_text_color));
                    ViewUtils3.setBackgroundRes(dialog, R.drawable.unfocus_edit_text_light_mode_tv, dialog.usernameEdit);
                    ViewUtils3.setTextColorRes(dialog, R.color.light_mode_text_color, dialog.usernameEdit);
                }
                break;
            case 17:
                // Backspace: uses portalInput, usernameInput or passwordInput, whichever matches
                // the focused field, and calls deleteSurroundingText(1, 0), which removes one
                // character before the cursor and none after. The flag order is the same as for
                // typing, and with no flag true nothing is deleted.
                if (dialog.keyboardReady)
                    dialog.portalInput.deleteSurroundingText(1, 0);
                else if (dialog.usernameFocused)
                    dialog.usernameInput.deleteSurroundingText(1, 0);
                else if (dialog.passwordFocused)
                    dialog.passwordInput.deleteSurroundingText(1, 0);
                break;
            case 18:
                // The label text itself holds the mode state that actions 14 to 16 read. "Light
                // Mode" becomes "Dark Mode" and runs the applyLight pair; "Dark Mode" becomes
                // "Light Mode" and runs the applyDark pair. Any other label makes this key do
                // nothing.
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    dialog.lightModeText.setText("Dark Mode");
                    dialog.lightModeText.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.black));
                    // The switch is set to match the new label, checked beside "Dark Mode" and
                    // unchecked beside "Light Mode". setChecked may fire any change listener the
                    // switch has.
                    dialog.lightModeSwitch.setChecked(true);
                    SharedPreferences.Editor editor = dialog.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    // The new label is saved under "lightModeTv" with its own apply, in the same
                    // file that holds the language choice.
                    editor.putString("lightModeTv", dialog.lightModeText.getText().toString());
                    editor.apply();
                    dialog.applyLightBackgrounds();
                    dialog.applyLightTextColors();
                    // This runs after the two batch calls, so it is the final colour smallQButton
                    // shows, whatever those calls set on it.
                    dialog.smallQButton.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.light_mode_text_color));

                } else if (ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    dialog.lightModeText.setText("Light Mode");
                    dialog.lightModeText.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.white));
                    dialog.lightModeSwitch.setChecked(false);
                    SharedPreferences.Editor editor = dialog.getHostActivity().getSharedPreferences("keyboardLanguagePref",
                            Context.MODE_PRIVATE).edit();
                    editor.putString("lightModeTv", dialog.lightModeText.getText().toString());
                    editor.apply();
                    dialog.applyDarkBackgrounds();
                    dialog.applyDarkTextColors();
                    // The same ordering holds here: transparent60 is applied to smallQButton last,
                    // after applyDarkBackgrounds and applyDarkTextColors.
                    dialog.smallQButton.setTextColor(ColorResolver.getColor( dialog.getHostActivity(), R.color.transparent60));
                }
                break;
            case 19:
                // Actions 19 to 28 type the current label of one top-row letter key.
                // ViewUtils3.appendText gets that button and the focused field, so the label set
                // by the language cases decides what is typed. For example, action 24 uses
                // smallYButton, which shows "z" after DE.
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallQButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallQButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallQButton, dialog.passwordEdit);
                break;
            case 20:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallWButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallWButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallWButton, dialog.passwordEdit);
                break;
            case 21:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallEButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallEButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallEButton, dialog.passwordEdit);
                break;
            case 22:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallRButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallRButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallRButton, dialog.passwordEdit);
                break;
            case 23:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallTButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallTButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallTButton, dialog.passwordEdit);
                break;
            case 24:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallYButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallYButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallYButton, dialog.passwordEdit);
                break;
            case 25:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallUButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallUButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallUButton, dialog.passwordEdit);
                break;
            case 26:
                // In Turkish the "i" key types the dotless i
                if (dialog.keyboardReady) {
                    // When the key shows plain "i", the language label decides: "ENG", "DE", "PT"
                    // or "NL" give "i", "TR" gives "ı", and any other label types nothing. When
                    // the key shows anything else, as after action 11 sets "ı", that label is
                    // passed to ViewUtils3.appendText.
                    if (ViewUtils3.buttonTextEquals(dialog.smallIButton, "i")) {
                        if (ButtonStyler.textEquals(dialog.engText, "ENG")
                                || ButtonStyler.textEquals(dialog.engText, "DE")) {
                            dialog.portalEdit.append("i");
                        } else if (ButtonStyler.textEquals(dialog.engText, "TR")) {
                            dialog.portalEdit.append("ı");
                        } else if (ButtonStyler.textEquals(dialog.engText, "PT")
                                || ButtonStyler.textEquals(dialog.engText, "NL")) {
                            dialog.portalEdit.append("i");
                        }
                    } else
                        ViewUtils3.appendText(dialog.smallIButton, dialog.portalEdit);
                } else if (dialog.usernameFocused) {
                    // The same i rule for the username field, chosen only when keyboardReady is
                    // false.
                    if (ViewUtils3.buttonTextEquals(dialog.smallIButton, "i")) {
                        if (ButtonStyler.textEquals(dialog.engText, "ENG")
                                || ButtonStyler.textEquals(dialog.engText, "DE")) {
                            dialog.usernameEdit.append("i");
                        } else if (ButtonStyler.textEquals(dialog.engText, "TR")) {
                            dialog.usernameEdit.append("ı");
                        } else if (ButtonStyler.textEquals(dialog.engText, "PT")
                                || ButtonStyler.textEquals(dialog.engText, "NL")) {
                            dialog.usernameEdit.append("i");
                        }
                    } else
                        ViewUtils3.appendText(dialog.smallIButton, dialog.usernameEdit);
                } else if (dialog.passwordFocused) {
                    // The same i rule for the password field, reached only when neither of the two
                    // earlier flags is true.
                    if (ViewUtils3.buttonTextEquals(dialog.smallIButton, "i")) {
                        if (ButtonStyler.textEquals(dialog.engText, "ENG")
                                || ButtonStyler.textEquals(dialog.engText, "DE")) {
                            dialog.passwordEdit.append("i");
                        } else if (ButtonStyler.textEquals(dialog.engText, "TR")) {
                            dialog.passwordEdit.append("ı");
                        } else if (ButtonStyler.textEquals(dialog.engText, "PT")
                                || ButtonStyler.textEquals(dialog.engText, "NL")) {
                            dialog.passwordEdit.append("i");
                        }
                    } else
                        ViewUtils3.appendText(dialog.smallIButton, dialog.passwordEdit);
                }
                break;
            case 27:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallOButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallOButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallOButton, dialog.passwordEdit);
                break;
            case 28:
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.smallPButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.smallPButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.smallPButton, dialog.passwordEdit);
                break;
            default:
                // Every action without its own case, 29 and up or negative, types
                // leftBracesButton's label: "(" for ENG, "ü" for DE, "‘‘" for NL, "ğ" for TR and
                // "+" for PT. A new key needs its own case above, or it will type this label too.
                if (dialog.keyboardReady)
                    ViewUtils3.appendText(dialog.leftBracesButton, dialog.portalEdit);
                else if (dialog.usernameFocused)
                    ViewUtils3.appendText(dialog.leftBracesButton, dialog.usernameEdit);
                else if (dialog.passwordFocused)
                    ViewUtils3.appendText(dialog.leftBracesButton, dialog.passwordEdit);
                break;
        }
    }
}
