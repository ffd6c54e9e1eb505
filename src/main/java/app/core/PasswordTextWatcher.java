/*
 * Watches one of four passcode fields on AppPasswordFragment, chosen by index. Index 0 is
 * removePasscodeField, 1 is currentPasscodeField, 2 is newPasscodeField, and any other value is
 * registerPasscodeField. Each branch makes its field non-focusable when an edit starts at offset 3
 * and focusable for edits anywhere else, so focus locks once the fourth character is typed.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public final class PasswordTextWatcher implements TextWatcher {
    public final int index;
    public final AppPasswordFragment fragment;

    public PasswordTextWatcher(AppPasswordFragment appPasswordFragment, int i) {
        this.index = i;
        this.fragment = appPasswordFragment;
    }

    /**
     * Only onTextChanged reacts; the before and after callbacks do nothing.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * i is the start offset of the changed span. Typing digits one at a time gives 0, 1, 2, 3, so
     * the fourth keystroke removes focusability; deleting that fourth digit also starts at 3, so
     * the field stays locked.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.index;
        AppPasswordFragment appPasswordFragment = this.fragment;
        switch (i4) {
            case 0:
                try {
                    Log.d("ApplicationPasswordFrag", "onTextChanged: " + i);
                    if (i == 3) {
                        appPasswordFragment.removePasscodeField.setFocusable(false);
                        return;
                    }
                    appPasswordFragment.removePasscodeField.setFocusable(true);
                    return;
                } catch (Exception e) {
                    appPasswordFragment.removePasscodeField.setFocusable(true);
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    Log.d("ApplicationPasswordFrag", "onTextChanged: " + i);
                    if (i == 3) {
                        appPasswordFragment.currentPasscodeField.setFocusable(false);
                        return;
                    }
                    appPasswordFragment.currentPasscodeField.setFocusable(true);
                    return;
                } catch (Exception e2) {
                    appPasswordFragment.currentPasscodeField.setFocusable(true);
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    Log.d("ApplicationPasswordFrag", "onTextChanged: " + i);
                    if (i == 3) {
                        appPasswordFragment.newPasscodeField.setFocusable(false);
                        return;
                    }
                    appPasswordFragment.newPasscodeField.setFocusable(true);
                    return;
                } catch (Exception e3) {
                    appPasswordFragment.newPasscodeField.setFocusable(true);
                    e3.printStackTrace();
                    return;
                }
            // Every index other than 0, 1 and 2 lands here and controls the registration field.
            default:
                try {
                    Log.d("ApplicationPasswordFrag", "onTextChanged: " + i);
                    if (i == 3) {
                        appPasswordFragment.registerPasscodeField.setFocusable(false);
                        return;
                    }
                    appPasswordFragment.registerPasscodeField.setFocusable(true);
                    return;
                } catch (Exception e4) {
                    appPasswordFragment.registerPasscodeField.setFocusable(true);
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
