/*
 * Appends a capital letter to one of two text fields when a letter key of the fragment's on-screen
 * keyboard is long-pressed. Each listener is bound to one key by letterIndex. On a press it first
 * checks that the key shows an expected lower-case label, then picks the destination field and
 * appends the capital form that matches that label. The destination is portalNameEdit when
 * keyboardReady is set, otherwise portalHostEdit when hostFieldActive is set, otherwise nothing is
 * appended. Both flags and all key labels are read at press time, so the fragment can change them
 * between presses.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class LetterLongClickListener implements View.OnLongClickListener {
    /**
     * Chooses the key. Values 0 through 25 are keyA to keyZ in alphabet order, 26 is keyTurkishU
     * and 27 is keyTurkishO. Any other value, including negatives, falls into the default branch,
     * which reads keyTurkishA.
     */
    public final int letterIndex;
    /**
     * Owning fragment. Its key views, text fields, flags and languageText are read through this
     * reference on every press.
     */
    public final M3uPlaylistFragment keyboard;

    /**
     * letterIndex is stored as given with no range check; an index past 27 is handled by the
     * default branch.
     */
    public LetterLongClickListener(M3uPlaylistFragment keyboard, int letterIndex) {
        this.letterIndex = letterIndex;
        this.keyboard = keyboard;
    }

    @Override
    public final boolean onLongClick(View view) {
        TextView target;
        String letter;
        // Each case returns before its end, so no case falls through into the next one.
        switch (this.letterIndex) {
            case 0:
                // If keyA shows anything other than "a", nothing is appended. This keeps the
                // appended capital in step with the label on the key.
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyA, "a")) return true;
                // keyboardReady takes priority over hostFieldActive. With both set, the name field
                // gets the letter; with neither set, the press is dropped.
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                // TextView.append adds to the end of the current text, whatever the cursor
                // position.
                target.append("A");
                return true;
            // Cases 1 through 7 and 9 through 23 repeat the case 0 steps. Only the key read and
            // the capital appended differ.
            case 1:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyB, "b")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("B");
                return true;
            case 2:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyC, "c")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("C");
                return true;
            case 3:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyD, "d")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("D");
                return true;
            case 4:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyE, "e")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("E");
                return true;
            case 5:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyF, "f")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("F");
                return true;
            case 6:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyG, "g")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("G");
                return true;
            case 7:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyH, "h")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("H");
                return true;
            case 8:
                if (ViewUtils3.buttonTextEquals(this.keyboard.keyI, "i")) {
                    if (!this.keyboard.keyboardReady) {
                        // Host field path: hostFieldActive must be set and the language must be
                        // one of the five listed. With any other languageText label the press
                        // returns with no change.
                        if (this.keyboard.hostFieldActive && (ButtonStyler.textEquals(this.keyboard.languageText, "DE") || ButtonStyler.textEquals(this.keyboard.languageText, "ENG") || ButtonStyler.textEquals(this.keyboard.languageText, "TR") || ButtonStyler.textEquals(this.keyboard.languageText, "PT") || ButtonStyler.textEquals(this.keyboard.languageText, "NL"))) {
                            target = this.keyboard.portalHostEdit;
                        } else {
                            return true;
                        }
                    } else {
                        // Name field path: applies the same language list, without checking
                        // hostFieldActive.
                        if (ButtonStyler.textEquals(this.keyboard.languageText, "DE") || ButtonStyler.textEquals(this.keyboard.languageText, "ENG") || ButtonStyler.textEquals(this.keyboard.languageText, "TR") || ButtonStyler.textEquals(this.keyboard.languageText, "PT") || ButtonStyler.textEquals(this.keyboard.languageText, "NL")) {
                            target = this.keyboard.portalNameEdit;
                        } else {
                            return true;
                        }
                    }
                    target.append("I");
                    return true;
                } else if (ViewUtils3.buttonTextEquals(this.keyboard.keyI, "ı")) {
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else
                            return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    target.append("I");
                    return true;
                } else {
                    // Any other label on keyI is ignored.
                    return true;
                }
            case 9:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyJ, "j")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("J");
                return true;
            case 10:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyK, "k")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else
                    return true;
                target.append("K");
                return true;
            case 11:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyL, "l")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("L");
                return true;
            case 12:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyM, "m")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("M");
                return true;
            case 13:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyN, "n")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else
                    return true;
                target.append("N");
                return true;
            case 14:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyO, "o")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("O");
                return true;
            case 15:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyP, "p")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("P");
                return true;
            case 16:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyQ, "q")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("Q");
                return true;
            case 17:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyR, "r")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("R");
                return true;
            case 18:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyS, "s")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("S");
                return true;
            case 19:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyT, "t")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else
                    return true;
                target.append("T");
                return true;
            case 20:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyU, "u")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("U");
                return true;
            case 21:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyV, "v")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("V");
                return true;
            case 22:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyW, "w")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("W");
                return true;
            case 23:
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyX, "x")) return true;
                if (this.keyboard.keyboardReady) target = this.keyboard.portalNameEdit;
                else if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                else return true;
                target.append("X");
                return true;
            case 24:
                // keyY can show "y" or "z", and the appended letter follows the label shown. A
                // keyY reading "z" appends Z, and any other label appends nothing.
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyY, "y")) {
                    // This "z" check is reached only when keyY does not read "y".
                    if (!ViewUtils3.buttonTextEquals(this.keyboard.keyY, "z")) return true;
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    // letter is set in both branches, so the single append below serves either
                    // label.
                    letter = "Z";
                } else {
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    letter = "Y";
                }
                target.append(letter);
                return true;
            case 25:
                // Mirror of case 24. keyZ reading "z" appends Z, reading "y" appends Y, and
                // anything else is ignored.
                if (!ViewUtils3.buttonTextEquals(this.keyboard.keyZ, "z")) {
                    if (!ViewUtils3.buttonTextEquals(this.keyboard.keyZ, "y")) return true;
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    letter = "Y";
                } else {
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    letter = "Z";
                }
                target.append(letter);
                return true;
            case 26:
                // keyTurkishU shows "ü" or "ğ", checked in that order. "ü" appends Ü, "ğ" appends
                // Ğ, and any other label appends nothing.
                if (ViewUtils3.buttonTextEquals(this.keyboard.keyTurkishU, "ü")) {
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    letter = "Ü";
                } else if (!ViewUtils3.buttonTextEquals(this.keyboard.keyTurkishU, "ğ")) return true;
                else if (!this.keyboard.keyboardReady) {
                    if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                    else return true;
                    // In this host branch, letter is set only after the flag check. A press with
                    // neither flag set returns before reaching the append.
                    letter = "Ğ";
                } else {
                    target = this.keyboard.portalNameEdit;
                    letter = "Ğ";
                }
                // Every path that reaches this line has assigned both target and letter; the paths
                // without a target have already returned.
                target.append(letter);
                return true;
            case 27:
                // keyTurkishO has three possible labels, tried in the order ö, ş, ç, giving Ö, Ş
                // or Ç. An unmatched label appends nothing.
                if (ViewUtils3.buttonTextEquals(this.keyboard.keyTurkishO, "ö")) {
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    letter = "Ö";
                } else if (ViewUtils3.buttonTextEquals(this.keyboard.keyTurkishO, "ş")) {
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    letter = "Ş";
                } else if (!ViewUtils3.buttonTextEquals(this.keyboard.keyTurkishO, "ç")) return true;
                else if (!this.keyboard.keyboardReady) {
                    if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                    else return true;
                    letter = "Ç";
                } else {
                    target = this.keyboard.portalNameEdit;
                    letter = "Ç";
                }
                target.append(letter);
                return true;
            // Handles index 28 and every value outside 0 to 27.
            default:
                if (ViewUtils3.buttonTextEquals(this.keyboard.keyTurkishA, "ä")) {
                    if (!this.keyboard.keyboardReady) {
                        if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                        else return true;
                    } else
                        target = this.keyboard.portalNameEdit;
                    letter = "Ä";
                } else if (!ViewUtils3.buttonTextEquals(this.keyboard.keyTurkishA, "i")) return true;
                else if (!this.keyboard.keyboardReady) {
                    if (this.keyboard.hostFieldActive) target = this.keyboard.portalHostEdit;
                    else return true;
                    letter = "İ";
                } else {
                    target = this.keyboard.portalNameEdit;
                    letter = "İ";
                }
                // Single append point shared by both labels, as in the other multi-label cases.
                target.append(letter);
                return true;
        }
    }
}
