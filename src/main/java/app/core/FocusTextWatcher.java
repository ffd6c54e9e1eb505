/*
 * Text watcher for two password fields of ParentalControlFragment: kind 0 watches parent_pass_et,
 * any other kind new_pass_et. On each change it logs the change offset and makes the field
 * non-focusable when the change starts at offset 3, focusable otherwise; the before and after
 * callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public final class FocusTextWatcher implements TextWatcher {
    public final ParentalControlFragment owner;
    public final int kind;

    public FocusTextWatcher(ParentalControlFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
            case 0: {
                try {
                    String s = this.owner.LOG_TAG;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onTextChanged: ");
                    stringBuilder.append(start);
                    Log.d(s, stringBuilder.toString());
                    // start is where the edit began, so typing a fourth character into a
                    // three-character field gives 3 and drops focusability, while an edit at start
                    // 2 restores it.
                    if (start == 3) {
                        this.owner.parent_pass_et.setFocusable(false);
                    } else {
                        this.owner.parent_pass_et.setFocusable(true);
                    }
                } catch (Exception e) {
                    // Any failure falls back to focusable, the same state as for offsets other
                    // than 3.
                    this.owner.parent_pass_et.setFocusable(true);
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    String s = this.owner.LOG_TAG;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onTextChanged: ");
                    stringBuilder.append(start);
                    Log.d(s, stringBuilder.toString());
                    // Same offset rule, applied to new_pass_et.
                    if (start == 3) {
                        this.owner.new_pass_et.setFocusable(false);
                    } else {
                        this.owner.new_pass_et.setFocusable(true);
                    }
                } catch (Exception e) {
                    this.owner.new_pass_et.setFocusable(true);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
}
