/*
 * Drives an on-screen keyboard and its side controls inside a playlist-editing fragment, where
 * every key or control gets its own listener instance built with a fixed index, and onClick
 * branches on that index. Typing keys write into one of two fields on the host, chosen from two
 * host flags: keyboardReady selects portalNameEdit, otherwise hostFieldActive selects
 * portalHostEdit, otherwise the press does nothing. Indexes 23 and 24 set those flags and index 3
 * clears both, so a field has to be focused through this listener before any typed text lands.
 * Language indexes relabel the keys, record the choice in the "keyboardLanguagePref" shared
 * preferences file and close the language dialog; the same file also stores the light/dark label
 * set by index 26. The remaining indexes open the add-playlist dialog or start a sync in either
 * direction through SettingActivity.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Holds no state of its own apart from the index and the fragment; every flag, view and dialog it
 * reads or changes lives on the host, so listeners for different keys share and see each other's
 * changes through that one object.
 */
public final class KeyboardKeyListener implements View.OnClickListener {

    /**
     * Set once in the constructor and used only as the switch selector in onClick; indexes 0
     * through 28 have their own case, and any other value falls into the default branch, which
     * types the W key's text.
     */
    public final int keyIndex;
    /**
     * Shared fragment whose public fields are read and written directly, including keyboardReady
     * and hostFieldActive, the edit fields, the key buttons, both dialogs and the two
     * InputConnection objects used for deleting.
     */
    public final M3uPlaylistFragment host;

