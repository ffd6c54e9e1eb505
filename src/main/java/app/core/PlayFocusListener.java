package app.core;

import android.app.Activity;
import android.view.View;

/**
 * Focus feedback for the play icon of the movie detail screen: the icon grows while it holds the
 * focus and returns to its size when the focus moves on.
 */
public final class PlayFocusListener implements View.OnFocusChangeListener {
    public final Activity activity;

    public PlayFocusListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.2f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
    }
}
