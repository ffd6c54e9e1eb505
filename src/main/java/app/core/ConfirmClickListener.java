package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * OK button of the settings screen's confirm dialog. It closes the dialog and runs what was
 * confirmed: reset settings to default (ActionTask kind 5 on the reset page), clear the cache
 * (ActionTask kind 4 on the clear-cache page) or clear the watch history (the history databases).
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
                clearHistory(activity);
                BaseFragment page = fm.findFragmentByTag("FragmentClearHistory");
                if (page instanceof ClearHistoryFragment) {
                    ((ClearHistoryFragment) page).redLayout.setVisibility(View.INVISIBLE);
                    ((ClearHistoryFragment) page).greenLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every database of the app whose name says it holds history.
     */
    public static void clearHistory(Context context) {
        for (String name : context.databaseList()) {
            if (name.toLowerCase().contains("histor") && !name.endsWith("-journal")) {
                context.deleteDatabase(name);
            }
        }
    }
}
