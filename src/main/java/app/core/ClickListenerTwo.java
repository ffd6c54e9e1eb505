package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Clicks of the direct code page's keyboard not served by VirtualKeyboardClickListener: id 0 is
 * shift, which switches the letter keys between lower and upper case; ids 1 to 7 are the keys
 * a, s, d, f, g, h and j, which type their label into the field being edited (portal address,
 * then username, then password, after the page's focus flags).
 */
public final class ClickListenerTwo implements View.OnClickListener {
    public final M3uDirectServersFragment fragment;
    public final int id;

    public ClickListenerTwo(M3uDirectServersFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        M3uDirectServersFragment fragment = this.fragment;
        try {
            if (this.id == 0) {
                toggleCase(fragment.keyboardView);
                return;
            }
            TextView target;
            if (fragment.keyboardReady) {
                target = fragment.portalEdit;
            } else if (fragment.usernameFocused) {
                target = fragment.usernameEdit;
            } else if (fragment.passwordFocused) {
                target = fragment.passwordEdit;
            } else {
                return;
            }
            ViewUtils3.appendButtonText((TextView) view, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void toggleCase(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                toggleCase(group.getChildAt(i));
            }
        } else if (view instanceof Button) {
            String label = ((Button) view).getText().toString();
            if (label.length() == 1 && Character.isLetter(label.charAt(0))) {
                char c = label.charAt(0);
                ((Button) view).setText(String.valueOf(Character.isLowerCase(c) ? Character.toUpperCase(c) : Character.toLowerCase(c)));
            }
        }
    }
}