    /**
     * Only stores the two arguments; buttonIndex is not range-checked, so a value such as 40 acts
     * exactly like the W key through the default branch.
     */
    public KeyboardKeyListener(M3uPlaylistFragment host, int buttonIndex) {
        this.keyIndex = buttonIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 2, 4 to 15, 27 and the default all type text into whichever field is active;
        // 3 and 23 to 25 manage focus and deletion; 16 to 20 switch language; 26 toggles the
        // colour mode; and 21, 22 and 28 deal with playlists and sync.
        switch (keyIndex) {
            case 0:
                // keyboardReady is tested first, so if both flags were true the name field would
                // get the text; with both false the target is null and the press is ignored. For
                // example, after index 24 runs (keyboardReady false, hostFieldActive true), this
                // branch resolves to portalHostEdit.
                EditText httpTarget = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (httpTarget != null) {
                    httpTarget.append("http://");
                }
                break;
            case 1:
                EditText portTarget = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (portTarget != null) {
                    // The whole ":8080" string is added in one step, with no check for a port
                    // already present, so two presses give ":8080:8080".
                    portTarget.append(":8080");
                }
                break;
            case 2:
                EditText cTarget = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (cTarget != null) {
                    cTarget.append("/c");
                }
                break;
            case 3:
                // Close the keyboard dialog
                host.keyboardDialog.dismiss();
                // Clearing both flags after closing the dialog makes every typing case and the
                // delete case a no-op until index 23 or 24 picks a field again.
                host.hostFieldActive = false;
                host.keyboardReady = false;
                break;
            case 4:
                // 1
            {
                // Each digit case has its own brace block so the same local name can be declared
                // again; the target logic matches case 0, with name field first, host field
                // second, otherwise nothing.
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    // The digit itself is a fixed literal, so these keys type the same character
                    // no matter which language is active.
                    target1234567890qwerty.append("1");
                }
            }
            break;
            case 5:
                // 2
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("2");
                }
            }
            break;
            case 6:
                // 3
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("3");
                }
            }
            break;
            case 7:
                // 4
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("4");
                }
            }
            break;
            case 8:
                // 5
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("5");
                }
            }
            break;
            case 9:
                // 6
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("6");
                }
            }
            break;
            case 10:
                // 7
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("7");
                }
            }
            break;
            case 11:
                // 8
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("8");
                }
            }
            break;
            case 12:
                // 9
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("9");
                }
            }
            break;
            case 13:
                // <
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    // Unlike the letter keys, the angle-bracket keys append a hard-coded character
                    // instead of reading a button label.
                    target1234567890qwerty.append("<");
                }
            }
            break;
            case 14:
                // 0
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append("0");
                }
            }
            break;
            case 15:
                // >
            {
                EditText target1234567890qwerty = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (target1234567890qwerty != null) {
                    target1234567890qwerty.append(">");
                }
            }
            break;

            case 16:
                // ENG Button
                host.languageText.setText("ENG");
                // The chosen language's radio button gets the green drawable; DrawableUtils
                // resolves the resource against the fragment's activity, so this needs the
                // fragment to be attached.
                host.engRadioButton.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.language_radio_button_style_green));
                // Only the name field's hint changes with the language; portalHostEdit keeps its
                // hint.
                host.portalNameEdit.setHint("Enter Playlist Name...");
                host.deleteText.setText("Delete");
                host.doneText.setText("Accept");
                host.clearAllText.setText("Delete All");
                // Adjust text sizes for ENG
                if (AppConstants.isTv) {
                    // getDimensionPixelSize returns a size already scaled to pixels, so it is
                    // applied with COMPLEX_UNIT_PX to keep setTextSize from scaling it a second
                    // time; TV builds read the separate "_tv" dimensions.
                    host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }

                // The label changes here only affect what is shown; the fields keep their names
                // whatever they show, so in English keyTurkishU shows "(", keyTurkishO ";" and
                // keyTurkishA ")".
                host.cancelButton.setText("Back");
                host.spaceText.setText("Space");
                // Cases 27 and the default hand the button itself, keyQ or keyW, to
                // ViewUtils3.appendKeyText rather than a fixed string, so the text those keys pass
                // along comes from the button they are given.
                host.keyQ.setText("q");
                host.keyW.setText("w");
                host.keyE.setText("e");
                host.keyR.setText("r");
                host.keyT.setText("t");
                host.keyZ.setText("z");
                host.keyU.setText("u");
                host.keyI.setText("i");
                host.keyO.setText("o");
                host.keyP.setText("p");
                host.keyTurkishU.setText("(");
                host.keyA.setText("a");
                host.keyS.setText("s");
                host.keyD.setText("d");
                host.keyF.setText("f");
                host.keyG.setText("g");
                host.keyH.setText("h");
                host.keyJ.setText("j");
                host.keyK.setText("k");
                host.keyL.setText("l");
                host.keyTurkishO.setText(";");
                host.keyTurkishA.setText(")");
                host.hashButton.setText("#@!");
                host.keyY.setText("y");
                host.keyX.setText("x");
                host.keyC.setText("c");
                host.keyV.setText("v");
                host.keyB.setText("b");
                host.keyN.setText("n");
                host.keyM.setText("m");
                host.dashButton.setText("-");
                host.dotButton.setText(".");

                // All five language flags are written on every switch, with only the chosen one
                // set to true, so a later reader of this file sees a single selected language; the
                // file is opened in private mode.
                SharedPreferences engSharedPref = host.getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor engEditor = engSharedPref.edit();
                engEditor.putBoolean("engSelected", true);
                engEditor.putBoolean("deSelected", false);
                engEditor.putBoolean("trSelected", false);
                engEditor.putBoolean("nlSelected", false);
                engEditor.putBoolean("ptSelected", false);
                // The same preference key names are used in every language branch, so choosing a
                // language overwrites the labels stored by the one picked before; the helpers take
                // the view whose current text has just been set above.
                ViewUtils3.putTextViewText(host.languageText, engEditor, "deTv");
                ViewUtils3.putTextViewText(host.deleteText, engEditor, "loschenTv");
                ViewUtils3.putTextViewText(host.doneText, engEditor, "fertigTv");
                ViewUtils3.putTextViewText(host.clearAllText, engEditor, "alleLoschenTv");
                ViewUtils3.putButtonText(host.cancelButton, engEditor, "abbrechenBtn");
                ViewUtils3.putTextViewText(host.spaceText, engEditor, "leerzeichenTv");
                ViewUtils3.putButtonText(host.keyZ, engEditor, "zBtn");
                ViewUtils3.putButtonText(host.keyI, engEditor, "iBtn");
                ViewUtils3.putButtonText(host.keyTurkishU, engEditor, "turkishUBtn");
                ViewUtils3.putButtonText(host.keyTurkishO, engEditor, "turkishSmallOBtn");
                ViewUtils3.putButtonText(host.keyTurkishA, engEditor, "turkishSmallABtn");
                // keyY goes through putKeyText while the other keys use putButtonText; both take
                // the same editor and key-name arguments.
                ViewUtils3.putKeyText(host.keyY, engEditor, "yBtn");

                // Closes the language picker once the choice is applied; secondaryDialog is
                // dereferenced with no null check, so it has to exist before a language button can
                // be pressed.
                host.secondaryDialog.dismiss();


                break;
            case 17:
                // DE Button
                host.languageText.setText("DE");
                host.deRadioButton.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.language_radio_button_style_green));
                host.portalNameEdit.setHint("Namen der Wiedergabeliste eingeben...");
                host.deleteText.setText("Löschen");
                host.doneText.setText("Fertig");
                host.clearAllText.setText("Alles Löschen");
                // This branch sets the cancel label before resizing and resizes doneText,
                // clearAllText and cancelButton, but leaves deleteText at whatever size the
                // previously chosen language gave it.
                host.cancelButton.setText("Abbrechen");
                // Adjust text sizes for DE
                if (AppConstants.isTv) {
                    // Same pixel-size rule as the English branch, with longer German labels paired
                    // with their own dimensions, for example alles_24 for the clear-all text.
                    host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                    host.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                    host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.alles_24));
                    host.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }

                host.spaceText.setText("Leerzeichen");

                host.keyQ.setText("q");
                host.keyW.setText("w");
                host.keyE.setText("e");
                host.keyR.setText("r");
                host.keyT.setText("t");
                host.keyZ.setText("y"); // Note: z and y swapped on DE keyboard
                host.keyU.setText("u");
                host.keyI.setText("i");
                host.keyO.setText("o");
                host.keyP.setText("p");
                // In German the three extra keys show the umlauts ü, ö and ä, taking the places
                // the English layout uses for brackets and a semicolon.
                host.keyTurkishU.setText("ü");
                host.keyA.setText("a");
                host.keyS.setText("s");
                host.keyD.setText("d");
                host.keyF.setText("f");
                host.keyG.setText("g");
                host.keyH.setText("h");
                host.keyJ.setText("j");
                host.keyK.setText("k");
                host.keyL.setText("l");
                host.keyTurkishO.setText("ö");
                host.keyTurkishA.setText("ä");
                host.hashButton.setText("#@!");
                // Together with keyZ above, this swaps the letters shown on those two buttons
                // while the field names stay the same, so persisted labels under "zBtn" and "yBtn"
                // hold the swapped letters.
                host.keyY.setText("z"); // Note: z and y swapped on DE keyboard
                host.keyX.setText("x");
                host.keyC.setText("c");
                host.keyV.setText("v");
                host.keyB.setText("b");
                host.keyN.setText("n");
                host.keyM.setText("m");
                host.dashButton.setText("-");
                host.dotButton.setText(".");


                // Opens the same "keyboardLanguagePref" file as every other language branch, so
                // all languages share one set of flag and label keys.
                SharedPreferences deSahredPref = host.getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = deSahredPref.edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", true);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                ViewUtils3.putTextViewText(host.languageText, editor, "deTv");
                ViewUtils3.putTextViewText(host.deleteText, editor, "loschenTv");
                ViewUtils3.putTextViewText(host.doneText, editor, "fertigTv");
                ViewUtils3.putTextViewText(host.clearAllText, editor, "alleLoschenTv");
                ViewUtils3.putButtonText(host.cancelButton, editor, "abbrechenBtn");
                ViewUtils3.putTextViewText(host.spaceText, editor, "leerzeichenTv");
                ViewUtils3.putButtonText(host.keyZ, editor, "zBtn");
                ViewUtils3.putButtonText(host.keyI, editor, "iBtn");
                ViewUtils3.putButtonText(host.keyTurkishU, editor, "turkishUBtn");
                ViewUtils3.putButtonText(host.keyTurkishO, editor, "turkishSmallOBtn");
                ViewUtils3.putButtonText(host.keyTurkishA, editor, "turkishSmallABtn");
                ViewUtils3.putKeyText(host.keyY, editor, "yBtn");

                host.secondaryDialog.dismiss();

                break;
            case 18:
                // NL Button
                host.languageText.setText("NL");
                host.nlRadioButton.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.language_radio_button_style_green));
                // Dutch labels are the longest of the five, so this branch picks the smaller 27
                // and 21 dimensions for the delete, done and clear-all texts.
                host.portalNameEdit.setHint("Voer de naam van de afspeellijst in...");
                host.deleteText.setText("Verwijderen");
                host.doneText.setText("Accepteren");
                host.clearAllText.setText("Alles Verwijderen");
                 if (AppConstants.isTv) {
                     host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                     host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                     host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                 } else {
                     host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                     host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                     host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                 }
                host.cancelButton.setText("Terug");
                host.spaceText.setText("Spatie");
                 host.keyQ.setText("q");
                host.keyW.setText("w");
                host.keyE.setText("e");
                host.keyR.setText("r");
                host.keyT.setText("t");
                host.keyZ.setText("z");
                host.keyU.setText("u");
                host.keyI.setText("i");
                host.keyO.setText("o");
                host.keyP.setText("p");
                // The Dutch layout puts quotation-mark pairs on two of the extra keys and a
                // semicolon on the third, so each of those buttons holds a two-character label.
                host.keyTurkishU.setText("‘‘");
                host.keyA.setText("a");
                host.keyS.setText("s");
                host.keyD.setText("d");
                host.keyF.setText("f");
                host.keyG.setText("g");
                host.keyH.setText("h");
                host.keyJ.setText("j");
                host.keyK.setText("k");
                host.keyL.setText("l");
                host.keyTurkishO.setText(";");
                host.keyTurkishA.setText("’’");
                host.hashButton.setText("#@!");
                host.keyY.setText("y");
                host.keyX.setText("x");
                host.keyC.setText("c");
                host.keyV.setText("v");
                host.keyB.setText("b");
                host.keyN.setText("n");
                host.keyM.setText("m");
                host.dashButton.setText("-");
                host.dotButton.setText(".");

                // As in the other branches, exactly one of the five booleans, here nlSelected, is
                // written as true.
                SharedPreferences nlSharedPref = host.getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor nlEditor = nlSharedPref.edit();
                nlEditor.putBoolean("engSelected", false);
                nlEditor.putBoolean("deSelected", false);
                nlEditor.putBoolean("trSelected", false);
                nlEditor.putBoolean("nlSelected", true);
                 nlEditor.putBoolean("ptSelected", false);
                ViewUtils3.putTextViewText(host.languageText, nlEditor, "deTv");
                ViewUtils3.putTextViewText(host.deleteText, nlEditor, "loschenTv");
                ViewUtils3.putTextViewText(host.doneText, nlEditor, "fertigTv");
                ViewUtils3.putTextViewText(host.clearAllText, nlEditor, "alleLoschenTv");
                ViewUtils3.putButtonText(host.cancelButton, nlEditor, "abbrechenBtn");
                ViewUtils3.putTextViewText(host.spaceText, nlEditor, "leerzeichenTv");
                ViewUtils3.putButtonText(host.keyZ, nlEditor, "zBtn");
                ViewUtils3.putButtonText(host.keyI, nlEditor, "iBtn");
                ViewUtils3.putButtonText(host.keyTurkishU, nlEditor, "turkishUBtn");
                ViewUtils3.putButtonText(host.keyTurkishO, nlEditor, "turkishSmallOBtn");
                ViewUtils3.putButtonText(host.keyTurkishA, nlEditor, "turkishSmallABtn");
                ViewUtils3.putKeyText(host.keyY, nlEditor, "yBtn");

                host.secondaryDialog.dismiss();

                break;
            case 19:
                // TR Button
                host.languageText.setText("TR");
                host.trRadioButton.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.language_radio_button_style_green));
                // Turkish reuses the de_alles_loschen_25 dimension for the clear-all text and
                // fertig_32 for delete and done.
                host.portalNameEdit.setHint("Oynatma Listesi Adını Girin...");
                host.deleteText.setText("Sil");
                host.doneText.setText("Tamam");
                host.clearAllText.setText("Hepsini Sil");
                if (AppConstants.isTv) {
                    host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                } else {
                    host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                }
                host.cancelButton.setText("Geri");
                host.spaceText.setText("Boşluk");
                 host.keyQ.setText("q");
                host.keyW.setText("w");
                host.keyE.setText("e");
                host.keyR.setText("r");
                host.keyT.setText("t");
                host.keyZ.setText("z");
                host.keyU.setText("u");
                // The Turkish layout puts dotless ı on keyI and dotted i on keyTurkishA, so both
                // forms of the letter can be typed; ğ and ş fill the other two extra keys.
                host.keyI.setText("ı");
                host.keyO.setText("o");
                host.keyP.setText("p");
                host.keyTurkishU.setText("ğ");
                host.keyA.setText("a");
                host.keyS.setText("s");
                host.keyD.setText("d");
                host.keyF.setText("f");
                host.keyG.setText("g");
                host.keyH.setText("h");
                host.keyJ.setText("j");
                host.keyK.setText("k");
                host.keyL.setText("l");
                host.keyTurkishO.setText("ş");
                host.keyTurkishA.setText("i");
                host.hashButton.setText("#@!");
                host.keyY.setText("y");
                host.keyX.setText("x");
                host.keyC.setText("c");
                host.keyV.setText("v");
                host.keyB.setText("b");
                host.keyN.setText("n");
                host.keyM.setText("m");
                 host.dashButton.setText("-");
                host.dotButton.setText(".");


                // Writes trSelected as true and clears the other four flags, in the same file and
                // key names as the other languages.
                SharedPreferences trSharedPref = host.getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor trEditor = trSharedPref.edit();
                trEditor.putBoolean("engSelected", false);
                trEditor.putBoolean("deSelected", false);
                trEditor.putBoolean("trSelected", true);
                trEditor.putBoolean("nlSelected", false);
                 trEditor.putBoolean("ptSelected", false);
                 ViewUtils3.putTextViewText(host.languageText, trEditor, "deTv");
                 ViewUtils3.putTextViewText(host.deleteText, trEditor, "loschenTv");
                 ViewUtils3.putTextViewText(host.doneText, trEditor, "fertigTv");
                 ViewUtils3.putTextViewText(host.clearAllText, trEditor, "alleLoschenTv");
                 ViewUtils3.putButtonText(host.cancelButton, trEditor, "abbrechenBtn");
                 ViewUtils3.putTextViewText(host.spaceText, trEditor, "leerzeichenTv");
                 ViewUtils3.putButtonText(host.keyZ, trEditor, "zBtn");
                 ViewUtils3.putButtonText(host.keyI, trEditor, "iBtn");
                 ViewUtils3.putButtonText(host.keyTurkishU, trEditor, "turkishUBtn");
                 ViewUtils3.putButtonText(host.keyTurkishO, trEditor, "turkishSmallOBtn");
                 ViewUtils3.putButtonText(host.keyTurkishA, trEditor, "turkishSmallABtn");
                 ViewUtils3.putKeyText(host.keyY, trEditor, "yBtn");

                 // Closes the language dialog last, after labels and preferences are updated,
                 // matching the order of the other language branches.
                 host.secondaryDialog.dismiss();


                break;
            case 20:
                // PT Button
                host.languageText.setText("PT");
                host.ptRadioButton.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.language_radio_button_style_green));
                // Portuguese shares the fertig_34 sizes with English for delete and done and the
                // de_alles_loschen_25 size for clear-all.
                host.portalNameEdit.setHint("Digite o nome da lista de reprodução...");
                host.deleteText.setText("Excluir");
                host.doneText.setText("Aceitar");
                host.clearAllText.setText("Excluir Tudo");
                 if (AppConstants.isTv) {
                     host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                     host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                     host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                 } else {
                     host.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                     host.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                     host.clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                 }
                host.cancelButton.setText("De Volta");
                host.spaceText.setText("Espaço");
                 host.keyQ.setText("q");
                host.keyW.setText("w");
                host.keyE.setText("e");
                host.keyR.setText("r");
                host.keyT.setText("t");
                host.keyZ.setText("z");
                host.keyU.setText("u");
                host.keyI.setText("i");
                host.keyO.setText("o");
                host.keyP.setText("p");
                // The Portuguese layout uses "+", "ç" and "^" on the three extra keys.
                host.keyTurkishU.setText("+");
                host.keyA.setText("a");
                host.keyS.setText("s");
                host.keyD.setText("d");
                host.keyF.setText("f");
                host.keyG.setText("g");
                host.keyH.setText("h");
                host.keyJ.setText("j");
                host.keyK.setText("k");
                host.keyL.setText("l");
                host.keyTurkishO.setText("ç");
                host.keyTurkishA.setText("^");
                host.hashButton.setText("#@!");
                host.keyY.setText("y");
                host.keyX.setText("x");
                host.keyC.setText("c");
                host.keyV.setText("v");
                host.keyB.setText("b");
                host.keyN.setText("n");
                host.keyM.setText("m");
                 host.dashButton.setText("-");
                host.dotButton.setText(".");


                // Writes ptSelected as true and clears the others, in the shared
                // "keyboardLanguagePref" file.
                SharedPreferences ptSharedPref = host.getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor ptEditor = ptSharedPref.edit();
                ptEditor.putBoolean("engSelected", false);
                ptEditor.putBoolean("deSelected", false);
                ptEditor.putBoolean("trSelected", false);
                ptEditor.putBoolean("nlSelected", false);
                 ptEditor.putBoolean("ptSelected", true);
                 ViewUtils3.putTextViewText(host.languageText, ptEditor, "deTv");
                 ViewUtils3.putTextViewText(host.deleteText, ptEditor, "loschenTv");
                 ViewUtils3.putTextViewText(host.doneText, ptEditor, "fertigTv");
                 ViewUtils3.putTextViewText(host.clearAllText, ptEditor, "alleLoschenTv");
                 ViewUtils3.putButtonText(host.cancelButton, ptEditor, "abbrechenBtn");
                 ViewUtils3.putTextViewText(host.spaceText, ptEditor, "leerzeichenTv");
                 ViewUtils3.putButtonText(host.keyZ, ptEditor, "zBtn");
                 ViewUtils3.putButtonText(host.keyI, ptEditor, "iBtn");
                 ViewUtils3.putButtonText(host.keyTurkishU, ptEditor, "turkishUBtn");
                 ViewUtils3.putButtonText(host.keyTurkishO, ptEditor, "turkishSmallOBtn");
                 ViewUtils3.putButtonText(host.keyTurkishA, ptEditor, "turkishSmallABtn");
                 ViewUtils3.putKeyText(host.keyY, ptEditor, "yBtn");

                 host.secondaryDialog.dismiss();


                break;
            case 21:
                // Add button
                try {
                    String key = AppConstants.emptyA;
                    // The limit test is for exactly 5 entries in activeServers; at that size a
                    // toast is shown and no dialog opens.
                    if (host.activeServers.size() == 5) {
                        Toast.makeText(host.getActivity(), host.getResources().getString(R.string.cannot_add_more_playlists), Toast.LENGTH_SHORT).show();
                    } else {
                        // The current list size is used as the index of the next item, so with 2
                        // servers getItem(2) is fetched and passed to the dialog with the "new"
                        // mode string.
                        ListItemData listItemData = ListItemData.getItem(host.activeServers.size());
                        Log.d("M3uPlaylistFragment", "add server name: " + listItemData.icon);
                        host.showAddPlaylistDialog(listItemData, "new");
                    }

                } catch (Exception e) {
                    // Any exception from the lookup or the dialog is printed and swallowed, so a
                    // failure leaves the screen unchanged with no message to the user.
                    e.printStackTrace();
                }
                break;

            case 22:
                try {
                    // getActivity returns null when the fragment is detached, and the sync is
                    // skipped then; the cast assumes the activity is a SettingActivity, and a
                    // ClassCastException would end up in the catch below.
                    if (host.getActivity() != null) {
                        ((SettingActivity) host.getActivity()).runSyncOperationFromServerToApp();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 23:
                // Focus the portal name field
                if (ViewUtils3.textEquals(host.lightModeText, "Light Mode")) {
                    // The mode is read from lightModeText's shown text; if it reads neither "Light
                    // Mode" nor "Dark Mode", neither branch runs and even the focus flags stay as
                    // they were.
                    host.keyboardReady = true;
                    host.hostFieldActive = false;
                    // Name-field focus: keyboardReady is set and hostFieldActive cleared together
                    // so the target logic in the typing cases resolves to portalNameEdit; the
                    // input type is set to the no-suggestions flag, then the focused field gets
                    // the highlight background and white text while the host field is dimmed to
                    // transparent60.
                    host.portalNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.portalNameEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.portal_et_back));
                    ViewUtils3.setTextColorRes(host, R.color.white, host.portalNameEdit);
                    host.portalHostEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.search_et_back));
                    ViewUtils3.setTextColorRes(host, R.color.transparent60, host.portalHostEdit);
                } else if (ViewUtils3.textEquals(host.lightModeText, "Dark Mode")) {
                    host.keyboardReady = true;
                    host.hostFieldActive = false;
                    host.portalNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    // The "Dark Mode" label uses the light-mode drawables, with black text on the
                    // focused field and light_mode_text_color on the other, matching the styles
                    // that case 26 applies when it switches the label to "Dark Mode".
                    host.portalNameEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.portal_edt_light_mode_focus));
                    ViewUtils3.setTextColorRes(host, R.color.black, host.portalNameEdit);
                    host.portalHostEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.unfocus_edit_text_light_mode));
                    ViewUtils3.setTextColorRes(host, R.color.light_mode_text_color, host.portalHostEdit);
                }
                break;

            case 24:
                // Focus the portal host field
                if (ViewUtils3.textEquals(host.lightModeText, "Light Mode")) {
                    // Mirror of case 23 for the host field: the flags are flipped the other way so
                    // typing goes to portalHostEdit, and the two fields swap highlight and dimmed
                    // styles.
                    host.keyboardReady = false;
                    host.hostFieldActive = true;
                    host.portalHostEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.portalHostEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.portal_et_back));
                    ViewUtils3.setTextColorRes(host, R.color.white, host.portalHostEdit);
                    host.portalNameEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.search_et_back));
                    ViewUtils3.setTextColorRes(host, R.color.transparent60, host.portalNameEdit);
                } else if (ViewUtils3.textEquals(host.lightModeText, "Dark Mode")) {
                    host.keyboardReady = false;
                    host.hostFieldActive = true;
                    host.portalHostEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    // Same pairing as in case 23, where the "Dark Mode" label takes the light-mode
                    // focus drawable, here applied to the host field.
                    host.portalHostEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.portal_edt_light_mode_focus));
                    ViewUtils3.setTextColorRes(host, R.color.black, host.portalHostEdit);
                    host.portalNameEdit.setBackground(DrawableUtils.getDrawable(host.getActivity(), R.drawable.unfocus_edit_text_light_mode));
                    ViewUtils3.setTextColorRes(host, R.color.light_mode_text_color, host.portalNameEdit);
                }
                break;

            case 25:
                // Delete the character before the cursor
                InputConnection localInputConnection2 = host.keyboardReady ? host.keyboardInputA :
                        host.hostFieldActive ? host.keyboardInputB : null;
                if (localInputConnection2 != null) {
                    // deleteSurroundingText(1, 0) removes one character before the cursor and none
                    // after it; with the cursor at the start of the field nothing is removed.
                    localInputConnection2.deleteSurroundingText(1, 0);
                }
                break;

            case 26:
                // Toggle light/dark mode
                if (ViewUtils3.textEquals(host.lightModeText, "Light Mode")) {
                    // Switch to Dark Mode
                    host.lightModeText.setText("Dark Mode");
                    // The label flips to "Dark Mode" before it is saved, so the string written to
                    // preferences below is the new mode's label.
                    host.lightModeText.setTextColor(ColorResolver.getColor(host.getActivity(), R.color.black));
                    host.darkModeSwitch.setChecked(true);

                    SharedPreferences darkSwitchSharedPref = host.getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor darkSwitchEditor = darkSwitchSharedPref.edit();
                    // The stored value is the label's text itself, saved under "lightModeTv" in
                    // the same file as the language choice; apply() writes it asynchronously
                    // without blocking the click.
                    darkSwitchEditor.putString("lightModeTv", host.lightModeText.getText().toString());
                    darkSwitchEditor.apply();
                    // Restyling is left to the host: applyLightBackgrounds and
                    // applyLightTextColors run for this label, and keyQ's colour is set on its own
                    // afterwards to light_mode_text_color.
                    host.applyLightBackgrounds();
                    host.applyLightTextColors();
                    host.keyQ.setTextColor(ColorResolver.getColor(host.getActivity(), R.color.light_mode_text_color));
                } else if (ViewUtils3.textEquals(host.lightModeText, "Dark Mode")) {
                    // Switch to Light Mode
                    host.lightModeText.setText("Light Mode");
                    host.lightModeText.setTextColor(ColorResolver.getColor(host.getActivity(), R.color.white));
                    host.darkModeSwitch.setChecked(false);

                    SharedPreferences lightSwitchSharedPref = host.getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor lightSwitchEditor = lightSwitchSharedPref.edit();
                    // The label is set to "Light Mode" first, so that string is what gets stored;
                    // the host then runs applyFocusStyles and applyDisabledTextColors, and keyQ is
                    // set to transparent60.
                    lightSwitchEditor.putString("lightModeTv", host.lightModeText.getText().toString());
                    lightSwitchEditor.apply();
                    host.applyFocusStyles();
                    host.applyDisabledTextColors();
                    host.keyQ.setTextColor(ColorResolver.getColor(host.getActivity(), R.color.transparent60));
                }
                break;

            case 27:
                // Type the Q key's text into the active field
                EditText localEditText3 = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
                if (localEditText3 != null) {
                    // Hands the Q button and the chosen field to ViewUtils3.appendKeyText rather
                    // than appending a fixed letter, and does nothing when no field is focused.
                    ViewUtils3.appendKeyText(host.keyQ, localEditText3);
                }
                break;

            case 28:
                try {
                    if (host.getActivity() != null) {
                        ((SettingActivity) host.getActivity()).runSyncOperationFromAppToServer();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Type the W key's text into the active field
                 EditText localEditText = host.keyboardReady ? host.portalNameEdit :
                        host.hostFieldActive ? host.portalHostEdit : null;
            if (localEditText != null) {
                // Every index without its own case lands here, so any unlisted value behaves as
                // the W key, passing keyW and the active field, if any, to
                // ViewUtils3.appendKeyText.
                ViewUtils3.appendKeyText(host.keyW, localEditText);
            }

                break;
        }
    }
}
