/*
 * Routes each click on the search keyboard to one of 29 handlers. The handler is chosen by the
 * actionId fixed at construction, and every handler reads and writes the views held by one shared
 * SearchKeyboard. Key handlers append a key's current label to the input field once the keyboard
 * is initialized, so what gets typed follows whatever the language and shift handlers last wrote
 * on the labels. The five language handlers relabel every key and the action texts, save the
 * choice and the variable labels to the keyboardLanguagePref preferences, then dismiss the extra
 * dialog. The shift handler upper-cases the labels in place or hands back to
 * SearchKeyboard.applyKeyLabels. The mode handler flips the light/dark label, the switch and the
 * colour set, and saves the label in the same preferences file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;

import com.jalvorio.modernz.R;

/**
 * Click handler for the search keyboard: language selection, light/dark mode toggle,
 * shift (label case) toggle and appending key labels to the input field.
 */
public final class KeyboardClickListener implements View.OnClickListener {

    /**
     * Every handler works only through this object's views, flags and context. Label changes made
     * by the language and shift handlers are what later key clicks read back and append.
     */
    public final SearchKeyboard holder;
    /** Selects which handler {@link #onClick(View)} runs. */
    public final int actionId;

    /**
     * Binds the listener to one action. actionId is not checked here, and an id outside 0 to 28
     * gives a listener whose clicks do nothing.
     */
    public KeyboardClickListener(SearchKeyboard holder, int actionId) {
        this.holder = holder;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is passed to most handlers, but none of them reads it, so the result
        // depends only on actionId and on holder's state. Cases 16, 17 and 26 to 28 call methods
        // that take no arguments.
        switch (actionId) {
            // Ids 0 to 4 pick a language in the order ENG, DE, NL, TR, PT. Id 5 toggles light/dark
            // and id 17 toggles label case. Every other id from 6 to 28 appends one key's label.
            case 0: khandleEngKeyClick(v); break;
            case 1: khandleDEKeyClick(v); break;
            case 2: khandleNLKeyClick(v); break;
            case 3: khandleTRKeyClick(v); break;
            case 4: khandlePTKeyClick(v); break;
            case 5: khandleModeKeyClick(v); break;
            case 6: khandleLiveEngKey(v); break;
            case 7: khandleLiveSaltKey(v); break;
            case 8: khandleLiveUnuKey(v); break;
            case 9: khandleLiveRKey(v); break;
            case 10: khandleLanguageToggleFour(v); break;
            case 11: khandleLiveYKey(v); break;
            case 12: khandleLiveUKey(v); break;
            case 13: khandleLiveIKey(v); break;
            case 14: khandleLivePlusBtnKey(v); break;
            case 15: khandleLivePKey(v); break;
            case 16: appendOText(); break;
            case 17: refreshLabels(); break;
            case 18: khandleLiveAKey(v); break;
            case 19: khandleLiveSKey(v); break;
            case 20: khandleLiveDKey(v); break;
            case 21: khandleLiveFKey(v); break;
            case 22: khandleLiveGKey(v); break;
            case 23: khandleLiveHKey(v); break;
            case 24: khandleLiveJKey(v); break;
            case 25: khandleLiveKKey(v); break;
            case 26: appendIText(); break;
            case 27: appendJText(); break;
            case 28: appendKText(); break;
            // Unknown ids fall through here without any effect or exception.
            default: break;
        }
    }

