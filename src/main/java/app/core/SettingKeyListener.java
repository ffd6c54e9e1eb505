/*
 * Key listener for BackupRestoreFragment views that sends focus back to the settings preference
 * list. In every mode a DPAD-left or back key-down calls focusPrefList on the host SettingActivity
 * and still returns false, leaving the event unconsumed. Any mode other than 0 also consumes
 * DPAD-down key-down by returning true.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class SettingKeyListener implements View.OnKeyListener {
    public final BackupRestoreFragment host;
    /**
     * 0 handles left and back only; any other value also handles DPAD-down.
     */
    public final int mode;

    public SettingKeyListener(BackupRestoreFragment host, int variant) {
        this.mode = variant;
        this.host = host;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        BaseFragment fragment;
        boolean result = false;
        switch (mode) {
            case 0:
                fragment = this.host;
                // Left is tested on keyCode but back on event.getKeyCode(); either way focus moves
                // only when the host activity is not null.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) ?
                        (((SettingActivity) fragment.getHostActivity()) != null) :
                        (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) &&
                                (((SettingActivity) fragment.getHostActivity()) != null)) {
                    ((SettingActivity) fragment.getHostActivity()).focusPrefList();
                    return result;
                }
                break;
            default:
                fragment = this.host;
                if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
                        // Returning true marks DPAD-down as handled, so the view's default
                        // downward focus move does not happen.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            result = true;
                            return result;
                        }
                        break;
                    } else if (((SettingActivity) fragment.getHostActivity()) != null) {
                        ((SettingActivity) fragment.getHostActivity()).focusPrefList();
                        return result;
                    }
                } else if (((SettingActivity) fragment.getHostActivity()) != null) {
                    ((SettingActivity) fragment.getHostActivity()).focusPrefList();
                    return result;
                }
                break;
        }
        // Any other key, or a key-up, ends here with false.
        return result;
    }
}
