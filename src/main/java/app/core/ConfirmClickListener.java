package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * OK button of the settings screen's confirm dialog. It closes the dialog and runs what was
 * confirmed: reset settings to default (ActionTask kind 5 on the reset page), clear the cache
 * (ActionTask kind 4 on the clear-cache page) or clear the watch history (ActionTask kind 3 on the clear-history page).
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final Dialog dialog;
    public final boolean isSettings;
    public final boolean cacheDelete;
    public final int kind;

    public ConfirmClickListener(SettingActivity activity, Dialog dialog, boolean isSettings, boolean cacheDelete, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.isSettings = isSettings;
        this.cacheDelete = cacheDelete;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FragmentManagerImpl fm = activity.getSupportFragmentManager();
            if (this.isSettings) {
                BaseFragment page = fm.findFragmentByTag("FragmentResetSettings");
                if (page != null) {
                    new ActionTask(5, page).execute(new String[0]);
                }
            } else if (this.cacheDelete) {
                BaseFragment page = fm.findFragmentByTag("fragmentDeleteCache");
                if (page != null) {
                    new ActionTask(4, page).execute(new String[0]);
                }
            } else {
                BaseFragment page = fm.findFragmentByTag("FragmentClearHistory");
                if (page != null) {
                    new ActionTask(3, page).execute(new String[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
