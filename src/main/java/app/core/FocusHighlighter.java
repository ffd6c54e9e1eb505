package app.core;

import android.view.View;

/**
 * Grows a view a little while it has the focus and puts it back when the focus leaves, for the
 * movie section screens' focus listeners.
 */
public final class FocusHighlighter {

    public final View view;

    public FocusHighlighter(View view) {
        this.view = view;
    }

    public final void onFocusGained() {
        if (view != null) {
            view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150L).start();
        }
    }

    public final void onFocusLost() {
        if (view != null) {
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
        }
    }
}
