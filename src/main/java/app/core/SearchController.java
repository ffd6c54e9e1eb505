package app.core;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon of a text field: the icon shows while the field holds text and hides
 * when it is empty.
 */
public class SearchController {
    public TextInputLayout textInputLayout;

    public final void onTextPresenceChanged(boolean hasText) {
        textInputLayout.endIconView.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
