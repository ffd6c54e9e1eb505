/*
 * Focus moves only on the key-down event, and only when the fragment's activity is a
 * SettingActivity; with any other host the key is ignored.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Keys of the movie style options: LEFT and BACK give the focus back to the settings list.
 */
public final class StyleOptionKeyListener implements View.OnKeyListener {
    public final ScreenOptionsFragment fragment;
    public final int index;

    public StyleOptionKeyListener(ScreenOptionsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK)
                && this.fragment.getActivity() instanceof SettingActivity) {
            ((SettingActivity) this.fragment.getActivity()).requestSettingsFocus();
        }
        // Returning false leaves the event unconsumed, so LEFT and BACK still go on to their
        // normal handling after focus moves.
        return false;
    }
}
