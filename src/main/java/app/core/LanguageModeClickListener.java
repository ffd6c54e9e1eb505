/*
 * Handles clicks on a ServersFragment's field and key buttons, choosing the behavior from an
 * action id fixed at construction. Two flags on the fragment record whether the name field or the
 * host field is the typing target. The field actions set those flags, and the delete and key
 * actions read them. The text of a mode label selects one of two styling sets. The toggle action
 * flips that label, the switch and a saved preference, then restyles the fragment.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.jalvorio.modernz.R;

/**
 * One instance is created per button, and the shared onClick switches on actionId instead of each
 * button having its own class.
 */
public final class LanguageModeClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select the name or host field, 2 deletes, 3 toggles the mode, and 4 to 8 type keyQ
     * through keyT. Any other value types keyZ.
     */
    public final int actionId;
    public final ServersFragment owner;

    public LanguageModeClickListener(ServersFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // The focus flags are changed only when the label reads exactly "Light Mode" or
                // "Dark Mode". With any other label text the click does nothing.
                if (ButtonStyler.textEquals(owner.lightModeTextView, "Light Mode")) {
                    // The name field becomes the typing target. The host field gets the matching
                    // unfocused drawable and color, so only one field looks active at a time.
                    owner.nameFieldFocused = true;
                    owner.hostFieldFocused = false;
                    owner.portalNameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    owner.portalNameField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.portal_et_back));
                    FormatUtils.applyTextColor(owner, R.color.white, owner.portalNameField);

                    owner.portalHostField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.search_et_back));
                    FormatUtils.applyTextColor(owner, R.color.transparent60, owner.portalHostField);
                } else if (ButtonStyler.textEquals(owner.lightModeTextView, "Dark Mode")) {
                    owner.nameFieldFocused = true;
                    owner.hostFieldFocused = false;
                    owner.portalNameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    owner.portalNameField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.portal_edt_light_mode_focus));
                    FormatUtils.applyTextColor(owner, R.color.black, owner.portalNameField);

                    owner.portalHostField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.unfocus_edit_text_light_mode));
                    FormatUtils.applyTextColor(owner, R.color.light_mode_text_color, owner.portalHostField);
                }
                break;
            case 1:
                // Mirror of case 0 with the roles swapped: the host field becomes the target and
                // the name field is styled as unfocused.
                if (ButtonStyler.textEquals(owner.lightModeTextView, "Light Mode")) {
                    owner.nameFieldFocused = false;
                    owner.hostFieldFocused = true;
                    owner.portalHostField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    owner.portalHostField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.portal_et_back));
                    FormatUtils.applyTextColor(owner, R.color.white, owner.portalHostField);

                    owner.portalNameField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.search_et_back));
                    FormatUtils.applyTextColor(owner, R.color.transparent60, owner.portalNameField);
                } else if (ButtonStyler.textEquals(owner.lightModeTextView, "Dark Mode")) {
                    owner.nameFieldFocused = false;
                    owner.hostFieldFocused = true;
                    owner.portalHostField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    owner.portalHostField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.portal_edt_light_mode_focus));
                    FormatUtils.applyTextColor(owner, R.color.black, owner.portalHostField);

                    owner.portalNameField.setBackground(DrawableUtils.getDrawable(owner.getHostActivity(), R.drawable.unfocus_edit_text_light_mode));
                    FormatUtils.applyTextColor(owner, R.color.light_mode_text_color, owner.portalNameField);
                }
                break;
            case 2: {
                InputConnection ic;
                // The name field wins if both flags are set. If neither field has been selected
                // yet, the delete is ignored.
                if (owner.nameFieldFocused) {
                    ic = owner.nameInputConnection;
                } else if (owner.hostFieldFocused) {
                    ic = owner.hostInputConnection;
                } else {
                    break;
                }

                // Deletes one character before the cursor and none after it. It works through the
                // InputConnection stored on the fragment, not through the EditText.
                ic.deleteSurroundingText(1, 0);
                break;
            }
            case 3:
                // While the label reads "Light Mode", this branch applies the light styling and
                // relabels it "Dark Mode". The label therefore names the mode the next toggle will
                // apply, and the switch is checked while light styling is active.
                if (ButtonStyler.textEquals(owner.lightModeTextView, "Light Mode")) {
                    owner.lightModeTextView.setText("Dark Mode");
                    owner.lightModeTextView.setTextColor(ColorResolver.getColor(owner.getHostActivity(), R.color.black));
                    owner.darkModeSwitch.setChecked(true);

                    // The label is changed before it is read here, so the preference stores the
                    // new text. apply() writes asynchronously and does not report failure.
                    SharedPreferences.Editor editor = owner.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    editor.putString("lightModeTv", owner.lightModeTextView.getText().toString());
                    editor.apply();
                    owner.applyLightBackgrounds();

                    owner.applyLightTextColors();
                    // keyQ's color is set after the shared text-color pass, giving it a color of
                    // its own in this mode.
                    owner.keyQ.setTextColor(ColorResolver.getColor(owner.getHostActivity(), R.color.light_mode_text_color));
                } else if (ButtonStyler.textEquals(owner.lightModeTextView, "Dark Mode")) {
                    owner.lightModeTextView.setText("Light Mode");
                    owner.lightModeTextView.setTextColor(ColorResolver.getColor(owner.getHostActivity(), R.color.white));
                    owner.darkModeSwitch.setChecked(false);

                    // Same save as the other branch, here storing "Light Mode".
                    SharedPreferences.Editor editor = owner.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    editor.putString("lightModeTv", owner.lightModeTextView.getText().toString());
                    editor.apply();
                    owner.applyDarkBackgrounds();

                    owner.applyDarkTextColors();
                    owner.keyQ.setTextColor(ColorResolver.getColor(owner.getHostActivity(), R.color.transparent60));
                }
                break;
            case 4: {
                EditText targetEdt;
                // Cases 4 to 8 and the default share this routing: text goes to the name field if
                // its flag is set, otherwise to the host field. With neither flag set the key
                // press is dropped.
                if (owner.nameFieldFocused) {
                    targetEdt = owner.portalNameField;
                } else if (owner.hostFieldFocused) {
                    targetEdt = owner.portalHostField;
                } else {
                    break;
                }

                // Hands the key button and the chosen field to ViewUtils3.appendButtonText.
                ViewUtils3.appendButtonText(owner.keyQ, targetEdt);
                break;
            }
            case 5: {
                EditText targetBtn;
                if (owner.nameFieldFocused) {
                    targetBtn = owner.portalNameField;
                } else if (owner.hostFieldFocused) {
                    targetBtn = owner.portalHostField;
                } else {
                    break;
                }

                ViewUtils3.appendButtonText(owner.keyW, targetBtn);
                break;
            }
            case 6: {
                EditText targetBtn;
                if (owner.nameFieldFocused) {
                    targetBtn = owner.portalNameField;
                } else if (owner.hostFieldFocused) {
                    targetBtn = owner.portalHostField;
                } else {
                    break;
                }

                ViewUtils3.appendButtonText(owner.keyE, targetBtn);
                break;
            }
            case 7: {
                EditText targetBtn;
                if (owner.nameFieldFocused) {
                    targetBtn = owner.portalNameField;
                } else if (owner.hostFieldFocused) {
                    targetBtn = owner.portalHostField;
                } else {
                    break;
                }

                ViewUtils3.appendButtonText(owner.keyR, targetBtn);
                break;
            }
            case 8: {
                EditText targetBtn;
                if (owner.nameFieldFocused) {
                    targetBtn = owner.portalNameField;
                } else if (owner.hostFieldFocused) {
                    targetBtn = owner.portalHostField;
                } else {
                    break;
                }

                ViewUtils3.appendButtonText(owner.keyT, targetBtn);
                break;
            }
            // Catches every action id not listed above, so an id of 9 or a negative id both type
            // keyZ.
            default: {
                EditText targetBtn;
                if (owner.nameFieldFocused) {
                    targetBtn = owner.portalNameField;
                } else if (owner.hostFieldFocused) {
                    targetBtn = owner.portalHostField;
                } else {
                    break;
                }

                ViewUtils3.appendButtonText(owner.keyZ, targetBtn);
                break;
            }
        }
    }
}
