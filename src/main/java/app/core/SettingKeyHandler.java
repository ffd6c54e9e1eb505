/*
 * Key handler for a settings fragment that asks the host SettingActivity to take settings focus on
 * a DPAD_LEFT or BACK key-down; the response and error callbacks do nothing.
 */
package app.core;

import android.view.KeyEvent;

import com.jalvorio.modernz.SettingActivity;

public final class SettingKeyHandler implements KeyEventHandler, ResponseCallback, ErrorListener2 {
    public final BaseFragment owner;

    public SettingKeyHandler(BaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        int code = keyEvent.getKeyCode();
        BaseFragment frag = owner;
        // The condition holds only for a key-down of DPAD_LEFT or BACK while the fragment has an
        // activity; any other key or action returns false with no side effect.
        if (!(code == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                ? (SettingActivity) frag.getActivity() != null
                : keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && (SettingActivity) frag.getActivity() != null)) {
            return false;
        }
        ((SettingActivity) frag.getActivity()).requestSettingsFocus();
        // Returns false even after moving focus, so the event is not reported as consumed.
        return false;
    }

    @Override
    public final void onError(LoadException2 exception) {
    }
}
