/*
 * Focus listener that dispatches on actionId. For code 0, gaining focus calls showMainOptions on
 * the setting activity. Losing focus, and every other code, does nothing.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class MainOptionsFocusListener implements View.OnFocusChangeListener {
    public final int actionId;
    public final SettingActivity settingActivity;

    public MainOptionsFocusListener(SettingActivity settingActivity, int actionId) {
        super();
        this.actionId = actionId;
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.actionId) {
            case 0:
                if (hasFocus) {
                    this.settingActivity.showMainOptions();
                }

                break;
        }
    }

}
