/*
 * When LEFT or BACK goes down on a zapping option, the focus goes back to the settings list, but
 * only while the fragment sits in a SettingActivity.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Keys of the zapping options: LEFT and BACK give the focus back to the settings list.
 */
public final class ZappingKeyListener implements View.OnKeyListener {
    public final ZappingOptionsFragment fragment;
    public final int index;

    public ZappingKeyListener(ZappingOptionsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the down action counts, so a press acts once and not again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK)
                && this.fragment.getActivity() instanceof SettingActivity) {
            ((SettingActivity) this.fragment.getActivity()).requestSettingsFocus();
        }
        // Returns false every time, so the key goes on to the other handlers: BACK still does its
        // default work and LEFT still moves the focus.
        return false;
    }
}
