package app.core;

import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Focus listener of the settings screen's side lists. Index 0 serves the portals list and shows
 * the portal options bar; any other index serves the main settings list and shows the main
 * options bar. Nothing happens on focus loss.
 */
public final class SettingFocusListener3 implements View.OnFocusChangeListener {

    public final SettingActivity activity;
    public final int index;

    public SettingFocusListener3(SettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        try {
            if (this.index == 0) {
                this.activity.showPortalMenu();
            } else {
                this.activity.showMainOptions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
