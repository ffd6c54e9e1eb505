/*
 * Handles long presses on the on-screen keys of M3uServersFragment. The index picks one key, the
 * method checks which character that key currently shows, and it appends the matching capital to
 * the portal address, username or password field. Key captions and focus flags are read from the
 * owner at press time, so one listener follows caption changes without being rebuilt. Focus is
 * tested in a fixed order: portal first, then username, then password. When none of these is set,
 * nothing is typed. Every path returns true, so each long press is reported as consumed.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Long press on a letter key types its upper-case form into whichever input field has focus.
 */
public final class CharKeyLongClickListener implements View.OnLongClickListener {

    /**
     * Selects the key. Indexes 0 to 25 follow the letter buttons a to z in order, with index 1
     * reading aKeyButtonB. Index 26 reads the left-brace key and 27 the semicolon key. Any other
     * value, not only 28, lands in the default branch for the right-brace key.
     */
    public final int index;
    /**
     * Supplies the key buttons, the three focus flags, the three edit fields and engText. All of
     * them are read anew on each long press, never captured at construction.
     */
    public final M3uServersFragment owner;

    /**
     * The index is stored as given, with no range check. An out-of-range value does not fail; it
     * simply reaches the default branch.
     */
    public CharKeyLongClickListener(M3uServersFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }


