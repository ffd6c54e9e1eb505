/*
 * Serves a group-editing settings fragment as response callback, error listener and key handler. A
 * response is optionally decoded and then handed to a CategoryGroupingTask; an error only hides
 * the loading indicator. Key handling moves focus between the group list, the reset button and the
 * settings list.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class SettingsKeyHandler implements ResponseCallback, ErrorListener2, KeyEventHandler {
    public final LiveGroupEditFragment fragment;

    public SettingsKeyHandler(LiveGroupEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        LiveGroupEditFragment fragment = this.fragment;
        try {
            if (fragment.utf8Format) {
                // Decoding is attempted only when the fragment's utf8Format flag is set; if it
                // throws, the raw response is used.
                response = ApiClient.decode(response);
            }
        } catch (Exception ignored) {
        }
        try {
            new CategoryGroupingTask(fragment, 1).execute(new String[]{response});
        } catch (Exception e) {
            // If starting the grouping task throws, the loading indicator is hidden here before
            // the error is printed.
            LiveGroupEditFragment.hideLoading(fragment);
            e.printStackTrace();
        }
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        LiveGroupEditFragment fragment = this.fragment;
        // While AppConfig.flagSwitch is set, left presses, back presses and up presses on the top
        // row all fall through to the "please wait" toast and are consumed. Otherwise left and
        // back move focus to the settings list without consuming the event; back leaves rearrange
        // mode instead when it is active.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!AppConfig.flagSwitch) {
                if (fragment.groupList.reArrangeMode || (SettingActivity) fragment.getActivity() == null) {
                    return false;
                }
                ((SettingActivity) fragment.getActivity()).focusSettingsList();
                return false;
            }
        } else if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            // Apart from left and back, only an up press on the first row of the group list is
            // handled; every other event returns false.
            if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN || fragment.groupList.getSelectedPosition() != 0) {
                return false;
            }
            if (!AppConfig.flagSwitch) {
                if (!fragment.groupList.reArrangeMode) {
                    fragment.resetButton.requestFocus();
                }
                return true;
            }
        } else if (!AppConfig.flagSwitch) {
            if (fragment.groupList.reArrangeMode) {
                fragment.refreshRearrangeMode();
                return false;
            } else if ((SettingActivity) fragment.getActivity() == null) {
                return false;
            } else {
                ((SettingActivity) fragment.getActivity()).focusSettingsList();
                return false;
            }
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public final void onError(LoadException2 e) {
        LiveGroupEditFragment fragment = this.fragment;
        LiveGroupEditFragment.hideLoading(fragment);
    }
}
