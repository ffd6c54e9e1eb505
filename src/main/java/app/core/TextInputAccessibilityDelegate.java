/*
 * Extends the accessibility node of a TextInputLayout so that it reports the text, hint,
 * placeholder, error and maximum length shown on screen. The base delegate fills the node first,
 * and the layout's current values are then layered on top.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.jalvorio.modernz.R;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeCompat accessibilityNodeCompat) {
        boolean showingHint;
        int maxLength;
        AccessibilityNodeCompat nodeCompat = accessibilityNodeCompat;
        View.AccessibilityDelegate delegate = this.delegate;
        AccessibilityNodeInfo nodeInfo = nodeCompat.node;
        delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        EditText editText = this.layout.getEditText();
        CharSequence charSequence = editText != null ? editText.getText() : null;
        CharSequence hint = this.layout.getHint();
        CharSequence error = this.layout.getError();
        CharSequence placeholderText = this.layout.getPlaceholderText();
        int counterMaxLength = this.layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = this.layout.getCounterOverflowDescription();
        boolean hasText = !TextUtils.isEmpty(charSequence);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean showPlaceholder = !this.layout.hintExpanded;
        boolean hasError = !TextUtils.isEmpty(error);
        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText = hasHint ? hint.toString() : "";
        // Node text is the typed text if there is any. Otherwise it is the hint, followed by the
        // placeholder when the hint is not expanded, or else the placeholder alone. With hint Name
        // and placeholder Bob, an empty field reads Name, Bob.
        if (hasText) {
            nodeCompat.setText(charSequence);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeCompat.setText(hintText);
            if (showPlaceholder && placeholderText != null) {
                nodeCompat.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            nodeCompat.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            if (Build.VERSION.SDK_INT >= 26) {
                nodeCompat.setHintText(hintText);
            } else {
                // Before API 26 the node has no hint field, so the hint is appended to the text:
                // typed Ann with hint Name gives Ann, Name.
                nodeCompat.setText(hasText ? charSequence + ", " + hintText : hintText);
            }
            // The hint counts as shown only when the field is empty.
            showingHint = true ^ hasText;
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setShowingHintText(showingHint);
            } else {
                nodeCompat.setBooleanProperty(4, showingHint);
            }
        }
        // A maximum length is reported only when the text length equals the counter maximum,
        // otherwise -1. With a maximum of 10, ten characters report 10 and three report -1.
        boolean atMaxLength = charSequence != null && charSequence.length() == counterMaxLength;
        maxLength = counterMaxLength;
        if (!atMaxLength) {
            maxLength = -1;
        }
        nodeInfo.setMaxTextLength(maxLength);
        if (showError) {
            // The layout's own error takes precedence; the counter overflow description is used
            // only when there is no error.
            if (!hasError) {
                error = counterOverflowDescription;
            }
            nodeInfo.setError(error);
        }
        if (editText != null) {
            editText.setLabelFor(R.id.textinput_helper_text);
        }
    }
}
