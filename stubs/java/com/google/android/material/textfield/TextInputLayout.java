// Stand-in for TextInputLayout (Material Components): a vertical layout around one EditText with a
// hint label above it, an error line, a character counter and a placeholder. Members under the
// names the library's helpers call: inputFrame the frame holding the EditText, endIconView the end
// icon, counterEnabled, placeholderEnabled, hintExpanded, restoringSavedState, collapsingTextHelper
// moving the hint; updateCounter(length) updates the counter, updatePlaceholderText(length) the
// placeholder, updateLabelState(animate, force) the hint state.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.internal.CollapsingTextHelper;

public class TextInputLayout extends LinearLayout {
    public final FrameLayout inputFrame;
    public final ImageButton endIconView;
    public boolean counterEnabled;
    public boolean placeholderEnabled;
    public boolean hintExpanded = true;
    public boolean restoringSavedState;
    public final CollapsingTextHelper collapsingTextHelper;

    private final TextView hintView;
    private final TextView errorView;
    private final TextView counterView;
    private EditText editText;
    private CharSequence hint;
    private CharSequence placeholderText;
    private CharSequence suffixText;
    private int counterMaxLength = -1;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        inputFrame = new FrameLayout(context);
        endIconView = new ImageButton(context);
        endIconView.setVisibility(GONE);
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        counterView = new TextView(context);
        counterView.setVisibility(GONE);
        super.addView(hintView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(inputFrame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(counterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        collapsingTextHelper = new CollapsingTextHelper(hintView);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint == null) {
                setHint(editText.getHint());
                editText.setHint(null);
            }
            inputFrame.addView(child, new FrameLayout.LayoutParams(params.width, params.height));
            inputFrame.addView(endIconView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
            editText.setOnFocusChangeListener((view, hasFocus) -> updateLabelState(true, false));
            updateLabelState(false, true);
            return;
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return editText;
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        hintView.setText(hint);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    public void setError(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }

    public CharSequence getPlaceholderText() {
        return placeholderEnabled ? placeholderText : null;
    }

    public void setPlaceholderText(CharSequence text) {
        placeholderText = text;
        placeholderEnabled = !TextUtils.isEmpty(text);
    }

    public CharSequence getSuffixText() {
        return suffixText;
    }

    public void setSuffixText(CharSequence text) {
        suffixText = text;
    }

    public int getCounterMaxLength() {
        return counterMaxLength;
    }

    public void setCounterMaxLength(int max) {
        counterMaxLength = max;
        counterEnabled = max > 0;
        counterView.setVisibility(counterEnabled ? VISIBLE : GONE);
    }

    /** What the counter says when the text is longer than allowed; null while it is not. */
    public CharSequence getCounterOverflowDescription() {
        if (!counterEnabled || editText == null || editText.length() <= counterMaxLength) {
            return null;
        }
        return counterView.getText();
    }

    /** Updates the counter for a text of the given length. */
    public void updateCounter(int length) {
        counterView.setText(counterMaxLength > 0 ? length + " / " + counterMaxLength : String.valueOf(length));
    }

    /** Shows the placeholder (as the field's hint) only while the field is empty and focused. */
    public void updatePlaceholderText(int length) {
        if (editText == null) {
            return;
        }
        editText.setHint(length == 0 && editText.hasFocus() && placeholderEnabled ? placeholderText : null);
    }

    /** Puts the hint inside the empty, unfocused field (expanded) or above it (collapsed). */
    public void updateLabelState(boolean animate, boolean force) {
        boolean hasText = editText != null && editText.length() > 0;
        boolean focused = editText != null && editText.hasFocus();
        boolean expand = !hasText && !focused;
        if (expand != hintExpanded || force) {
            hintExpanded = expand;
            collapsingTextHelper.setExpansionFraction(expand ? 0f : 1f);
        }
        if (editText != null) {
            updatePlaceholderText(editText.length());
        }
    }
}
