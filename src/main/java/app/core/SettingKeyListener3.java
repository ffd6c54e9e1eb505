/*
 * Key listener for a LiveGroupEditFragment whose mode picks one of four rules. Modes 0 and 1 move
 * focus back to the host SettingActivity's settings list on a Back press and never consume the
 * event. Mode 2 blocks Left and Up presses while the fragment's loading layout is visible, showing
 * the please_wait toast. The default mode combines both: Left and Back return focus when idle, and
 * Left, Back and Down are blocked with the toast while loading.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class SettingKeyListener3 implements View.OnKeyListener {
    public final int mode;
    public final LiveGroupEditFragment host;

    public SettingKeyListener3(LiveGroupEditFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0: {
                // Only the ACTION_DOWN half of a press acts, so each press triggers once.
                // Returning false lets other handlers see the event too.
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if(((SettingActivity)this.host.getHostActivity()) != null) {
                        ((SettingActivity)this.host.getHostActivity()).focusSettingsList();
                    }
                }
                return false;
            }
            case 1: {
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if(((SettingActivity)this.host.getHostActivity()) != null) {
                        ((SettingActivity)this.host.getHostActivity()).focusSettingsList();
                    }
                }
                return false;
            }
            case 2: {
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returning true consumes the key, so focus cannot move away while loading;
                    // when idle, the event is left to default handling.
                    if(this.host.loadingLayout.getVisibility() == View.VISIBLE) {
                        Toast.makeText(this.host.getHostActivity(), this.host.getHostResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                else {
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.host.loadingLayout.getVisibility() == View.VISIBLE) {
                        Toast.makeText(this.host.getHostActivity(), this.host.getHostResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                return false;
            }
            default: {
                // Left or Back when idle focus the list and return false. The same keys while
                // loading fall through to the toast, as does Down while loading. Any other key
                // returns false.
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if(this.host.loadingLayout.getVisibility() != View.VISIBLE) {
                        ((SettingActivity)this.host.getHostActivity()).focusSettingsList();
                        return false;
                    }
                }
                else if(keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if(keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN || this.host.loadingLayout.getVisibility() != View.VISIBLE) {
                        return false;
                    }
                }
                else if(this.host.loadingLayout.getVisibility() != View.VISIBLE) {
                    ((SettingActivity)this.host.getHostActivity()).focusSettingsList();
                    return false;
                }
                Toast.makeText(this.host.getHostActivity(), this.host.getHostResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
    }
}