    @Override
    public final boolean onLongClick(View view) {
        // Holds the field chosen by the focus cascade. Each branch either assigns it before
        // calling append or returns early, so it is never used unassigned.
        TextView target;
        switch (index) {
            case 0:
                // Only a key that passes buttonTextEquals against "a" types anything. With any
                // other caption, control skips to return true and no text is added.
                if (Interpolator2.buttonTextEquals(owner.aKeyButton, "a")) {
                    // Focus precedence: if portalFocused and usernameFocused are both true, the
                    // portal field wins because it is tested first. The same order repeats in
                    // every case below.
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        // No field has focus, so the press is still consumed but nothing is
                        // appended.
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    // append adds the capital at the end of the field's current text, so "abc"
                    // becomes "abcA".
                    target.append("A");
                }
                // Returning true reports the long press as handled even when no field was focused
                // or the caption did not match.
                return true;

            case 1:
                // Index 1 reads aKeyButtonB rather than a b-named field, and that button's caption
                // must be "b" for "B" to be typed.
                if (Interpolator2.buttonTextEquals(owner.aKeyButtonB, "b")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("B");
                }
                return true;

            case 2:
                // Cases 0 to 7 and 9 to 23 each compare their key with one lower-case letter only.
                // No alternate caption is accepted for them.
                if (Interpolator2.buttonTextEquals(owner.cKeyButton, "c")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    // Example: with usernameFocused true and portalFocused false, a long press on
                    // this key turns "ab" in usernameEdt into "abC".
                    target.append("C");
                }
                return true;

            case 3:
                if (Interpolator2.buttonTextEquals(owner.dKeyButton, "d")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("D");
                }
                return true;

            case 4:
                if (Interpolator2.buttonTextEquals(owner.eKeyButton, "e")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("E");
                }
                return true;

            case 5:
                if (Interpolator2.buttonTextEquals(owner.fKeyButton, "f")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("F");
                }
                return true;

            case 6:
                // As in the other single-letter cases, a caption other than "g" leaves every field
                // untouched.
                if (Interpolator2.buttonTextEquals(owner.gKeyButton, "g")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("G");
                }
                return true;

            case 7:
                if (Interpolator2.buttonTextEquals(owner.hKeyButton, "h")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("H");
                }
                return true;

            case 8:
                // A plain "i" key only yields "I" for these keyboard languages; the dotless key always does.
                if (Interpolator2.buttonTextEquals(owner.iKeyButton, "i")) {
                    // With a focused field, an "i" caption types "I" only when engText matches DE,
                    // ENG, TR, PT or NL. For any other engText the press is consumed and nothing
                    // is typed.
                    if (owner.portalFocused) {
                        // The language test sits inside each focus branch, so the field is chosen
                        // first. For example, with the portal focused and engText "FR", this
                        // returns without ever trying usernameEdt, even if usernameFocused is also
                        // set.
                        if (!ButtonStyler.textEquals(owner.engText, "DE") && !ButtonStyler.textEquals(owner.engText, "ENG") && !ButtonStyler.textEquals(owner.engText, "TR") && !ButtonStyler.textEquals(owner.engText, "PT") && !ButtonStyler.textEquals(owner.engText, "NL"))
                            return true;
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        if (!ButtonStyler.textEquals(owner.engText, "DE") && !ButtonStyler.textEquals(owner.engText, "ENG") && !ButtonStyler.textEquals(owner.engText, "TR") && !ButtonStyler.textEquals(owner.engText, "PT") && !ButtonStyler.textEquals(owner.engText, "NL"))
                            return true;
                        target = owner.usernameEdt;
                    } else {
                        // For the password field the focus check runs before the language check,
                        // and both must pass for "I" to be appended.
                        if (!owner.passwordFocused)
                            return true;
                        if (!ButtonStyler.textEquals(owner.engText, "DE") && !ButtonStyler.textEquals(owner.engText, "ENG") && !ButtonStyler.textEquals(owner.engText, "TR") && !ButtonStyler.textEquals(owner.engText, "PT") && !ButtonStyler.textEquals(owner.engText, "NL"))
                            return true;
                        target = owner.passwordEdt;
                    }
                    target.append("I");
                } else {
                    // A key showing neither "i" nor "ı" types nothing at all.
                    if (!Interpolator2.buttonTextEquals(owner.iKeyButton, "ı")) return true;
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    // The dotless caption gives a plain "I" in any language, because no engText
                    // check guards this branch.
                    target.append("I");
                }
                return true;

            case 9:
                // Cases 9 to 23 repeat the single-caption pattern of case 0 with their own letter
                // and capital.
                if (Interpolator2.buttonTextEquals(owner.jKeyButton, "j")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("J");
                }
                return true;

            case 10:
                // An unmatched caption here, as in every case, still returns true so the long
                // press counts as handled.
                if (Interpolator2.buttonTextEquals(owner.kKeyButton, "k")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("K");
                }
                return true;

            case 11:
                if (Interpolator2.buttonTextEquals(owner.lKeyButton, "l")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("L");
                }
                return true;

            case 12:
                if (Interpolator2.buttonTextEquals(owner.mKeyButton, "m")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("M");
                }
                return true;

            case 13:
                // The focused field is looked up again on each press, so moving focus between
                // presses changes where the capital goes.
                if (Interpolator2.buttonTextEquals(owner.nKeyButton, "n")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("N");
                }
                return true;

            case 14:
                if (Interpolator2.buttonTextEquals(owner.oKeyButton, "o")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("O");
                }
                return true;

            case 15:
                if (Interpolator2.buttonTextEquals(owner.pKeyButton, "p")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("P");
                }
                return true;

            case 16:
                if (Interpolator2.buttonTextEquals(owner.qKeyButton, "q")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Q");
                }
                return true;

            case 17:
                if (Interpolator2.buttonTextEquals(owner.rKeyButton, "r")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("R");
                }
                return true;

            case 18:
                // If several focus flags are true together, only the first in portal, username,
                // password order receives the letter.
                if (Interpolator2.buttonTextEquals(owner.sKeyButton, "s")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("S");
                }
                return true;

            case 19:
                if (Interpolator2.buttonTextEquals(owner.tKeyButton, "t")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("T");
                }
                return true;

            case 20:
                if (Interpolator2.buttonTextEquals(owner.uKeyButton, "u")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("U");
                }
                return true;

            case 21:
                if (Interpolator2.buttonTextEquals(owner.vKeyButton, "v")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("V");
                }
                return true;

            case 22:
                // Nothing is removed or replaced; each press adds exactly one capital letter at
                // the end.
                if (Interpolator2.buttonTextEquals(owner.wKeyButton, "w")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("W");
                }
                return true;

            case 23:
                if (Interpolator2.buttonTextEquals(owner.xKeyButton, "x")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("X");
                }
                return true;

            case 24:
                // yKeyButton may show "y" or "z", and the capital typed follows the caption shown,
                // not the button's field name.
                if (Interpolator2.buttonTextEquals(owner.yKeyButton, "y")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Y");
                } else {
                    // When yKeyButton shows "z", a long press types "Z". Any other caption types
                    // nothing.
                    if (!Interpolator2.buttonTextEquals(owner.yKeyButton, "z")) return true;
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Z");
                }
                return true;

            case 25:
                // Mirrors case 24: zKeyButton types "Z" for a "z" caption and "Y" for a "y"
                // caption. If the two buttons swap captions, each still types the capital of what
                // it shows.
                if (Interpolator2.buttonTextEquals(owner.zKeyButton, "z")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Z");
                } else {
                    // Checked only after the "z" test fails, so a key showing "z" always types
                    // "Z".
                    if (!Interpolator2.buttonTextEquals(owner.zKeyButton, "y")) return true;
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Y");
                }
                return true;

            case 26:
                // leftBracesButton yields a capital only while it shows "ü" or "ğ". With any other
                // caption the press types nothing.
                if (Interpolator2.buttonTextEquals(owner.leftBracesButton, "ü")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Ü");
                } else {
                    // A "ğ" caption gives "Ğ". This test runs only when the caption is not "ü".
                    if (!Interpolator2.buttonTextEquals(owner.leftBracesButton, "ğ")) return true;
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Ğ");
                }
                return true;

            case 27:
                // semicolonButton is tried against "ö", then "ş", then "ç". The first match
                // decides, and with none of them the press types nothing.
                if (Interpolator2.buttonTextEquals(owner.semicolonButton, "ö")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Ö");
                } else {
                    if (Interpolator2.buttonTextEquals(owner.semicolonButton, "ş")) {
                        if (owner.portalFocused) {
                            target = owner.portalAddressEdt;
                        } else if (owner.usernameFocused) {
                            target = owner.usernameEdt;
                        } else {
                            if (!owner.passwordFocused) return true;
                            target = owner.passwordEdt;
                        }
                        target.append("Ş");
                        // Ends the case once "Ş" is typed. Without it, control would go on to the
                        // "ç" check, which would return true anyway since the caption is "ş".
                        return true;
                    }
                    // Reached only when the caption is neither "ö" nor "ş". A caption that is not
                    // "ç" either ends here with nothing typed.
                    if (!Interpolator2.buttonTextEquals(owner.semicolonButton, "ç")) return true;
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Ç");
                }
                return true;

            // Reached for 28 and for any index outside 0 to 27, negative ones included.
            default:
                // rightBracesButton types "Ä" for an "ä" caption, using the same focus order as
                // the other keys.
                if (Interpolator2.buttonTextEquals(owner.rightBracesButton, "ä")) {
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("Ä");
                } else {
                    // With an "i" caption this key types the dotted capital "İ". Case 8 types "I"
                    // for the i key instead, and this branch has no engText check.
                    if (!Interpolator2.buttonTextEquals(owner.rightBracesButton, "i")) return true;
                    if (owner.portalFocused) {
                        target = owner.portalAddressEdt;
                    } else if (owner.usernameFocused) {
                        target = owner.usernameEdt;
                    } else {
                        if (!owner.passwordFocused) return true;
                        target = owner.passwordEdt;
                    }
                    target.append("İ");
                }
                return true;
        }
    }
}