    /**
     * Id 6 appends q_key's label. The initialized check means that a click arriving before the
     * keyboard is set up types nothing, and the click is then lost rather than queued.
     */
    private void khandleLiveEngKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.q_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 7 appends w_key's label. The label is read at click time, so after a shift click relabels
     * the key, the next click appends the new label.
     */
    private void khandleLiveSaltKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.w_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 8 appends e_key's label. TextView.append adds at the end of the field's text, not at a
     * cursor position.
     */
    private void khandleLiveUnuKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.e_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 9 appends r_key's label, with the same initialized guard as the other letter keys.
     */
    private void khandleLiveRKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.r_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 10 appends t_key's label.
     */
    private void khandleLanguageToggleFour(View v) {
        if (holder.initialized) {
            String btnTxt = holder.t_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 11 appends y_key's label. The DE handler sets y_key from R.string.z and the others from
     * R.string.y, so what this types depends on the last language chosen.
     */
    private void khandleLiveYKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.y_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 12 appends u_key's label.
     */
    private void khandleLiveUKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.u_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 15 appends p_key's label. Ids 13 and 14 come before it: 13 is the i key with its own
     * rules, and 14 appends o_key.
     */
    private void khandleLivePKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.p_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 18 appends a_key's label. a_key is also the key refreshLabels reads to decide the shift
     * state, so its case must keep matching the other letters.
     */
    private void khandleLiveAKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.a_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 19 appends s_key's label.
     */
    private void khandleLiveSKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.s_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 20 appends d_key's label.
     */
    private void khandleLiveDKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.d_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 21 appends f_key's label.
     */
    private void khandleLiveFKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.f_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 22 appends g_key's label.
     */
    private void khandleLiveGKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.g_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 23 appends h_key's label.
     */
    private void khandleLiveHKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.h_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 24 appends j_key's label.
     */
    private void khandleLiveJKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.j_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 25 appends k_key's label.
     */
    private void khandleLiveKKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.k_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 17. The shift state is taken only from a_key's label, and if that label is neither upper
     * nor lower a, nothing changes. Example: a_key shows a, so one click upper-cases the labels
     * below; the next click sees A and delegates to SearchKeyboard.applyKeyLabels. No initialized
     * check is made here, unlike the append handlers.
     */
    private void refreshLabels() {
        // Upper case shown: let the keyboard reset the labels
        if (ViewUtils3.buttonTextEquals(holder.a_key, "A")) {
            SearchKeyboard.applyKeyLabels(holder);
        }
        // Lower case shown: switch the labels to upper case
        else if (ViewUtils3.buttonTextEquals(holder.a_key, "a")) {
            // Plain letter keys are set unconditionally. The keys handled further down change
            // character with the language, so each one is matched on its current lower-case label
            // and given the capital of that same character.
            holder.a_key.setText(R.string.A);
            holder.b_key.setText(R.string.B);
            holder.c_key.setText(R.string.C);
            holder.d_key.setText(R.string.D);
            holder.e_key.setText(R.string.E);
            holder.f_key.setText(R.string.F);
            holder.g_key.setText(R.string.G);
            holder.h_key.setText(R.string.H);
            // i_key is upper-cased when it shows i, or when it shows ı while engText is one of the
            // five language labels. If neither holds, the key keeps its current label.
            if (ViewUtils3.buttonTextEquals(holder.i_key, "i") ||
                    (ViewUtils3.buttonTextEquals(holder.i_key, "ı") &&
                            (ButtonStyler.textEquals(holder.engText, "ENG") || ButtonStyler.textEquals(holder.engText, "DE") ||
                                    ButtonStyler.textEquals(holder.engText, "TR") ||
                                    ButtonStyler.textEquals(holder.engText, "NL") || ButtonStyler.textEquals(holder.engText, "PT")))) {
                holder.i_key.setText(R.string.I);
            }
            holder.j_key.setText(R.string.J);
            holder.k_key.setText(R.string.K);
            holder.l_key.setText(R.string.L);
            holder.m_key.setText(R.string.M);
            holder.n_key.setText(R.string.N);
            holder.o_key.setText(R.string.O);
            holder.p_key.setText(R.string.P);
            holder.q_key.setText(R.string.Q);
            holder.r_key.setText(R.string.R);
            holder.s_key.setText(R.string.S);
            holder.t_key.setText(R.string.T);
            holder.u_key.setText(R.string.U);
            holder.v_key.setText(R.string.V);
            holder.w_key.setText(R.string.W);
            holder.x_key.setText(R.string.X);
            // y_key and zKey swap letters with the language: the DE handler puts R.string.z on
            // y_key and R.string.y on zKey. So each key is matched on its current letter and given
            // that letter's capital.
            if (ViewUtils3.buttonTextEquals(holder.y_key, "y")) {
                holder.y_key.setText(R.string.Y);
            } else if (ViewUtils3.buttonTextEquals(holder.y_key, "z")) {
                holder.y_key.setText(R.string.Z);
            }
            if (ViewUtils3.buttonTextEquals(holder.zKey, "z")) {
                holder.zKey.setText(R.string.Z);
            } else if (ViewUtils3.buttonTextEquals(holder.zKey, "y")) {
                holder.zKey.setText(R.string.Y);
            }
            // openBracesKey holds a different character per language. Known lower-case letters map
            // to their capital resources, labels with no case are set again to a plain resource or
            // string, and an unlisted label is left unchanged.
            if (ViewUtils3.buttonTextEquals(holder.openBracesKey, "ü")) {
                holder.openBracesKey.setText(R.string.turkish_capital_u);
            } else if (ViewUtils3.buttonTextEquals(holder.openBracesKey, "ğ")) {
                holder.openBracesKey.setText(R.string.turkish_capital_g);
            } else if (ViewUtils3.buttonTextEquals(holder.openBracesKey, "\u2018\u2018")) {
                holder.openBracesKey.setText("\u2018\u2018");
            } else if (ViewUtils3.buttonTextEquals(holder.openBracesKey, "+")) {
                holder.openBracesKey.setText(R.string.plus);
            } else if (ViewUtils3.buttonTextEquals(holder.openBracesKey, "(")) {
                holder.openBracesKey.setText(R.string.small_open_brace);
            }
            // semicolonKey is handled the same way: three language letters plus the semicolon are
            // matched, and any other label stays as it is.
            if (ViewUtils3.buttonTextEquals(holder.semicolonKey, "ö")) {
                holder.semicolonKey.setText(R.string.turkish_capital_o);
            } else if (ViewUtils3.buttonTextEquals(holder.semicolonKey, "ş")) {
                holder.semicolonKey.setText(R.string.turkish_capital_s);
            } else if (ViewUtils3.buttonTextEquals(holder.semicolonKey, ";")) {
                holder.semicolonKey.setText(R.string.semicolon);
            } else if (ViewUtils3.buttonTextEquals(holder.semicolonKey, "ç")) {
                holder.semicolonKey.setText(R.string.turkish_capital_c);
            }
            // The TR handler puts R.string.i on smallCloseBracesKey, which is why an i here maps
            // to the Turkish capital i resource rather than R.string.I.
            if (ViewUtils3.buttonTextEquals(holder.smallCloseBracesKey, "ä")) {
                holder.smallCloseBracesKey.setText(R.string.turkish_capital_a);
            } else if (ViewUtils3.buttonTextEquals(holder.smallCloseBracesKey, "i")) {
                holder.smallCloseBracesKey.setText(R.string.turkish_capital_i);
            } else if (ViewUtils3.buttonTextEquals(holder.smallCloseBracesKey, "\u2019\u2019")) {
                holder.smallCloseBracesKey.setText("\u2019\u2019");
            } else if (ViewUtils3.buttonTextEquals(holder.smallCloseBracesKey, "^")) {
                holder.smallCloseBracesKey.setText(R.string.hat);
            } else if (ViewUtils3.buttonTextEquals(holder.smallCloseBracesKey, ")")) {
                holder.smallCloseBracesKey.setText(R.string.small_close_brace);
            }
            // dashKey carries R.string.turkish_small_o in the TR layout and the dash elsewhere,
            // and both labels have a branch here.
            if (ViewUtils3.buttonTextEquals(holder.dashKey, "ö")) {
                holder.dashKey.setText(R.string.turkish_capital_o);
            } else if (ViewUtils3.buttonTextEquals(holder.dashKey, "-")) {
                holder.dashKey.setText(R.string.dash);
            }
        }
    }

    /**
     * Append the label of the L key to the input field.
     */
    private void appendIText() {
        // Id 26 in onClick. Like every append handler, it does nothing until holder.initialized is
        // true.
        if (holder.initialized) {
            String btnTxt = holder.l_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Append the label of the semicolon key to the input field.
     */
    private void appendJText() {
        // Id 27. semicolonKey is relabelled by each language handler and by shift, so the appended
        // text is whichever label was set last.
        if (holder.initialized) {
            String btnTxt = holder.semicolonKey.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Append the label of the closing brace key to the input field.
     */
    private void appendKText() {
        // Id 28. smallCloseBracesKey carries punctuation or a language letter depending on the
        // last language handler, and shift may have capitalised it.
        if (holder.initialized) {
            String btnTxt = holder.smallCloseBracesKey.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /* handlers for language selection */
    private void khandleEngKeyClick(View v) {
        holder.engText.setText(R.string.eng);
        // Only this language's layout gets the green style here; this method does not touch the
        // backgrounds of the other language layouts.
        holder.extraLayout6.setBackground(DrawableUtils.getDrawable(holder.context, R.drawable.language_radio_button_style_green));
        holder.inputField.setHint(R.string.Search_hint);
        // acceptText, deleteText and backKey receive literal strings in this handler, while the
        // other four language handlers use string resources for them.
        holder.acceptText.setText("Search");
        holder.deleteText.setText("Delete");
        if (AppConfig.isTv) {
            // getDimensionPixelSize already returns pixels, so the size is applied in
            // COMPLEX_UNIT_PX. Using SP here would scale it a second time. AppConfig.isTv selects
            // the *_tv dimension set.
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
        } else {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
        }
        holder.backKey.setText("Back");
        holder.spaceText.setText(R.string.space);
        // Every key gets an explicit label, so the result does not depend on the previous language
        // or on the shift state. Letters come from the lower-case resources, the state
        // refreshLabels treats as lower case.
        holder.q_key.setText(R.string.q);
        holder.w_key.setText(R.string.w);
        holder.e_key.setText(R.string.e);
        holder.r_key.setText(R.string.r);
        holder.t_key.setText(R.string.t);
        holder.y_key.setText(R.string.y);
        holder.u_key.setText(R.string.u);
        holder.i_key.setText(R.string.i);
        holder.o_key.setText(R.string.o);
        holder.p_key.setText(R.string.p);
        holder.openBracesKey.setText(R.string.small_open_brace);
        holder.a_key.setText(R.string.a);
        holder.s_key.setText(R.string.s);
        holder.d_key.setText(R.string.d);
        holder.f_key.setText(R.string.f);
        holder.g_key.setText(R.string.g);
        holder.h_key.setText(R.string.h);
        holder.j_key.setText(R.string.j);
        holder.k_key.setText(R.string.k);
        holder.l_key.setText(R.string.l);
        holder.semicolonKey.setText(R.string.semicolon);
        holder.smallCloseBracesKey.setText(R.string.small_close_brace);
        holder.hashAtExclamationKey.setText(R.string.hash_at_exclamation);
        // atTheRateKey gets the same literal in all five language handlers.
        holder.atTheRateKey.setText("123");
        holder.zKey.setText(R.string.z);
        holder.x_key.setText(R.string.x);
        holder.c_key.setText(R.string.c);
        holder.v_key.setText(R.string.v);
        holder.b_key.setText(R.string.b);
        holder.n_key.setText(R.string.n);
        holder.m_key.setText(R.string.m);
        holder.dashKey.setText(R.string.dash);
        // Save the current language preference
        SharedPreferences sharedPref = holder.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        // After each language handler, exactly one of the five selected flags is true. deTv and
        // loschenTv are read from the views just set, so they store the new labels.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("engSelected", true);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);
        editor.putString("deTv", holder.engText.getText().toString());
        // fertigTv and alleLoschenTv are stored as literals, not read from any view.
        editor.putString("fertigTv", "Accept");
        editor.putString("loschenTv", holder.deleteText.getText().toString());
        editor.putString("alleLoschenTv", "Delete All");
        // Labels that differ between languages are saved under fixed key names shared by all five
        // handlers, so each new selection overwrites the values of the previous one.
        ViewUtils3.saveButtonText(holder.backKey, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(holder.spaceText, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(holder.zKey, editor, "zBtn");
        ViewUtils3.saveButtonText(holder.i_key, editor, "iBtn");
        ViewUtils3.saveButtonText(holder.openBracesKey, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(holder.semicolonKey, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(holder.smallCloseBracesKey, editor, "turkishSmallABtn");
        ViewUtils3.saveButtonText(holder.y_key, editor, "yBtn");
        // The handler calls no separate apply or commit on the editor and ends its writes with
        // this ...AndApply call, so any new put belongs before it.
        ViewUtils3.saveButtonTextAndApply(holder.dashKey, editor, "dashBtn");
        // The dialog is dismissed last, after the labels and preferences are updated.
        holder.extraDialog.dismiss();
    }

    /**
     * Id 1 runs the same sequence as ENG with German resources. y_key and zKey receive R.string.z
     * and R.string.y, the swap refreshLabels checks for.
     */
    private void khandleDEKeyClick(View v) {
        holder.engText.setText(R.string.DE);
        holder.extraLayout7.setBackground(DrawableUtils.getDrawable(holder.context, R.drawable.language_radio_button_style_green));
        holder.inputField.setHint(R.string.suchen_hint);
        holder.acceptText.setText(R.string.suchen);
        holder.deleteText.setText(R.string.loschen);
        // This is the only language handler that sets backKey's text size; the other handlers
        // leave that size unchanged.
        if (AppConfig.isTv) {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
            holder.backKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_38));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
            holder.backKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }
        holder.backKey.setText(R.string.abbrechen);
        holder.spaceText.setText(R.string.leerzeichen);
        holder.q_key.setText(R.string.q);
        holder.w_key.setText(R.string.w);
        holder.e_key.setText(R.string.e);
        holder.r_key.setText(R.string.r);
        holder.t_key.setText(R.string.t);
        holder.y_key.setText(R.string.z);
        holder.u_key.setText(R.string.u);
        holder.i_key.setText(R.string.i);
        holder.o_key.setText(R.string.o);
        holder.p_key.setText(R.string.p);
        // openBracesKey, semicolonKey and smallCloseBracesKey get language-letter resources here
        // instead of punctuation, and refreshLabels matches them by those labels.
        holder.openBracesKey.setText(R.string.turkish_small_u);
        holder.a_key.setText(R.string.a);
        holder.s_key.setText(R.string.s);
        holder.d_key.setText(R.string.d);
        holder.f_key.setText(R.string.f);
        holder.g_key.setText(R.string.g);
        holder.h_key.setText(R.string.h);
        holder.j_key.setText(R.string.j);
        holder.k_key.setText(R.string.k);
        holder.l_key.setText(R.string.l);
        holder.semicolonKey.setText(R.string.turkish_small_o);
        holder.smallCloseBracesKey.setText(R.string.turkish_small_a);
        holder.hashAtExclamationKey.setText(R.string.hash_at_exclamation);
        holder.atTheRateKey.setText("123");
        holder.zKey.setText(R.string.y);
        holder.x_key.setText(R.string.x);
        holder.c_key.setText(R.string.c);
        holder.v_key.setText(R.string.v);
        holder.b_key.setText(R.string.b);
        holder.n_key.setText(R.string.n);
        holder.m_key.setText(R.string.m);
        holder.dashKey.setText(R.string.dash);
        // Save the current language preference
        SharedPreferences sharedPref = holder.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        // The flag pattern is the same as in ENG, with only deSelected true.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", true);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);
        editor.putString("deTv", holder.engText.getText().toString());
        editor.putString("fertigTv", "Fertig");
        editor.putString("loschenTv", holder.deleteText.getText().toString());
        editor.putString("alleLoschenTv", "Alles Löschen");
        ViewUtils3.saveButtonText(holder.backKey, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(holder.spaceText, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(holder.zKey, editor, "zBtn");
        ViewUtils3.saveButtonText(holder.i_key, editor, "iBtn");
        ViewUtils3.saveButtonText(holder.openBracesKey, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(holder.semicolonKey, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(holder.smallCloseBracesKey, editor, "turkishSmallABtn");
        ViewUtils3.saveButtonText(holder.y_key, editor, "yBtn");
        ViewUtils3.saveButtonTextAndApply(holder.dashKey, editor, "dashBtn");
        holder.extraDialog.dismiss();
    }

    /**
     * Id 2 applies the NL layout. It differs from ENG in its resources, in the quote resources on
     * openBracesKey and smallCloseBracesKey, and in the alles_22_by_default size for deleteText.
     */
    private void khandleNLKeyClick(View v) {
        holder.engText.setText(R.string.NL);
        holder.extraLayout9.setBackground(DrawableUtils.getDrawable(holder.context, R.drawable.language_radio_button_style_green));
        holder.inputField.setHint(R.string.Zoeken_hint);
        holder.acceptText.setText(R.string.zoeken);
        holder.deleteText.setText(R.string.verwijderen);
        if (AppConfig.isTv) {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_36_tv));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.alles_22_by_default_tv));
        } else {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_36));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.alles_22_by_default));
        }
        holder.backKey.setText(R.string.terug);
        holder.spaceText.setText(R.string.spatie);
        holder.q_key.setText(R.string.q);
        holder.w_key.setText(R.string.w);
        holder.e_key.setText(R.string.e);
        holder.r_key.setText(R.string.r);
        holder.t_key.setText(R.string.t);
        holder.y_key.setText(R.string.y);
        holder.u_key.setText(R.string.u);
        holder.i_key.setText(R.string.i);
        holder.o_key.setText(R.string.o);
        holder.p_key.setText(R.string.p);
        // The open and close quote resources sit on the two bracket keys, and refreshLabels keeps
        // the quote labels uncased.
        holder.openBracesKey.setText(R.string.double_quotes_open);
        holder.a_key.setText(R.string.a);
        holder.s_key.setText(R.string.s);
        holder.d_key.setText(R.string.d);
        holder.f_key.setText(R.string.f);
        holder.g_key.setText(R.string.g);
        holder.h_key.setText(R.string.h);
        holder.j_key.setText(R.string.j);
        holder.k_key.setText(R.string.k);
        holder.l_key.setText(R.string.l);
        holder.semicolonKey.setText(R.string.semicolon);
        holder.smallCloseBracesKey.setText(R.string.double_quotes_close);
        holder.hashAtExclamationKey.setText(R.string.hash_at_exclamation);
        holder.atTheRateKey.setText("123");
        holder.zKey.setText(R.string.z);
        holder.x_key.setText(R.string.x);
        holder.c_key.setText(R.string.c);
        holder.v_key.setText(R.string.v);
        holder.b_key.setText(R.string.b);
        holder.n_key.setText(R.string.n);
        holder.m_key.setText(R.string.m);
        holder.dashKey.setText(R.string.dash);
        // Save the current language preference
        SharedPreferences sharedPref = holder.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        // The flag pattern is the same, with only nlSelected true.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", true);
        editor.putBoolean("ptSelected", false);
        editor.putString("deTv", holder.engText.getText().toString());
        editor.putString("fertigTv", "Accepteren");
        editor.putString("loschenTv", holder.deleteText.getText().toString());
        editor.putString("alleLoschenTv", "Alles Verwijderen");
        ViewUtils3.saveButtonText(holder.backKey, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(holder.spaceText, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(holder.zKey, editor, "zBtn");
        ViewUtils3.saveButtonText(holder.i_key, editor, "iBtn");
        ViewUtils3.saveButtonText(holder.openBracesKey, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(holder.semicolonKey, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(holder.smallCloseBracesKey, editor, "turkishSmallABtn");
        ViewUtils3.saveButtonText(holder.y_key, editor, "yBtn");
        ViewUtils3.saveButtonTextAndApply(holder.dashKey, editor, "dashBtn");
        holder.extraDialog.dismiss();
    }

    /**
     * Id 3 applies the TR layout. Text sizes are set before deleteText's label, and both
     * acceptText and deleteText use the delete_30 dimension.
     */
    private void khandleTRKeyClick(View v) {
        holder.engText.setText(R.string.TR);
        holder.extraLayout8.setBackground(DrawableUtils.getDrawable(holder.context, R.drawable.language_radio_button_style_green));
        holder.inputField.setHint(R.string.Arama_Yap_hint);
        holder.acceptText.setText(R.string.arama_yap);
        if (AppConfig.isTv) {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.delete_30_tv));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.delete_30_tv));
        } else {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.delete_30));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.delete_30));
        }
        holder.deleteText.setText(R.string.sil);
        holder.backKey.setText(R.string.geri);
        holder.spaceText.setText(R.string.bosluk);
        holder.q_key.setText(R.string.q);
        holder.w_key.setText(R.string.w);
        holder.e_key.setText(R.string.e);
        holder.r_key.setText(R.string.r);
        holder.t_key.setText(R.string.t);
        holder.y_key.setText(R.string.y);
        holder.u_key.setText(R.string.u);
        // i_key takes R.string.turkish_small_i and smallCloseBracesKey takes R.string.i.
        // khandleLiveIKey and refreshLabels both branch on these labels and on engText being TR.
        holder.i_key.setText(R.string.turkish_small_i);
        holder.o_key.setText(R.string.o);
        holder.p_key.setText(R.string.p);
        holder.openBracesKey.setText(R.string.turkish_small_g);
        holder.a_key.setText(R.string.a);
        holder.s_key.setText(R.string.s);
        holder.d_key.setText(R.string.d);
        holder.f_key.setText(R.string.f);
        holder.g_key.setText(R.string.g);
        holder.h_key.setText(R.string.h);
        holder.j_key.setText(R.string.j);
        holder.k_key.setText(R.string.k);
        holder.l_key.setText(R.string.l);
        holder.semicolonKey.setText(R.string.turkish_small_s);
        holder.smallCloseBracesKey.setText(R.string.i);
        holder.hashAtExclamationKey.setText(R.string.hash_at_exclamation);
        holder.atTheRateKey.setText("123");
        holder.zKey.setText(R.string.z);
        holder.x_key.setText(R.string.x);
        holder.c_key.setText(R.string.c);
        holder.v_key.setText(R.string.v);
        holder.b_key.setText(R.string.b);
        holder.n_key.setText(R.string.n);
        holder.m_key.setText(R.string.m);
        // In this layout dashKey gets R.string.turkish_small_o instead of the dash, and
        // refreshLabels has a branch for it.
        holder.dashKey.setText(R.string.turkish_small_o);
        // Save the current language preference
        SharedPreferences sharedPref = holder.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        // The flag pattern is the same, with only trSelected true.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", true);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);
        editor.putString("deTv", holder.engText.getText().toString());
        editor.putString("fertigTv", "Tamam");
        editor.putString("loschenTv", holder.deleteText.getText().toString());
        editor.putString("alleLoschenTv", "Hepsini Sil");
        ViewUtils3.saveButtonText(holder.backKey, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(holder.spaceText, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(holder.zKey, editor, "zBtn");
        ViewUtils3.saveButtonText(holder.i_key, editor, "iBtn");
        ViewUtils3.saveButtonText(holder.openBracesKey, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(holder.semicolonKey, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(holder.smallCloseBracesKey, editor, "turkishSmallABtn");
        ViewUtils3.saveButtonText(holder.y_key, editor, "yBtn");
        ViewUtils3.saveButtonTextAndApply(holder.dashKey, editor, "dashBtn");
        holder.extraDialog.dismiss();
    }

    /**
     * Id 4 applies the PT layout. openBracesKey gets R.string.plus and smallCloseBracesKey gets
     * R.string.hat, and refreshLabels maps both to non-letter resources.
     */
    private void khandlePTKeyClick(View v) {
        holder.engText.setText(R.string.PT);
        holder.extraLayout10.setBackground(DrawableUtils.getDrawable(holder.context, R.drawable.language_radio_button_style_green));
        holder.inputField.setHint(R.string.Procurar_hint);
        holder.acceptText.setText(R.string.procurar);
        holder.deleteText.setText(R.string.excluir);
        if (AppConfig.isTv) {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
        } else {
            holder.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
        }
        holder.backKey.setText(R.string.de_volta);
        holder.spaceText.setText(R.string.espaco);
        holder.q_key.setText(R.string.q);
        holder.w_key.setText(R.string.w);
        holder.e_key.setText(R.string.e);
        holder.r_key.setText(R.string.r);
        holder.t_key.setText(R.string.t);
        holder.y_key.setText(R.string.y);
        holder.u_key.setText(R.string.u);
        holder.i_key.setText(R.string.i);
        holder.o_key.setText(R.string.o);
        holder.p_key.setText(R.string.p);
        holder.openBracesKey.setText(R.string.plus);
        holder.a_key.setText(R.string.a);
        holder.s_key.setText(R.string.s);
        holder.d_key.setText(R.string.d);
        holder.f_key.setText(R.string.f);
        holder.g_key.setText(R.string.g);
        holder.h_key.setText(R.string.h);
        holder.j_key.setText(R.string.j);
        holder.k_key.setText(R.string.k);
        holder.l_key.setText(R.string.l);
        holder.semicolonKey.setText(R.string.turkish_small_c);
        holder.smallCloseBracesKey.setText(R.string.hat);
        holder.hashAtExclamationKey.setText(R.string.hash_at_exclamation);
        holder.atTheRateKey.setText("123");
        holder.zKey.setText(R.string.z);
        holder.x_key.setText(R.string.x);
        holder.c_key.setText(R.string.c);
        holder.v_key.setText(R.string.v);
        holder.b_key.setText(R.string.b);
        holder.n_key.setText(R.string.n);
        holder.m_key.setText(R.string.m);
        holder.dashKey.setText(R.string.dash);
        // Save the current language preference
        SharedPreferences sharedPref = holder.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        // The flag pattern is the same, with only ptSelected true.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", true);
        editor.putString("deTv", holder.engText.getText().toString());
        editor.putString("fertigTv", "Aceitar");
        editor.putString("loschenTv", holder.deleteText.getText().toString());
        editor.putString("alleLoschenTv", "Excluir Tudo");
        ViewUtils3.saveButtonText(holder.backKey, editor, "abbrechenBtn");
        ViewUtils3.saveTextViewText(holder.spaceText, editor, "leerzeichenTv");
        ViewUtils3.saveButtonText(holder.zKey, editor, "zBtn");
        ViewUtils3.saveButtonText(holder.i_key, editor, "iBtn");
        ViewUtils3.saveButtonText(holder.openBracesKey, editor, "turkishUBtn");
        ViewUtils3.saveButtonText(holder.semicolonKey, editor, "turkishSmallOBtn");
        ViewUtils3.saveButtonText(holder.smallCloseBracesKey, editor, "turkishSmallABtn");
        ViewUtils3.saveButtonText(holder.y_key, editor, "yBtn");
        ViewUtils3.saveButtonTextAndApply(holder.dashKey, editor, "dashBtn");
        holder.extraDialog.dismiss();
    }

    /**
     * Id 5. The current state is read from lightModeText's label, not from the switch, and a label
     * that is neither literal leaves everything unchanged. Example: the label reads Light Mode, so
     * a click sets it from R.string.dark_mode, checks the switch with the black track, saves the
     * label, then runs applyLightBackgrounds and applyLightTextColors.
     */
    private void khandleModeKeyClick(View v) {
        if (ButtonStyler.textEquals(holder.lightModeText, "Light Mode")) {
            holder.lightModeText.setText(R.string.dark_mode);

// Set black text color for the Dark Mode label
            holder.lightModeText.setTextColor(ColorResolver.getColor(holder.context, R.color.black));

// Switch on with the black track
            holder.darkModeSwitch.setChecked(true);
            holder.darkModeSwitch.setTrackDrawable(holder.context.getResources().getDrawable(R.drawable.track_new_keyboard_black));

// Save the current mode preferences
            SharedPreferences sharedPref = holder.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
            // The label is changed before it is saved, so lightModeTv stores the new label. This
            // editor is applied directly, unlike in the language handlers.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("lightModeTv", holder.lightModeText.getText().toString());
            editor.apply();
            // This branch ends with the applyLight pair and the other branch with the applyDark
            // pair. The visual result of each pair is decided in SearchKeyboard.
            holder.applyLightBackgrounds();
            holder.applyLightTextColors();
        } else if (ButtonStyler.textEquals(holder.lightModeText, "Dark Mode")) {
            holder.lightModeText.setText(R.string.light_mode);

// Set white text color for the Light Mode label
            holder.lightModeText.setTextColor(ColorResolver.getColor(holder.context, R.color.white));

// Switch off with the default track
            holder.darkModeSwitch.setChecked(false);
            holder.darkModeSwitch.setTrackDrawable(holder.context.getResources().getDrawable(R.drawable.track_new_keyboard));

// Save the current mode preferences
            SharedPreferences sharedPref = holder.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
            // This mirrors the first branch: the new label is stored under the same lightModeTv
            // key and applied at once.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("lightModeTv", holder.lightModeText.getText().toString());
            editor.apply();
            holder.applyDarkBackgrounds();
            holder.applyDarkTextColors();
        }
    }

    /**
     * Id 14 appends o_key's label.
     */
    private void khandleLivePlusBtnKey(View v) {
        if (holder.initialized) {
            String btnTxt = holder.o_key.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 16 appends openBracesKey's label, which is punctuation or a language letter depending on
     * the last language handler and on shift.
     */
    private void appendOText() {
        if (holder.initialized) {
            String btnTxt = holder.openBracesKey.getText().toString();
            holder.inputField.append(btnTxt);
        }
    }

    /**
     * Id 13. When i_key shows i, the text depends on engText: ENG, DE, PT and NL append i, TR
     * appends ı, and any other language label appends nothing. Any other i_key label is appended
     * as it stands. Example: engText TR with i_key showing i appends ı.
     */
    private void khandleLiveIKey(View v) {
        if (holder.initialized) {
            // Check if the text of the keyI button is "i"
            if (ViewUtils3.buttonTextEquals(holder.i_key, "i")) {
                // If the current language is set to ENG or DE, use the default text
                if (ButtonStyler.textEquals(holder.engText, "ENG") || ButtonStyler.textEquals(holder.engText, "DE")) {
                    holder.inputField.append("i");
                }
                // If the current language is set to TR, use the "ı" text
                else if (ButtonStyler.textEquals(holder.engText, "TR")) {
                    holder.inputField.append("ı");
                }
                // If the current language is set to PT or NL, use the default text
                else if (ButtonStyler.textEquals(holder.engText, "PT") || ButtonStyler.textEquals(holder.engText, "NL")) {
                    holder.inputField.append("i");
                }
            } else {
                // If the text of the keyI button is not "i", use the text of the keyI button
                String text = holder.i_key.getText().toString();
                holder.inputField.append(text);
            }
        }
    }

}
