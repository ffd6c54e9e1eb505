/*
 * Turns clicks on the search keyboard's lower keys into edits of holder.inputField or changes to
 * the keyboard, one listener per key with actionId choosing the action. Typing keys copy their
 * current label through append, so a key relabelled by a toggle types its new text. The symbol and
 * digit toggles keep their mode only in the text of their own toggle key. The language key builds
 * a fresh picker dialog on each press and wires its rows to KeyboardClickListener and
 * KeyboardFocusListener.
 */
package app.core;

import android.app.Dialog;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Click handler for the search keyboard's lower rows: 0 switches the letters to symbols and back,
 * 1 switches the top row to digits and back, 13 deletes the last character, 14 opens the language
 * picker, 15 types a space, 18 closes the keyboard, and the other keys type their label.
 */
public final class KeyClickListener implements View.OnClickListener {
    /**
     * The keyboard whose key views, input field, dialogs and picker fields every action here reads
     * or writes.
     */
    public final SearchKeyboard holder;
    /**
     * Picks the case in onClick; a value with no case, such as 19 or a negative one, makes the
     * click do nothing.
     */
    public final int actionId;

    public KeyClickListener(SearchKeyboard holder, int actionId) {
        this.holder = holder;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: toggleSymbols(); break;
            case 1: toggleDigits(); break;
            // Each typing case passes its key's view, not a fixed character, so what gets typed
            // depends on the labels at click time.
            case 2: append(holder.zKey); break;
            case 3: append(holder.x_key); break;
            case 4: append(holder.c_key); break;
            case 5: append(holder.v_key); break;
            case 6: append(holder.b_key); break;
            case 7: append(holder.n_key); break;
            case 8: append(holder.m_key); break;
            case 9: append(holder.dashKey); break;
            case 10: append(holder.underscoreKey); break;
            case 11: append(holder.dot_button); break;
            case 12: append(holder.colonKey); break;
            case 13: deleteLast(); break;
            case 14: showLanguageDialog(); break;
            // The space is a literal rather than a label, under the same initialized check that
            // append uses.
            case 15:
                if (holder.initialized) {
                    holder.inputField.append(" ");
                }
                break;
            case 16: append(holder.andKey); break;
            case 17: append(holder.slash_); break;
            // The keyboard dialog is dismissed first, then SearchKeyboard.refreshSection runs with
            // the same holder.
            case 18:
                holder.keyboardDialog.dismiss();
                SearchKeyboard.refreshSection(holder);
                break;
            default: break;
        }
    }

    /**
     * Reads the label at click time: after the symbols switch, key 2 (zKey) shows "§" and so types
     * "§". While initialized is false the click is ignored.
     */
    private void append(TextView key) {
        if (holder.initialized) {
            holder.inputField.append(key.getText().toString());
        }
    }

    /**
     * Removes one character from the end of the field's text; an empty field is left unchanged.
     * This path does not test initialized.
     */
    private void deleteLast() {
        Editable text = holder.inputField.getText();
        if (text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    /** "#@!" puts symbols on the letter keys and shows "abc"; "abc" brings the letters back. */
    private void toggleSymbols() {
        // The toggle key's label is the state: "#@!" means letters are showing and "abc" means
        // symbols are; any other label makes the press do nothing.
        if (ViewUtils3.buttonTextEquals(holder.hashAtExclamationKey, "#@!")) {
            holder.q_key.setText("!");
            holder.w_key.setText("‘");
            holder.e_key.setText("^");
            holder.r_key.setText("#");
            holder.t_key.setText("+");
            holder.y_key.setText("%");
            holder.u_key.setText("(");
            holder.i_key.setText(")");
            holder.o_key.setText("=");
            holder.p_key.setText("*");
            holder.openBracesKey.setText("?");
            holder.a_key.setText(",");
            holder.s_key.setText(";");
            holder.d_key.setText("“");
            holder.f_key.setText("é");
            holder.g_key.setText("[");
            holder.h_key.setText("]");
            holder.j_key.setText("{");
            holder.k_key.setText("}");
            holder.l_key.setText("|");
            holder.semicolonKey.setText("`");
            holder.smallCloseBracesKey.setText("ä");
            holder.zKey.setText("§");
            holder.x_key.setText("½");
            holder.c_key.setText("$");
            holder.v_key.setText("£");
            holder.b_key.setText("æ");
            holder.n_key.setText("ß");
            holder.m_key.setText("ƒ");
            // Both toggles write q_key through p_key, so whichever ran last decides the top row,
            // while each keeps its mode in its own toggle key.
            holder.hashAtExclamationKey.setText("abc");
        } else if (ViewUtils3.buttonTextEquals(holder.hashAtExclamationKey, "abc")) {
            SearchKeyboard.applyKeyLabels(holder);
            // The label is set from a string resource, but the test above compares with the
            // literal "#@!", so the next switch to symbols needs the two to match.
            holder.hashAtExclamationKey.setText(R.string.hash_at_exclamation);
        }
    }

    /** "123" puts the digits on the top row and shows "abc"; "abc" brings the letters back. */
    private void toggleDigits() {
        // Same label-as-state scheme on atTheRateKey: "123" means letters are showing and "abc"
        // means digits are.
        if (ViewUtils3.buttonTextEquals(holder.atTheRateKey, "123")) {
            holder.q_key.setText("1");
            holder.w_key.setText("2");
            holder.e_key.setText("3");
            holder.r_key.setText("4");
            holder.t_key.setText("5");
            holder.y_key.setText("6");
            holder.u_key.setText("7");
            holder.i_key.setText("8");
            holder.o_key.setText("9");
            holder.p_key.setText("0");
            holder.atTheRateKey.setText("abc");
        } else if (ViewUtils3.buttonTextEquals(holder.atTheRateKey, "abc")) {
            SearchKeyboard.applyKeyLabels(holder);
            holder.atTheRateKey.setText("123");
        }
    }

    /**
     * Builds the language picker: rows 1–5 (ENG, DE, TR, NL, PT) with their icons and radio marks.
     * A row's click runs the matching language handler of {@link KeyboardClickListener}, which
     * closes this dialog.
     */
    private void showLanguageDialog() {
        // A new dialog and view are built on every press and stored in holder's extra fields,
        // replacing those of any earlier picker.
        holder.extraDialog = new Dialog(holder.context);
        holder.extraView = LayoutInflater.from(holder.context).inflate(AppConfig.isTv
                ? R.layout.m3u_custom_language_dialog_tv : R.layout.m3u_custom_language_dialog, null);
        holder.extraDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder.extraDialog.setContentView(holder.extraView);
        holder.extraDialog.setCancelable(true);
        holder.extraLayout1 = holder.extraView.findViewById(R.id.eng_relative_layout_m3u);
        holder.extraLayout2 = holder.extraView.findViewById(R.id.de_relative_layout_m3u);
        holder.extraLayout3 = holder.extraView.findViewById(R.id.tr_relative_layout_m3u);
        holder.extraLayout4 = holder.extraView.findViewById(R.id.nl_relative_layout_m3u);
        holder.extraLayout5 = holder.extraView.findViewById(R.id.pt_relative_layout_m3u);
        holder.extraImage1 = holder.extraView.findViewById(R.id.eng_keyboard_icon_img_m3u);
        holder.extraImage2 = holder.extraView.findViewById(R.id.de_keyboard_icon_img_m3u);
        holder.extraImage3 = holder.extraView.findViewById(R.id.tr_keyboard_icon_img_m3u);
        holder.extraImage4 = holder.extraView.findViewById(R.id.nl_keyboard_icon_img_m3u);
        holder.extraImage5 = holder.extraView.findViewById(R.id.pt_keyboard_icon_img_m3u);
        holder.extraLayout6 = holder.extraView.findViewById(R.id.eng_radio_button_m3u);
        holder.extraLayout7 = holder.extraView.findViewById(R.id.de_radio_button_m3u);
        holder.extraLayout8 = holder.extraView.findViewById(R.id.tr_radio_button_m3u);
        holder.extraLayout9 = holder.extraView.findViewById(R.id.nl_radio_button_m3u);
        holder.extraLayout10 = holder.extraView.findViewById(R.id.pt_radio_button_m3u);
        // Click ids of KeyboardClickListener: 0 ENG, 1 DE, 2 NL, 3 TR, 4 PT.
        holder.extraLayout1.setOnClickListener(new KeyboardClickListener(holder, 0));
        holder.extraLayout2.setOnClickListener(new KeyboardClickListener(holder, 1));
        holder.extraLayout3.setOnClickListener(new KeyboardClickListener(holder, 3));
        holder.extraLayout4.setOnClickListener(new KeyboardClickListener(holder, 2));
        holder.extraLayout5.setOnClickListener(new KeyboardClickListener(holder, 4));
        // Focus ids follow the layout order, ENG 2 through PT 6, unlike the click ids, where TR
        // gets 3 and NL gets 2.
        holder.extraLayout1.setOnFocusChangeListener(new KeyboardFocusListener(holder, 2));
        holder.extraLayout2.setOnFocusChangeListener(new KeyboardFocusListener(holder, 3));
        holder.extraLayout3.setOnFocusChangeListener(new KeyboardFocusListener(holder, 4));
        holder.extraLayout4.setOnFocusChangeListener(new KeyboardFocusListener(holder, 5));
        holder.extraLayout5.setOnFocusChangeListener(new KeyboardFocusListener(holder, 6));
        try {
            holder.extraDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Sized from the screen: on a 1920×1080 display the dialog is 768 wide (1920 × 0.4)
            // and 475 high (1080 × 0.44 = 475.2, cut by the int cast), then anchored at the
            // bottom.
            int width = (int) (holder.context.getResources().getDisplayMetrics().widthPixels * 0.4d);
            int height = (int) (holder.context.getResources().getDisplayMetrics().heightPixels * 0.44d);
            holder.extraDialog.getWindow().setLayout(width, height);
            holder.extraDialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.extraDialog.show();
        View row;
        View radio;
        // The current language is read from holder.engText; any text other than DE, TR, NL or PT
        // falls back to the ENG row.
        if (ButtonStyler.textEquals(holder.engText, "DE")) {
            row = holder.extraLayout2;
            radio = holder.extraLayout7;
        } else if (ButtonStyler.textEquals(holder.engText, "TR")) {
            row = holder.extraLayout3;
            radio = holder.extraLayout8;
        } else if (ButtonStyler.textEquals(holder.engText, "NL")) {
            row = holder.extraLayout4;
            radio = holder.extraLayout9;
        } else if (ButtonStyler.textEquals(holder.engText, "PT")) {
            row = holder.extraLayout5;
            radio = holder.extraLayout10;
        } else {
            row = holder.extraLayout1;
            radio = holder.extraLayout6;
        }
        // The current language's row takes focus and its radio mark gets the green drawable; the
        // other marks keep the look the layout gives them.
        row.requestFocus();
        radio.setBackground(DrawableUtils.getDrawable(holder.context, R.drawable.language_radio_button_style_green));
    }
}
