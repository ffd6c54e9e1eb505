/*
 * Calls showMainOptions on the host SettingActivity whenever a view this listener watches gains
 * focus. All three index branches run the same code, so index does not change the behaviour;
 * losing focus, or a null host activity, does nothing.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class SettingFocusListener implements android.view.View.OnFocusChangeListener {

    public final int index;
    public final M3uPlaylistUploadFragment holder;

    public SettingFocusListener(M3uPlaylistUploadFragment fragment, int index) {
        this.index = index;
        this.holder = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int index2 = this.index;
        BaseFragment fragment = this.holder;
        switch (index2) {
            case 0:
                // getHostActivity is cast to SettingActivity, so a host of any other type throws
                // ClassCastException here.
                if (hasFocus && ((SettingActivity) fragment.getHostActivity()) != null) {
                    ((SettingActivity) fragment.getHostActivity()).showMainOptions();
                }
                return;
            case 1:
                if (hasFocus && ((SettingActivity) fragment.getHostActivity()) != null) {
                    ((SettingActivity) fragment.getHostActivity()).showMainOptions();
                }
                return;
            default:
                if (hasFocus && ((SettingActivity) fragment.getHostActivity()) != null) {
                    ((SettingActivity) fragment.getHostActivity()).showMainOptions();
                }
                return;
        }
    }
}
